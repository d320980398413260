/*
 * Builds the items for a share dialog: a copy-link entry exists only when the share config holds a
 * non-empty URL. The installed-app list holds Facebook, Instagram and WhatsApp entries followed by
 * a "more" entry. shareWithApp acts only on the copy-link entry (type 6) and puts the URL on the
 * clipboard, and show reports an impression with the same URL after the base dialog is shown.
 */
package app.share

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Resources
import androidx.fragment.app.FragmentManager
import app.util.showShortToastRes
import app.webpage.H5Reporter
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.share.ShareDialogChooser as BaseShareDialogFragment
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat

class ShareChannelHelper : BaseShareDialogFragment() {
    override fun createItems(context: Context, res: Resources): List<ShareItem> {
        AppMethodBeat.i(29774)
        val shareAppItemsInner = ArrayList<ShareItem>()
        // A null or empty URL skips the copy-link entry, so the returned list can be empty.
        val shareUrl = shareConfig["share_config_share_url"]
        if (shareUrl != null && shareUrl.length > 0) {
            // Type 6 is the value shareWithApp checks for, so the two must stay in step; the null
            // package means this entry is not tied to an app.
            shareAppItemsInner.add(ShareItem(6, null, androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.icon_copy_link),
                    context.getString(R.string.share_item_copy_link)))
        }
        AppMethodBeat.o(29774)
        return shareAppItemsInner
    }

    override fun shareWithApp(context: Context, itemInfo: ShareItem) {
        AppMethodBeat.i(29780)
        val shareUrl = shareConfig["share_config_share_url"]

        val resultActivity = activity
        // The URL check is repeated at tap time. A fragment with no activity, any other item type,
        // or a missing URL makes the tap do nothing.
        if (resultActivity != null && itemInfo.type == 6 && shareUrl != null && shareUrl.length > 0) {
            val clipboard = resultActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // set clip to clipboard
            val clip = ClipData.newPlainText("text", shareUrl)
            clipboard.setPrimaryClip(clip)
            showShortToastRes(R.string.share_item_copy_link_success)
        }
        AppMethodBeat.o(29780)
    }

    override fun loadAppItems() {
        AppMethodBeat.i(29764)
        // Entries follow the order of primaryPackages. A package is skipped when getAppInfo
        // returns null or when its name matches none of the three branches below.
        val primaryPackages = ShareHelper.primaryPackages
        val context = activity
        if (context != null) {
            val res = context.resources
            val packageManager = context.packageManager
            for (pkgName in primaryPackages) {
                val pkgInfo = ShareHelper.getAppInfo(packageManager, pkgName)
                if (pkgInfo != null) {
                    when (pkgName) {
                        "com.facebook.katana" ->
                            appItems.add(ShareItem(0, pkgName, androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_share_round_fb),
                                    packageManager.getApplicationLabel(pkgInfo).toString()))
                        "com.instagram.android" ->
                            appItems.add(ShareItem(0, pkgName, androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_share_round_ins),
                                    packageManager.getApplicationLabel(pkgInfo).toString()))
                        "com.whatsapp" ->
                            appItems.add(ShareItem(0, pkgName, androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_share_round_whatsapp),
                                    packageManager.getApplicationLabel(pkgInfo).toString()))
                    }
                }
            }

            // The "more" entry (type 1) is always appended last when an activity exists, even if
            // no app matched; with no activity nothing is added.
            appItems.add(ShareItem(1, null, androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_share_round_more),
                    res.getString(R.string.share_item_more)))
        }
        AppMethodBeat.o(29764)
    }

    override fun show(fragmentManager: FragmentManager?, shareConfig: Map<String, String>?) {
        AppMethodBeat.i(29769)
        super.show(fragmentManager, shareConfig)
        // The URL comes from the map passed in, so a null map reports a null URL.
        val shareUrl = shareConfig?.get("share_config_share_url")
        H5Reporter.reportImpShare(shareUrl, null)
        AppMethodBeat.o(29769)
    }

    override fun onDestroyView() {
        AppMethodBeat.i(29795)
        // The inner trace pair opens and closes after the base teardown, and the outer pair closes
        // last.
        super.onDestroyView()
        AppMethodBeat.i(29791)
        AppMethodBeat.o(29791)
        AppMethodBeat.o(29795)
    }

    /** A web page share has no feed item of its own. */
    override fun createDefaultItem(): ZalsaViaItem? = null
}
