/*
 * Connects web file inputs to a FileChooserListener. onShowFileChooser, or the older
 * openFileChooser, stores the WebView's pending callback and passes on the accept types;
 * onActivityResult or clearFileCallbacks later answers it and drops it. For the page at initialUrl
 * it also injects a script that calls prompt() on DOMContentLoaded, which onJsPrompt answers
 * without showing a dialog.
 */
package app.jsbridge.handlers;

import android.net.Uri;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public class FileChooserChromeClient extends WebChromeClient {
    public final String initialUrl;
    /**
     * Pending multi-file callback from onShowFileChooser; null when no request is open.
     */
    public ValueCallback<Uri[]> filePathCallbacks;
    /**
     * Pending single-file callback from openFileChooser; null when no request is open.
     */
    public ValueCallback<Uri> filePathCallback;
    public FileChooserListener listener;

    public interface FileChooserListener {
        void onFileChooser(String acceptTypes);

        void onProgress(int newProgress);
    }

    public FileChooserChromeClient(String initialUrl, FileChooserListener chooserListener) {
        this.initialUrl = initialUrl;
        this.listener = chooserListener;
    }

    /**
     * Answers any pending request with null, which the WebView treats as a cancelled choice. An
     * unanswered request keeps the file input from opening again.
     */
    public final void clearFileCallbacks() {
        AppMethodBeat.i(41385);
        ValueCallback<Uri[]> valueCallbackUris = this.filePathCallbacks;
        if (valueCallbackUris != null) {
            valueCallbackUris.onReceiveValue(null);
        }
        this.filePathCallbacks = null;
        ValueCallback<Uri> uriValueCallback = this.filePathCallback;
        if (uriValueCallback != null) {
            uriValueCallback.onReceiveValue(null);
        }
        this.filePathCallback = null;
        AppMethodBeat.o(41385);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        AppMethodBeat.i(41369);
        Intrinsics.checkNotNullParameter(view, "view");
        // An exact string match against the view's current URL, so a redirect or an added query
        // parameter skips the injection.
        if (Intrinsics.areEqual(view.getUrl(), this.initialUrl)) {
            String injectCallJs = "javascript:(window.addEventListener('DOMContentLoaded', function() {prompt();}))";
            view.loadUrl(injectCallJs);
            SensorsDataAutoTrackHelper.loadUrl2(view, injectCallJs);
        }
        AppMethodBeat.o(41369);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult r) {
        AppMethodBeat.i(41373);
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(r, "r");
        // A prompt from the initial URL is confirmed with its own default value; any other prompt
        // is cancelled. Returning true tells WebView the prompt was handled, so no dialog is shown.
        if (Intrinsics.areEqual(url, this.initialUrl)) {
            r.confirm(defaultValue);
        } else {
            r.cancel();
        }
        AppMethodBeat.o(41373);
        return true;
    }

    @Override // android.webkit.WebChromeClient
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        AppMethodBeat.i(41380);
        Intrinsics.checkNotNullParameter(filePathCallback, "filePathCallback");
        this.filePathCallbacks = filePathCallback;
        StringBuilder mimeTypes = new StringBuilder();
        if (fileChooserParams != null) {
            String[] acceptTypes = fileChooserParams.getAcceptTypes();
            // Accept types are joined only when the array is non-null and non-empty.
            if ((acceptTypes == null || acceptTypes.length == 0 ? 1 : 0) == 0) {
                for (String str : fileChooserParams.getAcceptTypes()) {
                    if (!Intrinsics.areEqual("", mimeTypes.toString())) {
                        mimeTypes.append(",");
                    }
                    mimeTypes.append(str);
                }
            }
        }
        if (mimeTypes.length() == 0) {
            // When no usable type was found, including the [""] case, all types are allowed.
            mimeTypes.append("*/*");
        }
        FileChooserListener fileChooserListener = this.listener;
        if (fileChooserListener != null) {
            fileChooserListener.onFileChooser(mimeTypes.toString());
        }
        AppMethodBeat.o(41380);
        // True means the app owns this request, so the stored callback must later be answered
        // through onActivityResult or clearFileCallbacks.
        return true;
    }

    @Override
    public final void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        AppMethodBeat.i(41375);
        Intrinsics.checkNotNullParameter(valueCallback, "valueCallback");
        this.filePathCallback = valueCallback;
        FileChooserListener fileChooserListener = this.listener;
        if (fileChooserListener != null) {
            // The raw accept type is passed on unchanged, even if it is null or empty.
            fileChooserListener.onFileChooser(acceptType);
        }
        AppMethodBeat.o(41375);
    }

    /** Answers the pending file request with the chosen or captured file (null when none). */
    public final void onActivityResult(Uri result) {
        ValueCallback<Uri[]> valueCallbackUris = this.filePathCallbacks;
        if (valueCallbackUris != null) {
            // A single result is wrapped in a one-element array; a null result stays null, meaning
            // cancelled.
            valueCallbackUris.onReceiveValue(result == null ? null : new Uri[]{result});
        }
        this.filePathCallbacks = null;
        ValueCallback<Uri> uriValueCallback = this.filePathCallback;
        if (uriValueCallback != null) {
            uriValueCallback.onReceiveValue(result);
        }
        this.filePathCallback = null;
    }
}
