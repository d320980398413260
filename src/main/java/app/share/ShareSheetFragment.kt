/*
 * Builds a share sheet with a copy-link entry and round icons for WhatsApp, Facebook and
 * Instagram, followed by a "more" entry. The copy-link entry appears only when the config has a
 * non-empty share URL. Tapping it puts that URL on the clipboard and shows a success toast.
 * Showing the sheet also reports an impression for the URL. Type 6 is used for copy-link, 0 for
 * app entries and 1 for "more".
 */
package app.share

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Resources
import androidx.fragment.app.FragmentManager
import app.util.CoroutineUtils
import app.web.bridge.WebPageStats
import com.funnypuri.client.R

class ShareSheetFragment : ShareMenuBase() {

    override fun createItems(context: Context, resources: Resources): List<ShareItem> {
        val ret = arrayListOf<ShareItem>()
        // shareConfig comes from the base class, and a missing or empty URL leaves the list empty.
        val link = shareConfig["share_config_share_url"]
        if (link != null && link.isNotEmpty()) {
            ret.add(
                ShareItem(
                    // 复制链接
                    6,
                    null,
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.icon_copy_link),
                    context.getString(R.string.share_item_copy_link)
                )
            )
        }
        return ret
    }

    override fun shareWithApp(context: Context, itemInfo: ShareItem) {
        // The URL is read again at click time, so a value that is null or empty by then makes the
        // click do nothing.
        val link = shareConfig["share_config_share_url"]
        val activity = activity
        // The type must match the 6 used in createItems, and a detached fragment (null activity)
        // skips the copy.
        if (activity != null && itemInfo.type == 6 && link != null && link.isNotEmpty()) {
            val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("text",link))
            CoroutineUtils.showToastRes(R.string.share_item_copy_link_success)
        }
    }

    override fun loadAppItems() {
        val packages = ShareHelper.primaryPackages
        // Returns before adding anything, including the "more" entry, when the fragment is
        // detached.
        val activity = activity ?: return
        val resources = activity.resources
        val pm = activity.packageManager
        packages.forEach {
            // A package whose lookup returns null is skipped, the order follows primaryPackages,
            // and any package outside the three cases adds no item.
            val appInfo = ShareHelper.getAppInfo(pm, it) ?: return@forEach
            when (it) {
                "com.whatsapp" -> {
                    appItems.add(
                        ShareItem(
                            0,
                            it,
                            androidx.appcompat.content.res.AppCompatResources.getDrawable(activity, R.drawable.ic_share_round_whatsapp),
                            pm.getApplicationLabel(appInfo).toString()
                        )
                    )
                }
                "com.facebook.katana" -> {
                    appItems.add(
                        ShareItem(
                            0,
                            it,
                            androidx.appcompat.content.res.AppCompatResources.getDrawable(activity, R.drawable.ic_share_round_fb),
                            pm.getApplicationLabel(appInfo).toString()
                        )
                    )
                }
                "com.instagram.android" -> {
                    appItems.add(
                        ShareItem(
                            0,
                            it,
                            androidx.appcompat.content.res.AppCompatResources.getDrawable(activity, R.drawable.ic_share_round_ins),
                            pm.getApplicationLabel(appInfo).toString()
                        )
                    )
                }
            }
        }
        // Appended after the loop, so "more" comes last and is present even when none of the
        // listed apps is found.
        appItems.add(
            ShareItem(
                1,
                null,
                androidx.appcompat.content.res.AppCompatResources.getDrawable(activity, R.drawable.ic_share_round_more),
                resources.getString(R.string.share_item_more)
            )
        )
    }

    override fun show(fragmentManager: FragmentManager, config: Map<String, String>?) {
        super.show(fragmentManager, config)
        // Reported after the base show call with the raw config value, which is null when config
        // is null.
        WebPageStats.reportShareImpression(config?.get("share_config_share_url"), null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
