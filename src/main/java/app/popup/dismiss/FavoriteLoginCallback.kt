/*
 * Login callback for favoriting a topic: on success it toggles the topic's favorite state on the
 * view, and on error it only writes a debug log with the account type.
 */
package app.popup.dismiss

import app.account.AccountInfo
import account.login.LoginCallback
import com.alnevia.topic.model.data.Topic
import com.alnevia.topic.ui.view.FavoriteView
import miui.common.log.LogRecorder

class FavoriteLoginCallback(private val favoriteView: FavoriteView, private val topic: Topic) :
    LoginCallback {
    override fun onError(accountType: Int) {
        LogRecorder.d(6, "FavoriteView", "checkLogin()->onLoginError()->accountType=$accountType")
    }

    override fun onSuccess(accountType: Int, accountInfo: AccountInfo) {
        favoriteView.toggleFavorite(topic)
    }
}
