/*
 * Handles an Integer result for the face-sticker button. It drops the current sticker and resets
 * the button image to the default drawable. It then reloads the AR scene or clears its scene id,
 * refreshes the icon and cancels the prompt animation.
 */
package app.video.effects.ui;

import com.funnypuri.client.R;
import com.meicam.sdk.NvsFx;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity;

import app.util.ImageLoader;

public final class BrataTroResultObserver implements androidx.lifecycle.Observer {
    public final VideoEffectTeltaLioActivity activity;

    public BrataTroResultObserver(VideoEffectTeltaLioActivity videoEffectTeltaLioActivity) {
        this.activity = videoEffectTeltaLioActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        AppMethodBeat.i(46877);
        VideoEffectTeltaLioActivity videoEffectTeltaLioActivity = this.activity;
        // The value must be a non-null Integer: null fails on unboxing and any other type fails
        // the cast.
        int intValue = ((Integer) obj).intValue();
        AppMethodBeat.i(46512);
        videoEffectTeltaLioActivity.stickerInfo = null;
        AppMethodBeat.i(46560);
        ImageLoader.load(videoEffectTeltaLioActivity.mButtonBrataTro, R.drawable.ic_nv_face_sticker_default);
        // Only 2 reloads the AR scene. Any other value, such as 0 or 1, empties the "Scene Id"
        // string on arSceneFx, and does nothing there when arSceneFx is null.
        if (intValue == 2) {
            videoEffectTeltaLioActivity.reloadArScene();
        } else {
            NvsFx nvsFx = videoEffectTeltaLioActivity.arSceneFx;
            if (nvsFx != null) {
                nvsFx.setStringVal("Scene Id", "");
            }
        }
        videoEffectTeltaLioActivity.setBrataTroIcon();
        AppMethodBeat.o(46560);
        videoEffectTeltaLioActivity.cancelPromptAnimation();
        AppMethodBeat.o(46512);
        AppMethodBeat.o(46877);
    }
}
