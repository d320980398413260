/*
 * After a successful login, calls the list controller's followUser with the forceRefresh flag
 * given at construction and true; login errors are ignored.
 */
package app.norteria.listener

import account.login.LoginCallback
import app.account.AccountInfo
import com.alnevia.video.norteria.slideleft.SlideListController

class SlideAccountListener(
    private val controller: SlideListController,
    private val forceRefresh: Boolean
) : LoginCallback {
    override fun onSuccess(responseCode: Int, accountInfo: AccountInfo) {
        controller.followUser(forceRefresh, true)
    }

    override fun onError(errorCode: Int) {

    }

}
