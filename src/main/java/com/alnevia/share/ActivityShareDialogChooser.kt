/*
 * Builds the share dialog's item lists and handles the copy-link action. `buildShareItems` fills
 * the main row from installed apps listed in `ShareHelper.packageNames`, using type 0 for app
 * items and then appending a type 1 "more" item. `buildItems` returns a second list that holds
 * only a type 6 copy-link item, and only when the config has a non-empty share URL.
 * `onItemHandled` acts only on that type 6 item: it copies the same URL to the clipboard and shows
 * a toast.
 */
package com.alnevia.share

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Resources
import app.common.share.ShareItem
import app.common.util.ToastUtils
import com.funnypuri.client.R
import ui.compat.res.util.ResourceUtils
import java.util.ArrayList

class ActivityShareDialogChooser : BasicShareDialogChooser() {
    //region Override
    override fun buildShareItems() {
        // Items are added in the order of `ShareHelper.packageNames`, so that list decides the
        // left-to-right order of the app icons.
        val packageNames = ShareHelper.packageNames
        val activity = activity
        // With no attached activity nothing is added, not even the "more" item, so the row stays
        // empty.
        if (activity != null) {
            val mPackageManager = activity.packageManager
            for (packageName in packageNames) {
                val applicationInfo = ShareHelper.getApplicationInfo(mPackageManager, packageName)
                if (applicationInfo != null) { // application installed
                    // Only these three package names produce an item, so any other installed
                    // package in the list is skipped. The label comes from the package manager,
                    // which means it is the app's own installed name.
                    when (packageName) {
                        "com.facebook.katana" -> items.add(
                            ShareItem(0,
                                packageName,
                                ResourceUtils.getDrawable(activity, R.drawable.ic_share_round_fb),
                                mPackageManager.getApplicationLabel(applicationInfo).toString())
                        )
                        "com.instagram.android" -> items.add(
                            ShareItem(0,
                                packageName,
                                ResourceUtils.getDrawable(activity,
                                    R.drawable.ic_share_round_ins),
                                mPackageManager.getApplicationLabel(applicationInfo).toString())
                        )
                        "com.whatsapp" -> items.add(
                            ShareItem(0,
                                packageName,
                                ResourceUtils.getDrawable(activity,
                                    R.drawable.ic_share_round_whatsapp),
                                mPackageManager.getApplicationLabel(applicationInfo).toString())
                        )
                    }
                }
            }
            // Added after the loop whenever there is an activity, so "more" is last even when no
            // listed app is installed. Its package name is null because it targets no single app.
            items.add(ShareItem(1,
                null,
                ResourceUtils.getDrawable(activity, R.drawable.ic_share_round_more),
                resources.getString(R.string.share_item_more)))
        }
    }

    override fun buildItems(context: Context, res: Resources): List<ShareItem> {
        val items: MutableList<ShareItem> = ArrayList()
        // A missing or empty URL gives an empty list, and then no copy-link item can ever reach
        // `onItemHandled`.
        val shareUrl = shareConfig["share_config_share_url"] as String?
        // item type 6 is the copy-link item
        if (shareUrl != null && shareUrl.isNotEmpty()) items.add(ShareItem(6,
            null,
            ResourceUtils.getDrawable(context, R.drawable.icon_copy_link),
            context.getString(R.string.share_item_copy_link)))
        return items
    }

    /**
     * The URL is read again from `shareConfig` at tap time rather than kept from `buildItems`. If
     * it has become empty since then, the tap does nothing. Every other item type is ignored here.
     */
    override fun onItemHandled(context: Context, itemInfo: ShareItem) {
        val shareUrl = shareConfig["share_config_share_url"] as String?
        val activity = activity
        if (activity != null && itemInfo.type == 6 && shareUrl != null && shareUrl.isNotEmpty()) {
            val cm =
                activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // "text" is only the clip's label; the URL itself is the clip content.
            cm.setPrimaryClip(ClipData.newPlainText("text",
                shareUrl))
            ToastUtils.show(R.string.share_item_copy_link_success)
        }
    }

    //endregion
}
