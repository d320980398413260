/*
 * SlidePanel listener that relays each panel phase to the matching static hook on the preview
 * activity. gestureActive becomes true when a show starts and false when a hide starts.
 * onOffsetChanged passes that flag along, so the activity can tell offsets during opening from
 * those during closing. onHideEnd only forwards and leaves the flag unchanged.
 */
package app.collage.edit;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioPreviewActivity;

import app.ui.slidepanel.SlidePanel;

public class ZoomGestureHandlerB implements SlidePanel.SlideListener {
    public final VideoEffectTeltaLioPreviewActivity activity;
    public boolean gestureActive;

    public ZoomGestureHandlerB(VideoEffectTeltaLioPreviewActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onShowStart() {
        AppMethodBeat.i(23929);
        this.gestureActive = true;
        VideoEffectTeltaLioPreviewActivity.onPanelShowStart(this.activity);
        AppMethodBeat.o(23929);
    }

    @Override
    public void onHideStart() {
        AppMethodBeat.i(23933);
        this.gestureActive = false;
        VideoEffectTeltaLioPreviewActivity.onPanelHideStart(this.activity);
        AppMethodBeat.o(23933);
    }

    @Override
    public void onOffsetChanged(float offset) {
        AppMethodBeat.i(23931);
        VideoEffectTeltaLioPreviewActivity.onPanelOffsetChanged(this.activity, offset, this.gestureActive);
        AppMethodBeat.o(23931);
    }

    @Override
    public void onHideEnd() {
        AppMethodBeat.i(23935);
        VideoEffectTeltaLioPreviewActivity.onPanelHideEnd(this.activity);
        AppMethodBeat.o(23935);
    }
}
