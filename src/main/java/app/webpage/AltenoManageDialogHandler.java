/*
 * Lets a web page open the management share dialog. The page's JSON is parsed into a WebBean, and
 * the handler acts only when its key is "alteno_manage_share". It then parses the bean's data into
 * AltenoMoneyData and shows the dialog through AltenoShareManager2. The returned dialog is kept in
 * the activity's shareDialog field until ShareDialogDismissListener clears it. The callback is
 * never invoked.
 */
package app.webpage;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.webpage.WebActivity;

import app.content.JsonUtils2;
import app.message.model.WebBean;
import alteno.model.AltenoMoneyData;
import app.alteno.share.AltenoShareManager2;
import app.alteno.share.AltenoTracker;

public class AltenoManageDialogHandler implements com.github.lzyzsd.jsbridge.BridgeHandler {

    public final WebActivity activity;

    public AltenoManageDialogHandler(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        AppMethodBeat.i(29193);
        AppMethodBeat.i(29528);
        AppMethodBeat.i(29353);
        WebBean bean = JsonUtils2.fromJson(data, WebBean.class);
        if (bean != null && !TextUtils.isEmpty(bean.getKey()) && "alteno_manage_share".equals(bean.getKey())) {
            Fragment shareDialog = activity.shareDialog;
            // don't open a second dialog while one is showing
            if (shareDialog == null || !shareDialog.isVisible()) {
                AltenoMoneyData moneyData = JsonUtils2.fromJson(bean.getData(), AltenoMoneyData.class);
                // If the data is missing or cannot be parsed, both the dialog and the show report
                // are skipped.
                if (moneyData != null) {
                    // The visibility check above depends on this stored fragment to block a second
                    // dialog, and the dismiss listener sets it back to null.
                    activity.shareDialog = AltenoShareManager2.INSTANCE.showShareDialog(activity, "management", moneyData, new ShareDialogDismissListener(activity));
                    AltenoTracker.INSTANCE.reportManageDialogShow();
                }
            }
        }
        AppMethodBeat.o(29353);
        AppMethodBeat.o(29528);
        AppMethodBeat.o(29193);
    }
}
