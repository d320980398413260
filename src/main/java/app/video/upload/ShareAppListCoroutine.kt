/*
 * Builds the list of share targets for the upload screen. Each configured target is normalized to
 * a package name and skipped when no app info is found for it. Every other target becomes a
 * ShareItem with a label and an icon, in the configured order. Story and status targets get their
 * label from string resources in place of the application label. Known targets use bundled
 * drawables, and unknown ones use the app's own icon.
 */
package app.video.upload

import android.graphics.drawable.Drawable
import app.share.ShareAppInfoHelper
import app.share.ShareHelper
import app.share.ShareItem
import c1.b.b.a.a
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication

class ShareAppListCoroutine {
    suspend operator fun invoke(): ArrayList<ShareItem> {
        AppMethodBeat.i(37509)
        val context = NewsApplication.getAppContext()
        AppMethodBeat.i(30676)
        val list: ArrayList<ShareItem> = ArrayList()
        val pm = context.packageManager
        val targets: List<String> = ShareHelper.getConfiguredTargets()
        for (target in targets) {
            // Only the lookup uses pkgName. The raw target string picks the icon and is stored in
            // the ShareItem, so a target such as com.instagram.android.story keeps its own
            // identity.
            val pkgName = ShareAppInfoHelper.normalizePkgName(target)
            // Targets with no app info are dropped with no placeholder, so the result can be
            // shorter than targets, or empty.
            val app = ShareHelper.getAppInfo(pm, pkgName) ?: continue
            // Declared var because the story and status branches below replace the application
            // label.
            var tag = pm.getApplicationLabel(app).toString()
            // Matching uses exact target strings, and any target not listed falls to the else
            // branch.
            val icon: Drawable = when (target) {
                "com.instagram.android" -> {
                    a.b(context, R.drawable.ic_share_ins)
                }
                "com.instagram.android.story" -> {
                    tag = context.getString(R.string.ins_story)
                    a.b(context, R.drawable.ic_share_ins_story)
                }
                "com.facebook.katana" -> {
                    a.b(context, R.drawable.ic_share_fb)
                }
                "com.facebook.katana.story" -> {
                    tag = context.getString(R.string.facebook_story)
                    a.b(context, R.drawable.ic_share_fb_story)
                }
                "com.whatsapp.status" -> {
                    tag = context.getString(R.string.whats_status_app_name)
                    a.b(context, R.drawable.ic_share_whatsapp_mystatus)
                }
                "com.google.android.youtube" -> {
                    a.b(context, R.drawable.ic_share_ytb)
                }
                "org.telegram.messenger" -> {
                    a.b(context, R.drawable.ic_share_telegram)
                }
                "in.mohalla.sharechat" -> {
                    a.b(context, R.drawable.ic_share_sharechat)
                }
                "com.whatsapp" -> {
                    a.b(context, R.drawable.ic_share_whatsapp)
                }
                else -> {
                    // Unlisted targets show the icon loaded from the installed application through
                    // the package manager.
                    app.loadIcon(pm)
                }
            }
            // The first constructor argument is always 0 in this list.
            val item = ShareItem(0, target, icon, tag)
            list.add(item)
        }
        AppMethodBeat.o(30676)
        AppMethodBeat.o(37509)
        return list
    }
}
