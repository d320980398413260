/*
 * Finishes a two-step icon swap on a tab ImageView. When the outgoing animation ends, the view is
 * restyled in one of two ways. It becomes either a compact 35dp image loaded from imageUrl on the
 * effect background, or the default tab icon at wrap_content with no background. It then plays a
 * 150 ms fade-and-grow-in. The view's tag holds the animation currently in charge, so an ended
 * animation that has since been replaced changes nothing.
 */
package app.effect.guide;

import android.content.Context;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;

import app.common.util.DisplayUtils;
import app.trace.util.TraceHelper;
import app.ui.tab.TabIconProvider;
import app.util.ImageLoadUtils;

import kotlin.jvm.internal.Intrinsics;

public final class EffectAnimationListener implements Animation.AnimationListener {
    public final ImageView view;
    public final boolean compact;
    public final String imageUrl;

    public EffectAnimationListener(ImageView imageView, boolean compact, String imageUrl) {
        this.view = imageView;
        this.compact = compact;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        AppMethodBeat.i(40912);
        // Only the animation that is still attached to the view switches the icon
        if (Intrinsics.areEqual(animation, this.view.getTag())) {
            AppMethodBeat.i(40994);
            AppMethodBeat.i(40958);
            // Compact mode is a 35dp square with 3dp padding on each side, so the loaded image
            // gets 35 - 2*3 = 29dp inside the background drawable.
            if (this.compact) {
                Context context = NewsApplication.Companion.getInstance();
                ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.height = layoutParams.width = DisplayUtils.dp2px(context, 35);
                    this.view.setLayoutParams(layoutParams);
                }
                ImageLoadUtils.loadImage(this.view, this.imageUrl);
                this.view.setBackgroundResource(R.drawable.home_tab_effect_bg);
                int padding = DisplayUtils.dp2px(context, 3);
                this.view.setPadding(padding, padding, padding, padding);
            } else {
                ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
                if (layoutParams != null) {
                    // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the view sizes itself to the
                    // icon resource instead of keeping the compact 35dp.
                    layoutParams.width = -2;
                    layoutParams.height = -2;
                    this.view.setLayoutParams(layoutParams);
                }
                AppMethodBeat.i(43240);
                int iconRes = TabIconProvider.getIconRes(null);
                AppMethodBeat.o(43240);
                this.view.setImageResource(iconRes);
                AppMethodBeat.i(1344);
                // Colour 0 is fully transparent and replaces the compact background drawable, so
                // no effect background is left behind.
                this.view.setBackgroundColor(0);
                AppMethodBeat.o(1344);
                this.view.setPadding(0, 0, 0, 0);
            }
            // Passing false lets each child animation keep its own interpolator instead of sharing
            // the set's.
            AnimationSet set = new AnimationSet(false);
            set.addAnimation(new AlphaAnimation(0.2F, 1.0F));
            // Scales from half size to full about the view centre (type 1 is
            // Animation.RELATIVE_TO_SELF with pivot 0.5), while the alpha animation above fades
            // from 0.2 to 1.
            set.addAnimation(new ScaleAnimation(0.5F, 1.0F, 0.5F, 1.0F, 1, 0.5F, 1, 0.5F));
            set.setDuration(150L);
            // Storing the set as the tag marks it as the current animation. An older animation
            // whose listener fires later then fails the tag check and leaves the view alone.
            this.view.setTag(set);
            this.view.startAnimation(set);
            AppMethodBeat.o(40958);
            AppMethodBeat.o(40994);
        }
        AppMethodBeat.o(40912);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        TraceHelper.checkParam(40913, animation, "animation", 40913);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        TraceHelper.checkParam(40908, animation, "animation", 40908);
    }
}
