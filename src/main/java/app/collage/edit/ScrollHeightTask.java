/*
 * Shows or hides the tool panel's expand button by comparing the tool list's measured height with
 * the scroll view's minimum height. It relies on measured sizes, so the result is only meaningful
 * after layout has run.
 */
package app.collage.edit;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity;

import app.content.DensityUtils;

public final class ScrollHeightTask implements Runnable {
    public final VideoEffectTeltaLioActivity activity;

    public ScrollHeightTask(VideoEffectTeltaLioActivity videoEffectTeltaLioActivity) {
        this.activity = videoEffectTeltaLioActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AppMethodBeat.i(35610);
        LinearLayout linearLayout = this.activity.getToolListLayout();
        // A missing list counts as height 0, which falls on the hide side of the comparison.
        int i = linearLayout != null ? linearLayout.getMeasuredHeight() : 0;
        ScrollView scrollView = this.activity.getToolScrollView();
        // Without a scroll view, the limit falls back to 305 dp converted to pixels. A list
        // exactly at the limit still hides the button.
        if (i <= (scrollView != null ? scrollView.getMinimumHeight() : DensityUtils.dpToPx(305.0f))) {
            ImageView imageView = this.activity.getExpandButton();
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
        } else {
            ImageView imageView = this.activity.getExpandButton();
            // An INVISIBLE button is left invisible. The button is made VISIBLE only when it is
            // not INVISIBLE and the list exceeds the limit.
            if (imageView == null || imageView.getVisibility() != View.INVISIBLE) {
                ImageView imageView2 = this.activity.getExpandButton();
                if (imageView2 != null) {
                    imageView2.setVisibility(View.VISIBLE);
                }
            }
        }
        AppMethodBeat.o(35610);
    }
}
