/*
 * Login callback for the topic detail screen: a successful login calls the activity's follow click
 * handler again, and errors are ignored.
 */
package app.topic.detail2

import app.account.AccountInfo
import account.login.LoginCallback
import com.alnevia.topic.ui.TopicDetailActivity

internal class TopicDetailAccountListener(private val activity: TopicDetailActivity) : LoginCallback {

    override fun onSuccess(value: Int, accountInfo: AccountInfo) {
        activity.onFollowClick()
    }

    override fun onError(desc: Int) {
    }
}
