/*
 * Resolves where media files go and how they are referenced. It returns a content or file Uri for
 * a File, picks a target File in public or app directories by MIME type and API level, checks
 * existence for plain paths and content Uris, and wraps a MediaStoreCopyTask in an Observable.
 * Only "image/png" maps to Pictures; every other type goes to DCIM. getPublicFile falls back to
 * getAppFile on Android 10 and above, and also when DeepLinkRouter's public root is null or does
 * not exist.
 */
package app.util

import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.core.content.FileProvider
import app.common.DeepLinkRouter
import app.util4.isContentUriString
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import io.reactivex.Observable
import java.io.File

object MediaFiles {

    @JvmStatic
    fun getFileUri(file: File): Uri {
        AppMethodBeat.i(52971);
        val context = NewsApplication.getAppContext()
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(context, "com.funnypuri.client.fileProvider", file)
        } else {
            Uri.fromFile(file)
        }
        AppMethodBeat.o(52971);
        return uri
    }

    @JvmStatic
    fun getPublicFile(type: String, fileName: String, external: Boolean): File {
        AppMethodBeat.i(52950);
        // Android 10 及以上直接使用应用目录
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val file = getAppFile(type, fileName, external)
            AppMethodBeat.o(52950);
            return file
        }
        val pubRoot = DeepLinkRouter.getRootDir()
        if (pubRoot != null && pubRoot.exists()) {
            // Only the exact string "image/png" goes to Pictures; e.g. "image/jpeg" or "video/mp4"
            // goes to DCIM.
            val pubDir = if (type == "image/png") {
                File(pubRoot, Environment.DIRECTORY_PICTURES)
            } else {
                File(pubRoot, Environment.DIRECTORY_DCIM)
            }
            if (!pubDir.exists()) {
                // mkdir creates only this last directory level; the returned File itself is only
                // named, not created.
                pubDir.mkdir()
            }
            val file = File(pubDir, fileName)
            AppMethodBeat.o(52950);
            return file
        }
        val file = getAppFile(type, fileName, external)
        AppMethodBeat.o(52950);
        return file
    }

    @JvmStatic
    fun getAppFile(type: String, fileName: String, external: Boolean): File {
        AppMethodBeat.i(52959);
        val context = NewsApplication.getAppContext()
        val file = if (type == "image/png") {
            if (external) {
                DeepLinkRouter.getExternalDir(context, Environment.DIRECTORY_PICTURES)
            } else {
                DeepLinkRouter.getInternalDir(context, Environment.DIRECTORY_PICTURES)
            }
        } else {
            if (external) {
                DeepLinkRouter.getExternalDir(context, Environment.DIRECTORY_DCIM)
            } else {
                DeepLinkRouter.getInternalDir(context, Environment.DIRECTORY_DCIM)
            }
        }
        // Only builds the path; no file or directory is created here.
        val result = File(file, fileName)
        AppMethodBeat.o(52959);
        return result
    }

    @JvmStatic
    fun fileExists(filePath: String): Boolean {
        AppMethodBeat.i(52985);
        // An empty path is false without touching the file system.
        if (filePath.isEmpty()) {
            AppMethodBeat.o(52985);
            return false
        }

        try {
            // For content Uris, existence means the resolver can open a stream, which is closed at
            // once. An exception on opening, such as FileNotFoundException for a missing entry, is
            // caught below and yields false.
            if (filePath.isContentUriString()) {
                val uri = Uri.parse(filePath)
                uri?.let {
                    val ins = NewsApplication.getAppContext().contentResolver.openInputStream(it)
                    ins ?: kotlin.run {
                        AppMethodBeat.o(52985);
                        return false
                    }
                    ins.close()
                }
                AppMethodBeat.o(52985);
                return true
            }
            // Plain paths use File.exists, so an existing directory also counts as true.
            val file = File(filePath)
            if (file.exists()) {
                AppMethodBeat.o(52985);
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AppMethodBeat.o(52985);
        return false
    }

    /**
     * @param type MIME类型
     * @param filePath 文件路径
     */
    @JvmStatic
    fun createUriFlow(type: String, filePath: String): Observable<Uri?> {
        AppMethodBeat.i(52975);
        // fromCallable defers the copy until subscription and runs the same task again for each
        // subscriber.
        val s = Observable.fromCallable(MediaStoreCopyTask(filePath, type)) as Observable<Uri?>
        AppMethodBeat.o(52975);
        return s
    }

}
