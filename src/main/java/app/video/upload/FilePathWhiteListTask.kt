/*
 * Turns a possibly URL-encoded video path into a report path and hands it to setUploadPath. run
 * decodes the string and, for URIs that have a host, resolves it to a file path through
 * CommonUtils.getPathFromUri. It then strips the external storage root and rewrites every path
 * piece through filterPath, using FilePathReportUtils white-list names or fallback names. The
 * result is prefixed with "Y", and additionally with "X/" when fromVideo is true.
 */
package app.video.upload

import android.net.Uri
import app.download.task.AppUtils
import app.util2.CommonUtils
import app.util.withCoroutineContext
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import kotlinx.coroutines.Dispatchers
import miui.common.log.LogRecorder

class FilePathWhiteListTask(
    private val videoPath: String,
    private val fromVideo: Boolean,
    private val setUploadPath: (String) -> Unit
) {

    /**
     * 解析路径，过滤非白名单字段，拼成标准路径
     */
    suspend fun run() {
        AppMethodBeat.i(37365)
        val decodePath = videoPath.decodeUrl()
        val path = if (Uri.parse(decodePath).host.isNullOrEmpty()) {
            decodePath
        } else {
            CommonUtils.getPathFromUri(NewsApplication.getContext(), Uri.parse(decodePath))
        }
        val publicPath = AppUtils.getExternalStorageRoot()?.absolutePath
        // substringAfter returns the whole string when the root is absent, so paths outside
        // external storage keep their full text; root /storage/emulated/0 and path
        // /storage/emulated/0/DCIM/a.mp4 give /DCIM/a.mp4.
        val filterPathContent = if (!path.isNullOrEmpty() && publicPath != null) {
            path.substringAfter(publicPath)
        } else {
            path
        }
        val lastSlash = if (fromVideo) "X/" else ""
        val reportPath = lastSlash + StringBuilder()
            .append("Y")
            .append(filterPathContent.filterPath())
            .toString()
        LogRecorder.d(3, "FilePathReportUtils", "report path = $reportPath")
        // Only the callback is switched to the main dispatcher; the decoding and filtering above
        // run on whatever context called run.
        withCoroutineContext(Dispatchers.Main) {
            setUploadPath(reportPath)
        }
        AppMethodBeat.o(37365)
    }

    /**
     * If decoding throws, the undecoded text is kept, e.g. a stray '%' without two hex digits
     * raises IllegalArgumentException; URLDecoder also turns '+' into a space.
     */
    private fun String.decodeUrl(): String {
        AppMethodBeat.i(37415)
        var decoded = this
        try {
            decoded = URLDecoder.decode(this, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            LogRecorder.e(6, "FilePathReportUtils", "decode file path error : ", e)
        } catch (e: IllegalArgumentException) {
            LogRecorder.e(6, "FilePathReportUtils", "decode file path error : ", e)
        }
        AppMethodBeat.o(37415)
        return decoded
    }

    // 逐段替换非白名单字段，最后一段保留扩展名
    private fun String?.filterPath(): String {
        AppMethodBeat.i(37423)
        // A null receiver yields no segments, so the result is an empty string and reportPath is
        // just its prefix.
        val segments = this?.split("/")
        val builder = StringBuilder()
        if (segments != null) {
            for (i in segments.indices) {
                val segment = segments[i]
                val name = FilePathReportUtils.whiteListName(segment)
                // An empty result from whiteListName is treated as "not white-listed".
                if (name.isEmpty()) {
                    // Unknown segments are split on '_' and '-' and each piece is looked up alone;
                    // pieces are rejoined only with '_', so a '-' separator comes out as '_'.
                    val parts = Regex("([_-])").split(segment, 0)
                    for (j in parts.indices) {
                        val part = parts[j]
                        var partName = FilePathReportUtils.whiteListName(part)
                        if (partName.isEmpty()) {
                            // Only the last piece of the last segment is treated as a file name:
                            // its base name is mapped and the text after the last '.' is kept
                            // verbatim, so clip.mp4 becomes <mapped name>.mp4.
                            partName = if (i == segments.lastIndex && j == parts.lastIndex) {
                                val fileName = part.substringBeforeLast(".")
                                var fileNameResult = FilePathReportUtils.whiteListName(fileName)
                                if (fileNameResult.isEmpty()) {
                                    fileNameResult = FilePathReportUtils.fallbackName(fileName)
                                }
                                if (!part.contains('.')) fileNameResult else StringBuilder().append(fileNameResult).append('.')
                                    .append(part.substringAfterLast(".")).toString()
                            } else {
                                FilePathReportUtils.fallbackName(part)
                            }
                        }
                        builder.append(partName)
                        if (parts.size > 1 && j < parts.lastIndex) {
                            builder.append("_")
                        }
                    }
                } else {
                    builder.append(name)
                }
                if (i < segments.lastIndex) {
                    builder.append("/")
                }
            }
        }
        AppMethodBeat.o(37423)
        return builder.toString()
    }
}
