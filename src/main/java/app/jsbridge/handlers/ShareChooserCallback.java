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
    public final WebShareHelper helper;
    public final com.github.lzyzsd.jsbridge.CallBackFunction callback;
    public final String link;

    public ShareChooserCallback(WebShareHelper webShareHelper, ShareInfo shareInfo, com.github.lzyzsd.jsbridge.CallBackFunction callback, String str) {
        this.helper = webShareHelper;
        this.callback = callback;
        this.link = str;
    }

    @Override
    public final void onItemSelected(int i, String str) {
        AppMethodBeat.i(41443);
        com.github.lzyzsd.jsbridge.CallBackFunction callback = this.callback;
        // The page gets type and source name only when a callback was given; the share report
        // below is sent either way.
        if (callback != null) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("type", i);
                jSONObject.put("name", ShareHelper.getShareSourceName(str));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callback.onCallBack(jSONObject.toString());
        }
        String str2 = this.link;
        // Type 1 reports the localized "more" label, or "" without an activity. Type 6 reports
        // "copy_link". Any other type reports the source name.
        if (i == 1) {
            Activity activity = this.helper.activity;
            String str3;
            if (activity == null || (str3 = activity.getString(R.string.share_item_more)) == null) {
                str3 = "";
            }
            Intrinsics.checkNotNullExpressionValue(str3, "mActivity?.getString(R.s\u2026ng.share_item_more) ?: \"\"");
            H5Reporter.reportShare(str2, str3, null);
        } else if (i != 6) {
            H5Reporter.reportShare(str2, ShareHelper.getShareSourceName(str), null);
        } else {
            H5Reporter.reportShare(str2, "copy_link", null);
        }
        AppMethodBeat.o(41443);
    }
}
