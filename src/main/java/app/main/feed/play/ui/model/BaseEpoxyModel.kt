package app.main.feed.play.ui.model

import android.view.MotionEvent
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.alnevia.data.beans.ZalsaViaItem

/**
 * Base of the play-page item models (video and ad). The controller stores the bound adapter
 * position here in onModelBound and hands queued events to [onEvent] once the model is bound.
 */
abstract class BaseEpoxyModel<H : EpoxyHolder> : EpoxyModelWithHolder<H>() {
    /** Adapter position of the last bind, -1 before the first one. */
    var position: Int = -1

    /** The feed item this model shows, or null for models without one. */
    open fun getZalsaViaItem(): ZalsaViaItem? = null

    /** One event queued for this model while it was not bound. Models that react override it. */
    open fun onEvent(event: Any) {
    }

    /** A touch condition on the item, such as "like_icon" or "double_click". */
    open fun onCondition(condition: String, event: MotionEvent?) {
    }

    /** The page holding this model became the selected one (playback starts). Models that react override it. */
    open fun onShown() {
    }

    /** The page holding this model stopped being the selected one. Models that react override it. */
    open fun onHidden() {
    }
}
