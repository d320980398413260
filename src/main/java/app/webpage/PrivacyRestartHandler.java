/*
 * Clears the stored privacy flag and restarts the app into PrivacyTransitionActivity. It acts only
 * when the request comes from the activity's own domain or a whitelisted URL. The new activity
 * starts from the application context in a fresh task, and then the current process is killed, so
 * the page gets no reply.
 */
package app.webpage;

import android.content.Intent;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;
import com.alnevia.privacy.PrivacyTransitionActivity;
import com.alnevia.webpage.WebActivity;

import app.privacy.PrivacyUtils;
import app.util.LoginManager;

/*
restart app and update privacy policy flag
*/
public class PrivacyRestartHandler implements com.github.lzyzsd.jsbridge.BridgeHandler {

    public final WebActivity activity;

    public PrivacyRestartHandler(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        AppMethodBeat.i(29171);
        if (!WebActivity.isOwnDomain(activity) && !LoginManager.isWhitelistedUrl(activity.webView.getUrl())) {
            AppMethodBeat.o(29171);
            return;
        }
        // The flag is written before the restart so the relaunched process reads the new value.
        PrivacyUtils.setPrivacyFlag(activity, false);

        Intent intent = new Intent(NewsApplication.getAppContext(), PrivacyTransitionActivity.class);
        // CLEAR_TASK only takes effect together with NEW_TASK. The pair clears the existing back
        // stack, and NEW_TASK is also needed to start from the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NewsApplication.getAppContext().startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
        AppMethodBeat.o(29171);
    }
}
