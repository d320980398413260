/*
 * Records which share-menu option was chosen for one pager item view. Actions 0 and 1 report an
 * item show (tagged share_ plus the source name, or more) followed by the push share report.
 * Action 9 reports a topping label, and 14 only sets followTag so a later download is reported as
 * download_share. Any other action does nothing.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.share.ShareDialogChooser;
import com.alnevia.video.norteria.VideoPagerItemView;

import app.share.ShareHelper;

public final class ShareOptionListener implements ShareDialogChooser.ItemSelectListener {
    public final VideoPagerItemView itemView;

    public ShareOptionListener(VideoPagerItemView videoPagerItemView) {
        this.itemView = videoPagerItemView;
    }

    @Override
    public final void onShareOptionSelected(int action, String shareSource) {
        VideoPagerItemView videoPagerItemView = this.itemView;
        AppMethodBeat.i(33964);
        if (action == 0) {
            videoPagerItemView.reportItemShow("share_" + ShareHelper.getShareSourceName(shareSource));
            videoPagerItemView.reportShareFromPush();
        } else if (action == 1) {
            videoPagerItemView.reportItemShow("more");
            videoPagerItemView.reportShareFromPush();
        } else if (action == 9) {
            // The label names the opposite of the current flag, so an item already topped reports
            // unTopping.
            videoPagerItemView.reportItemShow(videoPagerItemView.zalsaViaItem.topping ? "unTopping" : "topping");
        } else if (action == 14) {
            videoPagerItemView.followTag = "download_share";
        }
        AppMethodBeat.o(33964);
    }
}
