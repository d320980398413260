/*
 * Shared share-dialog behaviour for its subclasses: launching a video share or a duet for the
 * current item, logging selected share targets, and copying a link to the clipboard. Here
 * getZalsaViaItem and createShareItems both return null, so subclasses supply the item and the
 * list of entries. The helper methods read the inherited zalsaViaItem and shareParams fields
 * directly rather than calling getZalsaViaItem.
 */
package com.alnevia.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;

import androidx.fragment.app.FragmentActivity;

import com.funnypuri.client.R;
import com.alnevia.data.beans.ZalsaViaItem;

import app.core.base.page.util.duet.DuetLauncher;
import app.core.common.ToastUtils;
import app.core.share.ShareItem;
import app.core.share.ShareTracker;
import app.core.tracker.VideoEventTracker;
import app.media.player.common.share.ShareLauncher;
import base.lib.log.Logger;

import java.util.List;

public class BasicShareDialogChooser extends ShareDialogChooser {
    @Override
    public ZalsaViaItem getZalsaViaItem() {
        return null;
    }

    @Override
    public List<ShareItem> createShareItems(Context context, Resources resources) {
        return null;
    }

    public void shareVideo() {
        ZalsaViaItem zalsaViaItem = this.zalsaViaItem;
        // An unavailable item shows the removed-video toast and returns before anything is
        // launched or logged.
        if (!ZalsaViaItem.isAvailable(zalsaViaItem)) {
            ToastUtils.show(R.string.video_removed);
            return;
        }
        // The package argument is null here; the download event is logged right after the launch
        // call.
        ShareLauncher.launch(getActivity(), zalsaViaItem, null, 1);
        VideoEventTracker.logDownload(zalsaViaItem);
    }

    public void startDuet() {
        FragmentActivity activity = getActivity();
        ZalsaViaItem zalsaViaItem = this.zalsaViaItem;
        // Passes the item's contentId together with the item itself and the "duet_icon" source
        // label.
        DuetLauncher.launch(activity, zalsaViaItem.contentId, zalsaViaItem, "duet_icon");
    }

    @Override
    public void onItemHandled(Context context, ShareItem shareItem) {
    }

    @Override
    public void onItemSelected(Context context, ShareItem shareItem) {
        // Type 0 entries are logged under their own label and type 1 under the fixed "share_more"
        // label; any other type logs nothing here.
        int i = shareItem.type;
        if (i == 0) {
            ShareTracker.logShare(shareItem.label, this.zalsaViaItem, this.shareParams);
        } else if (i == 1) {
            ShareTracker.logShare("share_more", this.zalsaViaItem, this.shareParams);
        }
    }

    public void copyLink(String str) {
        // Any exception from the clipboard lookup or write, including one from a null activity, is
        // caught and logged, so no success toast appears in that case.
        try {
            ((ClipboardManager) getActivity().getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("text", str));
            ToastUtils.showText(getString(R.string.share_item_copy_link_success));
        } catch (Exception e) {
            Logger.error("ShareDialogChooser", "copy failed", e, new Object[0]);
        }
    }
}
