/*
 * Plays the game previews of a history list one at a time through a single shared PlayView that is
 * moved into whichever row is current. playCurrentItem attaches the view, either at once or
 * through a posted DelayedAction, loads the item's image and video into it, and starts or resumes
 * it. The player calls back onVideoPlay, which hides the row's cover, and onVideoComplete, which
 * shows it again, steps to the next row with wrap-around and plays that. The object observes the
 * context's lifecycle when the context is a LifecycleOwner, and releases the player on destroy.
 */
package com.alnevia.homepage.webgame.play;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.game.history.GameHistoryAdapter;
import app.cache.model.GameEntity;
import app.core.video.listener.VideoPlayerProxy;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.game.exoplayer.PlayView;
import com.alnevia.game.exoplayer.VideoData;

public final class GameVideoPlayerProxy extends VideoPlayerProxy implements DefaultLifecycleObserver {
    public final GameHistoryAdapter adapter;
    /**
     * Index of the row being played; used to fetch the item and to find the row's child view, and
     * wrapped to 0 after the last item.
     */
    public int currentPlayIndex;
    public final Context context;
    public PlayView playView;
    /**
     * Starts true and is cleared by onVideoPlay; playCurrentItem reads it to decide whether to
     * post a mode 1 DelayedAction.
     */
    public boolean paused;

    public GameVideoPlayerProxy(Context context, GameHistoryAdapter gameHistoryAdapter) {
        AppMethodBeat.i(41297);
        this.context = context;
        this.adapter = gameHistoryAdapter;
        PlayView playView = new PlayView(context);
        this.playView = playView;
        this.paused = true;
        // Match-parent params let the view fill whichever row container it is added to.
        playView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (context instanceof LifecycleOwner) {
            LifecycleOwner owner = (LifecycleOwner) context;
            Lifecycle lifecycle = owner.getLifecycle();
            // Registered only while the owner is not destroyed, so that onDestroy can later
            // unregister and release the player.
            if (lifecycle.getCurrentState() != Lifecycle.State.DESTROYED) {
                owner.getLifecycle().addObserver(this);
            }
        }
        AppMethodBeat.o(41297);
    }

    public final void attachPlayView() {
        AppMethodBeat.i(41282);
        // A view can have only one parent, so the play view is removed from its previous row
        // before being added to the current one.
        ViewParent parent = this.playView.getParent();
        if (!(parent instanceof ViewGroup)) {
            parent = null;
        }
        ViewGroup viewGroup = (ViewGroup) parent;
        if (viewGroup != null) {
            viewGroup.removeView(this.playView);
        }
        ViewGroup recyclerView = this.adapter.recyclerView;
        if (recyclerView != null) {
            // If that row is not laid out or has no container, the play view stays detached.
            View childAt = recyclerView.getChildAt(this.currentPlayIndex);
            if (childAt != null) {
                FrameLayout frameLayout = (FrameLayout) childAt.findViewById(R.id.game_item_video_player_container);
                if (frameLayout != null) {
                    frameLayout.addView(this.playView);
                }
            }
        }
        AppMethodBeat.o(41282);
    }

    public final void playCurrentItem(boolean z) {
        AppMethodBeat.i(41280);
        // true attaches at once; false posts the attach as DelayedAction mode 0, while the
        // playback setup below still runs immediately.
        if (z) {
            attachPlayView();
        } else {
            ViewGroup recyclerView = this.adapter.recyclerView;
            if (recyclerView != null) {
                recyclerView.post(new DelayedAction(0, this));
            }
        }
        GameEntity gameEntity = (GameEntity) this.adapter.getItem(this.currentPlayIndex);
        // A null item means nothing is played, though in the false case the attach has already
        // been posted.
        if (gameEntity != null) {
            VideoData videoData = this.playView.getVideoData();
            // Any existing VideoData is reused, with only its cover and id replaced.
            if (videoData == null) {
                videoData = new VideoData();
            }
            videoData.coverUrl = gameEntity.getImage();
            videoData.id = gameEntity.getGifOrVideo();
            this.playView.setVideoData(videoData);
            this.playView.setPlayListener(this);
            PlayView playView = this.playView;
            if (playView.resumeOnAttach) {
                playView.resume();
            } else {
                playView.play();
            }
            // Only for row 0, on a non-attaching call after playback has started once, a mode 1
            // DelayedAction runs onVideoPlay again to hide that row's cover.
            if (!z && !this.paused && this.currentPlayIndex == 0) {
                ViewGroup recyclerView2 = this.adapter.recyclerView;
                if (recyclerView2 != null) {
                    recyclerView2.post(new DelayedAction(1, this));
                }
            }
            AppMethodBeat.o(41280);
            return;
        }
        AppMethodBeat.o(41280);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        AppMethodBeat.i(41293);
        // Unregisters from the same context it registered with, then releases the player.
        Context context = this.context;
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().removeObserver(this);
        }
        this.playView.releasePlayer();
        AppMethodBeat.o(41293);
    }

    @Override
    public void onVideoComplete() {
        ImageView imageView;
        View childAt;
        AppMethodBeat.i(41261);
        // With one item or none there is nothing to move to, so a finished video is left as it is.
        if (this.adapter.getItemCount() > 1) {
            ViewGroup recyclerView = this.adapter.recyclerView;
            if (!(recyclerView == null || (childAt = recyclerView.getChildAt(this.currentPlayIndex)) == null || (imageView = (ImageView) childAt.findViewById(R.id.iv_cover)) == null)) {
                imageView.setVisibility(View.VISIBLE);
            }
            // Example: with 3 items and index 2, the index becomes 3, which is >= 3, so it wraps
            // to 0.
            int i = this.currentPlayIndex + 1;
            this.currentPlayIndex = i;
            if (i >= this.adapter.getItemCount()) {
                this.currentPlayIndex = 0;
            }
            // From API 26 (O) a plain pause is used; older versions use pauseAndSave.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this.playView.pause();
            } else {
                this.playView.pauseAndSave();
            }
            // Passing true moves the shared view straight into the new row before it plays.
            playCurrentItem(true);
        }
        AppMethodBeat.o(41261);
    }

    @Override
    public void onVideoPlay() {
        ImageView imageView;
        View childAt;
        AppMethodBeat.i(41265);
        ViewGroup recyclerView = this.adapter.recyclerView;
        if (!(recyclerView == null || (childAt = recyclerView.getChildAt(this.currentPlayIndex)) == null || (imageView = (ImageView) childAt.findViewById(R.id.iv_cover)) == null)) {
            // Hides the current row's cover once playback starts.
            imageView.setVisibility(View.GONE);
        }
        // Clearing paused lets later non-attaching calls on row 0 post the cover-hiding
        // DelayedAction.
        this.paused = false;
        AppMethodBeat.o(41265);
    }

    /** Resumes the current item's video when isPlaying is true, pauses it otherwise. */
    public final void updatePlayback(boolean isPlaying) {
        if (isPlaying) {
            // Reattaches to the current row before resuming and does not advance the index.
            playCurrentItem(true);
        } else {
            // pauseAndSave is used here at every API level, unlike in onVideoComplete.
            this.playView.pauseAndSave();
        }
    }
}
