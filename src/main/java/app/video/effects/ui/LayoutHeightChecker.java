/*
 * Decides whether the tool panel's expand icon should show by comparing the tool list's measured
 * height with the scroll view's minimum height. It needs to run after layout, because
 * getMeasuredHeight returns 0 before a measure pass, and a height of 0 hides the icon.
 */
package app.video.effects.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity;

import app.util4.DisplayUtils;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutHeightChecker implements Runnable {
    public final VideoEffectTeltaLioActivity activity;

    public LayoutHeightChecker(VideoEffectTeltaLioActivity videoEffectTeltaLioActivity) {
        this.activity = videoEffectTeltaLioActivity;
    }

    // Hides the expand icon when the tool list fits; otherwise shows it unless it was made invisible.
    @Override
    public final void run() {
        int i;
        VideoEffectTeltaLioActivity videoEffectTeltaLioActivity = this.activity;
        int i2 = VideoEffectTeltaLioActivity.DEFAULT_INDEX;
        AppMethodBeat.i(46914);
        Intrinsics.checkNotNullParameter(videoEffectTeltaLioActivity, "this$0");
        LinearLayout linearLayout = videoEffectTeltaLioActivity.toolListLayout;
        // A missing tool list counts as height 0, which always takes the hide branch.
        if (linearLayout != null) {
            i = linearLayout.getMeasuredHeight();
        } else {
            i = 0;
        }
        ScrollView scrollView = videoEffectTeltaLioActivity.toolScrollView;
        // Without a scroll view, the limit is 305 dp converted to pixels. Example: a 400 px list
        // with a 500 px minimum hides the icon (GONE, 8), while a 600 px list shows it.
        if (i <= (scrollView != null ? scrollView.getMinimumHeight() : DisplayUtils.dpToPx(305.0f, null, 2))) {
            ImageView imageView = videoEffectTeltaLioActivity.expandIcon;
            if (imageView != null) {
                imageView.setVisibility(8);
            }
        } else {
            ImageView imageView2 = videoEffectTeltaLioActivity.expandIcon;
            // i is reused here as a flag: 1 when the icon is INVISIBLE (4), which leaves it
            // untouched; an icon that is GONE or VISIBLE is set to VISIBLE.
            if (imageView2 != null && imageView2.getVisibility() == 4) {
                i = 1;
            } else {
                i = 0;
            }
            if (i == 0) {
                ImageView imageView3 = videoEffectTeltaLioActivity.expandIcon;
                if (imageView3 != null) {
                    imageView3.setVisibility(0);
                }
            }
        }
        AppMethodBeat.o(46914);
    }
}
