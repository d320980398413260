package app.webgame.bridge;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.official.message.WebBean;
import app.alteno.data.AltenoMoneyData;
import app.alteno.share.AltenoShareManager;
import app.alteno.share.AltenoTracker;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util4.JsonUtils;

/**
 * Shows the points-management share dialog when the page sends type "alteno_manage_share". Other
 * types are ignored.
 */
public final class ManagementShareHandler implements BridgeHandler {
    public final JsManager owner;

    public ManagementShareHandler(JsManager owner) {
        this.owner = owner;
    }

    @Override
    public final void handler(String str, CallBackFunction function) {
        JsManager owner = this.owner;
        AppMethodBeat.i(50452);
        AppMethodBeat.i(50373);
        WebBean bean = JsonUtils.fromJson(str, WebBean.class);
        // A null or unparsable bean fails this check, so bean is non-null below.
        if ("alteno_manage_share".equals(bean != null ? bean.getType() : null)) {
            Fragment shareFragment = owner.shareFragment;
            // Do not open a second dialog while one is showing
            if (shareFragment != null && shareFragment.isVisible()) {
                AppMethodBeat.o(50373);
            } else {
                // The data field is parsed a second time as AltenoMoneyData. If that fails, or
                // there is no activity, no dialog is shown.
                AltenoMoneyData moneyData = JsonUtils.fromJson(bean.getData(), AltenoMoneyData.class);
                if (moneyData != null) {
                    AppCompatActivity activity = owner.activity;
                    if (activity != null) {
                        // Keeping the fragment lets the visibility check above drop repeat
                        // requests.
                        owner.shareFragment = AltenoShareManager.INSTANCE.showShareDialog(activity, "management", moneyData, new ManagementShareCallback(owner));
                        // The show is reported only after the dialog was requested.
                        AltenoTracker.INSTANCE.reportShareShow();
                    }
                }
                AppMethodBeat.o(50373);
            }
        } else {
            AppMethodBeat.o(50373);
        }
        AppMethodBeat.o(50452);
    }
}
