/*
 * Handles a login result for a music list fragment: on success it reloads the list, hides the
 * login view and notifies the item listener, and it ignores errors.
 */
package app.music.history

import android.view.View
import app.account.AccountInfo
import account.login.LoginCallback

internal class AccountCallback(owner: MusicListFragment) : LoginCallback {
    private val owner: MusicListFragment

    init {
        this.owner = owner
    }

    override fun onSuccess(responseCode: Int, accountInfo: AccountInfo) {
        owner.loadData()
        owner.loginView?.setVisibility(View.GONE)
        owner.musicItemListener?.onLoginSuccess()
    }

    override fun onError(code: Int) {
    }
}
