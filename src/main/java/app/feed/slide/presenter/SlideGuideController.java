/*
 * Owns the guide overlays drawn into the page's fl_slide_parent frame and shows or hides them on
 * request. Each holder sits behind a Kotlin lazy, so its view lookup runs on first use and the
 * same holder is returned afterwards; rootView must contain fl_slide_parent by then. showGuide and
 * showLikeGuide inflate their animation stubs on first call and play a Lottie animation. The
 * scroll-guide methods only post show or hide events on the shared EventBus. hideGuides forces
 * both the slide and home holders into existence before hiding them.
 */
package app.feed.slide.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;


import com.airbnb.lottie.LottieAnimationView;
import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.slideup.anim.OverlayHolder;
import app.slideup.anim.Placeholder;
import app.slideup.anim.TextOverlayHolder;
import app.slideup.anim.ViewHideListener;
import app.slide.guide.SlideLeftPrefs;
import app.slide.series.SeriesTracker;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SlideGuideController {
    /**
     * Searched by both holder factories for fl_slide_parent; it is only read, never replaced.
     */
    public final View rootView;
    /**
     * The Placeholder made here is only checked for non-null before the scroll-guide events are
     * posted.
     */
    public final Lazy scrollGuide = kotlin.LazyKt.lazy(ScrollGuideFactory.INSTANCE);
    public final Lazy slideGuide;
    public final Lazy homeGuide;

    public SlideGuideController(View view) {
        Intrinsics.checkNotNullParameter(view, "mRootView");
        AppMethodBeat.i(31413);
        this.rootView = view;
        // These local factories capture the enclosing instance to reach rootView, and they run at
        // the first getValue, not in this constructor.
        final class SlideGuideFactory extends Lambda implements Function0 {
            public SlideGuideFactory() {
                super(0);
            }

            @Override
            public Object invoke() {
                AppMethodBeat.i(30980);
                AppMethodBeat.i(30986);
                View parentView = SlideGuideController.this.rootView.findViewById(R.id.fl_slide_parent);
                // A missing fl_slide_parent throws here instead of producing a holder with a null
                // parent.
                Intrinsics.checkNotNullExpressionValue(parentView, "mRootView.findViewById(R.id.fl_slide_parent)");
                FrameLayout layout = (FrameLayout) parentView;
                TextOverlayHolder textOverlayHolder = new TextOverlayHolder(layout);
                AppMethodBeat.o(30986);
                AppMethodBeat.o(30980);
                return textOverlayHolder;
            }
        }
        this.slideGuide = kotlin.LazyKt.lazy(new SlideGuideFactory());
        final class HomeGuideFactory extends Lambda implements Function0 {
            public HomeGuideFactory() {
                super(0);
            }

            @Override
            public Object invoke() {
                AppMethodBeat.i(31420);
                AppMethodBeat.i(31425);
                View parentView = SlideGuideController.this.rootView.findViewById(R.id.fl_slide_parent);
                Intrinsics.checkNotNullExpressionValue(parentView, "mRootView.findViewById(R.id.fl_slide_parent)");
                FrameLayout layout = (FrameLayout) parentView;
                // The home holder wraps the same frame as the slide holder, so both overlays share
                // one parent.
                OverlayHolder overlayHolder = new OverlayHolder(layout);
                AppMethodBeat.o(31425);
                AppMethodBeat.o(31420);
                return overlayHolder;
            }
        }
        this.homeGuide = kotlin.LazyKt.lazy(new HomeGuideFactory());

        AppMethodBeat.o(31413);
    }

    public final TextOverlayHolder getSlideGuide() {
        AppMethodBeat.i(31389);
        TextOverlayHolder textOverlayHolder = (TextOverlayHolder) this.slideGuide.getValue();
        AppMethodBeat.o(31389);
        return textOverlayHolder;
    }

    /**
     * type is stored on the holder but never displayed. The on-screen text comes from string
     * resources picked by visible, and type only matters for the pref check at the end.
     */
    public final void showGuide(String type, boolean visible) {
        AppMethodBeat.i(31398);
        Intrinsics.checkNotNullParameter(type, "type");
        TextOverlayHolder slideGuide = getSlideGuide();
        Objects.requireNonNull(slideGuide);
        AppMethodBeat.i(31338);
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        slideGuide.text = type;
        AppMethodBeat.o(31338);
        getSlideGuide().visible = visible;
        TextOverlayHolder slideGuide2 = getSlideGuide();
        Objects.requireNonNull(slideGuide2);
        AppMethodBeat.i(31349);
        // A null lottieView means the stub is not inflated yet; once inflated, a ViewStub leaves
        // the hierarchy, so this guard keeps the inflation to the first call.
        if (slideGuide2.lottieView == null) {
            ViewStub viewStub = (ViewStub) slideGuide2.parent.findViewById(R.id.view_stub_slide_guide_anim);
            // If the stub or its inflated view is missing, both views stay null and nothing is
            // drawn, but tracking and the pref write still run.
            if (viewStub != null) {
                View inflate = viewStub.inflate();
                if (inflate != null) {
                    slideGuide2.lottieView = (LottieAnimationView) inflate.findViewById(R.id.slide_guide_anim);
                    LottieAnimationView lottieAnimationView = slideGuide2.lottieView;
                    if (lottieAnimationView != null) {
                        // A repeat count of 2 makes each playAnimation run the animation three
                        // times.
                        lottieAnimationView.setRepeatCount(2);
                    }
                    slideGuide2.textView = (TextView) inflate.findViewById(R.id.tv_slide_guide_desc);
                    LottieAnimationView lottieAnimationView2 = slideGuide2.lottieView;
                    if (lottieAnimationView2 != null) {
                        // The listener is attached only at inflation, so repeated showGuide calls
                        // do not stack listeners.
                        ViewHideListener viewHideListener = new ViewHideListener(slideGuide2);
                        lottieAnimationView2.addAnimatorListener(viewHideListener);
                    }
                }
            }
        }
        TextView textView = slideGuide2.textView;
        if (textView != null) {
            Context context = slideGuide2.parent.getContext();
            // visible true selects swipe_to_view_more_videos and false selects
            // swipe_to_view_homepage; with no context the text is set to null.
            textView.setText(context != null
                    ? context.getString(slideGuide2.visible ? R.string.swipe_to_view_more_videos
                    : R.string.swipe_to_view_homepage) : null);
        }
        LottieAnimationView lottieAnimationView3 = slideGuide2.lottieView;
        // Cancelling first stops any earlier run before the views are shown and playAnimation
        // starts again.
        if (lottieAnimationView3 != null) {
            lottieAnimationView3.cancelAnimation();
        }
        lottieAnimationView3 = slideGuide2.lottieView;
        if (lottieAnimationView3 != null) {
            lottieAnimationView3.setVisibility(View.VISIBLE);
        }
        textView = slideGuide2.textView;
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
        }
        lottieAnimationView3 = slideGuide2.lottieView;
        if (lottieAnimationView3 != null) {
            lottieAnimationView3.playAnimation();
        }
        // The tracking label follows the same flag: true is logged as "list" and false as
        // "personal".
        SeriesTracker.trackImpGuideAction(visible ? "list" : "personal");
        // Only a type equal to "pref_slide_guide_first_show" writes that key as true. For example,
        // showGuide("pref_slide_guide_first_show", false) shows the homepage text, logs "personal"
        // and sets the pref.
        if (Intrinsics.areEqual("pref_slide_guide_first_show", slideGuide2.text)) {
            AppMethodBeat.i(32854);
            SlideLeftPrefs.prefs.putBoolean("pref_slide_guide_first_show", true);
            AppMethodBeat.o(32854);
        }
        AppMethodBeat.o(31349);
        AppMethodBeat.o(31398);
    }

    /**
     * Fetching the lazy builds the Placeholder on the first call; the hide itself is a
     * payload-free post on the "scroll_guide_hide" channel, and listeners there do the rest.
     */
    public final void hideScrollGuide() {
        AppMethodBeat.i(31405);
        AppMethodBeat.i(31384);
        Placeholder placeholder = (Placeholder) this.scrollGuide.getValue();
        AppMethodBeat.o(31384);
        Objects.requireNonNull(placeholder);
        AppMethodBeat.i(31345);
        common.core.event.EventBus.get().channel("scroll_guide_hide").post();
        AppMethodBeat.o(31345);
        AppMethodBeat.o(31405);
    }

    /**
     * Reading both lazies creates any holder not yet built, so the first call looks up
     * fl_slide_parent even if no guide was ever shown.
     */
    public final void hideGuides() {
        AppMethodBeat.i(31409);
        getSlideGuide().hide();
        AppMethodBeat.i(31392);
        OverlayHolder overlayHolder = (OverlayHolder) this.homeGuide.getValue();
        AppMethodBeat.o(31392);
        overlayHolder.hide();
        AppMethodBeat.o(31409);
    }

    /**
     * Shows the like guide over the page once: its stub is inflated on first use, and the pref
     * records that it was shown, so shouldShowLikeGuide turns false from then on.
     */
    public final void showLikeGuide() {
        // Uses the home holder from HomeGuideFactory, which shares fl_slide_parent with the slide
        // guide.
        OverlayHolder holder = (OverlayHolder) this.homeGuide.getValue();
        if (holder.lottieView == null) {
            ViewStub viewStub = (ViewStub) holder.parent.findViewById(R.id.view_stub_like_guide_anim);
            if (viewStub != null) {
                View inflate = viewStub.inflate();
                // layout is assigned only when the inflated root is a ConstraintLayout; otherwise
                // layout is left as it was, and the animation view is still looked up.
                if (inflate instanceof androidx.constraintlayout.widget.ConstraintLayout) {
                    holder.layout = (androidx.constraintlayout.widget.ConstraintLayout) inflate;
                }
                holder.lottieView = (LottieAnimationView) inflate.findViewById(R.id.like_guide_anim);
            }
        }
        if (holder.layout != null) {
            holder.setFadeVisibility(holder.layout, View.VISIBLE);
        }
        if (holder.lottieView != null) {
            holder.lottieView.setVisibility(View.VISIBLE);
            holder.lottieView.playAnimation();
        }
        // The flag is written on every call, even when the stub was missing and nothing appeared.
        SlideLeftPrefs.prefs.putBoolean("pref_is_shown_like_guide", true);
    }

    /** The counterpart of hideScrollGuide: the show goes out as the "scroll_guide_show" key. */
    public final void showScrollGuideHand() {
        Placeholder placeholder = (Placeholder) this.scrollGuide.getValue();
        Objects.requireNonNull(placeholder);
        common.core.event.EventBus.get().channel("scroll_guide_show").post();
    }
}
