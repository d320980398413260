package app.main.feed.play.ui.async

import android.os.Handler
import com.airbnb.epoxy.EpoxyAsyncUtil

/**
 * The one background handler on which the feed's Epoxy controllers build and diff their models
 * (Epoxy's shared async background thread).
 */
object EpoxyAsyncHandler {
    @JvmStatic
    fun getHandler(): Handler = EpoxyAsyncUtil.getAsyncBackgroundHandler()
}
