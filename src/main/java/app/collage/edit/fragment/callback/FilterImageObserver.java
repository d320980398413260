/*
 * Applies a filter choice to the visible collage fragment. It records the choice, then either sets
 * up the shared FilterParams and applies them to the edit timeline (all clips or only the current
 * one) or clears the filter when the choice is null. It then updates the filter icon, which shows
 * the chosen filter's rounded image when it has a non-empty icon URL and the default filter
 * drawable otherwise.
 */
package app.collage.edit.fragment.callback;

import android.widget.ImageView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoEditFragment;
import com.alnevia.video.upload.effects.garviro.edit.fragment.CollageVerFragment;

import app.core.util.FilterHelper;
import app.util.ImageLoader;
import app.effects.assetload.TemplateInfo;
import app.core.video.upload.effects.filter.FilterParams;
import v.a.e.a.c;

public final class FilterImageObserver implements c {

    public final CollageVerFragment fragment;

    public FilterImageObserver(final CollageVerFragment collageVerFragment) {
        this.fragment = collageVerFragment;
    }

    @Override
    public final void onChanged(final Object o) {
        // The cast runs before the visibility check, so the value must be a TemplateInfo or null
        // even while the fragment is hidden.
        TemplateInfo filter = (TemplateInfo) o;
        AppMethodBeat.i(45821);
        if (fragment.isVisible()) {
            // The icon step below reads selectedFilter back, so the icon always reflects this
            // choice.
            fragment.selectedFilter = filter;
            AppMethodBeat.i(45647);
            if (filter != null) {
                VideoGarviRoEditFragment editFragment = fragment.editFragment;
                // Without an edit fragment the choice is still recorded and the icon updated, but
                // the timeline is left unchanged.
                if (editFragment != null) {
                    fragment.filterParams.setType(1);
                    FilterParams filterParams = fragment.filterParams;
                    filterParams.packageId = filter.packageId;
                    // Intensity is reset to 1.0 on every new choice.
                    filterParams.intensity = 1.0F;
                    if (fragment.isApplyToAll()) {
                        FilterHelper.applyToAll(editFragment.timeline, fragment.filterParams);
                    } else {
                        FilterHelper.applyToCurrent(editFragment.timeline, fragment.filterParams);
                    }
                }
            } else {
                fragment.clearFilter();
            }
            AppMethodBeat.i(45663);
            TemplateInfo selectedFilter = fragment.selectedFilter;
            String iconUrl = selectedFilter != null ? selectedFilter.iconUrl : null;
            String url = iconUrl == null ? "" : iconUrl;
            ImageView filterIcon = fragment.mCollageBind.ivSelectFilter;
            if (url.length() > 0) {
                // 32 is the bit mask of defaulted arguments
                ImageLoader.loadRounded(filterIcon, url,
                        fragment.getResources().getDimensionPixelOffset(R.dimen.video_effect_corner),
                        R.drawable.ic_nv_sticker_placeholder, true, false, 32);
            } else {
                ImageLoader.loadResource(filterIcon, R.drawable.ic_video_filter);
            }
            AppMethodBeat.o(45663);
            AppMethodBeat.o(45647);
        }
        AppMethodBeat.o(45821);
    }
}
