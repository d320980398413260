/*
 * Lets JavaScript in a WebView open a URL in another app through BrowserJsBridge, which builds a
 * browsable VIEW intent, pins it to a resolved browser package on one manufacturer, and records
 * the launch on SplashAdManager. appendDeviceId separately fills a placeholder in URLs with one
 * fixed prefix.
 */
package app.card.ui

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.util.UserUtils
import com.alnevia.NewsApplication
import com.alnevia.video.norteria.ad.splashad.SplashAdManager

object BrowserUtils {
    class BrowserJsBridge(private val webView: WebView) {
        /**
         * Resolves the handler of a plain https VIEW intent. A null or "android" answer means no
         * default is set, so every matching activity is scanned. The hard-coded package wins if
         * any non-system match has it. Otherwise a non-system package beats a system one, and
         * later matches overwrite earlier ones. Returns null when nothing matches.
         */
        private fun getDefaultBrowserPackage(): String? {
            var ret: String?
            val packageSet = ArrayList<String?>()
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://"))
            val pkgManager: PackageManager = NewsApplication.AppCompanion.getContext().packageManager
            val resolveActivity = pkgManager.resolveActivity(browserIntent, PackageManager.MATCH_DEFAULT_ONLY)
            ret = resolveActivity?.activityInfo?.packageName
            if (ret == null || ret == "android") {
                // No default browser resolved: prefer Chrome, otherwise the last matching activity found
                var defPName: String? = null
                var nonDefPName: String? = null
                for (info in pkgManager.queryIntentActivities(browserIntent, 0)) {
                    if (info.activityInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0) {
                        defPName = info.activityInfo.packageName
                    } else {
                        nonDefPName = info.activityInfo.packageName
                        packageSet.add(nonDefPName)
                    }
                }
                if (packageSet.contains("com.android.chrome")) {
                    ret = "com.android.chrome"
                } else {
                    if (defPName != null) ret = defPName
                    if (nonDefPName != null) ret = nonDefPName
                }
            }
            return ret
        }

        @JavascriptInterface
        fun openBrowser(url: String) {
            // Failures such as a malformed intent URI or no handling activity are swallowed, and
            // nothing is launched.
            runCatching {
                val intent: Intent = if (url.startsWith("intent")) {
                    Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                } else {
                    Intent(Intent.ACTION_VIEW, Uri.parse(url))
                }
                if ("huawei".equals(Build.MANUFACTURER, ignoreCase = true)) {
                    val defaultBrowserPackage = getDefaultBrowserPackage()
                    intent.setPackage(defaultBrowserPackage)
                }
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                // Clearing component and selector leaves only action, data and category for
                // resolution, so a parsed intent URI cannot name an explicit target.
                intent.component = null
                intent.selector = null
                // Assignment replaces any flags the parsed URI carried.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                webView.context.startActivity(intent)
                SplashAdManager.suppressAdOnStart = true
                SplashAdManager.lastPauseTime = System.currentTimeMillis()
            }
        }
    }

    @JvmStatic
    fun appendDeviceId(url:String):String{
        return if(url.startsWith("https://short.example/")){
            url.replace("{did}", UserUtils.getGaidWithSuffix())
        }else{
            url
        }
    }
}
