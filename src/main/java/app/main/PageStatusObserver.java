/*
 * Reacts to status values from the event bus by routing the held activity to a warning or ban
 * page. It does so only while that activity is resumed; values arriving at other times are
 * dropped, not queued.
 */
package app.main;

import android.content.Intent;
import androidx.lifecycle.Lifecycle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.BaseActivity;

import common.core.event.EventBus;

public class PageStatusObserver implements EventBus.ChangeListener<Integer> {
    public final BaseActivity activity;

    public PageStatusObserver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Integer status) {
        AppMethodBeat.i(24210);
        if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            // Status 0 opens the warning page, 1 opens the ban page, and any other value does
            // nothing. A null status throws on unboxing.
            if (status == 0) {
                AppMethodBeat.i(25245);
                ARouter.getInstance().build("/app/page/warning").withTransition(R.anim.slide_in_up, 0).navigation(activity);
                AppMethodBeat.o(25245);
            } else if (status == 1) {
                AppMethodBeat.i(25248);
                // NEW_TASK with CLEAR_TASK wipes the existing task, so going back cannot return to
                // earlier screens.
                ARouter.getInstance().build("/app/page/ban").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).withTransition(R.anim.slide_in_up, 0)
                        .navigation(activity);
                AppMethodBeat.o(25248);
            }
        }
        AppMethodBeat.o(24210);
    }
}
