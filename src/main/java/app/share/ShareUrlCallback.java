/*
 * Receives a rewritten share url for a selected item. A non-empty url replaces the chooser's
 * configured url, takes the place of the original url in the share text, and then handleItemClick
 * continues the click with the stored item and share type. An empty or null result stops the share
 * at this point.
 */
package app.share;

import android.text.TextUtils;

import com.alnevia.share.ShareDialogChooser;

import app.trace.util.TracedHelpers;

import miui.common.log.LogRecorder;

public final class ShareUrlCallback implements ShareStyleHelper.ShareCallback {
    public final ShareDialogChooser chooser;
    public final ShareItem item;
    public final String originalUrl;
    public final int shareType;

    public ShareUrlCallback(ShareDialogChooser shareDialogChooser, String str, ShareItem shareItem, int i) {
        this.chooser = shareDialogChooser;
        this.originalUrl = str;
        this.item = shareItem;
        this.shareType = i;
    }

    @Override // app.share.ShareStyleHelper.ShareCallback
    public final void onResult(String str, boolean z) {
        ShareDialogChooser chooser = this.chooser;
        if (!TextUtils.isEmpty(str)) {
            LogRecorder.d(3, "ShareDialogChooser", TracedHelpers.concat("shareurl = ", str));
            chooser.shareConfig.put("share_config_share_url", str);
            String content = chooser.shareConfig.get("share_config_content");
            if (!TextUtils.isEmpty(content)) {
                // Every occurrence of originalUrl in the text becomes the new url, for example
                // "see a?x" with the new url "a?x&y" reads "see a?x&y".
                chooser.shareConfig.put("share_config_content", content.replace(this.originalUrl, str));
            }
            chooser.handleItemClick(this.item, this.shareType, chooser.getActivity());
        }
    }
}
