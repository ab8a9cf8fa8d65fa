package unnamed

import android.content.ContentUris
import android.net.Uri
import android.provider.MediaStore
import com.lorvaria.base.CommonApp
import com.lorvaria.base.utils.MediaArgsType

/** Reads the phone's media store: the files of one kind with their path, size and content uri. */
object MediaRepository {

    class Media(val path: String, val size: Long, val uri: Uri?)

    fun queryMedia(argsType: MediaArgsType): List<Media> {
        val collection = when (argsType) {
            MediaArgsType.VIDEO -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            MediaArgsType.IMAGE -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            MediaArgsType.AUDIO -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        }
        val columns = arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE)
        val result = ArrayList<Media>()
        val cursor = try {
            CommonApp.getInstance().context.contentResolver.query(collection, columns, null, null, null)
        } catch (e: Exception) {
            null
        } ?: return result
        cursor.use {
            while (it.moveToNext()) {
                val path = it.getString(1) ?: continue
                result.add(Media(path, it.getLong(2), ContentUris.withAppendedId(collection, it.getLong(0))))
            }
        }
        return result
    }
}
