/*
 * Shows and hides a location-request banner on the home page with slide animations. The banner
 * view is inflated from a ViewStub on the first successful showBanner call and kept in bannerView.
 * hideBanner reuses that view and does nothing until it exists. The caller's callback runs through
 * BannerAnimationListener when the enter animation ends.
 */
package app.location;

import android.app.Activity;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.HomePageActivity;

import app.trace.util.TraceHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LocationBanner {

    public View bannerView;

    public final void showBanner(HomePageActivity activity, int layoutId, Function0<Unit> onAnimationEnd) {
        AppMethodBeat.i(43998);
        // A finishing activity gets no banner, and its callback never runs.
        if (!activity.isFinishing()) {
            // The banner is inflated from its stub only once and reused afterwards
            if (this.bannerView == null) {
                ViewStub vs = (ViewStub) activity.findViewById(R.id.view_stub_location_request);
                if (vs != null) {
                    // The stub takes the caller's layoutId before inflating. The layout from the
                    // first inflate is therefore kept for all later calls, whatever layoutId they
                    // pass.
                    vs.setLayoutResource(layoutId);
                }
                // If the stub is absent, bannerView stays null and the next call tries again. The
                // loaded animation is then never started, so the callback does not run.
                this.bannerView = vs != null ? vs.inflate() : null;
            }
            Animation enter = AnimationUtils.loadAnimation(activity, R.anim.enter_from_top);
            enter.setAnimationListener(new BannerAnimationListener(onAnimationEnd));
            View view = this.bannerView;
            if (view != null) {
                // The view is made visible first so the enter animation is
                // drawn.
                view.setVisibility(View.VISIBLE);
            }
            View view2 = this.bannerView;
            if (view2 != null) {
                view2.startAnimation(enter);
            }
            AppMethodBeat.o(43998);
            return;
        }
        AppMethodBeat.o(43998);
    }

    public final void hideBanner(Activity activity) {
        AppMethodBeat.i(44002);
        // A null or finishing activity is skipped.
        if (activity != null && !activity.isFinishing()) {
            if (this.bannerView != null) {
                Animation exit = AnimationUtils.loadAnimation(activity, R.anim.exit_into_top);
                View view = this.bannerView;
                if (view != null) {
                    // It is set before the exit animation starts.
                    view.setVisibility(View.GONE);
                }
                View view2 = this.bannerView;
                if (view2 != null) {
                    view2.startAnimation(exit);
                }
            }
            AppMethodBeat.o(44002);
            return;
        }
        AppMethodBeat.o(44002);
    }

    public static final class BannerAnimationListener implements Animation.AnimationListener {
        public final Function0 onEnd;

        public BannerAnimationListener(Function0 onEnd) {
            this.onEnd = onEnd;
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
            TraceHelper.checkAnimation(43978, animation, "animation", 43978);
        }

        @Override
        public void onAnimationStart(Animation animation) {
            TraceHelper.checkAnimation(43971, animation, "animation", 43971);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            AppMethodBeat.i(43974);
            // Runs the callback given to showBanner. The repeat and start handlers only check
            // their argument.
            this.onEnd.invoke();
            AppMethodBeat.o(43974);
        }
    }
}
