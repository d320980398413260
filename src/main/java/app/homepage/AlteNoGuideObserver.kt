/*
 * Reacts to any emitted event by showing the home page's points-share guide, unless the activity
 * has no guide holder or the upload guide is showing. The holder keeps state across calls: the
 * layout is inflated from its ViewStub only the first time, and one hide runnable is created and
 * then reused. Each showing fades the panel in, schedules its dismissal again, increments and
 * saves a show counter, and sends an impression report.
 */
package app.homepage

import android.view.View
import android.view.ViewStub
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.report.ReportManager
import app.report.ReportRequest
import app.util.HandlerUtils
import app.alteno.AltenoPrefsHolder
import app.alteno.share.ClosePanelClickListener
import app.alteno.share.DismissPanelRunnable
import app.alteno.share.PosterPanelClickListener
import app.alteno.share.AltenoShareHelper
import app.alteno.share.AltenoShareManager
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.homepage.HomePageActivity

class AlteNoGuideObserver(val activity:HomePageActivity) : Observer<Any> {
    /**
     * The event value itself is never read; only the arrival of a change triggers the guide.
     */
    override fun onChanged(event: Any?) {
        AppMethodBeat.i(35844)
        val holder = activity.shareMeGuideHolder
        if (holder != null) {
            val uploadGuide = activity.uploadGuideHelper
            // 上传引导正在显示时不展示积分分享引导
            if (uploadGuide == null || !uploadGuide.isShowing()) {
                AppMethodBeat.i(47264)
                if (holder.guideLayout == null) {
                    // 首次显示时加载引导布局
                    val stub: View = activity.findViewById<View>(R.id.alteno_share_me_guide)
                    // A ViewStub can be inflated only once because it replaces itself in the
                    // hierarchy, so the holder keeps the inflated layout and its text view and
                    // later calls skip this branch.
                    val layout = (stub as ViewStub).inflate() as ConstraintLayout
                    holder.guideLayout = layout
                    holder.guideText = layout.findViewById<TextView>(R.id.tv_alteno_me_guide)
                    val closeView = holder.guideLayout?.findViewById<ImageView>(R.id.iv_alteno_me_close)
                    holder.guideLayout?.setOnClickListener(PosterPanelClickListener(holder))
                    closeView?.setOnClickListener(ClosePanelClickListener(holder))
                }
                val guideText = holder.guideText
                if (guideText != null) {
                    // Both the format string and the points figure depend on whether
                    // AltenoShareHelper reports a UGC user, and the points value fills the chosen
                    // format.
                    val text = if (AltenoShareHelper.isUgcUser()) {
                        val format: String = activity.getString(R.string.alteno_share_me_ugc)
                        String.format(format, AltenoShareHelper.getUgcSharePoints())
                    } else {
                        val format: String = activity.getString(R.string.alteno_share_me_pgc)
                        String.format(format, AltenoShareHelper.getPgcSharePoints())
                    }
                    guideText.text = text
                }
                // The panel fades from fully transparent to opaque over 700 ms on every showing,
                // even when it was already visible.
                val animation = AlphaAnimation(0.0f, 1.0f)
                animation.duration = 700L
                holder.guideLayout?.visibility = View.VISIBLE
                holder.guideLayout?.startAnimation(animation)
                if (holder.hideRunnable == null) {
                    holder.hideRunnable = DismissPanelRunnable(holder)
                }
                // The same runnable's pending post is removed before it is posted again, so a
                // repeated event restarts the 3200 ms countdown instead of queuing a second
                // dismissal.
                HandlerUtils.removeCallbacks(holder.hideRunnable)
                HandlerUtils.postDelayed(holder.hideRunnable, 3200L)

                // 记录引导展示次数
                AppMethodBeat.i(47321)
                // The in-memory counter goes up first and its new value is then written under
                // "me_guide_status", so a count of 2 becomes 3 in memory and in prefs alike.
                AltenoShareManager.meGuideShowCount++
                val showCount = AltenoShareManager.meGuideShowCount
                AppMethodBeat.i(47347)
                AltenoPrefsHolder.prefs().putInt("me_guide_status", showCount)
                AppMethodBeat.o(47347)
                AppMethodBeat.o(47321)

                AppMethodBeat.i(47227)
                AppMethodBeat.i(35036)
                val params = HashMap<String, String>()
                AppMethodBeat.o(35036)
                AppMethodBeat.i(35051)
                val enabled = ReportManager.getInstance().enabled
                AppMethodBeat.o(35051)
                AppMethodBeat.i(35087)
                // The "imp_alteno_share" impression is sent with an empty parameter map. Its
                // enabled value comes from ReportManager, not SensorsDataWrapper, and caching is
                // turned off before report.
                val request = ReportRequest(
                    "imp_alteno_share", params, null, null, null, null, null, null,
                    false, false, true, enabled, false, false
                )
                request.cacheEnabled = false
                AppMethodBeat.o(35087)
                request.report()
                AppMethodBeat.o(47227)
                AppMethodBeat.o(47264)
            }
        }
        AppMethodBeat.o(35844)
    }
}
