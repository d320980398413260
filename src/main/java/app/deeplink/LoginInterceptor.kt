/*
 * ARouter interceptor that checks each route's path against a fixed set of video, effect and
 * collage paths. For a match it hands the callback and postcard to SoInstallCallback through
 * VeltatixSoLoader.load, so resuming that route rests with SoInstallCallback and not with this
 * class.
 */
package app.deeplink

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.ralridex.VeltatixSoLoader
import app.util.ActivityStack
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * Routes to the listed editing paths wait for VeltatixSoLoader before continuing. Every other route
 * passes straight through.
 */
@Interceptor(priority = 1, name = "veltatix_so")
class LoginInterceptor : IInterceptor {
    override fun init(context: Context) {
        AppMethodBeat.i(48497)
        AppMethodBeat.o(48497)
    }

    override fun process(postcard: Postcard, callback: InterceptorCallback) {
        AppMethodBeat.i(48493)
        val path: String = postcard.path
        AppMethodBeat.i(48495)
        // Matching is by exact string only, so a path with a trailing slash or different case is
        // not matched and passes through. The result is an Int flag, 1 for a listed path and 0
        // otherwise.
        val needInstallSo: Int =
            if (path.equals("/app/videos/super_zoom") || path.equals("/app/videos/super_zoom_preview") || path.equals(
                    "/app/effect/super_zoom"
                )
                || path.equals("/app/videos/publish") || path.equals("/app/videos/chooseCoverAndEditTitle") || path.equals(
                    "/app/collage/cut"
                ) || path.equals("/app/videos/collage/edit")
            ) 1 else 0
        AppMethodBeat.o(48495)
        if (needInstallSo != 0) {
            val activity: Activity? = ActivityStack.INSTANCE.top
            // Loading is only attempted from a FragmentActivity; a null top or any other activity
            // type lets the route continue without loading.
            if (activity !is FragmentActivity) {
                callback.onContinue(postcard)
            } else {
                VeltatixSoLoader.load(activity, SoInstallCallback(callback, postcard))
            }
        } else {
            callback.onContinue(postcard)
        }
        AppMethodBeat.o(48493)
    }
}
