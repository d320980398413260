/*
 * Keeps a local, per-account store of recommended friends and decides when to request the
 * recommend-friend dialog. Insert paths check the local-friend A/B strategy, write RecommendFriend
 * rows stamped with the current account id and insert time on the IO coroutine scope, then trim
 * the table with the strategy's limit; reads discard rows older than its expiry. The dialog path
 * combines a weekly show counter, a watch counter that tryIncreaseWatchCount advances, a close
 * count and a user preference before asking the server for recommendations. Singleton state is
 * watchVideoCount, mirrored into RecommendPrefs, and pendingItems, whose follow statuses the
 * updateFollowStatus overloads edit in place.
 */
package app.friend

import android.content.Context
import androidx.fragment.app.FragmentResultListener
import app.abtest2.AbTestLazy
import app.abtest2.RemoteConfig as FirebaseRemoteConfigHelper
import app.abtest2.RemoteConfig.FriendDialogStrategy
import app.abtest2.RemoteConfig.LocalFriendStrategy
import app.account.AccountManager2
import app.data.dao.RecommendFriendDao
import app.follow.UserInfo
import app.friend.http.RecommendFriendHttp
import app.friend.model.FriendLabel
import app.friend.model.RecommendFriend
import app.user.profile.UserInfoPrefs
import app.report.SensorsDataWrapper
import app.content.JsonUtils2
import app.coroutine.CoroutineProvider
import app.util.DateUtils2
import app.util.UserUtils
import com.alnevia.util.launchSafely
import com.alnevia.NewsApplication
import com.alnevia.data.VideoDatabase
import com.alnevia.data.beans.ZalsaViaItem
import java.util.Calendar
import java.util.Date

object FriendHelper {
    /**
     * Local-friend strategy from the A/B layer; localFriend supplies isEnabled, limit() and
     * expireDays() for every store operation below.
     */
    private val localFriendPreference = AbTestLazy(true, LocalFriendStrategy::class.java)
    private val localFriend by localFriendPreference
    /**
     * Kotlin lazy reads the remote dialog strategy once, on first use of friendDialogStrategy, so
     * later config changes are not seen by this process.
     */
    private val strategyLazy = lazy {
        FirebaseRemoteConfigHelper.getFriendDialogStrategy()
    }
    /**
     * The counter is restored from prefs only when DateUtils2.isNotWithinLastDay is true for the
     * last increase time; otherwise it starts at 0.
     */
    private var watchVideoCount: Int = if (DateUtils2.isNotWithinLastDay(RecommendPrefs.getIncreaseWatchCountTime())) {
        RecommendPrefs.getWatchVideoCount()
    } else {
        0
    }
    private val pendingItems = mutableListOf<UserInfo>()
    private fun getFriendDao(): RecommendFriendDao {
        return VideoDatabase.getInstance(NewsApplication.getAppContext()).recommendFriendDao()
    }

    @JvmStatic
    fun parseFriendLabel(item: ZalsaViaItem?): FriendLabel? {
        val friendLabel = JsonUtils2.fromJson(item?.friendLabel, FriendLabel::class.java)
        if (friendLabel != null) {
            // A followed author keeps the label but loses its icon list.
            if (item?.followStatus == 1) {
                // 关注状态不需要显示 IconList
                friendLabel.userIconList = null
            }
            return friendLabel
        }
        return null
    }

    @JvmStatic
    fun insertRecommendFriend(
        userId: String,
        friendType: Int,
        followedStatus: Int,
        friendLabel: String?
    ) {
        // A limit below 1 means nothing may be kept, so the method returns before launching any
        // coroutine.
        if (!isFriendEnabled() || localFriend.limit() < 1) {
            return
        }
        CoroutineProvider.instance.ioScope.launchSafely {
            val dao = getFriendDao()
            dao.insertRecommendFriend(
                RecommendFriend(
                    userId,
                    AccountManager2.getInstance().getUserId(),
                    friendType,
                    followedStatus,
                    friendLabel,
                    System.currentTimeMillis()
                )
            )
            // Runs after the insert in the same coroutine, so the trim sees the row just written.
            getFriendDao().deleteRecommendFriendLimit(localFriend.limit())
        }
    }

    @JvmStatic
    fun showFriendDialogIfNeeded(
        context: Context?,
        fragmentResultListener: FragmentResultListener
    ) {
        val isShowDialogNeedMaxCount: Boolean
        val lastShowDialogTime = RecommendPrefs.getShowDialogTime()
        // The absolute difference also covers a last-show time in the future; 7*24*60*60*1000 is
        // 604,800,000 ms, which fits in Int.
        val abs = Math.abs(System.currentTimeMillis() - lastShowDialogTime)
        // 是否在同一周
        val isSameWeek = if (abs > 7 * 24 * 60 * 60 * 1000) {
            false
        } else {
            val calendar: Calendar = Calendar.getInstance()
            calendar.setTime(Date(lastShowDialogTime))
            val calendar2: Calendar = Calendar.getInstance()
            calendar2.setTime(Date())
            // Within the 7-day window, same week means equal WEEK_OF_YEAR, e.g. last shown on
            // Monday and checked on Thursday of that week.
            calendar.get(Calendar.WEEK_OF_YEAR) == calendar2.get(Calendar.WEEK_OF_YEAR)
        }
        if (isSameWeek) {
            // 计算最大次数
            val shouldShowCount = if (UserUtils.isSameDayAsOpen()) {
                // With the matching period disabled the limit is 0, so a stored count of 0 or more
                // blocks the dialog.
                if (friendDialogStrategy.isDailyEnabled()) friendDialogStrategy.dailyLimit() else 0
            } else {
                if (friendDialogStrategy.isWeeklyEnabled()) friendDialogStrategy.weeklyLimit() else 0
            }
            isShowDialogNeedMaxCount = RecommendPrefs.getShowDialogCount() < shouldShowCount
        } else {
            // A new week resets the count and window start and allows the dialog; the count is not
            // raised here.
            RecommendPrefs.setShowDialogCount(0)
            RecommendPrefs.setShowDialogTime(System.currentTimeMillis())
            isShowDialogNeedMaxCount = true
        }
        // The watch counter must equal the maximum exactly, e.g. dailyMaxCount 5 is met after the
        // fifth non-ad video counted by tryIncreaseWatchCount.
        if (isShowDialogNeedMaxCount
            && watchVideoCount == maxWatchCount
            && RecommendPrefs.getCloseCount() < 2
            && UserInfoPrefs.INSTANCE.isRecOthersToMe
        ) {
            // Without a context no request is made.
            if (context !== null) {
                RecommendFriendHttp.requestFollowRecommend(
                    context,
                    RecommendDialogCallback(context, fragmentResultListener) as (List<UserInfo>) -> Unit,
                    NoOpAction.INSTANCE as () -> Unit
                )
            }
        }
    }

    private val friendDialogStrategy: FriendDialogStrategy
        get() = strategyLazy.value
    private val maxWatchCount: Int
        get() {
            // -1 marks a disabled period, so a counter of 0 or more never increments and never
            // equals it.
            return if (UserUtils.isSameDayAsOpen()) {
                if (friendDialogStrategy.isDailyEnabled()) friendDialogStrategy.dailyMaxCount() else -1
            } else {
                if (friendDialogStrategy.isWeeklyEnabled()) friendDialogStrategy.weeklyMaxCount() else -1
            }
        }

    fun tryIncreaseWatchCount(item: ZalsaViaItem): Boolean {
        // Ads are not counted, and the counter stops at the maximum so the equality check in
        // showFriendDialogIfNeeded keeps holding.
        if (!item.isAd && watchVideoCount < maxWatchCount) {
            watchVideoCount++
            RecommendPrefs.setWatchVideoCount(watchVideoCount)
            // The increase time stored here is what the initializer of watchVideoCount reads on
            // the next start.
            RecommendPrefs.setIncreaseWatchCountTime(System.currentTimeMillis())
            return true
        }
        return false
    }

    fun isFriendFeatureOn(): Boolean {
        // Login is required in addition to the remote feature flag.
        return AccountManager2.getInstance().isLoggedIn && FirebaseRemoteConfigHelper.getConfig()
            .isFeatureOn()
    }

    // 最近一次插入推荐好友时传入的数量
    private var lastItemCount = -1

    fun insertRecommendFriends(items: List<UserInfo>) {
        val count = items.size
        // The count and the analytics refresh happen before the enable check, so they run even
        // when storing is off.
        lastItemCount = count
        SensorsDataWrapper.getInstance().refreshProperties()

        if (!isFriendEnabled() || localFriend.limit() < 1) {
            return
        }
        CoroutineProvider.instance.ioScope.launchSafely {
            val list = mutableListOf<RecommendFriend>()

            for (item in items) {
                // Users with an empty id are skipped; if every user is skipped, nothing is written
                // and no trim runs.
                if (item.userId.isNotEmpty()) {
                    list.add(
                        RecommendFriend(
                            item.userId,
                            AccountManager2.getInstance().getUserId(),
                            item.friendType,
                            item.followedStatus,
                            JsonUtils2.toJson(item.friendLabel),
                            System.currentTimeMillis()
                        )
                    )
                }
            }
            if (list.isEmpty()) {
                return@launchSafely
            }
            val dao = getFriendDao()
            dao.insertRecommendFriendList(list)
            // Trims once after the whole batch, not per row.
            getFriendDao().deleteRecommendFriendLimit(localFriend.limit())
        }
    }

    /**
     * After a batch follow: the cached user at the same position as each followed id is marked
     * followed when its id matches.
     */
    fun updateFollowStatus(followedUserIds: List<String>) {
        for (index in followedUserIds.indices) {
            // Indexes past the cached list are ignored.
            if (index < pendingItems.size) {
                val user = pendingItems[index]
                if (user.userId == followedUserIds[index]) {
                    user.followStatus = 1
                }
            }
        }
    }

    /** After a single follow or unfollow: the cached user with this id takes the new status. */
    fun updateFollowStatus(userId: String?, followStatus: Int) {
        // Only the first cached user with this id changes; no match leaves the list unchanged.
        pendingItems.firstOrNull { it.userId == userId }?.followStatus = followStatus
    }

    fun isFriendEnabled(): Boolean {
        return localFriend.isEnabled
    }

    suspend fun deleteAllRecommendFriend() {
        // Unlike reads, this ignores the enable flag and clears every row.
        getFriendDao().deleteAllRecommendFriend()
    }

    /** @param userId 目标用户的 ID */
    suspend fun getRecommendFriendByUserId(userId: String?): RecommendFriend? {
        if (!isFriendEnabled()) {
            return null
        }
        val dao = getFriendDao()
        // The lookup is scoped to the current account, so rows stored under another login are not
        // returned.
        val friend =
            dao.getRecommendFriendByUserId(AccountManager2.getInstance().getUserId(), userId)
        friend ?: return null
        // Expired rows are deleted on read, e.g. with expireDays 7 a row inserted 8 days ago is
        // removed and null is returned.
        if (DateUtils2.isOlderThanDays(friend.insertTime, localFriend.expireDays())) {
            getFriendDao().deleteRecommendFriend(friend)
            return null
        }
        return friend
    }

    /** A tap on a friend's video: records the author as a recommended friend ([insertRecommendFriend]). */
    @JvmStatic
    fun onFriendClick(userId: String, friendType: Int, followedStatus: Int, friendLabel: String?) {
        insertRecommendFriend(userId, friendType, followedStatus, friendLabel)
    }

    /** Shows the recommend-friend dialog when its weekly/daily limits allow ([showFriendDialogIfNeeded]). */
    @JvmStatic
    fun showRecommendDialog(context: Context?, fragmentResultListener: FragmentResultListener) {
        showFriendDialogIfNeeded(context, fragmentResultListener)
    }

    /** Same as [showRecommendDialog]. */
    @JvmStatic
    fun showFriendDialog(context: Context?, fragmentResultListener: FragmentResultListener) {
        showFriendDialogIfNeeded(context, fragmentResultListener)
    }
}
