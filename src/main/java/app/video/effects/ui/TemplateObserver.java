/*
 * Accepts either a TemplateItem or a TemplateInfo and converts it to a TemplateInfo. It stores the
 * result as the preview activity's template and then calls applyTemplate. Only templateId, groupId
 * and iconUrl are copied from a TemplateItem, so every other TemplateInfo field keeps its default.
 */
package app.video.effects.ui;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioPreviewActivity;

import app.effect.asset.TemplateItem;
import app.effects.assetload.TemplateInfo;

import java.util.Objects;

public final class TemplateObserver implements androidx.lifecycle.Observer<Object> {
    public final VideoEffectTeltaLioPreviewActivity activity;

    public TemplateObserver(VideoEffectTeltaLioPreviewActivity videoEffectTeltaLioPreviewActivity) {
        this.activity = videoEffectTeltaLioPreviewActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        VideoEffectTeltaLioPreviewActivity videoEffectTeltaLioPreviewActivity = this.activity;
        TemplateInfo templateInfo;
        // The filter popup (FilterLayout) posts the TemplateItem that it lists: the page keeps it
        // as a TemplateInfo, whose groupId is the filter's package name.
        if (obj instanceof TemplateItem) {
            TemplateItem item = (TemplateItem) obj;
            templateInfo = new TemplateInfo();
            templateInfo.templateId = item.templateId;
            templateInfo.groupId = item.resourceVersion;
            templateInfo.iconUrl = item.iconUrl;
        } else {
            // Any other type throws ClassCastException; a null is stored and applied as it is.
            templateInfo = (TemplateInfo) obj;
        }
        Objects.requireNonNull(videoEffectTeltaLioPreviewActivity);
        AppMethodBeat.i(34417);
        // applyTemplate takes no argument, so template must be assigned first.
        videoEffectTeltaLioPreviewActivity.template = templateInfo;
        videoEffectTeltaLioPreviewActivity.applyTemplate();
        AppMethodBeat.o(34417);
    }
}
