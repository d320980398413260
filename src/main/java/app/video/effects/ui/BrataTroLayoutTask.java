/*
 * Places the sticker child container of the effect activity vertically, then shows the effect
 * tips. The top margin comes from the screen size, a preview height of 72 percent of the screen
 * width, and the tools row dimensions. This puts the container just below the tools row and, when
 * there is room, centres it in the space that remains. The tips are shown after the margin step
 * whether or not the margin could be set.
 */
package app.video.effects.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.common.util.DisplayUtils;
import bratatro.ui.EffectTipsHelper;
import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.BaseSwipeBackToolbarActivity;
import com.alnevia.NewsApplication;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class BrataTroLayoutTask implements Runnable {
    public final VideoEffectTeltaLioActivity activity;

    public BrataTroLayoutTask(VideoEffectTeltaLioActivity videoEffectTeltaLioActivity) {
        this.activity = videoEffectTeltaLioActivity;
    }

    @Override
    public final void run() {
        BaseSwipeBackToolbarActivity videoEffectTeltaLioActivity = this.activity;
        int state = VideoEffectTeltaLioActivity.STATE_IDLE;
        AppMethodBeat.i(46853);
        Intrinsics.checkNotNullParameter(videoEffectTeltaLioActivity, "this$0");
        EffectTipsHelper effectTipsHelper = EffectTipsHelper.INSTANCE;
        View findViewById = videoEffectTeltaLioActivity.findViewById(R.id.brataTroChildFragmentContainer);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.faceSt\u2026erChildFragmentContainer)");
        Objects.requireNonNull(effectTipsHelper);
        AppMethodBeat.i(44939);
        Intrinsics.checkNotNullParameter(findViewById, "stickerContainer");
        NewsApplication.Companion companion = NewsApplication.Companion;
        int screenHeight = DisplayUtils.getScreenHeight(NewsApplication.Companion.getApplication());
        float previewHeight = DisplayUtils.getScreenWidth(NewsApplication.Companion.getApplication()) * 0.72f;
        int toolsListMarginTop = NewsApplication.Companion.getApplication().getResources().getDimensionPixelOffset(R.dimen.super_zoom_tools_list_margin_top);
        int toolsSize = NewsApplication.Companion.getApplication().getResources().getDimensionPixelOffset(R.dimen.super_zoom_tools_size);
        // Example: a screen 2000 px high and 1000 px wide gives a preview of 720; with a 40 px top
        // margin and a 100 px tools row, freeSpace is 2000 - 720 - 40 - 100 = 1140.
        float freeSpace = screenHeight - previewHeight - toolsListMarginTop - toolsSize;
        int containerHeight = NewsApplication.Companion.getApplication().getResources().getDimensionPixelOffset(R.dimen.super_zoom_face_sticker_container_height);
        int topMargin = toolsListMarginTop + toolsSize;
        // Centre the container in the space left below the tools row.
        if (freeSpace > ((float) containerHeight)) {
            // With a 400 px container, topMargin becomes 140 + (1140 - 400) / 2 = 510. If
            // freeSpace is not larger than the container, topMargin stays at 140, directly under
            // the tools row.
            topMargin += (int) ((freeSpace - ((float) containerHeight)) / 2.0f);
        }
        ViewGroup.LayoutParams layoutParams = findViewById.getLayoutParams();
        // Margins are only changed when the container's layout params are RelativeLayout params;
        // any other type leaves the layout as it is.
        if (!(layoutParams instanceof RelativeLayout.LayoutParams)) {
            layoutParams = null;
        }
        RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) layoutParams;
        if (relativeLayoutParams != null) {
            relativeLayoutParams.setMargins(relativeLayoutParams.leftMargin, topMargin, relativeLayoutParams.rightMargin, relativeLayoutParams.bottomMargin);
        }
        AppMethodBeat.o(44939);
        effectTipsHelper.showTips(videoEffectTeltaLioActivity, false);
        AppMethodBeat.o(46853);
    }
}
