/*
 * Share dialog for a profile. addExtraItems lists installed apps from ShareHelper's package list,
 * followed by copy link and more. createShareItems offers a single block-list entry unless
 * hideBlacklist is set. Handled entries either copy shareUrl tagged with a source parameter or
 * show a confirmation dialog; selections and close are logged under "personal_share". blockStatus
 * 1 selects the remove/unblock wording in both the entry and the dialog.
 */
package com.alnevia.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.funnypuri.client.R;
import com.alnevia.view.CommonDialogFragment;

import app.core.common.ToastUtils;
import app.core.share.BlacklistConfirmListener;
import app.core.share.ShareItem;
import app.core.share.ShareTracker;

import java.util.ArrayList;
import java.util.List;

public class ProfileShareDialog extends BasicShareDialogChooser {
    /**
     * 1 selects the remove/unblock wording; any other value selects the block wording.
     */
    public int blockStatus;
    /**
     * Created on the first block-list tap and reused afterwards. Its texts and listener are bound
     * to the blockStatus at creation, so a later change to blockStatus does not change them.
     */
    public CommonDialogFragment blacklistDialog;
    public String shareUrl;
    /**
     * When true, createShareItems returns an empty list, and the show log receives the flag.
     */
    public boolean hideBlacklist = false;

    @Override
    public void addExtraItems() {
        if (getActivity() == null) {
            return;
        }
        PackageManager packageManager = getActivity().getPackageManager();
        // Only installed apps whose package is one of four known names get an entry, each with its
        // own round icon. Other listed packages are skipped, and the order follows SHARE_PACKAGES.
        for (String str : ShareHelper.SHARE_PACKAGES) {
            ApplicationInfo info = ShareHelper.getAppInfo(packageManager, str);
            if (info != null) {
                if (TextUtils.equals(str, "com.whatsapp")) {
                    this.shareItems.add(new ShareItem(0, str, u.b.b.a.a_2.c(getContext(), R.drawable.ic_share_round_whatsapp), packageManager.getApplicationLabel(info).toString()));
                } else if (TextUtils.equals(str, "com.facebook.katana")) {
                    this.shareItems.add(new ShareItem(0, str, u.b.b.a.a_2.c(getContext(), R.drawable.ic_share_round_fb), packageManager.getApplicationLabel(info).toString()));
                } else if (TextUtils.equals(str, "com.instagram.android")) {
                    this.shareItems.add(new ShareItem(0, str, u.b.b.a.a_2.c(getContext(), R.drawable.ic_share_round_ins), packageManager.getApplicationLabel(info).toString()));
                } else if (TextUtils.equals(str, "in.mohalla.sharechat")) {
                    this.shareItems.add(new ShareItem(0, str, u.b.b.a.a_2.c(getContext(), R.drawable.ic_share_round_sharechat), packageManager.getApplicationLabel(info).toString()));
                }
            }
        }
        // Copy link and more are always appended last, whatever apps are installed.
        this.shareItems.add(new ShareItem(6, null, u.b.b.a.a_2.c(getContext(), R.drawable.icon_copy_link), getResources().getString(R.string.share_item_copy_link)));
        this.shareItems.add(new ShareItem(1, null, u.b.b.a.a_2.c(getContext(), R.drawable.ic_share_round_more), getResources().getString(R.string.share_item_more)));
    }

    @Override
    public List<ShareItem> createShareItems(Context context, Resources resources) {
        ArrayList arrayList = new ArrayList();
        if (!this.hideBlacklist) {
            if (this.blockStatus == 1) {
                arrayList.add(new ShareItem(12, null, u.b.b.a.a_2.c(context, R.drawable.ic_share_item_unblock), resources.getString(R.string.blacklist_remove)));
            } else {
                arrayList.add(new ShareItem(12, null, u.b.b.a.a_2.c(context, R.drawable.ic_share_item_balcklist), resources.getString(R.string.blacklist)));
            }
        }
        return arrayList;
    }

    @Override
    public void logShowEvent() {
        super.logShowEvent();
        ShareTracker.logShow(true, this.hideBlacklist, this.shareItems, "personal_share");
    }

    @Override
    public void onCloseClicked() {
        dismissAllowingStateLoss();
        ShareTracker.logPageAction(true, "personal_share", "close");
    }

    @Override
    public void onItemHandled(Context context, ShareItem shareItem) {
        if (shareItem.type == 6) {
            if (getActivity() != null) {
                ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService("clipboard");
                // Falls back to the share_config_share_url share parameter when no URL was set on
                // the dialog.
                if (TextUtils.isEmpty(this.shareUrl)) {
                    this.shareUrl = this.shareParams.get("share_config_share_url");
                }
                if (!TextUtils.isEmpty(this.shareUrl)) {
                    // A non-empty URL gets source=copy_link appended, so a URL ending in /p
                    // becomes /p?source=copy_link. An empty one is copied as it is.
                    this.shareUrl = Uri.parse(this.shareUrl).buildUpon().appendQueryParameter("source", "copy_link").toString();
                }
                ClipData newPlainText = ClipData.newPlainText("text", this.shareUrl);
                // The toast appears only when a clipboard service exists; the copy action is
                // logged either way.
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(newPlainText);
                    ToastUtils.show(R.string.share_item_copy_link_success);
                }
                ShareTracker.logPageAction(true, "personal_share", "copy_link");
            }
        } else if (shareItem.type == 12) {
            boolean unblock = this.blockStatus == 1;
            if (this.blacklistDialog == null) {
                String string = getString(unblock ? R.string.unblock_btn_click : R.string.blacklist_btn_click);
                String string2 = getString(unblock ? R.string.blacklist_remove : R.string.blacklist_btn_click_confirm);
                String string3 = getString(R.string.blacklist_btn_click_cancel);
                CommonDialogFragment fragment = new CommonDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("title", null);
                bundle.putString("message", string);
                bundle.putString("positive", string2);
                bundle.putString("negative", string3);
                fragment.setArguments(bundle);
                this.blacklistDialog = fragment;
                this.blacklistDialog.setListener(new BlacklistConfirmListener(this, this.blockStatus, unblock));
                // 17 is Gravity.CENTER; the dialog is built with no title.
                this.blacklistDialog.setGravity(17);
            }
            // Shown on every tap through the parent fragment manager, then the tap is logged.
            this.blacklistDialog.show(getParentFragmentManager());
            ShareTracker.logPageAction(true, "personal_share", "blacklist_btn");
        }
    }

    @Override
    public void onItemSelected(Context context, ShareItem shareItem) {
        super.onItemSelected(context, shareItem);
        int i = shareItem.type;
        // App targets (0) and more (1) also get a personal_share page log after the base share
        // log.
        if (i == 0 || i == 1) {
            ShareTracker.logPageAction(true, "personal_share", shareItem.label);
        }
    }
}
