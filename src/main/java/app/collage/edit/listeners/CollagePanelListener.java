/*
 * Drives the editor layout from a sliding panel. The bottom area is hidden while the panel opens
 * and shown again when it starts closing. While the panel moves, the preview and timeline frames
 * are scaled down together. Scaling happens only when photo clip mode is off, and each callback
 * reads the fragment's bindings fresh.
 */
package app.collage.edit.listeners;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.edit.fragment.CollageVerFragment;

import app.util.AppUtilsKt;
import app.collage.edit.CollageUtils;
import app.ui.slidepanel.SlideListener;

public final class CollagePanelListener implements SlideListener {
    public final CollageVerFragment fragment;

    public CollagePanelListener(CollageVerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShowStart() {
        AppMethodBeat.i(36323);
        // INVISIBLE rather than GONE keeps the bottom area's space, so the rest of the layout does
        // not shift while the panel slides.
        CollageVerFragment.setBottomVisibility(fragment, View.INVISIBLE);
        AppMethodBeat.o(36323);
    }

    @Override
    public void onOffsetChanged(float offset) {
        AppMethodBeat.i(36328);
        // The whole resizing step runs only when photo clip is disabled; with it enabled, nothing
        // is scaled here.
        if (!CollageUtils.isPhotoClipEnabled()) {
            LinearLayout panel;
            if (CollageUtils.isPhotoClipEnabled()) {
                panel = CollageVerFragment.newBindingOf(fragment).toolbar;
            } else {
                panel = CollageVerFragment.oldBindingOf(fragment).toolbar;
            }
            // Only the part of the offset past the toolbar height counts, floored at zero by
            // maxFloat. With a 200 px toolbar, any offset up to 200 leaves the frames at full
            // size.
            offset = AppUtilsKt.maxFloat(offset - panel.getHeight(), 0.f);
            FrameLayout frame;
            if (CollageUtils.isPhotoClipEnabled()) {
                frame = CollageVerFragment.newBindingOf(fragment).trimFrame;
            } else {
                frame = CollageVerFragment.oldBindingOf(fragment).trimFrame;
            }
            int height = frame.getHeight();
            frame.setPivotX(frame.getWidth() / 2);
            // The pivot sits at the top centre, so scaling pulls the bottom edge up while the top
            // edge stays in place.
            frame.setPivotY(0);
            // shrink the preview from the top edge by the part of the offset that exceeds the panel
            float scale = (height - offset) / height;
            // Example: a 1000 px frame with an offset of 400 past a 200 px toolbar gives (1000 -
            // 200) / 1000 = 0.8.
            frame.setScaleX(scale);
            frame.setScaleY(scale);
            if (CollageUtils.isPhotoClipEnabled()) {
                frame = CollageVerFragment.newBindingOf(fragment).timelineFrame;
            } else {
                frame = CollageVerFragment.oldBindingOf(fragment).timelineFrame;
            }
            frame.setPivotX(frame.getWidth() / 2);
            frame.setPivotY(0);
            // The timeline reuses the scale computed from the preview frame's height, so both
            // frames shrink by the same ratio.
            frame.setScaleX(scale);
            frame.setScaleY(scale);
        }
        AppMethodBeat.o(36328);
    }

    @Override
    public void onHideStart() {
        AppMethodBeat.i(36331);
        CollageVerFragment.setBottomVisibility(fragment, View.VISIBLE);
        AppMethodBeat.o(36331);
    }

    @Override
    public void onHideEnd() {
    }
}
