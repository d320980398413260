/*
 * Positions the guide text so its vertical centre sits at topOffset, fades it in over 700 ms, and
 * schedules the item view's hide-guide runnable 4 seconds later. The hide runnable is created once
 * and reused on later runs. Nothing happens when the holder has no guide text view.
 */
package app.norteria;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.VideoPagerItemView;

import app.common.util.DisplayUtils;
import app.util.MainHandler;

public class FadeInTitleRunnable implements Runnable {
    public final VideoPagerItemView view;
    public final int topOffset;

    public FadeInTitleRunnable(VideoPagerItemView view, int offset) {
        this.view = view;
        this.topOffset = offset;
    }

    @Override
    public void run() {
        AppMethodBeat.i(22760);
        if (view.holder.guideText != null) {
            int titleTextHeight = view.holder.guideText.getHeight();
            // A height of 0, as before layout, falls back to 42dp so the centring still has a
            // value to work with.
            if (titleTextHeight == 0) {
                titleTextHeight = DisplayUtils.dpToPx(view.getContext(), 42);
            }
            // For example, topOffset 300 and height 42 give topMargin 279, which centres the text
            // on 300.
            int topMargin = topOffset - titleTextHeight / 2;
            ViewGroup.MarginLayoutParams titleParms = (ViewGroup.MarginLayoutParams) view.holder.guideText.getLayoutParams();
            titleParms.topMargin = topMargin;
            view.holder.guideText.setLayoutParams(titleParms);

            AppMethodBeat.i(27966);
            AppMethodBeat.i(27754);
            AlphaAnimation animation = new AlphaAnimation(0.0F, 1.0F);
            animation.setDuration(700L);
            view.holder.guideText.setVisibility(View.VISIBLE);
            view.holder.guideText.startAnimation(animation);
            if (view.hideGuideRunnable == null) {
                view.hideGuideRunnable = new ItemViewRunnable(view);
            }
            MainHandler.postDelayed(view.hideGuideRunnable, 4000L);
            AppMethodBeat.o(27754);
            AppMethodBeat.o(27966);
        }
        AppMethodBeat.o(22760);
    }
}
