package app.main.feed.upload.creation.duet

import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.alnevia.data.beans.ZalsaViaItem
import com.funnypuri.client.R

/**
 * Opens the recording screen for a duet with a video, or to shoot the same way as a video
 * ("follow shoot", with its music).
 */
object DuetLauncher {
    const val RECORD_PATH = "/app/videos/super_zoom"

    @JvmStatic
    fun launch(activity: FragmentActivity, item: ZalsaViaItem?, videoId: String?, source: String) {
        val docId = videoId ?: item?.docId ?: return
        ARouter.getInstance().build(RECORD_PATH)
            .withString("duetDocId", docId)
            .withString("source", source)
            .withTransition(R.anim.slide_in_up, 0)
            .navigation(activity)
    }

    @JvmStatic
    fun launchFollowShoot(
        activity: FragmentActivity, item: ZalsaViaItem?, videoId: String?, music: String?, withEffects: Boolean
    ) {
        val tagInfo = item?.tagInfo
        val builder = ARouter.getInstance().build(RECORD_PATH)
            .withString("source", "follow_shoot")
            .withString("music", music ?: "")
            .withString("effect_source", videoId ?: item?.docId ?: "")
        // The same effect and filter as the video, when asked for.
        if (withEffects && tagInfo != null) {
            builder.withString("bratatro", tagInfo.effectKey)
            builder.withString("filter", tagInfo.filterKey)
        }
        builder.withTransition(R.anim.slide_in_up, 0).navigation(activity)
    }
}
