/*
 * Fills the shared ShareAppInfoHelper state once per process. It records whether the last shared
 * package is installed, then collects the installed target apps, marking WhatsApp and the last
 * shared target.
 */
package app.share

import app.cloudconfig.KvPrefs
import app.util.AppUtils
import com.alnevia.NewsApplication

fun initShareAppInfo() {
    // compareAndSet lets only the first caller through, and the flag is set before the work, so a
    // concurrent second caller can return while the list is still empty.
    if (!ShareAppInfoHelper.initialized.compareAndSet(false, true)) return
    val pname=KvPrefs.getString("last_share_pkg_name", "")
    val context = NewsApplication.getContext()
    ShareAppInfoHelper.lastSharedInstalled =
        AppUtils.isAppInstalled(context, ShareAppInfoHelper.normalizePackageName(pname))
    ShareHelper.getTargetPackages().forEach {
        val nPkg = ShareAppInfoHelper.normalizePackageName(it)
        val pm = context.packageManager
        val appInfo = ShareHelper.getApplicationInfoOrNull(pm, nPkg) ?: return@forEach
        if (AppUtils.isAppInstalled(context, nPkg)) {
            val target = ShareAppInfoHelper.ShareAppInfo(appInfo, it)
            ShareAppInfoHelper.appInfoList.add(target)
            // Both checks use the raw name, so a "com.whatsapp.status" target never sets
            // whatsAppInfo, and it matches pname only if the stored value is that same variant.
            if (it == "com.whatsapp") {
                ShareAppInfoHelper.whatsAppInfo = target
                ShareAppInfoHelper.hasWhatsApp = true
            }
            if (it == pname) {
                ShareAppInfoHelper.lastSharedInfo = target
                ShareAppInfoHelper.lastSharedInstalled = true
            }
        }
    }
}
