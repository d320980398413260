/*
 * Helpers for the task center: a config check, string tests on task names, and a flag based on
 * statusTextRes. showTaskUpdateDialog posts the account-complete event and shows a dialog whose
 * button is handled by SignInDialogListener.
 */
package app.norteria.status

import app.taskcenter.TaskCompleteBean
import android.os.Bundle
import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import app.abtest.RemoteConfigHelper
import common.core.event.EventBus
import com.funnypuri.client.R
import com.alnevia.view.dialog.CommonDialogFragment

object TaskCenterUtils {
    @JvmField
    var lastTaskName = ""
    /**
     * Resource id of a status text; isSuccessTipShown compares against it.
     */
    var statusTextRes = R.string.video_editing_publish_video_uploading_success

    /**
     * Despite its name, this only reads whether the remote task-center config is enabled; no
     * account state is checked.
     */
    fun isLoggedIn() = RemoteConfigHelper.getTaskCenterConfig().isEnabled()

    fun containsSubstring(list: List<String>?, substring: String): Boolean {
        // A null list yields false, and an empty substring matches any entry.
        return list?.any { it.contains(substring) } ?: false
    }

    fun isTaskCenterTask(taskName: String?): Boolean {
        // A null name yields false.
        return taskName?.contains("ssss_taskcenter_") == true
    }

    /**
     * 任务完成提示信息是否展示
     */
    @JvmStatic
    fun isSuccessTipShown(): Boolean {
        return statusTextRes == R.string.video_editing_publish_video_uploading_success ||
                statusTextRes == R.string.toast_hot_post_success
    }

    fun showTaskUpdateDialog(
        taskKey: String?,
        activity: FragmentActivity?,
        taskName: String,
        zValue: String
    ): Boolean {
        // Posted before any other check, so it happens even when no dialog is shown.
        if ("ssss_taskcenter_account" == taskKey) {
            EventBus.get().with<Any>("task_center_task_complete").postValue(TaskCompleteBean("ssss_taskcenter_account", 0))
        }
        // Returns false when the config is off or either text is empty. The next line returns true
        // without showing anything when the activity is missing or finishing.
        if (!isLoggedIn() || taskName.isEmpty() || zValue.isEmpty()) return false
        if (activity == null || activity.isFinishing) return true
        val title = activity.getString(R.string.fill_in_successfully)
        // taskName and zValue fill the format placeholders in that order.
        val message = activity.getString(R.string.task_center_update_user_info_dialog_tips).format(taskName, zValue)
        val positive = activity.getString(R.string.go_to_task_center)
        CommonDialogFragment().apply {
            arguments = Bundle().apply {
                putString("title", title)
                putString("message", message)
                putString("positive", positive)
                putString("negative", null)
                putString("more", null)
                putInt("customLayout", 0)
                putBoolean("rightTopClose", true)
            }
            gravity = Gravity.CENTER
            // The listener gets taskKey, not taskName, so the account key decides whether it
            // finishes the activity.
            buttonListener = SignInDialogListener(taskKey, activity)
            showAsync(activity.supportFragmentManager, "BaseDialogFragment")
        }
        return true
    }
}
