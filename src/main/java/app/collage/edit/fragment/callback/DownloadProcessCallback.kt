/*
 * Lets a download progress dialog restart the template download, while closing that dialog does
 * nothing.
 */
package app.collage.edit.fragment.callback

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.downloadAndSave.DownloadProcessFragment
import com.alnevia.video.upload.effects.garviro.edit.fragment.CollageVerFragment

class DownloadProcessCallback(
    private val fragment: CollageVerFragment
) : DownloadProcessFragment.DownloadActionListener {
    override fun onClose() {
    }

    override fun onRetry() {
        AppMethodBeat.i(45369)
        // Retry hands control back to the fragment; this class keeps no state of its own.
        fragment.startTemplateDownload()
        AppMethodBeat.o(45369)
    }
}
