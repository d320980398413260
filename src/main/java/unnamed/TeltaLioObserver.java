/*
 * Turns change events into updates on a VideoEffectTeltaLioActivity, with the mode fixed at
 * construction choosing one of three actions. In mode 0 the DeleteToastTask is posted through
 * MainHandler.post2, so it does not run inside the event callback itself. Mode 1 refreshes the
 * sticker red dot before the filter red dot. Mode 2 clears the selected makeup, reloads the beauty
 * icon and refreshes the shot type view, in that order.
 */
package unnamed;

import app.collage.edit.DeleteToastTask;
import app.util.MainHandler;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity;
import common.core.event.EventBus.ChangeListener;

/**
 * Listener for a VideoEffectTeltaLioActivity. Mode 0 posts a DeleteToastTask through MainHandler,
 * mode 1 updates red dots and mode 2 resets the makeup selection. Other modes throw a
 * NullPointerException.
 */
public final class TeltaLioObserver<T> implements ChangeListener<Object> {
    public final int mode;
    /**
     * Cast to VideoEffectTeltaLioActivity in every handled mode, so it must be that activity for
     * modes 0 to 2.
     */
    public final Object owner;

    public TeltaLioObserver(int i, Object obj) {
        this.mode = i;
        this.owner = obj;
    }

    @Override // eventbus.core.live.listener.ChangeListener
    public final void onChanged(Object obj) {
        int i = this.mode;
        if (i == 0) {
            AppMethodBeat.i(34294);
            VideoEffectTeltaLioActivity videoEffectTeltaLioActivity = (VideoEffectTeltaLioActivity) this.owner;
            AppMethodBeat.i(37762);
            AppMethodBeat.i(37499);
            MainHandler.post2(new DeleteToastTask(videoEffectTeltaLioActivity));
            AppMethodBeat.o(37499);
            AppMethodBeat.o(37762);
            AppMethodBeat.o(34294);
        } else if (i == 1) {
            AppMethodBeat.i(35671);
            VideoEffectTeltaLioActivity videoEffectTeltaLioActivity2 = (VideoEffectTeltaLioActivity) this.owner;
            AppMethodBeat.i(37778);
            videoEffectTeltaLioActivity2.updateStickerRedDot();
            AppMethodBeat.o(37778);
            AppMethodBeat.i(37781);
            videoEffectTeltaLioActivity2.updateFilterRedDot();
            AppMethodBeat.o(37781);
            AppMethodBeat.o(35671);
        } else if (i == 2) {
            AppMethodBeat.i(35536);
            VideoEffectTeltaLioActivity videoEffectTeltaLioActivity3 = (VideoEffectTeltaLioActivity) this.owner;
            AppMethodBeat.i(37790);
            AppMethodBeat.i(37490);
            // The selection is cleared first, so loadBeautyIcon and the shot-type refresh both run
            // after it is null.
            videoEffectTeltaLioActivity3.setSelectedMakeup(null);
            videoEffectTeltaLioActivity3.loadBeautyIcon();
            videoEffectTeltaLioActivity3.getShotTypeView().refresh();
            AppMethodBeat.o(37490);
            AppMethodBeat.o(37790);
            AppMethodBeat.o(35536);
        } else {
            throw null;
        }
    }
}
