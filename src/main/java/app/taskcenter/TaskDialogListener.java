/*
 * Dialog listener that acts only in onShow: for the account task it finishes the given activity,
 * and for any other data id it opens the task center sign-in page.
 */
package app.taskcenter;

import androidx.fragment.app.FragmentActivity;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.ui.listener.StateListener;
import app.util.UrlUtils;

public final class TaskDialogListener implements StateListener {
    public final String dataId;
    public final FragmentActivity activity;

    public TaskDialogListener(String str, FragmentActivity fragmentActivity) {
        this.dataId = str;
        this.activity = fragmentActivity;
    }

    /**
     * Hiding and errors need no action here.
     */
    @Override
    public void onHide() {
    }

    @Override
    public void onError() {
        AppMethodBeat.i(32127);
        AppMethodBeat.o(32127);
    }

    @Override
    public void onShow() {
        AppMethodBeat.i(32121);
        // The constant is compared first, so a null dataId goes to the sign-in page.
        if ("ssss_taskcenter_account".equals(this.dataId)) {
            this.activity.finish();
        } else {
            UrlUtils.openUrl("/creator/taskCenter/signIn", "person_window");
        }
        AppMethodBeat.o(32121);
    }
}
