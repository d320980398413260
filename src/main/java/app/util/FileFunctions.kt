package app.util

import app.util2.CommonUtils
import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest

/** Deletes this file, or this directory with everything in it. */
fun File.deleteFile() = CommonUtils.deleteFileOrDirectory(this)

/** Renames the file at [from] to [to]; false when it could not be renamed. */
fun rename(from: String, to: String): Boolean = CommonUtils.renameFile(from, to)

/** Unzips [zipPath] into [targetDir] and returns the path of the first directory it held. */
fun unZipFile(zipPath: String, targetDir: String): String = CommonUtils.unzipFile(zipPath, targetDir)

/** Lower-case hex MD5 of this file's bytes, or "" when it cannot be read. */
fun File.getMd5(): String {
    if (!isFile) return ""
    return try {
        val digest = MessageDigest.getInstance("MD5")
        FileInputStream(this).use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val n = input.read(buffer)
                if (n < 0) break
                digest.update(buffer, 0, n)
            }
        }
        digest.digest().joinToString("") { "%02x".format(it.toInt() and 0xff) }
    } catch (e: Exception) {
        ""
    }
}

/** Same as [getMd5], under the name the web resource loader uses. */
fun File.md5File(): String = getMd5()
