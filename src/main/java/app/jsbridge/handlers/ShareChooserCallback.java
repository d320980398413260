/*
 * Handles the user's pick in a share chooser opened from a web page. It first tells the page which
 * item was chosen, then reports the share for the page's link. The report label depends on the
 * item type: type 1 uses the localized "more" string, type 6 uses "copy_link", and any other type
 * uses the share name of the source.
 */
package app.jsbridge.handlers;

import android.app.Activity;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ShareInfo;
import com.alnevia.share.ShareDialogChooser;

import app.share.ShareHelper;
import app.webpage.H5Reporter;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class ShareChooserCallback implements ShareDialogChooser.ItemSelectListener {
    /**
     * Supplies the activity used to load the label string; if that activity is null, the label
     * falls back to empty.
     */
    public final WebShareHelper helper;
    public final com.github.lzyzsd.jsbridge.CallBackFunction callback;
    public final String link;

    public ShareChooserCallback(WebShareHelper webShareHelper, ShareInfo shareInfo, com.github.lzyzsd.jsbridge.CallBackFunction callback, String link) {
        this.helper = webShareHelper;
        this.callback = callback;
        this.link = link;
    }

    @Override
    public final void onItemSelected(int type, String source) {
        AppMethodBeat.i(41443);
        com.github.lzyzsd.jsbridge.CallBackFunction callback = this.callback;
        if (callback != null) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("type", type);
                jSONObject.put("name", ShareHelper.getShareSourceName(source));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The reply has the form {"type": n, "name": ...}. With a null callback the page gets
            // no answer, but the share is still reported below.
            callback.onCallBack(jSONObject.toString());
        }
        String link = this.link;
        if (type == 1) {
            Activity activity = this.helper.activity;
            String label;
            // The label is empty when there is no activity or the string lookup returns null, so
            // the report never receives a null label.
            if (activity == null || (label = activity.getString(R.string.share_item_more)) == null) {
                label = "";
            }
            Intrinsics.checkNotNullExpressionValue(label, "mActivity?.getString(R.s\u2026ng.share_item_more) ?: \"\"");
            H5Reporter.reportShare(link, label, null);
        } else if (type != 6) {
            H5Reporter.reportShare(link, ShareHelper.getShareSourceName(source), null);
        } else {
            H5Reporter.reportShare(link, "copy_link", null);
        }
        AppMethodBeat.o(41443);
    }
}
