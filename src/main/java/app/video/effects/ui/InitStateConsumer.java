/*
 * Receives the Boolean result of human-detection setup and stores it on the DownloadManager
 * singleton as humanDetectionReady. It logs the value and then calls initArEffects(true) on the
 * activity, whether the result was true or false.
 */
package app.video.effects.ui;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity;

import miui.common.log.LogRecorder;

import app.effects.assetload.DownloadManager;

import kotlin.jvm.internal.Intrinsics;

public final class InitStateConsumer implements p.a.x.d {
    public final VideoEffectTeltaLioActivity activity;

    public InitStateConsumer(VideoEffectTeltaLioActivity videoEffectTeltaLioActivity) {
        this.activity = videoEffectTeltaLioActivity;
    }

    @Override
    public final void accept(Object obj) {
        VideoEffectTeltaLioActivity videoEffectTeltaLioActivity = this.activity;
        Boolean bool = (Boolean) obj;
        int i = VideoEffectTeltaLioActivity.DEFAULT_INDEX;
        AppMethodBeat.i(46836);
        Intrinsics.checkNotNullParameter(videoEffectTeltaLioActivity, "this$0");
        DownloadManager j = DownloadManager.getInstance();
        // A null Boolean fails here, before the singleton is changed and before the AR effects are
        // initialised.
        Intrinsics.checkNotNullExpressionValue(bool, "aBoolean");
        j.humanDetectionReady = bool;
        LogRecorder.d(3, "EffectZoomActivity", "init = " + bool);
        videoEffectTeltaLioActivity.initArEffects(true);
        AppMethodBeat.o(46836);
    }
}
