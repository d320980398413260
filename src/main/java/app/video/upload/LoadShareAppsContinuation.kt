/*
 * Builds one share item for each target package that resolves to application info, keeping the
 * order given by ShareHelper.getTargetPackages. Each package is looked up under its normalized
 * name but stored under its original name, so the story and status variants keep their own keys.
 * Listed packages get bundled icons. The story and status variants also replace the label with a
 * string resource, and every other package uses the system icon.
 */
package app.video.upload

import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import com.funnypuri.client.R
import com.alnevia.NewsApplication
import app.share.ShareAppInfoHelper
import app.share.ShareHelper
import app.share.ShareItem

/**
 * Builds the installed share targets with their icons and labels.
 */
internal fun loadShareApps(): ArrayList<ShareItem> {
    val context = NewsApplication.getAppContext()
    val shareItems = ArrayList<ShareItem>()
    val pm = context.packageManager
    for (packageName in ShareHelper.getTargetPackages()) {
        // A package whose normalized name yields null is skipped, so the result may be shorter
        // than the target list or even empty.
        val info =
            ShareHelper.getApplicationInfoOrNull(pm, ShareAppInfoHelper.normalizePackageName(packageName)) ?: continue
        // The label starts as the resolved app's system label, and only the story and status
        // branches below replace it.
        var name: String = pm.getApplicationLabel(info).toString()
        val icon: Drawable? = when (packageName) {
            "com.facebook.katana" -> {
                AppCompatResources.getDrawable(context, R.drawable.ic_share_fb)
            }
            "com.instagram.android" -> {
                AppCompatResources.getDrawable(context, R.drawable.ic_share_ins)
            }
            "com.google.android.youtube" -> {
                AppCompatResources.getDrawable(context, R.drawable.ic_share_ytb)
            }
            "org.telegram.messenger" -> {
                AppCompatResources.getDrawable(context, R.drawable.ic_share_telegram)
            }
            "com.whatsapp" -> {
                AppCompatResources.getDrawable(context, R.drawable.ic_share_whatsapp)
            }
            "com.facebook.katana.story" -> {
                val drawable = AppCompatResources.getDrawable(context, R.drawable.ic_share_fb_story)
                name = context.getString(R.string.facebook_story)
                drawable
            }
            "com.instagram.android.story" -> {
                val drawable = AppCompatResources.getDrawable(context, R.drawable.ic_share_ins_story)
                name = context.getString(R.string.ins_story)
                drawable
            }
            "com.whatsapp.status" -> {
                val drawable = AppCompatResources.getDrawable(context, R.drawable.ic_share_whatsapp_mystatus)
                name = context.getString(R.string.whats_status_app_name)
                drawable
            }
            "in.mohalla.sharechat" -> {
                AppCompatResources.getDrawable(context, R.drawable.ic_share_sharechat)
            }
            else -> {
                info.loadIcon(pm)
            }
        }

        // Every item is created with 0 as its first argument.
        shareItems.add(ShareItem(0, packageName, icon, name))
    }
    return shareItems
}
