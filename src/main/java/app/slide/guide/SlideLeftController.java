/*
 * Coordinates one of two slide-in panels: a profile panel built around an AccountFragment, or a
 * list panel with a slide-up view. The constructor reads the "slide_left" remote config once and
 * creates only one of profileController and listController; this class never sets the other. Every
 * public method null-checks both controllers and forwards to whichever exists, so a call aimed at
 * the other mode does nothing. Separately the class holds a Lottie guide animation and its title,
 * which only hideGuideViews, reset and destroy touch.
 */
package app.slide.guide;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.mepage.AccountFragment;
import com.alnevia.video.norteria.slideleft.SlideListController;
import com.alnevia.video.norteria.slideleft.SlideProfileController;

import app.abtest2.RemoteConfig;
import app.util.MainHandler;
import slideup.SlideListeners;
import app.norteria.listener.SlideAnimator;

import kotlin.jvm.internal.Intrinsics;

public final class SlideLeftController {
    /**
     * This class never assigns lottieView or titleView, apart from destroy clearing lottieView;
     * every use below null-checks them.
     */
    public LottieAnimationView lottieView;
    public SlideListController listController;
    public SlideProfileController profileController;
    public final FrameLayout slideUpParent;
    public TextView titleView;

    public SlideLeftController(FrameLayout frameLayout, FragmentManager fragmentManager) {
        Intrinsics.checkNotNullParameter(frameLayout, "slideUpParent");
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        AppMethodBeat.i(32896);
        this.slideUpParent = frameLayout;
        AppMethodBeat.i(30902);
        // The mode is chosen once, here; a later change to the remote config does not switch an
        // existing controller.
        RemoteConfig.SlideLeftConfig slideLeftConfig = RemoteConfig.configStore.getConfig("slide_left", RemoteConfig.SlideLeftConfig.class);
        AppMethodBeat.o(30902);
        if (slideLeftConfig.isProfileEnabled()) {
            this.profileController = new SlideProfileController(frameLayout);
        } else {
            this.listController = new SlideListController(frameLayout, fragmentManager);
        }
        AppMethodBeat.o(32896);
    }

    /**
     * Returns the panel to its starting state: the guide is hidden, then the list's slide-up panel
     * is hidden or the profile is told that slide 0 is selected.
     */
    public final void reset() {
        AppMethodBeat.i(32890);
        hideGuideViews();
        SlideListController slideListController = this.listController;
        if (slideListController != null) {
            slideListController.hideSlideUp();
        }
        SlideProfileController slideProfileController = this.profileController;
        if (slideProfileController != null) {
            AppMethodBeat.i(33002);
            slideProfileController.onSlideSelected(0);
            AppMethodBeat.o(33002);
        }
        AppMethodBeat.o(32890);
    }

    public final void hideGuideViews() {
        AppMethodBeat.i(32876);
        LottieAnimationView lottieAnimationView = this.lottieView;
        // Acts only while the Lottie view is VISIBLE; the title view is hidden only on this
        // path.
        if (lottieAnimationView != null && lottieAnimationView.getVisibility() == View.VISIBLE) {
            LottieAnimationView lottieAnimationView2 = this.lottieView;
            if (lottieAnimationView2 != null) {
                lottieAnimationView2.setVisibility(View.GONE);
            }
            LottieAnimationView lottieAnimationView3 = this.lottieView;
            if (lottieAnimationView3 != null) {
                lottieAnimationView3.cancelAnimation();
            }
            TextView textView = this.titleView;
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
        }
        AppMethodBeat.o(32876);
    }

    /**
     * Both list queries return false in profile mode, where there is no list controller;
     * isListShowing asks isShowing and isListActive asks isPanelVisible.
     */
    public final boolean isListShowing() {
        AppMethodBeat.i(32880);
        SlideListController slideListController = this.listController;
        boolean showing = slideListController != null ? slideListController.isShowing() : false;
        AppMethodBeat.o(32880);
        return showing;
    }

    public final boolean isListActive() {
        AppMethodBeat.i(32884);
        SlideListController slideListController = this.listController;
        boolean active = slideListController != null ? slideListController.isPanelVisible() : false;
        AppMethodBeat.o(32884);
        return active;
    }

    /**
     * True only when the profile page has been added and its view is VISIBLE; always false in list
     * mode.
     */
    public final boolean isProfileShowing() {
        AppMethodBeat.i(32886);
        SlideProfileController slideProfileController = this.profileController;
        boolean showing = false;
        if (slideProfileController != null) {
            AppMethodBeat.i(32999);
            if (slideProfileController.profileAdded) {
                FrameLayout profileView = slideProfileController.mSlideLeftProfileView;
                // If the page is marked added while its view is still unset, this throws
                // UninitializedPropertyAccessException naming the field instead of returning
                // false.
                if (profileView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSlideLeftProfileView");
                    throw null;
                } else if (profileView.getVisibility() == View.VISIBLE) {
                    showing = true;
                }
            }
            AppMethodBeat.o(32999);
        }
        AppMethodBeat.o(32886);
        return showing;
    }

    /**
     * Stops, detaches and drops the Lottie guide, so a later hideGuideViews does nothing. In
     * profile mode it also releases the profile animator, destroys the account fragment and clears
     * the root view's slide callback. The list controller is left as it is.
     */
    public final void destroy() {
        AppMethodBeat.i(32892);
        LottieAnimationView lottieAnimationView = this.lottieView;
        if (lottieAnimationView != null) {
            lottieAnimationView.cancelAnimation();
        }
        LottieAnimationView lottieAnimationView2 = this.lottieView;
        if (lottieAnimationView2 != null) {
            lottieAnimationView2.removeAllAnimatorListeners();
        }
        this.lottieView = null;
        SlideProfileController slideProfileController = this.profileController;
        if (slideProfileController != null) {
            AppMethodBeat.i(32995);
            SlideAnimator slideAnimator = slideProfileController.profileAnimator;
            if (slideAnimator != null) {
                slideAnimator.release();
            }
            slideProfileController.profileAnimator = null;
            AccountFragment accountFragment = slideProfileController.accountFragment;
            if (accountFragment != null) {
                accountFragment.onDestroy();
            }
            slideProfileController.accountFragment = null;
            slideProfileController.rootView.setProfileSlideCallback(null);
            AppMethodBeat.o(32995);
        }
        AppMethodBeat.o(32892);
    }

    /**
     * Passes the newly shown feed item, which may be null, to whichever controller exists.
     */
    public final void bindItem(ZalsaViaItem zalsaViaItem) {
        AppMethodBeat.i(32870);
        SlideListController slideListController = this.listController;
        if (slideListController != null) {
            AppMethodBeat.i(32962);
            // Stored even when null or when the list is empty, so a later ListRefreshRunnable
            // rebinds exactly this item or does nothing.
            slideListController.currentItem = zalsaViaItem;
            // Binding is deferred through MainHandler and skipped for a null item or an empty data
            // list; the runnable keeps this item rather than re-reading currentItem.
            if (!slideListController.getDataList().isEmpty() && zalsaViaItem != null) {
                MainHandler.post2(new ItemPlayRunnable(zalsaViaItem, slideListController));
            }
            AppMethodBeat.o(32962);
        }
        SlideProfileController slideProfileController = this.profileController;
        if (slideProfileController != null) {
            AppMethodBeat.i(32945);
            String userId = zalsaViaItem != null ? zalsaViaItem.userId : null;
            ZalsaViaItem currentItem = slideProfileController.userItem;
            // Users are compared by userId without risk of null errors: ids "a" then "a" keep the
            // profile page, "a" then "b" or "a" then no item tear it down, and two null ids count
            // as the same user.
            boolean sameUser = Intrinsics.areEqual(userId, currentItem != null ? currentItem.userId : null);
            boolean defaultEnable = true;
            if (!sameUser) {
                // Another user: drop the profile page built for the previous one
                AppMethodBeat.i(33008);
                // Teardown applies only to a page that was added; the fragment's views are removed
                // only when a fragment exists, while the animator is released in either case.
                if (!slideProfileController.profileAdded) {
                    AppMethodBeat.o(33008);
                } else {
                    if (slideProfileController.accountFragment != null) {
                        FrameLayout profileView = slideProfileController.mSlideLeftProfileView;
                        if (profileView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mSlideLeftProfileView");
                            throw null;
                        }
                        profileView.removeAllViews();
                        slideProfileController.accountFragment = null;
                    }
                    SlideAnimator slideAnimator = slideProfileController.profileAnimator;
                    if (slideAnimator != null) {
                        slideAnimator.release();
                    }
                    slideProfileController.profileAnimator = null;
                    AppMethodBeat.o(33008);
                }
            }
            // Sliding is enabled only for a non-null, non-ad item that SlideLeftUtils accepts;
            // this replaces any value set earlier through setDataEnabled.
            boolean dataEnable = zalsaViaItem == null || zalsaViaItem.isAd() || !SlideLeftUtils.INSTANCE.isSlideEnabled(zalsaViaItem) ? false : defaultEnable;
            AppMethodBeat.i(33022);
            slideProfileController.rootView.setDataEnable(dataEnable);
            AppMethodBeat.o(33022);
            // Saved last, so the next call compares its user against this item.
            slideProfileController.userItem = zalsaViaItem;
            AppMethodBeat.o(32945);
        }
        AppMethodBeat.o(32870);
    }

    /**
     * Forwards a page state. The list reacts only while it is showing: state 0 expands its
     * slide-up panel and any other value hides that panel's target view. The profile hands the
     * value to its account fragment, if one exists.
     */
    public final void setPageState(int i) {
        AppMethodBeat.i(32860);
        SlideListController slideListController = this.listController;
        if (slideListController != null) {
            AppMethodBeat.i(33056);
            if (slideListController.isShowing()) {
                if (i == 0) {
                    slideListController.getSlideUp().expand(true);
                } else {
                    slideListController.getSlideUp().config.targetView.setVisibility(View.GONE);
                }
            }
            AppMethodBeat.o(33056);
        }
        SlideProfileController slideProfileController = this.profileController;
        if (slideProfileController != null) {
            AppMethodBeat.i(32989);
            AccountFragment accountFragment = slideProfileController.accountFragment;
            if (accountFragment != null) {
                accountFragment.updatePageState(i);
            }
            AppMethodBeat.o(32989);
        }
        AppMethodBeat.o(32860);
    }

    /** 1 while the slide opens a profile page, 0 while it opens the video list. */
    public final int getType() {
        return this.profileController != null ? 1 : 0;
    }

    /** Tells the open profile page that the user's follow status changed. */
    public final void updateFollowStatus(int followStatus) {
        // Ignored in list mode, or before an account fragment exists.
        SlideProfileController slideProfileController = this.profileController;
        if (slideProfileController != null && slideProfileController.accountFragment != null) {
            slideProfileController.accountFragment.onFollowStatusChanged(followStatus);
        }
    }

    /**
     * Only profile mode uses the source page: it is stored as pageSource and passed to the root
     * view. In list mode nothing happens.
     */
    public final void setFromPage(int i) {
        AppMethodBeat.i(32857);
        SlideListController slideListController = this.listController;
        SlideProfileController slideProfileController = this.profileController;
        if (slideProfileController != null) {
            AppMethodBeat.i(33026);
            slideProfileController.pageSource = i;
            slideProfileController.rootView.setFromPage(i);
            AppMethodBeat.o(33026);
        }
        AppMethodBeat.o(32857);
    }

    /**
     * Turns sliding on or off for the current mode: the list writes the value into its slide-up
     * panel's config and the profile into its root view. In profile mode the next bindItem
     * recomputes this value and replaces it.
     */
    public final void setDataEnabled(boolean enabled) {
        AppMethodBeat.i(32873);
        SlideListController slideListController = this.listController;
        if (slideListController != null) {
            AppMethodBeat.i(32957);
            SlideListeners slidePanel = slideListController.getSlideUp();
            AppMethodBeat.i(51243);
            slidePanel.config.enabled = enabled;
            AppMethodBeat.o(51243);
            AppMethodBeat.o(32957);
        }
        SlideProfileController slideProfileController = this.profileController;
        if (slideProfileController != null) {
            AppMethodBeat.i(33022);
            slideProfileController.rootView.setDataEnable(enabled);
            AppMethodBeat.o(33022);
        }
        AppMethodBeat.o(32873);
    }
}
