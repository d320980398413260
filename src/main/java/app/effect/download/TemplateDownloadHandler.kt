/*
 * Forwards a download result to the downloader: an existing file's absolute path goes to
 * loadSuccess, anything else to onLoadFailed, each with the stored position, type and id.
 */
package app.effect.download

import io.reactivex.functions.Consumer
import java.io.File

class TemplateDownloadHandler<T>(
    val downloader: DownloadViewModel,
    val position: Int,
    val templateType: Int,
    val templateId: String?

) : Consumer<T?> {
    override fun accept(t: T?) {
        // A null value or a file that does not exist takes the failure branch.
        val s = t as File?
        if (s?.exists() == true) {
            downloader.loadSuccess(
                s.absolutePath,
                position,
                templateType,
                templateId
            )
        } else {
            downloader.onLoadFailed(
                RuntimeException("file copy error"),
                position,
                templateType,
                templateId
            )
        }
    }

}
