package app.reward.dialog

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import friend.dialog.FriendHelper
import friend.dialog.FriendPreferences
import app.friend.http.RecommendFriendHttp

/**
 * Asks the server for friends to recommend and, when there are any, shows the recommend-friends
 * dialog. [beforeShow] runs just before, so that the caller can listen for the dialog's result
 * ("recommend_user_dialog"); [onFail] runs when the request fails.
 */
object RewardDialogLauncher {
    @JvmStatic
    fun launch(activity: Activity, beforeShow: () -> Unit, onFail: () -> Unit) {
        RecommendFriendHttp.requestFollowRecommend(activity, { users ->
            if (users.isNotEmpty() && activity is AppCompatActivity && !activity.isFinishing) {
                beforeShow()
                FriendHelper.recommendItems = users.toMutableList()
                // Counted before the dialog opens, for the weekly limit.
                FriendPreferences.showDialogCount = FriendPreferences.showDialogCount + 1
                val status = Bundle()
                status.putInt("recommend_user_dialog_status", 1)
                activity.supportFragmentManager.setFragmentResult("recommend_user_dialog", status)
                showRecommendDialog(activity)
            }
        }, onFail)
    }

    /**
     * The dialog is made by the fragment manager from its class name, as it would be when the
     * activity is restored.
     */
    private fun showRecommendDialog(activity: AppCompatActivity) {
        val manager = activity.supportFragmentManager
        val dialog = manager.fragmentFactory.instantiate(activity.classLoader, RECOMMEND_DIALOG) as DialogFragment
        dialog.show(manager, "BaseDialogFragment")
    }

    private const val RECOMMEND_DIALOG = "com.alnevia.follow2.friend.RecommendFriendDialog"
}
