/*
 * Shows the effect-delete toast for Toast.LENGTH_LONG and stores the returned toast on the
 * activity as its last toast. It then schedules a BrataTroHintTask on the main handler 3000 ms
 * later, so the button hint follows the toast.
 */
package app.collage.edit;

import android.widget.Toast;
import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity;

import app.util.AppUtilsKt;
import app.util.MainHandler;

public final class DeleteToastTask implements Runnable {
    public final VideoEffectTeltaLioActivity activity;

    public DeleteToastTask(VideoEffectTeltaLioActivity videoEffectTeltaLioActivity) {
        this.activity = videoEffectTeltaLioActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AppMethodBeat.i(35663);
        VideoEffectTeltaLioActivity videoEffectTeltaLioActivity = this.activity;
        videoEffectTeltaLioActivity.setLastToast(AppUtilsKt.showToastAndGet(videoEffectTeltaLioActivity.getString(R.string.effect_delete_toast), Toast.LENGTH_LONG));
        // The hint task receives this task, not the activity, and reads the activity back through
        // its toastTask field.
        MainHandler.postDelayed2(new BrataTroHintTask(this), 3000L);
        AppMethodBeat.o(35663);
    }
}
