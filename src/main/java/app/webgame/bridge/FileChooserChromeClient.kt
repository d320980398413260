/*
 * Connects the WebView's file picker and JavaScript prompts to a listener. When a page asks for
 * files, the pending ValueCallback is stored and the listener gets the accepted types as one
 * comma-joined string. The stored callback must later be answered with the chosen files, or
 * cleared with clearFileCallbacks, which answers null; until then the WebView cannot open another
 * chooser. For the configured url, a prompt() call is injected to run on DOMContentLoaded once a
 * title arrives, and onJsPrompt confirms it.
 */
package app.webgame.bridge

import android.net.Uri
import android.webkit.JsPromptResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat

open class FileChooserChromeClient(private val url: String?, private var listener: FileChooserListener?) :
    WebChromeClient() {

    /**
     * Set only by the single-file openFileChooser path; onShowFileChooser fills multiFileCallback
     * instead.
     */
    var singleFileCallback: ValueCallback<Uri>? = null
    var multiFileCallback: ValueCallback<Array<Uri>>? = null

    interface FileChooserListener {
        fun onFileChosen(type: String?)

        fun onProgress(progress: Int)
    }

    /**
     * 函数用于清除存储在内部成员变量 multiFileCallback 和 singleFileCallback 中的文件回调引用
     */
    fun clearFileCallbacks() {
        // 记录函数的开始执行时间
        AppMethodBeat.i(50310)
        // 如果存在多个文件的回调，则通知其值为空
        multiFileCallback?.onReceiveValue(null)
        // 清除多个文件的回调引用
        multiFileCallback = null
        // 如果存在单个文件的回调，则通知其值为空
        singleFileCallback?.onReceiveValue(null)
        // 清除单个文件的回调引用
        singleFileCallback = null
        // 记录函数的结束执行时间
        AppMethodBeat.o(50310)
    }


    override fun onJsPrompt(
        view: WebView?,
        url: String,
        message: String?,
        defaultValue: String?,
        result: JsPromptResult
    ): Boolean {
        AppMethodBeat.i(50289)
        // Only the page at the configured url gets its prompt confirmed with defaultValue; any
        // other prompt is cancelled. Returning true for every url stops the WebView from showing
        // its own prompt dialog.
        if (url == this.url) {
            result.confirm(defaultValue)
        } else {
            result.cancel()
        }
        AppMethodBeat.o(50289)
        return true
    }

    override fun onReceivedTitle(view: WebView, title: String?) {
        AppMethodBeat.i(50284)
        // The view's current url is compared, so a title arriving on any other page injects
        // nothing. The prompt() it adds reaches onJsPrompt with this url and is confirmed there.
        if (view.url == url) {
            view.loadUrl("javascript:(window.addEventListener('DOMContentLoaded', function() {prompt();}))")
            SensorsDataAutoTrackHelper.loadUrl2(view, "javascript:(window.addEventListener('DOMContentLoaded', function() {prompt();}))")
        }
        AppMethodBeat.o(50284)
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        AppMethodBeat.i(50300)
        // keep the callback until the listener delivers the chosen files
        multiFileCallback = filePathCallback
        // build file type
        val type = StringBuilder()
        fileChooserParams?.acceptTypes?.let { types ->
            for (acceptType in types) {
                if (("" != type.toString())) {
                    type.append(",")
                }
                type.append(acceptType)
            }
        }
        if (type.isEmpty()) {
            type.append("*/*")
        }
        listener?.onFileChosen(type.toString())
        AppMethodBeat.o(50300)
        // Returning true tells the WebView the chooser is handled here, so multiFileCallback must
        // be answered later.
        return true
    }


    // single-file chooser callback
    fun openFileChooser(valueCallback: ValueCallback<Uri>, acceptType: String?, capture: String?) {
        AppMethodBeat.i(50294)
        // Replaces any earlier single-file callback without answering it; only clearFileCallbacks
        // answers both kinds with null.
        singleFileCallback = valueCallback
        listener?.onFileChosen(acceptType)
        AppMethodBeat.o(50294)
    }
}
