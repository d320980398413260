/*
 * Acts only on the "/app/web" route and reads its "url" extra. When UrlUtils2.isValidUrl rejects
 * that url, it rewrites the path, uri and destination so the same postcard opens WebOtherActivity.
 * Every branch ends in onContinue, so this interceptor never interrupts a route.
 */
package app.deeplink

import android.content.Context
import app.util.UrlUtils2
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.webpage.WebOtherActivity

/**
 * Web页面跳转拦截器
 *
 * url校验不通过时，转到/app/webOther页面
 */
@Interceptor(priority = 2, name = "web_path")
class WebPathInterceptor : IInterceptor {
    override fun init(context: Context) {
        AppMethodBeat.i(48498)
        AppMethodBeat.o(48498)
    }

    override fun process(postcard: Postcard, callback: InterceptorCallback) {
        AppMethodBeat.i(48494)
        if ("/app/web" != postcard.path) {
            callback.onContinue(postcard)
            AppMethodBeat.o(48494)
            return
        }
        val bundle = postcard.extras
        val url = bundle.getString("url")
        if (!UrlUtils2.isValidUrl(url)) {
            // Path, uri and destination are changed together; the extras, including the rejected
            // url, stay on the postcard.
            postcard.setPath("/app/webOther")
            postcard.setUri(
                postcard.uri.buildUpon()
                    .path("/app/webOther")
                    .build()
            )
            postcard.setDestination(WebOtherActivity::class.java)
        }
        callback.onContinue(postcard)
        AppMethodBeat.o(48494)
    }
}
