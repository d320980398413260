package app.main.link

import android.content.Intent
import android.net.Uri
import com.alibaba.android.arouter.launcher.ARouter
import com.alnevia.NewsApplication

/**
 * Opens a link attached to a video: http(s) pages in the app's web page, anything else (an app
 * scheme) with the system. [enterWay] is passed on as the web page's enter_way.
 */
object LinkHandler {
    @JvmStatic
    fun open(url: String?, from: String, enterWay: Int) {
        if (url.isNullOrEmpty()) return
        val uri = Uri.parse(url)
        val scheme = uri.scheme?.lowercase()
        if (scheme == "http" || scheme == "https") {
            ARouter.getInstance().build("/app/web")
                .withString("url", url)
                .withString("source", from)
                .withInt("enter_way", enterWay)
                .navigation()
        } else {
            val intent = Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val context = NewsApplication.getAppContext()
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            }
        }
    }
}
