/*
 * Gathers videos and matching files into display groups and reports their combined size.
 * collectAll runs three collectors: videos from MediaRepository, then files under the primary
 * directory, then files under the secondary directory matched by two filters. It appends each
 * non-null result, so an empty source leaves its group out. Each group turns entries into
 * MediaItem objects, where duration holds the byte size, description the formatted size and name
 * the path, and it sets the group total from the summed sizes. getSizeSummary queries the
 * directories and videos again and does not reuse the collected groups.
 */
package unnamed

import com.blankj.utilcode.util.FileUtils
import com.lorvaria.base.utils.MediaArgsType
import java.io.File

object MediaCollector {
    private val primaryDir = StringDecoder.decode(""
)
    private val primaryFilter = StringDecoder.decode(""
)
    private val secondaryDir = StringDecoder.decode(""
)
    private val secondaryFilterPrimary = StringDecoder.decode(""
)
    private val secondaryFilter = StringDecoder.decode(""
)
    private var totalSize: Long = 0
    private var pathCallback: ((String) -> Unit)? = null
    private var sizeCallback: ((Long) -> Unit)? = null

    /**
     * Runs a fresh video query and sums the sizes, so an empty result gives 0.
     */
    private fun videoTotalSize(): Long {
        val list = MediaRepository.queryMedia(argsType = MediaArgsType.VIDEO)
        var total = 0L
        for (media in list) {
            total += media.size
        }
        return total
    }

    private fun collectVideoGroup(): List<SectionResult>? {
        val allVideo = MediaRepository.queryMedia(argsType = MediaArgsType.VIDEO)
        // Returning null rather than an empty list lets collectAll leave the video group out
        // entirely.
        if (allVideo.isEmpty()) return null

        val results = arrayListOf<SectionResult>(
        )
        val group = MediaGroup(
        )
        group.setName(StringDecoder.decode(""
        ))
        // Type 1 marks the video group; the directory groups below use 3 and 2.
        group.setType(1)

        var total = 0L
        for (media in allVideo) {
            total += media.size
            val item = MediaItem(
            )
            // duration carries the byte size, not a play time; for example, a 2048-byte video gets
            // duration 2048 and the description formatFileSize(2048).
            item.duration = media.size
            item.description = BitmapSaver.formatFileSize(media.size)
            item.name = media.path
            // Only video items get a uri; directory items are identified by path alone.
            item.uri = media.uri
            item.summary = StringDecoder.decode(""
            )
            group.addItem(item)
        }
        group.setTotalSize(BitmapSaver.formatFileSize(total))
        results.add(group)
        return results
    }

    private fun collectDirFileGroup(): List<SectionResult>? {
        val results = arrayListOf<SectionResult>(
        )
        val dirFiles = FileFinder.findFiles(FileUtils.getFileByPath(primaryDir), primaryFilter)
        // The result list built above is dropped when the search returns null or finds nothing.
        if (dirFiles.isNullOrEmpty()) return null

        val group = MediaGroup(
        )
        group.setName(StringDecoder.decode(""
        ))
        group.setType(3)

        var total = 0L
        for (file in dirFiles) {
            total += file.length()
            val item = MediaItem(
            )
            item.duration = file.length()
            item.description = BitmapSaver.formatFileSize(file.length())
            item.name = file.absolutePath
            item.summary = StringDecoder.decode(""
            )
            group.addItem(item)
            // The callbacks fire once per file as it is added, and only in the two directory
            // collectors, never for videos.
            pathCallback?.invoke(file.absolutePath)
            sizeCallback?.invoke(file.length())
        }
        group.setTotalSize(BitmapSaver.formatFileSize(total))
        results.add(group)
        return results
    }

    private fun collectMixedGroup(): List<SectionResult>? {
        val results = arrayListOf<SectionResult>(
        )
        val mainFiles = FileFinder.findFiles(FileUtils.getFileByPath(secondaryDir), secondaryFilterPrimary)
        val extraFiles = FileFinder.findFiles(FileUtils.getFileByPath(secondaryDir), secondaryFilter)
        // The group is kept if either search finds files.
        if (mainFiles.isNullOrEmpty() && extraFiles.isNullOrEmpty()) return null

        val group = MediaGroup(
        )
        group.setName(StringDecoder.decode(""
        ))
        group.setType(2)

        var total = 0L
        // Files from the first filter are added before those from the second, and a file returned
        // by both searches is added and summed once for each.
        for (file in mainFiles) {
            total += file.length()
            val item = MediaItem(
            )
            item.duration = file.length()
            item.description = BitmapSaver.formatFileSize(file.length())
            item.name = file.absolutePath
            item.summary = StringDecoder.decode(""
            )
            group.addItem(item)
            pathCallback?.invoke(file.absolutePath)
            sizeCallback?.invoke(file.length())
        }
        for (file in extraFiles) {
            total += file.length()
            val item = MediaItem(
            )
            item.duration = file.length()
            item.description = BitmapSaver.formatFileSize(file.length())
            item.name = file.absolutePath
            item.summary = StringDecoder.decode(""
            )
            group.addItem(item)
            pathCallback?.invoke(file.absolutePath)
            sizeCallback?.invoke(file.length())
        }
        group.setTotalSize(BitmapSaver.formatFileSize(total))
        results.add(group)
        return results
    }

    fun collectAll(): List<SectionResult> {
        totalSize = 0
        val all = arrayListOf<SectionResult>(
        )
        // This call order fixes the group order: videos, then primary directory files, then the
        // mixed group.
        collectVideoGroup()?.let { all.addAll(it) }
        collectDirFileGroup()?.let { all.addAll(it) }
        collectMixedGroup()?.let { all.addAll(it) }
        return all
    }

    // Combined size of both scanned directories and all videos
    fun getSizeSummary(): String {
        // Sizes come from FileFinder.sizeOf on the directories themselves, without the filters
        // that the collectors apply.
        val s1 = FileFinder.sizeOf(File(primaryDir))
        val s2 = FileFinder.sizeOf(File(secondaryDir))
        val vs = videoTotalSize()
        // The two-argument formatFileSize returns parts here. Only a two-part result is
        // reassembled, with the first part passed through toSizeText; any other shape gives the
        // fixed decoded fallback.
        val split = BitmapSaver.formatFileSize((s1 + s2 + vs), 1)
        return if (split.size == 2) split[0].toSizeText(StringDecoder.decode(""
        ), split[0]) + split[1] else StringDecoder.decode(""
        )
    }
}
