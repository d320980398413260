/*
 * Finishes the given activity. When the activity stack holds at most one activity, it first calls
 * navigateToHomeTask with a bundle that carries enterWay under "enter_way".
 */
package app.deeplink

import android.app.Activity
import android.os.Bundle
import app.util.ActivityStack
import com.tencent.matrix.trace.core.AppMethodBeat

internal object ActivityExit {
    init {
        AppMethodBeat.i(48479)
        AppMethodBeat.o(48479)
    }

    fun finishWithEnterWay(activity: Activity, enterWay: Int) {
        AppMethodBeat.i(48474)
        val activityCount: Int = ActivityStack.getActivityCount()
        // A count of 1 means the caller is the last activity; a count of 0 also qualifies.
        val toFinish = activityCount <= 1
        val data = Bundle()
        data.putInt("enter_way", enterWay)
        if (toFinish) {
            app.download.task.AppUtils.navigateToHomeTask(data)
        }
        activity.finish()
        AppMethodBeat.o(48474)
    }
}
