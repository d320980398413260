/*
 * Static helpers for the task center: a remote-config switch, prefix checks on data ids and lists,
 * a check of the last publish toast, and the handling after a user fills in profile info.
 * onUserInfoFilled posts a completion event for the account task. When the feature is on and both
 * toast texts are non-empty, it also builds a centered dialog whose TaskDialogListener decides
 * what happens next. currentTaskName and publishToastRes are mutable shared state that starts from
 * the values set in the static block.
 */
package app.taskcenter;

import android.os.Bundle;
import android.view.Gravity;

import androidx.fragment.app.FragmentActivity;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.dialog.CommonDialogFragment;

import app.abtest2.RemoteConfig;
import common.core.event.EventBus;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;

public final class TaskRewardUtils {
    public static String currentTaskName;
    /**
     * String resource id of the publish toast, read by isPublishSuccessToast; it starts at the
     * upload success text.
     */
    public static int publishToastRes;

    static {
        AppMethodBeat.i(32180);
        currentTaskName = "";
        publishToastRes = R.string.video_editing_publish_video_uploading_success;
        AppMethodBeat.o(32180);
    }

    public static final boolean isTaskCenterEnabled() {
        AppMethodBeat.i(32155);
        // Read on every call rather than cached here.
        boolean enabled = RemoteConfig.getInstance().isTaskCenterEnabled();
        AppMethodBeat.o(32155);
        return enabled;
    }

    /**
     * Returns true when some entry matches prefix under h.A. A null or empty list returns false.
     */
    public static final boolean hasMatchingEntry(List<String> list, String prefix) {
        Object match;
        AppMethodBeat.i(32143);
        if (list != null) {
            Iterator<String> it2 = list.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    match = null;
                    break;
                }
                match = it2.next();
                // Case-sensitive, and the loop stops at the first hit: for ["ab", "cd"] and prefix
                // "c" it returns true after two checks.
                if (StringsKt.startsWith((String) match, prefix, false)) {
                    break;
                }
            }
        } else {
            match = null;
        }
        boolean z = match != null;
        AppMethodBeat.o(32143);
        return z;
    }

    public static final boolean isTaskCenterDataId(String dataId) {
        AppMethodBeat.i(32175);
        // Case-sensitive prefix test: "ssss_taskcenter_audio" gives true, while
        // "SSSS_taskcenter_audio" and null give false.
        boolean matches = dataId != null ? StringsKt.startsWith(dataId, "ssss_taskcenter_", false) : false;
        AppMethodBeat.o(32175);
        return matches;
    }

    public static final boolean isPublishSuccessToast() {
        int i = publishToastRes;
        // True only for the upload success and hot post success resource ids.
        return i == R.string.video_editing_publish_video_uploading_success || i == R.string.toast_hot_post_success;
    }

    public static final boolean onUserInfoFilled(String taskName, FragmentActivity fragmentActivity, String toastDesc, String toastZpoint) {
        AppMethodBeat.i(32152);
        // The account task's completion is posted with count 0, before and regardless of the
        // config and toast checks.
        if ("ssss_taskcenter_account".equals(taskName)) {
            EventBus.getInstance().with("task_center_task_complete").postValue(new TaskCompleteBean("ssss_taskcenter_account", 0));
        }
        // toastDesc and toastZpoint must be non-null, because their length is read. The return says
        // whether the dialog path applies, even when a finishing activity means no dialog is shown.
        boolean z = isTaskCenterEnabled() && toastDesc.length() > 0 && toastZpoint.length() > 0;
        if (z) {
            AppMethodBeat.i(32161);
            // No dialog is added to an activity that is already finishing.
            boolean z2 = fragmentActivity == null || fragmentActivity.isFinishing();
            if (z2) {
                AppMethodBeat.o(32161);
            } else {
                String title = fragmentActivity.getString(R.string.fill_in_successfully);
                String tipFormat = fragmentActivity.getString(R.string.task_center_update_user_info_dialog_tips);
                // toastDesc and toastZpoint fill the tip's two placeholders in that order.
                String message = String.format(tipFormat, Arrays.copyOf(new Object[]{toastDesc, toastZpoint}, 2));
                String positiveText = fragmentActivity.getString(R.string.go_to_task_center);
                AppMethodBeat.i(26580);
                CommonDialogFragment commonDialogFragment = new CommonDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("message", message);
                bundle.putString("positive", positiveText);
                // Only title, message and positive text are given; negative and more are null, and
                // the top-right close flag is on.
                bundle.putString("negative", null);
                bundle.putString("more", null);
                bundle.putInt("customLayout", 0);
                bundle.putBoolean("rightTopClose", true);
                commonDialogFragment.setArguments(bundle);
                commonDialogFragment.gravity = Gravity.CENTER;
                AppMethodBeat.o(26580);
                // The listener receives taskName as its data id, so the account task ends the
                // activity and other tasks open sign-in.
                commonDialogFragment.buttonListener = new TaskDialogListener(taskName, fragmentActivity);
                // Shown asynchronously through the activity's fragment manager under the tag
                // BaseDialogFragment.
                commonDialogFragment.showAsync(fragmentActivity.getSupportFragmentManager(), "BaseDialogFragment");
                AppMethodBeat.o(32161);
            }
        }
        AppMethodBeat.o(32152);
        return z;
    }
}
