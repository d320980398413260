/*
 * Handles the response of the topping request sent from the share sheet. It parses the body as
 * JSON and shows a toast chosen from the returned code and the item's topping flag; code 1 also
 * posts the item's docId on the "topping" channel. A request error shows the matching failure
 * toast.
 */
package app.share;

import android.content.Context;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.norteria.LoadCallback;
import app.util.CoroutineUtils;
import common.core.event.EventBus;
import app.model.ApiResponse;
import app.norteria.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class ToppingCallback implements LoadCallback, RequestCallback {
    public final Context mContext;
    public final com.alnevia.share.ShareDialogChooser menuDialog;

    // Serves ShareMenuDialog and NewsShareMenu: the item is the sheet's default item.
    public ToppingCallback(com.alnevia.share.ShareDialogChooser shareMenuDialog, Context context) {
        this.menuDialog = shareMenuDialog;
        this.mContext = context;
    }

    @Override
    public void onSuccess(ApiResponse httpResponse) {
        JSONObject jSONObject;
        AppMethodBeat.i(32385);
        try {
            // A body that is not valid JSON is logged and then treated like a missing context: the
            // method returns without showing a toast.
            jSONObject = new JSONObject(httpResponse.getBody());
        } catch (JSONException e) {
            e.printStackTrace();
            jSONObject = null;
        }
        if (this.mContext == null || jSONObject == null) {
            AppMethodBeat.o(32385);
            return;
        }
        // optInt returns 0 when "code" is missing or not a number, so such a response shows the
        // failure toast.
        int optInt = jSONObject.optInt("code");
        if (optInt != 0) {
            if (optInt == 1) {
                // topping true picks video_cancel_topping and false picks video_has_been_topped,
                // and in both cases listeners on "topping" receive the docId.
                CoroutineUtils.showToastRes((this.menuDialog.createDefaultItem().topping ? 1 : 0) != 0 ? R.string.video_cancel_topping : R.string.video_has_been_topped);
                EventBus.getInstance().getChannel("topping").postValue(this.menuDialog.createDefaultItem().docId);
            } else if (optInt == 2) {
                // Code 2 shows the count-limit message, and any code other than 0, 1 or 2 shows
                // nothing.
                CoroutineUtils.showToastRes(R.string.topping_video_count_is_enought);
            }
        } else {
            CoroutineUtils.showToastRes(this.menuDialog.createDefaultItem().topping ? R.string.cancel_topping_fail : R.string.topping_fail);
        }
        AppMethodBeat.o(32385);
    }

    @Override
    public void onError(Throwable th) {
        AppMethodBeat.i(32388);
        if (this.mContext != null) {
            // The failure text follows the item's topping flag, just as in the code 0 case.
            boolean z = this.menuDialog.createDefaultItem().topping;
            CoroutineUtils.showToastRes(z ? R.string.cancel_topping_fail : R.string.topping_fail);
        }
        AppMethodBeat.o(32388);
    }
}
