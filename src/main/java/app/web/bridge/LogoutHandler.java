/*
 * Logs out, for allowed pages, by resetting the app to its privacy entry point. The privacy flag
 * is cleared, a privacy transition screen is started as the root of a new task, and the current
 * process is then killed.
 */
package app.web.bridge;

import android.content.Intent;
import android.os.Process;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;
import com.alnevia.privacy.PrivacyTransitionActivity;
import com.alnevia.webpage.WebActivity;

import app.privacy.PrivacyUtils;
import app.util.LoginManager;

public class LogoutHandler implements com.github.lzyzsd.jsbridge.BridgeHandler {
    public final WebActivity activity;

    public LogoutHandler(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        AppMethodBeat.i(39220);
        // A call is allowed when the page is on the own domain or its current URL is whitelisted;
        // otherwise nothing happens.
        if (!WebActivity.isOwnDomain(this.activity) && !LoginManager.isWhitelistedUrl(this.activity.webView.getUrl())) {
            AppMethodBeat.o(39220);
            return;
        }
        PrivacyUtils.setPrivacyFlag(this.activity, false);
        // Restart into the privacy screen in a fresh task and end the current process
        Intent intent = new Intent(NewsApplication.getAppContext(), PrivacyTransitionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NewsApplication.getAppContext().startActivity(intent);
        // The process is killed after startActivity has been called, and no reply is sent through
        // the callback.
        Process.killProcess(Process.myPid());
        AppMethodBeat.o(39220);
    }
}
