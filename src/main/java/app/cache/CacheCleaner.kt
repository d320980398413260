/*
 * Finds, measures and deletes the app's cache folders for a storage screen. Three private helpers
 * each build a fixed list of folders under the app's cache and files roots. Every clear call
 * deletes one list, and the matching size call sums the same list, so a shown size covers what
 * that clear removes. Work on files runs on the io dispatcher inside the suspend calls.
 * deleteExpiredFiles walks a tree on its own and keeps protectedPaths as state shared across
 * calls, filled on first use. Each AppMethodBeat.i(n) is matched by o(n) with the same number
 * before every return.
 */
package app.cache

import android.content.Context
import android.os.Environment
import app.error.ErrorReporter
import app.common.FileUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.coroutine.AppDispatchers as CoroutineDispatchers
import java.io.File

object CacheCleaner {

    // Expired files are only removed when they lie under one of these folders
    val protectedPaths = ArrayList<String>()

    /**
     * Both folders are also removed by clearEffectCache, and the cache-root one is one of the
     * default protectedPaths.
     */
    private fun getVideoEffectDirs(): List<File> {
        AppMethodBeat.i(54020)
        val dirs = listOf(
            FileUtils.getSubCacheDirectory(NewsApplication.getInstance(), "VideoEffect"),
            FileUtils.getSubFileDirectory(NewsApplication.getInstance(), "VideoEffect")
        )
        AppMethodBeat.o(54020)
        return dirs
    }

    private fun getPictureCacheDirs(): List<File> {
        AppMethodBeat.i(54009)
        val fileDirs = listOf(
            Environment.DIRECTORY_PICTURES,
            "web",
            "GuideEffectIcon",
            "AltenoFile",
            "OpeningFile"
        ).map { FileUtils.getSubFileDirectory(NewsApplication.getInstance(), it) }
        val cacheDirs = listOf(
            Environment.DIRECTORY_PICTURES, "AltenoFile"
        ).map { FileUtils.getSubCacheDirectory(NewsApplication.getInstance(), it) }
        // Cache-root folders come before files-root ones. Pictures and AltenoFile are taken from
        // both roots.
        val dirs = cacheDirs.plus(fileDirs)
        AppMethodBeat.o(54009)
        return dirs
    }

    /**
     * The cache-root VideoEdit folder here is the same folder getCurrentDraftSize measures, so
     * clearVideoCache also empties the draft data counted there.
     */
    private fun getDcimCacheDirs(): List<File> {
        AppMethodBeat.i(54014)
        val cacheDirs = listOf(
            Environment.DIRECTORY_DCIM,
            "VideoCache",
            "VideoEdit"
        ).map { FileUtils.getSubCacheDirectory(NewsApplication.getInstance(), it) }
        val fileDirs = listOf(Environment.DIRECTORY_DCIM, "ValnoLio").map { FileUtils.getSubFileDirectory(NewsApplication.getInstance(), it) }
        val dirs = cacheDirs.plus(fileDirs)
        AppMethodBeat.o(54014)
        return dirs
    }

    /** A minute after the call, deletes the expired files of the app's cache folders (clearCacheCoroutine). */
    fun clear(context: Context) {
        CoroutineDispatchers.backgroundScope().launch { clearCacheCoroutine(context) }
    }

    /**
     * 清除应用数据
     */
    fun clearData() {
        AppMethodBeat.i(54065)
        val command = "pm clear " + NewsApplication.getInstance().packageName
        execCommand(command)
        AppMethodBeat.o(54065)
    }

    /**
     * Starts the command and returns without waiting for it; any exception from exec is reported
     * and null is returned. clearData ignores the result.
     */
    private fun execCommand(command: String): Process? {
        AppMethodBeat.i(54070)
        var process: Process? = null
        try {
            process = Runtime.getRuntime().exec(command)
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
        AppMethodBeat.o(54070)
        return process
    }

    suspend fun clearOtherCache() {
        AppMethodBeat.i(54033)
        withContext(CoroutineDispatchers.io()) {
            // The result of deleteRecursively is ignored, so a folder that is only partly deleted
            // keeps the rest of its files and no error is raised.
            getPictureCacheDirs().forEach { it.deleteRecursively() }
        }
        AppMethodBeat.o(54033)
    }

    suspend fun clearVideoCache() {
        AppMethodBeat.i(54046)
        withContext(CoroutineDispatchers.io()) {
            getDcimCacheDirs().forEach { it.deleteRecursively() }
        }
        AppMethodBeat.o(54046)
    }

    suspend fun clearEffectCache() {
        AppMethodBeat.i(54054)
        withContext(CoroutineDispatchers.io()) {
            getVideoEffectDirs().forEach { it.deleteRecursively() }
        }
        AppMethodBeat.o(54054)
    }

    suspend fun getCurrentDraftSize(): Double {
        AppMethodBeat.i(54059)
        val size = withContext(CoroutineDispatchers.io()) {
            getDirsSizeInMb(listOf(FileUtils.getSubCacheDirectory(NewsApplication.getInstance(), "VideoEdit")))
        }
        AppMethodBeat.o(54059)
        return size
    }

    suspend fun getOtherCacheSize(): Double {
        AppMethodBeat.i(54026)
        val size = withContext(CoroutineDispatchers.io()) { getDirsSizeInMb(getPictureCacheDirs()) }
        AppMethodBeat.o(54026)
        return size
    }

    suspend fun getVideoCacheSize(): Double {
        AppMethodBeat.i(54038)
        val size = withContext(CoroutineDispatchers.io()) { getDirsSizeInMb(getDcimCacheDirs()) }
        AppMethodBeat.o(54038)
        return size
    }

    suspend fun getEffectCacheSize(): Double {
        AppMethodBeat.i(54049)
        val size = withContext(CoroutineDispatchers.io()) { getDirsSizeInMb(getVideoEffectDirs()) }
        AppMethodBeat.o(54049)
        return size
    }

    // Total size of all files below the given folders, in MB
    private fun getDirsSizeInMb(dirs: List<File>): Double {
        // Bytes of every file below each folder are added into one Long, and a missing folder adds
        // nothing since it is not a file. Example: 3,145,728 bytes gives 3145728 / 1024 / 1024 =
        // 3.0.
        var total = 0L
        for (dir in dirs) {
            total += dir.walkTopDown().filter { it.isFile }.sumOf { it.length() }
        }
        return total / 1024.0 / 1024.0
    }

    /**
     * Walks the tree below file depth first and deletes files last modified more than five days
     * (432,000,000 ms) ago whose name contains converttmp or whose path lies in protectedPaths.
     * Directories are never deleted, and null or missing input returns at once.
     */
    fun deleteExpiredFiles(file: File?) {
        AppMethodBeat.i(53996)
        if (file?.exists() != true) {
            AppMethodBeat.o(53996)
            return
        }
        val currentTimeMillis = System.currentTimeMillis()
        if (file.isFile) {
            // lastModified gives 0 when the time cannot be read, which makes such a file count as
            // expired.
            val lastModify = file.lastModified()
            // older than 5 days
            if (currentTimeMillis - lastModify > 5 * 24 * 60 * 60 * 1000L) {
                AppMethodBeat.i(54003)
                val isImageTmp = file.name.contains("converttmp")
                var isInProtectedPath = false
                if (!isImageTmp) {
                    AppMethodBeat.i(53981)
                    // Defaults are added only while the list is empty, so paths a caller put in
                    // first replace the two defaults instead of joining them.
                    if (protectedPaths.isEmpty()) {
                        protectedPaths.add(FileUtils.getSubCacheDirectory(NewsApplication.getInstance(), "VideoEffect").absolutePath)
                        protectedPaths.add(FileUtils.getSubCacheDirectory(NewsApplication.getInstance(), "VideoEdit").absolutePath)
                    }
                    AppMethodBeat.o(53981)
                    for (protectedPath in protectedPaths) {
                        // A plain text test on the absolute path, so a file in any subfolder of a
                        // listed folder matches too.
                        if (file.absolutePath.contains(protectedPath)) {
                            isInProtectedPath = true
                            break
                        }
                    }
                }
                val isDeleteFile = isImageTmp || isInProtectedPath
                AppMethodBeat.o(54003)
                if (isDeleteFile) {
                    file.delete()
                }
            }
        } else if (file.isDirectory) {
            // listFiles returns null on an I/O error or missing access, and that folder is then
            // skipped.
            val files: Array<File>? = file.listFiles()
            files?.let {
                for (childFile in it) {
                    deleteExpiredFiles(childFile)
                }
            }
        }
        AppMethodBeat.o(53996)
    }
}
