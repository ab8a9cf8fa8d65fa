package com.starbaba.base_clean.core

import android.content.Context
import android.os.Environment
import java.io.File
import java.util.Locale

/**
 * The junk scanner: walks the storage the app can see (its caches, its files, the shared storage) for junk — cache files,
 * leftover temporary/log/backup files, installer packages and big files — on a background thread; once all is walked it
 * reports the total growing place by place, then the end.
 */
class CleanEngine private constructor() {

    companion object {
        /** Files at least this big count as junk wherever they are. */
        const val BIG_FILE_BYTES = 50L * 1024 * 1024

        private const val MAX_DEPTH = 8
        private val LEFTOVER_SUFFIXES = arrayOf(".tmp", ".temp", ".log", ".bak", ".old", ".thumbnails")

        /**
         * Scans for junk; [callback] gets (total bytes so far, false) for each place walked and (total, true) at the
         * end, on the scanning thread.
         */
        @JvmStatic
        fun scanJunk(context: Context, callback: (Long?, Boolean?) -> Any?) {
            val app = context.applicationContext ?: context
            Thread({
                val seen = HashSet<String>()
                val found = roots(app).map { (root, all) -> walk(root, all, 0, seen) }
                var total = 0L
                for (size in found) {
                    total += size
                    callback(total, false)
                }
                callback(total, true)
            }, "junk-scan").start()
        }

        /** The places to walk; true = every file there is junk (a cache). */
        private fun roots(context: Context): List<Pair<File, Boolean>> {
            val roots = ArrayList<Pair<File, Boolean>>()
            context.cacheDir?.let { roots.add(it to true) }
            context.externalCacheDir?.let { roots.add(it to true) }
            context.getExternalFilesDir(null)?.let { roots.add(it to false) }
            context.filesDir?.let { roots.add(it to false) }
            if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                Environment.getExternalStorageDirectory()?.let { roots.add(it to false) }
            }
            return roots
        }

        private fun walk(file: File, allJunk: Boolean, depth: Int, seen: MutableSet<String>): Long {
            val path = try {
                file.canonicalPath
            } catch (e: Exception) {
                file.absolutePath
            }
            if (!seen.add(path)) return 0L
            if (file.isFile) {
                return if (allJunk || isJunk(file)) file.length() else 0L
            }
            if (depth >= MAX_DEPTH) return 0L
            val children = file.listFiles() ?: return 0L
            var size = 0L
            for (child in children) {
                size += walk(child, allJunk || isCacheDir(child), depth + 1, seen)
            }
            return size
        }

        private fun isCacheDir(file: File): Boolean {
            val name = file.name.lowercase(Locale.ROOT)
            return file.isDirectory && (name == "cache" || name == ".cache" || name == "temp" || name == "tmp")
        }

        private fun isJunk(file: File): Boolean {
            val name = file.name.lowercase(Locale.ROOT)
            if (name.endsWith(".apk")) return true
            if (LEFTOVER_SUFFIXES.any { name.endsWith(it) }) return true
            return file.length() >= BIG_FILE_BYTES
        }
    }
}
