package app.video.effects.ui;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioPreviewActivity;

import app.effects.assetload.TemplateInfo;

import java.util.Objects;

/**
 * Pushes each template change into the preview activity.
 */
public final class TemplateObserver implements androidx.lifecycle.Observer<Object> {
    public final VideoEffectTeltaLioPreviewActivity activity;

    public TemplateObserver(VideoEffectTeltaLioPreviewActivity videoEffectTeltaLioPreviewActivity) {
        this.activity = videoEffectTeltaLioPreviewActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        VideoEffectTeltaLioPreviewActivity videoEffectTeltaLioPreviewActivity = this.activity;
        TemplateInfo templateInfo = (TemplateInfo) obj;
        Objects.requireNonNull(videoEffectTeltaLioPreviewActivity);
        AppMethodBeat.i(34417);
        // The template is stored before applyTemplate runs, so it works on the new value; a null
        // template is stored as well.
        videoEffectTeltaLioPreviewActivity.template = templateInfo;
        videoEffectTeltaLioPreviewActivity.applyTemplate();
        AppMethodBeat.o(34417);
    }
}
