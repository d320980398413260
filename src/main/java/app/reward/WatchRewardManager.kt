package app.reward

import app.util.UserUtils
import app.abtest2.RemoteConfig as FirebaseRemoteConfigHelper
import friend.dialog.FriendHelper

/**
 * Counts the videos watched in the home feed towards the recommend-friends dialog, and holds the
 * remote limits for that dialog: on the day the app was first opened the new-user limits apply,
 * afterwards the weekly ones.
 */
object WatchRewardManager {
    /** The remote friend-dialog strategy, read as new-user and regular limits. */
    class Config(private val strategy: FirebaseRemoteConfigHelper.FriendDialogStrategy) {
        fun isNewUserEnabled(): Boolean = strategy.isDailyEnabled()
        fun newUserWeeklyLimit(): Int = strategy.dailyLimit()
        fun isEnabled(): Boolean = strategy.isWeeklyEnabled()
        fun weeklyLimit(): Int = strategy.weeklyLimit()
    }

    @get:JvmName("configValue")
    private val config by lazy { Config(FirebaseRemoteConfigHelper.getFriendDialogStrategy()) }

    /** Videos watched so far; restored from the store when the last one was counted today. */
    @JvmStatic
    var watchedCount: Int
        get() = FriendHelper.watchVideoCount
        set(value) {
            FriendHelper.watchVideoCount = value
        }

    @JvmStatic
    fun getConfig(): Config = config

    /** The count at which the dialog may show; -1 when the strategy for today is off. */
    @JvmStatic
    fun maxCount(): Int {
        val strategy = FirebaseRemoteConfigHelper.getFriendDialogStrategy()
        return if (UserUtils.isSameDayAsOpen()) {
            if (strategy.isDailyEnabled()) strategy.dailyMaxCount() else -1
        } else {
            if (strategy.isWeeklyEnabled()) strategy.weeklyMaxCount() else -1
        }
    }
}
