/*
 * Drives a countdown display for one item. A DelayedHandler calls timerCallback on each tick,
 * which updates the count text and the circular progress. When nothing remains, the callback
 * reports the finish, counts it and switches the views to a check mark. Outside
 * CommonNorteRiaActivity, it also appends the item's docId to WatchDocStore, posts a task-complete
 * event and starts the task request on the third finish. Views and currentItem are fields assigned
 * from outside, and every view access is null-safe. isWatched and isCurrentDocId read the same
 * comma-joined id list that the finish path writes.
 */
package app.norteria.status

import app.taskcenter.TaskCompleteBean
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import app.account.AccountManager2
import app.coroutine.AppDispatchers
import common.core.event.EventBus
import app.common.util.DisplayUtils as ScreenUtils
import app.util.CoroutineUtils
import app.core.util.ToastUtils
import app.video.effects.ui.DelayedHandler
import com.funnypuri.client.R
import com.alnevia.NewsApplication
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.video.norteria.BaseNorteRiaActivity
import com.alnevia.video.norteria.CommonNorteRiaActivity
import com.alnevia.view.CircleProgressView
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.assistant.WatchDocStore

class CountDownController(@JvmField val activity: BaseNorteRiaActivity?, val mDataId: String) {
    @JvmField var progressView: CircleProgressView? = null
    @JvmField var countText: TextView? = null
    @JvmField var checkIcon: ImageView? = null
    @JvmField var finishText: TextView? = null
    /**
     * Number of countdowns that reached zero. It is reported before it is incremented, so the
     * first finish reports 0.
     */
    @JvmField var finishCount = 0
    @JvmField var currentItem: ZalsaViaItem? = null
    @JvmField var isActive = false
    @JvmField var task: Job? = null
    @JvmField var countDownTimer: DelayedHandler? = null
    /**
     * Length that progress is measured against. remaining starts equal to it, and both default to
     * 30.
     */
    @JvmField var duration = 30
    @JvmField var remaining = 30


    /**
     * Each tick passes the amount left. That value is shown as text and also drives the progress.
     */
    @JvmField val timerCallback = object : DelayedHandler.Listener {
        override fun onTick(currentMillisFinished: Int) {
            remaining = currentMillisFinished
            // This reduces to remaining <= 0. With duration 30, remaining 0 gives 30 >= 30 and
            // finishes, while remaining 12 gives 18 and takes the else branch.
            if (duration - remaining >= duration) {
                // 已完成任务
                CountDownReporter.reportCountDown("finish", if (activity is CommonNorteRiaActivity) -1 else finishCount)
                finishCount++
                showFinished(finishCount)
                // 特效任务没有完成状态
                if (activity is CommonNorteRiaActivity) {
                    return
                }
                // If currentItem is null, the finished UI still shows, but no id is stored and no
                // event is posted.
                val docIds = WatchDocStore.getWatchDocIds()
                if (currentItem == null) {
                    return
                }
                // Ids are kept as one comma-joined string: an empty store becomes "a", then "a,b"
                // on the next finish.
                if (docIds.isNullOrEmpty()) {
                    WatchDocStore.setWatchDocIds(currentItem!!.docId)
                } else {
                    WatchDocStore.setWatchDocIds("$docIds,${currentItem!!.docId}")
                }
                EventBus.get().with<Any>("task_center_task_complete")
                    .postValue(TaskCompleteBean("ssss_taskcenter_university", finishCount))
                // Exact equality, so the request is launched only on the third finish and only
                // when a user id is present. Its Job is kept in task.
                if (finishCount == 3 && AccountManager2.getInstance().userId.isNotEmpty()) {
                    task = sendTaskStart()
                }
            } else {
                countText?.text = currentMillisFinished.toString()
                // Integer percent elapsed: remaining 12 of 30 gives 100*18/30 = 60.
                progressView?.setCurrent(100 * (duration - remaining) / duration)
            }
        }
    }

    /**
     * Launches TaskStartCoroutine.start on AppDispatchers.scope() and returns the Job without
     * waiting for it.
     */
    private fun sendTaskStart() = AppDispatchers.scope().launch { TaskStartCoroutine.start() }


    /**
     * Always false on CommonNorteRiaActivity; otherwise whether the current item's docId is one
     * of the comma-separated ids.
     */
    fun isCurrentDocId(currentDocId: String): Boolean {
        return activity !is CommonNorteRiaActivity && isWatched(currentDocId)
    }


    /**
     * 已完成
     */
    fun showFinished(time: Int) {
        // Progress is set to full whatever remaining holds.
        progressView?.setCurrent(100)
        if (activity is CommonNorteRiaActivity) {
            finishText?.text = activity.resources.getString(R.string.watch_finished)
            val resource = activity.resources
            // Any mDataId other than the duet or audio id gets the effect tip.
            val resId = when (mDataId) {
                "ssss_taskcenter_duet" -> R.string.task_center_tips_dust
                "ssss_taskcenter_audio" -> R.string.task_center_tips_audio
                else -> R.string.task_center_tips_effect
            }
            val tips = resource.getString(resId)
            ToastUtils.showToast(
                tips,
                Toast.LENGTH_SHORT,
                ScreenUtils.dpToPx(NewsApplication.getContext(), 108),
                0
            )
            // Sets the channel on the presenter's video controller only when that controller
            // exists.
            activity.norteRiaPresenter.videoController?.pageChannel = mDataId

        } else if (activity != null) {
            val resource = activity.resources
            // The text is chosen by finishCount, not by time. time only fills the format, so 3 or
            // more finishes pick the finished text.
            val resId = if (finishCount >= 3) {
                R.string.watching_finished
            } else {
                R.string.keep_watching
            }
            val string = activity.getString(resId)
            val progress = String.format(string, time)
            val spannableString = SpannableString(progress)
            // Only the first character of the formatted text (range 0 to 1) is colored yellow.
            spannableString.setSpan(
                ForegroundColorSpan(resource.getColor(R.color.task_center_yellow)),
                0,
                1,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            finishText?.text = spannableString
        }

        // Both branches end by replacing the number with the check icon.
        countText?.visibility = View.GONE
        checkIcon?.visibility = View.VISIBLE
        checkIcon?.setImageDrawable(
            AppCompatResources.getDrawable(
                NewsApplication.getContext(),
                R.drawable.ic_yellow_checkmark
            )
        )
    }

    /** Whether the current item's docId is one of the comma-separated watched ids. */
    fun isWatched(watchedIds: String?): Boolean {
        val docId = currentItem?.docId ?: return false
        // Matches whole entries after splitting: with ids "12,34", a docId of "3" is not watched,
        // but "34" is.
        return !watchedIds.isNullOrEmpty() && watchedIds.split(",").contains(docId)
    }
}
