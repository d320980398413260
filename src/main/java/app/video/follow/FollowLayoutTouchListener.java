/*
 * Hides the layout's slide panel, if there is one, on any touch on the watched view.
 */
package app.video.follow;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.follow.VideoFollowLayout;

import app.ui.slide.SlidePanel;

public final class FollowLayoutTouchListener implements View.OnTouchListener {
    public final VideoFollowLayout layout;

    public FollowLayoutTouchListener(VideoFollowLayout layout) {
        this.layout = layout;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        AppMethodBeat.i(34254);
        AppMethodBeat.i(34273);
        SlidePanel slidePanel = this.layout.getSlidePanel();
        if (slidePanel != null) {
            slidePanel.hide();
        }
        AppMethodBeat.o(34273);
        AppMethodBeat.o(34254);
        // Returning true consumes every touch, so the view's own touch handling never sees these
        // events.
        return true;
    }
}
