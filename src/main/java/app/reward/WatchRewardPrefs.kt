package app.reward

import friend.dialog.FriendPreferences

/**
 * The store of the recommend-friends dialog: videos watched, when the dialog last showed, how
 * often it showed this week and how often it was closed.
 */
object WatchRewardPrefs {
    @JvmStatic
    fun prefs() = FriendPreferences.prefs

    /** Dialogs shown in the current week ("show_dialog_count"). */
    @JvmStatic
    fun weeklyShowCount(): Int = FriendPreferences.showDialogCount

    /** Times the dialog was closed without acting on it; at 2 it stops showing. */
    @JvmStatic
    fun dailyShowCount(): Int = FriendPreferences.getRecommendDialogCloseCount()
}
