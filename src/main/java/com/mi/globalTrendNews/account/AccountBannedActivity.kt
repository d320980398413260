/*
 * Screen that tells the user their account is limited. onCreate reports an imp_banned_window
 * impression, then builds and shows an AlertDialog from the account_limit, view_detail and
 * dialog_btn_exit strings. Its two DialogClickListener instances use indexes 0 and 1, and it has a
 * BannedDismissListener. trackBannedClick, also reachable statically through the companion,
 * reports click_banned_window with the given position.
 */
package com.mi.globalTrendNews.account

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.trend.news.account.BannedDismissListener
import app.trend.news.config.AppSwitch
import app.trend.news.core.LoginManager
import app.trend.news.core.ReportEvent
import com.funnypuri.client.R
import com.mi.globalTrendNews.BaseActivity
import unnamed.DialogClickListener

class AccountBannedActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun trackBannedClickFor(activity: AccountBannedActivity, position: String?) {
            activity.trackBannedClick(position)
        }
    }

    fun trackBannedClick(position: String?) {
        // position may be null; it still goes into the map as a null value under "position".
        val data = mapOf("position" to position)
        val params = HashMap<String, String?>()
        if (data.isNotEmpty()) {
            params.putAll(data)
        }
        // The account flag is true only when AppSwitch is enabled and a current account exists;
        // onCreate uses the same rule for the impression.
        val account = AppSwitch.isEnabled() && LoginManager.getCurrentAccount() != null
        ReportEvent("click_banned_window", params, null, null, null, null, null, null, false, false, true, account, false, false, null).send()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing 0, 0 turns off the enter animation; onPause does the same for the exit.
        overridePendingTransition(0, 0)

        val data = HashMap<String, String?>()
        val account = AppSwitch.isEnabled() && LoginManager.getCurrentAccount() != null
        ReportEvent("imp_banned_window", data, null, null, null, null, null, null, false, false, true, account, false, false, null).send()

        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.a(R.string.account_limit)
        dialogBuilder.b(R.string.view_detail, DialogClickListener(0, this))
        dialogBuilder.a(R.string.dialog_btn_exit, DialogClickListener(1, this))
        dialogBuilder.a.t = BannedDismissListener(this)
        dialogBuilder.a().show()
    }

    override fun onPause() {
        super.onPause()
        overridePendingTransition(0, 0)
    }
}
