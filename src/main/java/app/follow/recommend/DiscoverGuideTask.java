/*
 * Shows the discover guide popup against HomeVideoFragment's discover icon, then chains the login
 * reminder after it. The popup's tip click goes to DiscoverGuideCallback. Its dismissal shows the
 * login reminder at anchorView, so the reminder waits until the guide closes. The popup is shown
 * from a coroutine on the host activity's lifecycle scope, and the shown-guide preference is
 * written last.
 */
package app.follow.recommend;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.fragment.HomeVideoFragment;
import com.alnevia.homepage.webgame.ui.popupwindow.DiscoverPopupWindow;

import app.slide.guide.SlideLeftPrefs;
import app.util.AppUtilsKt;
import app.webgame.popup.DiscoverPopupShowTask;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;

public final class DiscoverGuideTask implements Runnable {
    public final HomeVideoFragment fragment;
    public final View anchorView;

    public DiscoverGuideTask(HomeVideoFragment homeVideoFragment, View view) {
        this.fragment = homeVideoFragment;
        this.anchorView = view;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(40338);
        Context context = this.fragment.getContext();
        // A detached fragment has no context; in that case nothing runs and the preference is not
        // written.
        if (context != null) {
            Intrinsics.checkNotNullExpressionValue(context, "it");
            DiscoverGuideCallback discoverGuideCallback = DiscoverGuideCallback.INSTANCE;
            DiscoverPopupWindow discoverPopupWindow = new DiscoverPopupWindow(context, discoverGuideCallback);
            discoverPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public final void onDismiss() {
                    AppMethodBeat.i(40353);
                    DiscoverGuideTask discoverGuideTask = DiscoverGuideTask.this;
                    HomeVideoFragment.showLoginRemind(discoverGuideTask.fragment, discoverGuideTask.anchorView);
                    AppMethodBeat.o(40353);
                }
            });
            ImageView discoverIcon = this.fragment.discoverIcon;
            AppMethodBeat.i(41212);
            // With no discover icon, no job is launched and nothing is assigned to the popup's job
            // field.
            if (discoverIcon != null) {
                Context popupContext = discoverPopupWindow.context;
                Job job = null;
                // Only an AppCompatActivity context offers a lifecycle scope here. Any other
                // context leaves job null, and that null is still stored on the popup.
                AppCompatActivity appCompatActivity = !(popupContext instanceof AppCompatActivity) ? null : (AppCompatActivity) popupContext;
                if (appCompatActivity != null) {
                    // Show the popup from a coroutine tied to the activity's lifecycle
                    LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(appCompatActivity);
                    if (lifecycleScope != null) {
                        job = AppUtilsKt.launchSafely(lifecycleScope, null, null, new DiscoverPopupShowTask(discoverPopupWindow, discoverIcon, null), 3);
                    }
                }
                discoverPopupWindow.job = job;
            }
            AppMethodBeat.o(41212);
            AppMethodBeat.i(32927);
            // This is written whenever a context existed, whether or not the icon check above
            // launched a job.
            SlideLeftPrefs.prefs.putBoolean("pref_is_shown_discover_guide", true);
            AppMethodBeat.o(32927);
        }
        AppMethodBeat.o(40338);
    }
}
