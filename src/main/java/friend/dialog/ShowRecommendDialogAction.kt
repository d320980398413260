/*
 * Callback that opens the recommend-friend dialog for a list of users: it hands the list to
 * FriendHelper, bumps the stored show count, notifies fragmentResultListener with status 1 and
 * shows RecommendFriendDialog.
 */
package friend.dialog

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentResultListener
import com.tencent.matrix.trace.core.AppMethodBeat
import app.follow.UserInfo
import com.alnevia.follow2.friend.RecommendFriendDialog

class ShowRecommendDialogAction (
    private val context: Context,
    private val fragmentResultListener: FragmentResultListener
) : (List<UserInfo>) -> Unit {

    override fun invoke(users: List<UserInfo>) {
        AppMethodBeat.i(51739)
        // Empty lists and contexts that are not an AppCompatActivity are ignored.
        if (users.isNotEmpty() && context is AppCompatActivity) {
            context
                .supportFragmentManager
                .setFragmentResultListener(
                    "recommend_user_dialog",
                    context,
                    fragmentResultListener,
                )
            // clear() empties the previous list object itself before the reference is replaced.
            FriendHelper.recommendItems.clear()
            FriendHelper.recommendItems = users as MutableList<UserInfo>
            FriendPreferences.showDialogCount += 1
            // Set after the listener is registered so it goes to that listener, delivered once the
            // activity is at least started.
            context.supportFragmentManager.setFragmentResult(
                "recommend_user_dialog",
                bundleOf("recommend_user_dialog_status" to 1)
            )
            val recommendFriendDialog = RecommendFriendDialog()
            recommendFriendDialog.show(context.supportFragmentManager, "BaseDialogFragment")
        }
        AppMethodBeat.o(51739)
    }
}
