/*
 * Holds process-wide file-manager settings, a configuration plus listeners for image loading, file
 * loading, file types, operations, opening and extras, shared through a single instance. Setters
 * replace one listener and return the helper for chaining, and reset restores the defaults.
 * parseResult turns a finished selection result into the selected beans.
 */
package unnamed

import android.content.Intent
import com.starbaba.base_clean.z_file.content.ZFileBean
import com.starbaba.base_clean.z_file.content.ZFileConfiguration
import com.starbaba.base_clean.z_file.content.ZFileException

class ZFileManageHelp {

    private var _config: ZFileConfiguration = ZFileConfiguration()
    private var _imageLoadListener: ImageLoadListener? = null
    private var _fileLoadListener: FileLoadListener = DefaultFileLoadListener()
    private var _fileTypeListener = FileTypeListener()
    private var _fileOperateListener = FileOperateListener()
    private var _fileOpenListener = FileOpenListener()
    private var _extraListener: ExtraListener? = null

    /**
     * The instance is built when Holder is first accessed, giving a lazily created singleton.
     */
    object Holder {
        val INSTANCE = ZFileManageHelp()
    }

    companion object {

        @JvmStatic
        fun getInstance() = Holder.INSTANCE
    }

    val config: ZFileConfiguration
        get() = _config

    /**
     * Image loading has no default, so this throws ZFileException until setImageLoadListener has
     * been called.
     */
    fun requireImageLoadListener(): ImageLoadListener = _imageLoadListener
            ?: throw ZFileException("ZFileImageListener is Null, You need call method \"ZFileManageHelp.init()\"")

    val fileLoadListener: FileLoadListener
        get() = _fileLoadListener

    val fileOpenListener: FileOpenListener
        get() = _fileOpenListener

    val fileOperateListener: FileOperateListener
        get() = _fileOperateListener

    val fileTypeListener: FileTypeListener
        get() = _fileTypeListener

    val extraListener: ExtraListener?
        get() = _extraListener

    fun setImageLoadListener(imageLoadeListener: ImageLoadListener): ZFileManageHelp {
        this._imageLoadListener = imageLoadeListener
        return this
    }

    @JvmOverloads
    fun reset(clearImageLoadListener: Boolean = false) {
        // The image listener survives a reset unless clearing is requested. Every other listener
        // and the configuration get fresh defaults, and the extra listener becomes null.
        if (clearImageLoadListener) {
            _imageLoadListener = null
        }
        _fileLoadListener = DefaultFileLoadListener()
        _extraListener = null
        _fileTypeListener = FileTypeListener()
        _fileOperateListener = FileOperateListener()
        _fileOpenListener = FileOpenListener()
        _config = ZFileConfiguration()
    }

    fun setConfig(config: ZFileConfiguration): ZFileManageHelp {
        this._config = config
        return this
    }

    fun setFileLoadListener(fileLoadListener: FileLoadListener): ZFileManageHelp {
        _fileLoadListener = fileLoadListener
        return this
    }

    fun setFileOpenListener(fileOpenListener: FileOpenListener): ZFileManageHelp {
        _fileOpenListener = fileOpenListener
        return this
    }

    fun setFileTypeListener(fileTypeListener: FileTypeListener): ZFileManageHelp {
        _fileTypeListener = fileTypeListener
        return this
    }

    fun setFileOperateListener(fileOperateListener: FileOperateListener): ZFileManageHelp {
        _fileOperateListener = fileOperateListener
        return this
    }

    /**
     * Passing null removes the extra listener.
     */
    fun setExtraListener(extraListener: ExtraListener?) = apply {
        this._extraListener = extraListener
    }

    @Suppress("DEPRECATION")
    fun parseResult(requestCode: Int, resultCode: Int, intent: Intent?): List<ZFileBean>? {
        val list = ArrayList<ZFileBean>()
        // Only request 4096 with result 4097 returns the parcelable extra, which is null when the
        // intent or extra is missing. For example, result 0 for request 4096 returns the empty
        // list.
        if (requestCode == 4096) {
            // 文件选择完毕
            if (resultCode == 4097) {
                return intent?.getParcelableArrayListExtra("ZFILE_SELECT_RESULT_DATA")
            }
        }
        return list
    }

}
