/*
 * For pages whose WebView URL passes UrlUtils2.isAllowedUrl, clears the privacy flag, starts
 * PrivacyTransitionActivity as the root of a fresh task, then ends the process. The page's
 * callback is never answered, and disallowed URLs return with no effect.
 */
package app.webgame.bridge;

import android.content.Intent;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;
import com.alnevia.privacy.PrivacyTransitionActivity;

import app.privacy.PrivacyUtils;
import app.util.UrlUtils2;

/**
 * Resets the privacy flag, opens the privacy screen in a new task and kills the process.
 */
public final class PrivacyRestartHandler implements com.github.lzyzsd.jsbridge.BridgeHandler {
 
    public final JsManager host;
    
    public PrivacyRestartHandler(JsManager host) {
        this.host = host;
    }
    
    @Override
    public final void handler(String data, final com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        JsManager host = this.host;
        AppMethodBeat.i(50441);
        if (!UrlUtils2.isAllowedUrl(host.webView == null ? null : host.webView.getUrl())) {
            AppMethodBeat.o(50441);
            return;
        }
        // The flag is cleared before the restart so the new process starts from it.
        PrivacyUtils.setPrivacyFlag(host.activity, false);
        Intent intent = new Intent(NewsApplication.AppCompanion.getContext(),
                                   PrivacyTransitionActivity.class);
        // NEW_TASK is needed because the start comes from the application context rather than an
        // activity, and CLEAR_TASK drops the activities already in that task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NewsApplication.AppCompanion.getContext().startActivity(intent);
        // Ends the current process right after handing off the start request.
        android.os.Process.killProcess(android.os.Process.myPid());
        AppMethodBeat.o(50441);
    }
}
