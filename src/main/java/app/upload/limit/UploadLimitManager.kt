/*
 * Enforces a daily upload limit and a per-topic upload limit for the current account. A preference
 * store keyed by the account's user id holds a date string. When that date is today and the
 * account level is 3 or below, isLimited reports true. showLimitDialog then shows a centered
 * dialog, increments a shared show counter and reports it. For topics, title tags are matched
 * against per-topic counts that are loaded once from the database into a synchronized in-memory
 * list. Any matched topic with a count of 25 or more blocks the upload.
 */
package app.upload.limit

import android.os.Bundle
import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import app.account.AccountManager2
import app.coroutine.AppDispatchers
import app.message.model.UploadTopicEntity as TopicCount
import app.report.ReportTask
import app.ui.listener.DismissListener
import app.upload.tag.TagInTitle
import app.util.DateUtils2
import app.util.PrefStore
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import com.alnevia.data.VideoDatabase
import com.alnevia.view.dialog.CommonDialogFragment
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections

object UploadLimitManager {
    /**
     * Set only after the database load completes, and never cleared, so the list is read from the
     * database at most once per process.
     */
    private var topicListReady = false
    /**
     * Holds the user-id key with a date value, plus one "limit_show_times" counter that is not
     * keyed by user.
     */
    @JvmField internal val limitPrefs = PrefStore("sp_upload_limit")

    /**
     * 缓存记录
     */
    internal val uploadTopicList: MutableList<TopicCount> by lazy {
        // Synchronized because it is filled on the IO dispatcher and read on the computation
        // dispatcher.
        Collections.synchronizedList(ArrayList<TopicCount>())
    }

    /**
     * Runs on first access to the object: a stored date that differs from today is removed, so a
     * new day starts unlimited.
     */
    init {
        AppMethodBeat.i(47221)
        //日期变化时清除记录
        if (userId.isNotEmpty() && currentDate != userId) {
            AppMethodBeat.i(47150)
            limitPrefs.remove(AccountManager2.getInstance().userId)
            AppMethodBeat.o(47150)
            limitPrefs.remove(AccountManager2.getInstance().userId)
        }
        AppMethodBeat.o(47221)
    }

    @JvmStatic
    fun isLimited(): Boolean {
        AppMethodBeat.i(47125)
        // Both conditions must hold. For example, today's date with level 2 gives true, while
        // today's date with level 4 gives false.
        val isLimited = userId == currentDate && AccountManager2.getInstance().level <= 3
        AppMethodBeat.o(47125)
        return isLimited
    }

    @JvmStatic
    fun showLimitDialog(activity: FragmentActivity?, onDismissAction: () -> Unit) {
        AppMethodBeat.i(47117);
        // A missing or closing activity gets no dialog, no counter increment and no report, and
        // onDismissAction is not called.
        if (activity == null || activity.isDestroyed || activity.isFinishing) {
            AppMethodBeat.o(47117);
            return
        } else {
            // The increment happens before the report, so the first reported times value is 1 when
            // the counter starts at its default of 0.
            limitPrefs.increaseTimes()

            val msg = activity.getString(R.string.limit_dialog_title);
            val status = activity.getString(R.string.ok);
            val dialog = CommonDialogFragment()
            val bundle = Bundle()
            bundle.putString("title", null)
            bundle.putString("message", msg)
            bundle.putString("positive", status)
            bundle.putString("negative", null)
            bundle.putString("more", null)
            bundle.putInt("customLayout", 0)
            bundle.putBoolean("rightTopClose", false)
            dialog.arguments = bundle
            dialog.gravity = Gravity.CENTER
            dialog.dismissListener4 = object : DismissListener {
                override fun onDismiss() {
                    onDismissAction()
                }
            }
            dialog.showAsync(activity.supportFragmentManager, "BaseDialogFragment");

            app.report.ReportEvent.Builder()
                .eventName("imp_blockpublish_popup")
                .addParam("times", "${limitPrefs.showTimes}")
                .build().report()
            AppMethodBeat.o(47117);

        }
    }

    private fun PrefStore.increaseTimes() {
        AppMethodBeat.i(47140)
        // This is a read-then-write through showTimes, not a single atomic increment.
        putInt("limit_show_times", showTimes + 1);
        AppMethodBeat.o(47140)
    }

    private val PrefStore.showTimes: Int
        get() {
            AppMethodBeat.i(47144)
            val result = getInt("limit_show_times", 0);
            AppMethodBeat.o(47144)
            return result
        }

    private val userId: String
        get() {
            AppMethodBeat.i(47135)
            // Returns the date stored under the current account's user id, or an empty string when
            // none is stored.
            val result = limitPrefs.getString(AccountManager2.getInstance().userId, "")
            AppMethodBeat.o(47135)
            return result
        }

    /**
     * @return 是否需要拦截
     */
    suspend fun checkTopicLimit(title: String?): Boolean {
        AppMethodBeat.i(47167)
        // A null title never blocks.
        if (title == null) {
            AppMethodBeat.o(47167)
            return false
        }
        val tagList = getInputTags(title)
        val result = checkTopicListLimit(tagList)
        AppMethodBeat.o(47167)
        return result
    }

    /**
     * @return 是否需要拦截
     */
    suspend fun checkTopicListLimit(tagList: MutableList<String>): Boolean {
        AppMethodBeat.i(47164)
        //此时可能topic列表还没初始化
        initUploadTopicList()
        val value = withContext(AppDispatchers.computation()) {
            var isLimit = false
            // The loop stops at the first tag whose stored count is at least 25. A tag with no
            // stored entry, or a count of 24, does not block.
            for (i in 0 until tagList.size) {
                val counter = uploadTopicList.firstOrNull { it.topicKey == tagList[i] }
                if (counter != null && counter.count >= 25) {
                    isLimit = true
                }
                if (isLimit) {
                    break
                }
            }
            isLimit
        }
        AppMethodBeat.o(47164)
        return value
    }

    private suspend fun getInputTags(title: String): MutableList<String> {
        AppMethodBeat.i(47173)
        val tagList = ArrayList<String>()
        withContext(AppDispatchers.computation()) {
            TagInTitle.parseTags(title, false).forEach {
                // Only tags longer than one character are kept, so dropping the first character
                // never leaves an empty key.
                if (it.tag.length > 1) {
                    //去掉首字符后比较
                    tagList.add(it.tag.substring(1))
                }
            }
        }
        AppMethodBeat.o(47173)
        return tagList
    }

    private val currentDate: String get() = DateUtils2.getTodayDate()

    /**
     * 初始化topic数据
     */
    suspend fun initUploadTopicList() {
        AppMethodBeat.i(47111)
        // Once loaded, later calls skip both the stale-row deletion and the reload.
        if (!topicListReady) {
            withContext(AppDispatchers.io()) {
                //从数据库读取
                val dayStart = Calendar.getInstance()
                dayStart.set(Calendar.HOUR_OF_DAY, 0)
                dayStart.set(Calendar.SECOND, 0)
                dayStart.set(Calendar.MINUTE, 0)
                dayStart.set(Calendar.MILLISECOND, 0)
                // Topics counted before today are dropped first.
                VideoDatabase.getInstance(NewsApplication.getContext())
                    .uploadTopicDao().DeleteCallable(dayStart.timeInMillis).call()

                // A null query result falls back to an empty list, adding nothing.
                uploadTopicList.addAll(
                    VideoDatabase.getInstance(NewsApplication.getContext()).uploadTopicDao().let {
                        it.GetAllCallable(androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM UploadTopic", 0))
                            .call() as List<TopicCount>?
                    } ?: arrayListOf()
                )
            }
            topicListReady = true
        }
        AppMethodBeat.o(47111)
    }

    /** Clears the day's upload count of the user, as a level rise lifts the limit. */
    @JvmStatic
    fun resetLimit(userId: String?) {
        // A null id removes the entry stored under the empty key.
        limitPrefs.remove(userId ?: "")
    }
}
