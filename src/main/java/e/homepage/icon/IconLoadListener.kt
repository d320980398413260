/*
 * Renders the home-page icon result into an ImageView held through a weak reference, so the
 * callback does not keep a finished screen's view alive. Status 1 shows the view, loads the image
 * at the model's url into a custom target and sends an impression event with the icon's title and
 * link. Any other status hides the view. Errors are only logged.
 */
package e.homepage.icon

import android.app.Activity
import android.view.View
import android.widget.ImageView
import app.report.ReportRequest
import app.report.SensorsDataWrapper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.homepage.icon.HomePageIconModel
import e.h.a.t.i
import java.lang.ref.WeakReference
import miui.common.log.LogRecorder

class IconLoadListener(
    val imageRef: WeakReference<ImageView>,
    val activity: Activity
) : IconRequestHolder.IconCallback {

    override fun onSuccess(model: HomePageIconModel) {
        AppMethodBeat.i(49957)
        val imageView = imageRef.get()
        // The view was already collected, so the result is dropped without touching any UI.
        if (imageView == null) {
            AppMethodBeat.o(49957)
            return
        }
        if (model.status == 1) {
            imageView.visibility = View.VISIBLE

            val imageRequestBuilder = e.h.a.c.g(imageView)
                .l()
                .K_2(i().A(true)).g(e.h.a.p.w.k_2.c_3)
                .X(model.icon?.url)

            imageRequestBuilder.Q(object : e.h.a.t.m.f<e.h.a.p.y.g.c>(imageView) {
                override fun e(resource: e.h.a.p.y.g.c, transition: e.h.a.t.n.f<in e.h.a.p.y.g.c>?) {
                    AppMethodBeat.i(49998)
                    super.e(resource, transition)
                    resource.f(1)
                    imageView.setImageDrawable(resource)
                    val icon = model.icon
                    val params = HashMap<String, Any?>()
                    // The event parameters come from the same model that the click listener
                    // receives, so the impression and the click report the same icon.
                    params["icon_name"] = icon?.title
                    params["link"] = icon?.iconUrl
                    val enabled = SensorsDataWrapper.getInstance().enabled
                    val request = ReportRequest(
                        "imp_popular_icon", params, null, null, null, null, null, null,
                        false, false, true, enabled, false, false
                    )
                    // This report opts out of request caching before it is sent.
                    request.cacheEnabled = false
                    request.send()
                    AppMethodBeat.o(49998)
                }

                override fun i(resource: e.h.a.p.y.g.c?) {
                    AppMethodBeat.i(49994)
                    AppMethodBeat.o(49994)
                }

                override fun onStart() {
                    AppMethodBeat.i(49984)
                    val drawable = g() as? e.h.a.p.y.g.c
                    // Without a current drawable there is nothing to restart, so the base start
                    // logic is skipped.
                    if (drawable == null) {
                        AppMethodBeat.o(49984)
                        return
                    }
                    // Don't restart once the last frame has been reached
                    if (drawable.d() != drawable.c() - 1) {
                        super.onStart()
                    }
                    AppMethodBeat.o(49984)
                }
            }, null, imageRequestBuilder, e.h.a.v.e_2.a)

            // The click listener is attached as soon as status is 1, even before the image has
            // finished loading.
            imageView.setOnClickListener(PopularIconClickListener(model, activity))
        } else {
            // Any status other than 1 hides the icon, including a model left at its defaults.
            imageView.visibility = View.GONE
        }
        AppMethodBeat.o(49957)
    }

    override fun onError(error: Throwable?) {
        AppMethodBeat.i(49961)
        // Failures only log, so the view keeps whatever visibility it had before.
        LogRecorder.d(3, "HomePageIcon", error?.message)
        AppMethodBeat.o(49961)
    }
}
