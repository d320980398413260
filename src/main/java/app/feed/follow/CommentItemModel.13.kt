/*
 * Binds a follow-feed card's commercial area. For goods videos it inflates a commercial-card stub
 * once into mHolder.extraMaskView and binds it; for other videos it runs animateLayout instead.
 * mHolder, item and clickListener are lateinit and must be set before bindCommercialCard runs.
 * CommentState keeps one item's comment-area flags and animators.
 */
package app.feed.follow

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import app.commercial.CommercialCardHelper
import app.comment.gif.CommentList
import app.playvideo.state.VideoItemUiState
import com.alnevia.view.FollowAvatarView
import com.funnypuri.client.R
import f.c.a.s

abstract class CommentItemModel : FeedItemModel(), FollowAvatarView.AvatarListener {

    lateinit var mHolder: FollowCardHolder

    lateinit var item: VideoItemUiState

    lateinit var clickListener: View.OnClickListener

    // State of the comment area and its animations for one item.
    class CommentState {
        var timestamp: Long = 0
        lateinit var commentListWrapper: CommentList
        var showAnimator: ObjectAnimator? = null
        var hideAnimator: ObjectAnimator? = null
        var isShown = false
        var isExpanded = false
        var isAnimating = false
        var isCommentShown = false
        var isPendingShow = false
        var label: String? = null
        var isLoaded = false
        var runningAnimator: Animator? = null
        var isReleased = false
        /**
         * Starts as View.GONE until something sets it.
         */
        var visibility = View.GONE
    }

    fun bindCommercialCard() {
        if (item.videoState.isGoodsVideo()) {
            // The null check makes the stub inflate only on the first bind, since a ViewStub
            // leaves the view hierarchy once inflated.
            if (mHolder.extraMaskView == null) {
                val stub: ViewStub = mHolder.contentView.findViewById(R.id.view_stub_commercial_card)
                mHolder.extraMaskView = stub.inflate()
            }
            mHolder.extraMaskView?.run {
                CommercialCardHelper.bindCommercialCard(this, mHolder.bottomPanel, mHolder.bottomTopPanel, item.item)

                findViewById<TextView>(R.id.commercial_card_title).setOnClickListener(clickListener)
            }
        } else {
            animateLayout()
        }
    }

    fun cancelAnimation() {
        mHolder.altenoView.cancel()
    }

    override fun g(holder: FollowCardHolder, previouslyBoundModel: s<*>) {
        // A previous model of another type becomes null through as?, not a cast failure.
        bindPreviousModel(previouslyBoundModel as? CommentItemModel)
    }

    val iconsProvider = lazy { ResourcesProvider }

    companion object {
        /**
         * Resolved on first access and shared by all instances.
         */
        val updateLayoutParamsHelper = lazy { CommentOpenProvider }
    }
}
