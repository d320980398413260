/*
 * Handles a choice in the share dialog: the page gets {"type": index, "name": source name} when a
 * callback is present, and the click is then reported under shareChannel with a name chosen by the
 * index. Reporting happens even when there is no callback.
 */
package app.webgame.bridge;

import android.app.Activity;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.share.ShareDialogChooser;

import app.share.ShareHelper;
import app.web.bridge.WebPageStats;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes the chosen share target to the page and reports the share click.
 */
public final class ShareCallback implements ShareDialogChooser.ItemSelectListener {
    
    /**
     * The page's callback; may be null, in which case only the report is sent.
     */
    public final com.github.lzyzsd.jsbridge.CallBackFunction callback;
    
    /**
     * Channel name passed through unchanged to every click report.
     */
    public final String shareChannel;
    
    /**
     * Supplies the activity used to read the localized "more" label.
     */
    public final JsManager host;
    
    @Override
    public final void onShareSelected(int index, String shareName) {
        com.github.lzyzsd.jsbridge.CallBackFunction callback = this.callback;
        String shareChannel = this.shareChannel;
        JsManager host = this.host;
        AppMethodBeat.i(50481);
        if (callback != null) {
            JSONObject json = new JSONObject();
            try {
                // The raw index is sent as the type.
                json.put("type", index);
                json.put("name", ShareHelper.getShareSourceName(shareName));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callback.onCallBack(json.toString());
        }
        // Index 1 reports the localized "more" label, or "" without an activity; index 6 reports
        // "copy_link" whatever shareName is; any other index reports the ShareHelper name of
        // shareName.
        if (index != 1) {
            if (index != 6) {
                WebPageStats.reportShareClick(shareChannel, ShareHelper.getShareSourceName(shareName), null);
            } else {
                WebPageStats.reportShareClick(shareChannel, "copy_link", null);
            }
        } else {
            Activity activity = host.activity;
            String shareMoreText = activity == null ? null : activity.getString(R.string.share_item_more);
            if (shareMoreText == null) {
                shareMoreText = "";
            }
            WebPageStats.reportShareClick(shareChannel, shareMoreText, null);
        }
        AppMethodBeat.o(50481);
    }
    
    public ShareCallback(com.github.lzyzsd.jsbridge.CallBackFunction callback, String shareChannel, JsManager host) {
        this.callback = callback;
        this.shareChannel = shareChannel;
        this.host = host;
    }
}
