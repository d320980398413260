/*
 * A Runnable tied to a VideoEffectTeltaLioActivity. Mode 0 sets the top margin of the brataTro
 * child fragment container so it sits below the super-zoom tools, then hides the container through
 * BrataTroContainerHelper. Mode 1 opens the sticker popup with the activity's BrataTro key and the
 * name TemplateItem gives for type 11. Mode 2 opens it with the filter key and "mmmm_Filter". Any
 * other mode throws a NullPointerException.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.effect.asset.TemplateItem;
import app.bratatro.ui.BrataTroContainerHelper;
import app.common.util.DisplayUtils;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity;

public final class TeltaLioLayoutTask implements Runnable {
    public final int mode;
    public final Object owner;

    public TeltaLioLayoutTask(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int i = this.mode;
        if (i != 0) {
            // A null key from the activity becomes this empty string, so showStickerPopup gets a
            // non-null key in both popup modes.
            String key = "";
            if (i != 1) {
                if (i == 2) {
                    AppMethodBeat.i(36136);
                    VideoEffectTeltaLioActivity videoEffectTeltaLioActivity = (VideoEffectTeltaLioActivity) this.owner;
                    String filterKey = videoEffectTeltaLioActivity.getFilterKey();
                    if (filterKey != null) {
                        key = filterKey;
                    }
                    videoEffectTeltaLioActivity.showStickerPopup(key, "mmmm_Filter");
                    AppMethodBeat.o(36136);
                    return;
                }
                throw null;
            }
            AppMethodBeat.i(36139);
            VideoEffectTeltaLioActivity videoEffectTeltaLioActivity2 = (VideoEffectTeltaLioActivity) this.owner;
            String brataTroKey = videoEffectTeltaLioActivity2.getBrataTroKey();
            if (brataTroKey != null) {
                key = brataTroKey;
            }
            // In this mode the popup label comes from TemplateItem, while mode 2 passes a literal.
            String nameForType = TemplateItem.nameForType(11);
            videoEffectTeltaLioActivity2.showStickerPopup(key, nameForType);
            AppMethodBeat.o(36139);
            return;
        }
        AppMethodBeat.i(35053);
        BrataTroContainerHelper.Companion companion = BrataTroContainerHelper.Companion;
        View findViewById = ((VideoEffectTeltaLioActivity) this.owner).findViewById(R.id.brataTroChildFragmentContainer);
        AppMethodBeat.i(35950);
        NewsApplication.ApplicationContextHolder applicationContextHolder = NewsApplication.contextHolder;
        // All sizes here are pixels read through the application context, not the activity.
        int screenHeight = DisplayUtils.getScreenHeight(NewsApplication.ApplicationContextHolder.getContext());
        // 72% of the screen width is subtracted like a height in the leftover sum below.
        float screenWidth = ((float) DisplayUtils.getScreenWidth(NewsApplication.ApplicationContextHolder.getContext())) * 0.72f;
        int toolsMarginTop = NewsApplication.ApplicationContextHolder.getContext().getResources().getDimensionPixelOffset(R.dimen.super_zoom_tools_list_margin_top);
        int toolsSize = NewsApplication.ApplicationContextHolder.getContext().getResources().getDimensionPixelOffset(R.dimen.super_zoom_tools_size);
        // For example, a height of 2000, a width of 1000 (giving 720), a margin of 40 and a tools
        // size of 100 leave 2000 - 720 - 40 - 100 = 1140.
        float leftoverHeight = screenHeight - screenWidth - toolsMarginTop - toolsSize;
        int containerHeight = NewsApplication.ApplicationContextHolder.getContext().getResources().getDimensionPixelOffset(R.dimen.super_zoom_face_sticker_container_height);
        // Place the container below the tools; centre it in the leftover space when that is taller than the container.
        int topMargin = toolsMarginTop + toolsSize;
        // When the leftover space is not larger than the container, the margin stays at the margin
        // plus the tools size. Otherwise it adds half the spare space. With the numbers above and
        // a container of 300, that gives 140 + (1140 - 300) / 2 = 560.
        if (leftoverHeight > ((float) containerHeight)) {
            topMargin += (int) ((leftoverHeight - ((float) containerHeight)) / 2.0f);
        }
        ViewGroup.LayoutParams layoutParams2 = findViewById.getLayoutParams();
        // Params of any other type become null, so the margin is left unchanged, but the container
        // is still hidden below.
        if (!(layoutParams2 instanceof RelativeLayout.LayoutParams)) {
            layoutParams2 = null;
        }
        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) layoutParams2;
        if (layoutParams3 != null) {
            // Only the top margin changes; the other three margins are kept.
            layoutParams3.setMargins(layoutParams3.leftMargin, topMargin, layoutParams3.rightMargin, layoutParams3.bottomMargin);
        }
        AppMethodBeat.o(35950);
        // The container is hidden whether or not the margin could be applied.
        companion.setContainerVisible((VideoEffectTeltaLioActivity) this.owner, false);
        AppMethodBeat.o(35053);
    }
}
