/*
 * Adds load-progress reporting to FileChooserChromeClient by passing each onProgressChanged value,
 * from 0 to 100, to the same listener used for file choosing.
 */
package app.webgame.bridge

import android.webkit.WebView

import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * 将页面加载进度转发给监听器的客户端
 */
class ProgressChromeClient(url: String?, listener: FileChooserChromeClient.FileChooserListener?) :
    FileChooserChromeClient(url, listener) {


    private var progressCallback: FileChooserChromeClient.FileChooserListener? = listener

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        AppMethodBeat.i(50323)
        progressCallback?.onProgress(newProgress)
        AppMethodBeat.o(50323)
    }

}
