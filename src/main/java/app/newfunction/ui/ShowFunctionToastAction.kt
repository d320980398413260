/*
 * Runs as a (Bitmap) -> Unit callback and ignores the bitmap itself. Unless the activity is
 * finishing or destroyed, it shows NewFunctionDialog and appends this config's showedIds to the
 * stored "&&"-joined history. The history is cut to its newest 20 entries once it reaches 50, and
 * a fixed version code is saved afterwards.
 */
package app.newfunction.ui

import android.graphics.Bitmap
import android.text.TextUtils
import app.status.ToastConfig
import app.util3.AppUtils
import com.alnevia.BaseActivity

class ShowFunctionToastAction(
    private val activity: BaseActivity,
    private val toastConfig: ToastConfig
) :
    ((Bitmap) -> Unit) {

    override fun invoke(bitmap: Bitmap) {
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }

        NewFunctionDialog().showAsync(activity.supportFragmentManager, "BaseDialogFragment")

        // 保存已显示过的悬浮窗文案信息
        // 只保存最近显示过的 20 条，当现有记录达到 50 条时，才做删除操作
        val showedIds = toastConfig.showedIds
        val showedRecords = AppUtils.getToastValue("new_function_toast_showed_", "")
        // With no stored history, the total is just this config's ids.
        var totalRecords: String? = showedIds
        // 新的记录追加在原有记录之后
        if (!TextUtils.isEmpty(showedRecords)) {
            totalRecords = showedRecords + "&&" + showedIds
        }
        // Trailing empty segments are dropped, so "a&&b&&" counts as 2 records.
        val split = totalRecords!!.split("&&".toRegex()).dropLastWhile { it.isEmpty() }
        // With 50 records, the loop keeps indices 30 to 49 in their original order.
        if (split.size >= 50) {
            // 当记录数达到 50 条时，取最近的 20 条记录
            val sb = StringBuilder()
            for (i in 0..19) {
                if (i == 0) {
                    sb.append(split[split.size - 20])
                } else {
                    sb.append("&&").append(split[split.size - 20 + i])
                }
            }
            totalRecords = sb.toString()
        }
        AppUtils.setToastValue(
            "new_function_toast_showed_",
            totalRecords
        )
        // 保存已显示的 VersionCode
        AppUtils.getToastPrefs().putInt("new_function_show_version_code", 20230112)

    }

}
