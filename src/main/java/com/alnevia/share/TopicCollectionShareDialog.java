/*
 * Share dialog for a topic collection. addExtraItems lists installed apps from ShareHelper's
 * package list, followed by copy link and more, and onItemHandled acts only on copy link, using
 * the URL of the static topic. Because topic is static and read only at copy time, it must be set
 * before that entry is handled.
 */
package com.alnevia.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.funnypuri.client.R;
import com.alnevia.topic.model.data.Topic;

import app.core.common.ToastUtils;
import app.core.share.ShareItem;

public class TopicCollectionShareDialog extends BasicShareDialogChooser {
    /**
     * Shared by all instances; onItemHandled reads it directly when copy link is handled.
     */
    public static Topic topic;

    @Override
    public void addExtraItems() {
        // The package list is read before the activity check; nothing is added when the dialog is
        // detached.
        String[] strArr = ShareHelper.SHARE_PACKAGES;
        if (getActivity() == null) {
            return;
        }
        PackageManager packageManager = getActivity().getPackageManager();
        // Only the four known package names get entries, each with its matching round icon, in
        // package-list order; other installed listed apps are skipped.
        for (String str : strArr) {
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
        // Copy link, then more, are always appended last.
        this.shareItems.add(new ShareItem(6, null, u.b.b.a.a_2.c(getContext(), R.drawable.icon_copy_link), getResources().getString(R.string.share_item_copy_link)));
        this.shareItems.add(new ShareItem(1, null, u.b.b.a.a_2.c(getContext(), R.drawable.ic_share_round_more), getResources().getString(R.string.share_item_more)));
    }

    @Override
    public void onItemHandled(Context context, ShareItem shareItem) {
        // Only type 6 with an attached activity does anything here; other types are ignored by
        // this method.
        if (shareItem.type == 6 && getActivity() != null) {
            ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService("clipboard");
            ClipData newPlainText = ClipData.newPlainText("text", topic.getShareUrl());
            // No toast appears when the clipboard service is missing.
            if (clipboardManager != null) {
                clipboardManager.setPrimaryClip(newPlainText);
                ToastUtils.show(R.string.share_item_copy_link_success);
            }
        }
    }
}
