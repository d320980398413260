/*
 * Abstract base for collage list adapters that bind VideoGarviRoBean items to BaseQuickViewHolder
 * rows. It passes null data and layout 0 to the parent and shares a 4dp size in pixels.
 */
package app.collage.list;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import app.content.DensityUtils;
import com.alnevia.view.adapter.BaseQuickAdapter;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class CollageListAdapter extends BaseQuickAdapter<VideoGarviRoBean, BaseQuickViewHolder> {
    public static final Companion companion;
    public static int dp4;

    protected CollageListAdapter() {
        super(null, 0, null);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    static {
        AppMethodBeat.i(36576);
        companion = new Companion(null);
        // Converted once at class load, so it reflects the screen density at that moment.
        dp4 = DensityUtils.dpToPx(4.0F);
        AppMethodBeat.o(36576);
    }
}
