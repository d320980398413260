/*
 * A favorite toggle button built from an icon and a label in an inflated layout, plus two Lottie
 * animations inflated from view stubs. bindTopic sets the starting state without animation.
 * toggleFavorite flips favoriteState, writes it back to the topic, sends a request through
 * TopicDetailHelper and plays the matching animation. updateState is where every state is applied:
 * either directly to the icon and label, or by hiding the icon and starting an animation whose
 * listener receives this view.
 */
package com.alnevia.topic.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.discover.topic.TopicDetailHelper
import app.popup.dismiss.FavoriteHideListener
import app.popup.dismiss.FavoriteShowListener
import app.popup.dismiss.FavoritePopup
import com.airbnb.lottie.LottieAnimationView
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.topic.model.data.Topic

class FavoriteView
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    private lateinit var ivFavorites: ImageView

    private lateinit var tvFavorites: TextView

    // Set in bindTopic from TopicDetailHelper.isOriginalMusicKey(topicId), and turned by
    // toggleFavorite into the 2-or-1 value passed as the second argument of requestFavorite.
    private var favored: Boolean = false

    private var favoredAnimation: LottieAnimationView? = null

    private var unfavoredAnimation: LottieAnimationView? = null

    private var toast: Toast? = null
    var favoriteDelegate: FavoritePopup? = null
    var topicId: String? = null
    // 1: not favorited, 2: favorited
    var favoriteState = 1

    companion object

    /**
     * Cancels the toast and stops any favorite animation
     * that is currently playing.
     */
    private fun resetAnimations() {
        AppMethodBeat.i(40065);
        toast?.cancel()
        // Each animation is stopped and hidden only when its g() call returns true, so an
        // animation for which it returns false keeps its current visibility.
        if (favoredAnimation?.g() == true) {
            favoredAnimation?.c()
            favoredAnimation?.visibility = View.GONE
        }
        if (unfavoredAnimation?.g() == true) {
            unfavoredAnimation?.c()
            unfavoredAnimation?.visibility = View.GONE
        }
        AppMethodBeat.o(40065);
    }

    private fun inflateFavoredAnimation() {
        AppMethodBeat.i(39989);
        // The as? cast leaves the field null if the stub's layout is not a LottieAnimationView,
        // and every later call on it uses ?. so it then does nothing.
        favoredAnimation = findViewById<ViewStub>(R.id.view_stub_favored_animation).inflate() as? LottieAnimationView
        AppMethodBeat.i(40034);
        favoredAnimation?.addAnimatorListener(FavoriteShowListener(this))
        AppMethodBeat.o(40034);
        AppMethodBeat.o(39989);
    }

    private fun inflateUnfavoredAnimation() {
        AppMethodBeat.i(39994);
        unfavoredAnimation = findViewById<ViewStub>(R.id.view_stub_unfavored_animation).inflate() as? LottieAnimationView
        AppMethodBeat.i(40038);
        unfavoredAnimation?.addAnimatorListener(FavoriteHideListener(this))
        AppMethodBeat.o(40038);
        AppMethodBeat.o(39994);
    }

    // On the animated path the label is left unchanged and the icon becomes INVISIBLE while its
    // selected flag is still updated; on the direct path the icon and label are updated at once
    // and the icon is made VISIBLE.
    private fun updateState(state: Int, animate: Boolean) {
        AppMethodBeat.i(39999);
        favoriteState = state
        val isFavorite = TopicDetailHelper.isFavoriteState(state)
        if (animate) {
            // Clearing both animations first means the previous animation is not left visible
            // under the new one.
            resetAnimations()
            if (isFavorite) {
                AppMethodBeat.i(40029);
                if (favoredAnimation == null) {
                    inflateFavoredAnimation()
                }
                favoredAnimation?.visibility = View.VISIBLE
                favoredAnimation?.i()
                AppMethodBeat.o(40029);
            } else {
                AppMethodBeat.i(40031);
                if (unfavoredAnimation == null) {
                    inflateUnfavoredAnimation()
                }
                unfavoredAnimation?.visibility = View.VISIBLE
                unfavoredAnimation?.i()
                AppMethodBeat.o(40031);
            }
            ivFavorites.visibility = View.INVISIBLE
            ivFavorites.isSelected = isFavorite
        } else {
            ivFavorites.isSelected = isFavorite
            updateFavoriteText(isFavorite)
        }
        AppMethodBeat.o(39999);
    }

    private fun updateFavoriteText(isFavorite: Boolean) {
        AppMethodBeat.i(40022);
        tvFavorites.text = if (isFavorite) context.getString(R.string.favorited) else context.getString(R.string.video_effect_music_favorite)
        ivFavorites.visibility = View.VISIBLE
        AppMethodBeat.o(40022);
    }

    // Example: favoriteState 1 becomes 2, the topic is set to 2, the request gets
    // isFavoriteState(2) as its last argument, and the favored animation plays. A null topic only
    // skips the write-back.
    fun toggleFavorite(topic: Topic?) {
        AppMethodBeat.i(40018);
        val isFavorite = TopicDetailHelper.isFavoriteState(favoriteState)
        favoriteState = if (isFavorite) 1 else 2
        topic?.favoriteState = favoriteState
        val state = if (favored) 2 else 1
        val id = topicId
        TopicDetailHelper.requestFavorite(2, state, id, id, TopicDetailHelper.isFavoriteState(favoriteState))
        updateState(favoriteState, true)
        AppMethodBeat.o(40018);
    }

    fun bindTopic(topicId: String?, topic: Topic?) {
        AppMethodBeat.i(40070);
        // toggleFavorite reads favored and topicId, so without this call it sends a null id and
        // favored stays false.
        favored = TopicDetailHelper.isOriginalMusicKey(topicId)
        this.topicId = topicId
        // A null topic, or a null state on it, falls back to 1, and no animation plays.
        updateState(topic?.favoriteState ?: 1, false)
        AppMethodBeat.o(40070);
    }

    // Placed after the property declarations, so favoriteState is already 1 here; the two lateinit
    // views are assigned before updateState reads them.
    init {
        AppMethodBeat.i(39977);
        val mRootView = View.inflate(context, R.layout.layout_favorite_view, null)
        addView(mRootView)
        ivFavorites = mRootView.findViewById(R.id.iv_favorites)
        tvFavorites = mRootView.findViewById(R.id.tv_favorites)
        updateState(favoriteState, false)
        AppMethodBeat.i(39982);
        // Both stubs are inflated here, so updateState normally finds the animations already
        // present.
        inflateFavoredAnimation()
        inflateUnfavoredAnimation()
        AppMethodBeat.o(39982);
        AppMethodBeat.o(39977);
    }
}
