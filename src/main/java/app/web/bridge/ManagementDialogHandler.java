/*
 * Shows the Alteno management share dialog when the page asks for it. The request must parse to a
 * WebBean with key alteno_manage_share, and its data must parse as AltenoMoneyData. The dialog is
 * shown only if no content fragment is currently visible, and the returned fragment is stored on
 * the activity until DialogDismissListener clears it.
 */
package app.web.bridge;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.webpage.WebActivity;

import app.official.message.WebBean;
import app.alteno.data.AltenoMoneyData;
import app.alteno.share.AltenoShareManager;
import app.alteno.share.AltenoTracker;
import app.util4.JsonUtils;

public class ManagementDialogHandler implements com.github.lzyzsd.jsbridge.BridgeHandler {
    public final WebActivity activity;

    public ManagementDialogHandler(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        AppMethodBeat.i(39231);
        WebActivity webActivity = this.activity;
        int flag = WebActivity.DEFAULT_FLAG;
        AppMethodBeat.i(39551);
        AppMethodBeat.i(39405);
        WebBean webBean = JsonUtils.fromJson(data, WebBean.class);
        // Any other key, an empty key or an unparseable WebBean ends the request silently, and no
        // reply is sent on any path.
        if (webBean == null || TextUtils.isEmpty(webBean.getKey()) || !"alteno_manage_share".equals(webBean.getKey())) {
            AppMethodBeat.o(39405);
        } else {
            Fragment fragment = webActivity.contentFragment;
            // This check keeps dialogs from stacking. A stored fragment that is no longer visible
            // is treated as gone and gets replaced.
            if (fragment == null || !fragment.isVisible()) {
                AltenoMoneyData altenoMoneyData = JsonUtils.fromJson(webBean.getData(), AltenoMoneyData.class);
                if (altenoMoneyData != null) {
                    webActivity.contentFragment = AltenoShareManager.INSTANCE.showShareDialog(webActivity, "management", altenoMoneyData, new DialogDismissListener(webActivity));
                    // The management event is tracked only when the money data parsed and the
                    // dialog was requested.
                    AltenoTracker.INSTANCE.trackManagement();
                }
                AppMethodBeat.o(39405);
            } else {
                AppMethodBeat.o(39405);
            }
        }
        AppMethodBeat.o(39551);
        AppMethodBeat.o(39231);
    }
}
