package nav.core.page.open.route.util.ext

import android.app.Activity
import app.download.task.AppUtils
import app.report.ReportEvent
import com.alnevia.video.upload.base.BaseIntentData
import com.alnevia.video.upload.effects.music.MusicInfo
import com.alnevia.video.upload.valnolio.bean.ValnoLio

/**
 * Page hand-offs of the record screen: the effects screen, music selection, and the report sent
 * when a follow shot is left.
 */
object NavigationHelper {

    @JvmStatic
    fun openTeltaLio(activity: Activity, source: String?, data: BaseIntentData?) {
        AppUtils.startTeltaLio(activity, source, data)
    }

    @JvmStatic
    fun openMusicSelect(activity: Activity, source: String?, music: MusicInfo?, maxDuration: Long, requestCode: Int) {
        AppUtils.navigateToMusicSelect(activity, source, music, maxDuration, requestCode)
    }

    /** Reports leaving a follow shot; with no follow shot data the id is sent as "". */
    @JvmStatic
    fun onValnoLioExit(valnoLio: ValnoLio?) {
        val builder = ReportEvent.Builder()
        builder.eventName = "follow_shot_exit"
        builder.putCommonParam("follow_shot_id", valnoLio?.id?.toString() ?: "")
            .build()
            .dispatch()
    }
}
