/*
 * Applies a filter template chosen elsewhere to the collage preview and updates the filter
 * button's icon. Changes are ignored while the fragment is not visible. Otherwise the selection is
 * stored on the fragment. A non-null selection is applied to the edit timeline through the
 * fragment's shared filter parameters; a cleared selection releases the editor instead. Finally
 * the pause image shows the selection's icon or a default filter drawable.
 */
package app.collage.edit.listeners;

import android.widget.ImageView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoEditFragment;
import com.alnevia.video.upload.effects.garviro.edit.fragment.CollageVerFragment;

import app.util.ImageLoadUtils;
import app.util.PackagedFxApplier;
import app.collage.edit.CollageUtils;
import app.effect.asset.TemplateItem;
import app.effects.filter.ui.FilterParams;

public final class FilterObserver<T> implements m1.a.e.a.c {
    public final CollageVerFragment fragment;

    public FilterObserver(CollageVerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        AppMethodBeat.i(36375);
        TemplateItem selected = (TemplateItem) value;
        AppMethodBeat.i(36379);
        if (fragment.isVisible()) {
            // Stored first, so the icon step below reads this selection, including null.
            fragment.captionEditLayoutRef = selected;
            AppMethodBeat.i(36772);
            AppMethodBeat.i(36551);
            if (selected != null) {
                VideoGarviRoEditFragment editFragment = fragment.editFragment;
                if (editFragment != null) {
                    // The fragment's single FilterParams object is mutated in place, so its name
                    // and strength are overwritten on each selection.
                    fragment.clipConfig.validateMode(1);
                    FilterParams clipConfig = fragment.clipConfig;
                    clipConfig.name = selected.resourceVersion;
                    // Strength is reset to 1.0 every time, discarding any earlier value.
                    clipConfig.strength = 1.f;
                    // Video collages get the filter across the whole timeline; other collages get
                    // it only on the first track.
                    if (fragment.isVideoCollage()) {
                        PackagedFxApplier.applyPackagedFxToTimeline(editFragment.timeline2, clipConfig);
                    } else {
                        PackagedFxApplier.applyPackagedFxToFirstTrack(editFragment.timeline2, clipConfig);
                    }
                }
            } else {
                fragment.releaseEditor();
            }
            AppMethodBeat.i(36563);
            TemplateItem collageTemplate = fragment.captionEditLayoutRef;
            String iconUrl = collageTemplate == null ? null : collageTemplate.iconUrl;
            // A missing template or icon URL becomes an empty string, so the length check below
            // falls through to the default filter drawable.
            iconUrl = iconUrl == null ? "" : iconUrl;
            ImageView imageView;
            if (CollageUtils.isPhotoClipEnabled()) {
                imageView = fragment.newBinding.pauseImage;
            } else {
                imageView = fragment.oldBinding.pauseImage;
            }
            if (iconUrl.length() > 0) {
                // Loads the icon with the effect corner radius and a sticker placeholder.
                ImageLoadUtils.loadImageWithFlags(imageView, iconUrl,
                        fragment.getResources().getDimensionPixelOffset(R.dimen.video_effect_corner),
                        R.drawable.ic_nv_sticker_placeholder, true, false, 32);
            } else {
                ImageLoadUtils.loadResourceWithFade(imageView, R.drawable.ic_video_filter);
            }
            AppMethodBeat.o(36563);
            AppMethodBeat.o(36551);
            AppMethodBeat.o(36772);
        }
        AppMethodBeat.o(36379);
        AppMethodBeat.o(36375);
    }
}
