/*
 * Reacts to the download dialog for the collage template being dismissed. It cancels the pending
 * asset download for that template. If the template was still incomplete, it also records a cancel
 * event. It reads the template and bean from the fragment at dismiss time, so it sees whatever the
 * fragment holds at that moment.
 */
package app.collage.edit.listeners;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.edit.fragment.CollageVerFragment;
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean;

import app.dialog.DismissListener;
import app.core.video.upload.EventTracker;
import app.effect.asset.EffectAssetManager;
import app.effect.asset.TemplateItem;

public final class CancelUploadListener implements DismissListener {
    public final CollageVerFragment fragment;

    public CancelUploadListener(CollageVerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(c1.m.a.g dialog) {
        AppMethodBeat.i(36395);
        EffectAssetManager manager = EffectAssetManager.getInstance();
        TemplateItem collageTemplate = fragment.collageTemplate;
        // Category 17 is passed with the template id. With no template, the call still happens
        // with a null id rather than being skipped.
        manager.cancelDownload(17, collageTemplate == null ? null : collageTemplate.templateId);
        TemplateItem collageTemplate2 = this.fragment.collageTemplate;
        if (collageTemplate2 != null) {
            // only report when the template was not fully prepared yet
            if (!collageTemplate2.isReady() || TextUtils.isEmpty(collageTemplate2.extra1)) {
                VideoGarviRoBean collageBean = fragment.collageBean;
                String key = collageBean == null ? null : collageBean.getKey();
                // A missing bean or a missing key falls back to an empty string, so the event is
                // sent with a non-null key.
                if (key == null) {
                    key = "";
                }
                String source = CollageVerFragment.sourceOf(fragment);
                AppMethodBeat.i(38008);
                EventTracker.reportDownloadAction(key, "cancel", source, 0L);
                AppMethodBeat.o(38008);
            }
        }
        AppMethodBeat.o(36395);
    }
}
