/*
 * Runnable that opens the activity's effect popup for the face-sticker template key, passing the
 * activity's current brataTroKey as the selected key.
 */
package app.video.effects.ui;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity;

import app.effects.assetload.TemplateInfo;

public final class BrataTroApplyTask implements Runnable {
    public final VideoEffectTeltaLioActivity activity;

    public BrataTroApplyTask(VideoEffectTeltaLioActivity videoEffectTeltaLioActivity) {
        this.activity = videoEffectTeltaLioActivity;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(46856);
        VideoEffectTeltaLioActivity videoEffectTeltaLioActivity = this.activity;
        // A null brataTroKey becomes the empty string, so showEffectPopup always receives a
        // non-null key.
        String key;
        if (videoEffectTeltaLioActivity.brataTroKey == null) {
            key = "";
        } else {
            key = videoEffectTeltaLioActivity.brataTroKey;
        }
        // 11: face sticker asset type
        videoEffectTeltaLioActivity.showEffectPopup(key, TemplateInfo.getTemplateKey(11));
        AppMethodBeat.o(46856);
    }
}
