/*
 * Moves a single PlayView between the rows of a game history list and plays each item's video in
 * turn, looping back to the first. playCurrent fills the view's VideoData from the item at
 * currentPosition, then either resumes a prepared player or loads the URL. It attaches the view at
 * once or posts a prepare task to the item container. When a video completes and there is more
 * than one item, the finished row's cover reappears, the position advances with wrap-around and
 * the next item plays. The proxy observes the context's lifecycle and unregisters on destroy.
 */
package com.alnevia.homepage.webgame.play

import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.core.game.model.item.GameItem
import app.game.video.VideoPlayerProxyBase
import app.game.guide.list.GameHistoryAdapter
import com.app.homepage.webgame.play.VideoPlayTask
import com.app.homepage.webgame.play.VideoPrepareTask
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.game.exoplayer.PlayView
import com.alnevia.game.exoplayer.VideoData

class GameVideoPlayerProxy(private val context: Context, private val adapter: GameHistoryAdapter) :
    VideoPlayerProxyBase(), DefaultLifecycleObserver {

    var playView = PlayView(context)
    /**
     * Used both as the adapter item index and as the child index in itemContainer.
     */
    var currentPosition = 0
    /**
     * Starts true and turns false after the first onVideoPlay; until then playCurrent posts no
     * VideoPlayTask.
     */
    private var paused = true

    init {
        AppMethodBeat.i(50173)
        playView.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // A context that is not a LifecycleOwner, or one already destroyed, gets no observer.
        if (context is LifecycleOwner) {
            if (context.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                context.lifecycle.addObserver(this)
            }
        }
        AppMethodBeat.o(50173)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        AppMethodBeat.i(50212)
        if (context is LifecycleOwner) {
            context.lifecycle.removeObserver(this)
        }
        AppMethodBeat.o(50212)
    }

    fun playCurrent(attachNow: Boolean) {
        AppMethodBeat.i(50197)
        if (attachNow) {
            attachPlayView()
        } else {
            // Attaching is deferred by posting to the container. If itemContainer is null, nothing
            // is posted and playView stays where it is.
            adapter.itemContainer?.post(VideoPrepareTask(this))
        }
        // A null item ends the call after attaching or scheduling, and leaves VideoData and the
        // player untouched.
        val item = adapter.getItem(currentPosition) as GameItem?
        if (item == null) {
            AppMethodBeat.o(50197)
            return
        }
        // Existing VideoData is reused, so only the id and url are replaced.
        val videoData = playView.getVideoData() ?: VideoData()
        videoData.videoId = item.videoId
        videoData.url = item.videoUrl
        playView.setVideoData(videoData)
        playView.setPlayListener(this)
        // Resume the existing player where possible, otherwise load the video again
        if (playView.isPrepared) {
            playView.playRequested = true
            val player = playView.player
            // needReload forces a fresh playUrl even when a player exists. The flag is cleared
            // once that reload starts.
            if (player != null && !playView.needReload) {
                player.t(true)
            } else {
                val data = playView.getVideoData()
                if (data != null) {
                    playView.playUrl(data.url)
                    playView.needReload = false
                }
            }
        } else {
            // An unprepared view just loads the URL, and playRequested is not set on this path.
            val data = playView.getVideoData()
            if (data != null) {
                playView.playUrl(data.url)
            }
        }
        // Only the first row starts on its own through a posted task, and only after a video has
        // played at least once.
        if (!attachNow && !paused && currentPosition == 0) {
            adapter.itemContainer?.post(VideoPlayTask(this))
        }
        AppMethodBeat.o(50197)
    }

    override fun onVideoComplete() {
        AppMethodBeat.i(50177)
        // With one item or none, nothing changes.
        if (adapter.getItemCount() > 1) {
            val viewHolder = adapter.itemContainer?.getChildAt(currentPosition)
            val cover = viewHolder?.findViewById<ImageView>(R.id.iv_cover)
            cover?.visibility = View.VISIBLE
            // With 3 items, position 2 advances to 3, which is not below 3, so it wraps to 0.
            currentPosition = (currentPosition + 1).let {
                if (it < adapter.getItemCount()) it else 0
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                playView.player?.t(false)
            } else {
                playView.stop()
            }
            playCurrent(true)
        }
        AppMethodBeat.o(50177)
    }

    override fun onVideoPlay() {
        AppMethodBeat.i(50182)
        val current = adapter.itemContainer?.getChildAt(currentPosition)
        val cover = current?.findViewById<ImageView>(R.id.iv_cover)
        cover?.visibility = View.GONE
        paused = false
        AppMethodBeat.o(50182)
    }

    fun attachPlayView() {
        AppMethodBeat.i(50202)
        (playView.parent as? ViewGroup)?.removeView(playView)
        // If there is no child at currentPosition, or that child lacks the container, playView is
        // left without a parent.
        adapter.itemContainer?.getChildAt(currentPosition)?.run {
            findViewById<FrameLayout>(R.id.game_item_video_player_container)?.addView(playView)
        }
        AppMethodBeat.o(50202)
    }

}
