/*
 * Limits how often a friend update popup is fetched for each user each day. The prefs store keeps
 * the user id plus "_num" for today's count and the user id plus "_date" for the time of the last
 * fetch. onChannelEvent raises the count, and when the new count equals one of three configured
 * limits, getData fetches the notice on the IO dispatcher. If the item's doc has not been watched,
 * getData posts a popup bean and reports an impression.
 */
package app.friend.update

import app.account.AccountManager2
import app.content.filter.VideoWatchedRecorder
import app.coroutine.CoroutineProvider
import common.core.event.EventBus
import app.report.ReportEvent
import app.trace.util.TraceHelper
import app.util.DateUtils2
import app.util.Prefs
import app.util.launchSafely
import kotlinx.coroutines.withContext as withCoroutineContext
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.ZalsaViaItem
import app.abtest2.RemoteConfig as FirebaseRemoteConfigHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import java.util.HashMap

object FriendUpdateManager
{
    private val storeLazy: Lazy<Prefs> = lazy {
        TraceHelper.newPrefsTraced(42572, 42576, "sp_friend_update", 42576, 42572)
    }
    val store: Prefs
        get() {
            AppMethodBeat.i(42584)
            val value = storeLazy.value
            AppMethodBeat.o(42584)
            return value
        }

    // The config is read once and cached for the life of the object, so later remote config
    // changes are not seen here.
    private val configLazy: Lazy<FirebaseRemoteConfigHelper.FriendUpdateConfig> = lazy {
        AppMethodBeat.i(42579)
        val data = FirebaseRemoteConfigHelper.configInstance()
        AppMethodBeat.o(42579)
        data
    }

    val config: FirebaseRemoteConfigHelper.FriendUpdateConfig
        get() {
            AppMethodBeat.i(42585)
            val value = configLazy.value
            AppMethodBeat.o(42585)
            return value
        }

    // The count is re-read from the store on each access, so a read right after putInt returns the
    // new value.
    val count: Int
        get() {
            AppMethodBeat.i(42588)
            val count = store.getInt(AccountManager2.getInstance().userId + "_num", 0)
            AppMethodBeat.o(42588)
            return count
        }

    @JvmField
    var pendingUpdate = false

    // Holds the last launched fetch, so a newer getData call can cancel it.
    private var updateJob: Job? = null

    // These labels become the "times" value of the bean and the report for whichever limit
    // matched.
    private var firstTimes: String = "1"

    private var secondTimes: String = "2"

    private var thirdTimes: String = "3"

    private var latestItem: ZalsaViaItem? = null

    // This runs on the object's first access. It uses the user id at that moment, so only that
    // user's count is cleared.
    init
    {
        AppMethodBeat.i(42626)

        // 读取上次日期，若不是今天则清除次数
        val userId = AccountManager2.getInstance().userId
        val key = userId + "_date"
        val oldTime = store.getLong(key, 0L)
        if (!DateUtils2.isToday(oldTime))
        {
            store.remove(userId + "_num")
        }

        AppMethodBeat.o(42626)
    }

    @JvmStatic
    fun onChannelEvent(coroutineScope: CoroutineScope?, channel: String)
    {
        AppMethodBeat.i(42604)

        // A disabled config or a null scope returns before the count is touched.
        if (!config.enabled() || coroutineScope == null)
        {
            AppMethodBeat.o(42604)
            return
        }

        val manager = AccountManager2.getInstance()
        // Counting stops once the stored count reaches thirdTimesLimit, and only logged-in users
        // are counted.
        if (count < config.thirdTimesLimit() && manager.isLoggedIn)
        {
            // 将展示次数+1并保存
            val c = count + 1
            val userId = manager.userId
            AppMethodBeat.i(42590)
            store.putInt(userId + "_num", c)
            AppMethodBeat.o(42590)
            // count now reads the incremented value. For example, with limits 1, 2 and 3 and a
            // stored 0, the call stores 1 and matches firstTimes. With a stored 3, the check above
            // fails and nothing happens.
            when (count)
            {
                config.firstTimesLimit() ->
                {
                    getData(coroutineScope, firstTimes, channel)
                }
                config.secondTimesLimit() ->
                {
                    getData(coroutineScope, secondTimes, channel)
                }
                config.thirdTimesLimit() ->
                {
                    getData(coroutineScope, thirdTimes, channel)
                }
            }
        }

        AppMethodBeat.o(42604)
    }

    fun getData(coroutineScope: CoroutineScope, times: String, channel: String)
    {
        AppMethodBeat.i(42607)

        // Cancelling first means that only the newest fetch can post a popup.
        updateJob?.cancel()
        updateJob = launchSafely(coroutineScope, null, null) {
            AppMethodBeat.i(42562)
            // 保存上次更新的时间
            val date = System.currentTimeMillis()
            AppMethodBeat.i(42596)
            store.putLong(AccountManager2.getInstance().userId + "_date", date)
            AppMethodBeat.o(42596)

            // 请求数据
            val item = withCoroutineContext(CoroutineProvider.instance.ioDispatcher)
            {
                friendNoticeCoroutine()
            }

            // 根据结果判断是否展示
            if (item != null)
            {
                // The sub channel is "ssss_friend_exclude" only for the "ssss_follow" channel, and
                // empty for every other channel.
                val bean = FriendUpdateBean(item, times, channel, if (channel == "ssss_follow")
                {
                    "ssss_friend_exclude"
                }
                else
                {
                    ""
                })
                // The fetch time is already saved above, even when the item is skipped here as
                // watched.
                if (!VideoWatchedRecorder.isWatched(item.docId))
                {
                    EventBus.getInstance().observable<Any>("show_friend_update_popup").postValue(bean)
                    val impMap = HashMap<String, String>()
                    impMap["times"] = bean.times
                    impMap["channel"] = bean.channel
                    // A null subChannel is reported as an empty string.
                    impMap["sub_channel"] = bean.subChannel ?: ""
                    ReportEvent.Builder().apply { eventName = "imp_friend_update" }.setParamsByMap(impMap).build().report()
                }
            }

            AppMethodBeat.o(42562)
        }

        AppMethodBeat.o(42607)
    }
}
