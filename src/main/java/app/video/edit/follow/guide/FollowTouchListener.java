/*
 * Touch listener that asks the layout's PlayButtonListener, if one is set, to hide the play button
 * whenever the view is touched.
 */
package app.video.edit.follow.guide;

import android.view.MotionEvent;
import android.view.View;

import app.video.upload.effects.ui.play.PlayButtonListener;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.follow.VideoFollowLayout;
import kotlin.jvm.internal.Intrinsics;

public final class FollowTouchListener implements View.OnTouchListener {
    public final VideoFollowLayout layout;

    public FollowTouchListener(VideoFollowLayout videoFollowLayout) {
        this.layout = videoFollowLayout;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        VideoFollowLayout videoFollowLayout = this.layout;
        int state = VideoFollowLayout.STATE_IDLE;
        AppMethodBeat.i(43415);
        Intrinsics.checkNotNullParameter(videoFollowLayout, "this$0");
        AppMethodBeat.i(43296);
        PlayButtonListener playButtonListener = videoFollowLayout.playButtonListener;
        if (playButtonListener != null) {
            playButtonListener.onHidePlayButton();
        }
        AppMethodBeat.o(43296);
        AppMethodBeat.o(43415);
        // Returning true consumes each event, so the view's own touch handling, and any click
        // listener on it, never sees the gesture. onHidePlayButton runs for every event of the
        // gesture, not just the first touch down.
        return true;
    }
}
