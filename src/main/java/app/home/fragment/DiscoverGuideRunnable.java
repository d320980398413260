/*
 * Shows the discover guide tip for a home tab fragment. It builds a DiscoverPopupWindow: clicking
 * the tip opens the discover page through TipDismissCallback, and FollowingTabDismissListener
 * handles dismissal. A DiscoverPopupShowJob anchored to the fragment's discover icon then shows
 * the popup. That job is launched only when the popup's context is an AppCompatActivity, so it
 * runs in that activity's lifecycle scope. The resulting Job, or null, is stored on the popup as
 * showJob. The guide's shown flag is written whenever a context exists, even when the icon is
 * missing and nothing is displayed.
 */
package app.home.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.webgame.ui.popupwindow.DiscoverPopupWindow;

import app.norteria.listener.SlideGuidePrefs;
import app.util.CoroutineUtils;
import app.webgame.popup.DiscoverPopupShowJob;

import kotlinx.coroutines.Job;

public final class DiscoverGuideRunnable implements Runnable {
    public final HomeTabFragment fragment;
    public final View view;

    public DiscoverGuideRunnable(HomeTabFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void run() {
        HomeTabFragment fragment = this.fragment;
        View view = this.view;
        AppMethodBeat.i(49723);
        Context context = fragment.getContext();
        // Without a context nothing is built and the shown flag is not written.
        if (context != null) {
            DiscoverPopupWindow discoverTip = new DiscoverPopupWindow(context, TipDismissCallback.INSTANCE);
            discoverTip.setOnDismissListener(new FollowingTabDismissListener(fragment, view));
            ImageView discoverIcon = fragment.discoverIcon;
            AppMethodBeat.i(50130);
            // With no icon to anchor to, the popup is created but no show job is launched.
            if (discoverIcon == null) {
                AppMethodBeat.o(50130);
            } else {
                // The popup is shown from a coroutine in the hosting activity's lifecycle scope.
                Context tipContext = discoverTip.context;
                boolean isAppCompat = tipContext instanceof AppCompatActivity;
                Job job = null;
                AppCompatActivity activity;
                if (isAppCompat) {
                    activity = (AppCompatActivity) tipContext;
                } else {
                    activity = null;
                }
                if (activity != null) {
                    LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(activity);
                    if (lifecycleScope != null) {
                        job = CoroutineUtils.launch(lifecycleScope, null, null, new DiscoverPopupShowJob(discoverIcon, discoverTip, null), 3);
                    }
                }
                // showJob is assigned on every path through this branch, so it is null whenever
                // the context was not an AppCompatActivity or no scope was returned.
                discoverTip.showJob = job;
                AppMethodBeat.o(50130);
            }
            AppMethodBeat.i(41870);
            // The flag is set right after the launch is requested, not after the popup actually
            // appears.
            SlideGuidePrefs.prefs.putBoolean("pref_is_shown_discover_guide", true);
            AppMethodBeat.o(41870);
        }
        AppMethodBeat.o(49723);
    }
}
