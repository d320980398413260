/*
 * Transparent activity that shows one of two dialogs chosen by the "dialog_type" intent extra.
 * Type 2 records an upload limit for the current user and date, then shows the upload-limit
 * dialog. Any other value sends an "imp_banned_window" impression event and builds an AlertDialog
 * whose details and exit buttons and dismiss listener are bound to this activity. reportClickEvent
 * sends the matching "click_banned_window" event with a position value.
 */
package com.alnevia.account

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.BaseActivity
import app.account.BannedCloseClickListener
import app.account.BannedDetailsClickListener
import app.account.BannedDismissListener
import app.account.FinishBannedAction
import app.account.AccountManager2
import app.report.ReportRequest
import app.report.SensorsDataWrapper
import app.upload.limit.UploadLimitManager
import app.util.DateUtils2
import java.util.HashMap

class AccountBannedActivity : BaseActivity() {

    init {
        AppMethodBeat.i(50867)
    }

    /**
     * Defaults to 1, so a missing extra or any value other than 2 takes the banned-account branch.
     */
    var dialogType: Int = 1

    init {
        AppMethodBeat.o(50867)
    }

    /**
     * Builds a click event for the banned dialog; the realtime flag is read from
     * SensorsDataWrapper on each call.
     */
    fun reportClickEvent(extra: String?) {
        AppMethodBeat.i(50897)
        val params = HashMap<String, String?>()
        // The key is added even when extra is null, so reportParams always carries a "position"
        // entry, possibly with a null value.
        params["position"] = extra
        AppMethodBeat.i(35036)
        val reportParams = HashMap<String, String?>()
        AppMethodBeat.o(35036)
        AppMethodBeat.i(35039)
        if (!params.isEmpty()) {
            reportParams.putAll(params)
        }
        AppMethodBeat.o(35039)
        AppMethodBeat.i(35051)
        val realtimeEnabled = SensorsDataWrapper.getInstance().reportEnabled
        AppMethodBeat.o(35051)
        AppMethodBeat.i(35087)
        val request = ReportRequest(
            "click_banned_window", reportParams, null, null, null, null, null, null,
            false, false, true, realtimeEnabled, false, false
        )
        // Both events in this class turn bufferEnabled off before sending.
        request.bufferEnabled = false
        AppMethodBeat.o(35087)
        request.send()
        AppMethodBeat.o(50897)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(50872)
        super.onCreate(savedInstanceState)
        dialogType = intent.getIntExtra("dialog_type", 1)
        // Paired with the same call in onPause so the activity opens and leaves without transition
        // animations.
        overridePendingTransition(0, 0)
        if (dialogType == 2) {
            AppMethodBeat.i(50882)
            AppMethodBeat.i(47130)
            // Stores the limit under the current user id and today's date before the dialog
            // appears.
            UploadLimitManager.limitStore.record(
                AccountManager2.getInstance().getUserId(),
                DateUtils2.currentDate()
            )
            AppMethodBeat.o(47130)
            UploadLimitManager.showLimitDialog(
                this,
                FinishBannedAction(this)
            )
            AppMethodBeat.o(50882)
        } else {
            // The impression event is sent before the dialog is built, so it is reported even if
            // showing fails.
            AppMethodBeat.i(50888)
            AppMethodBeat.i(50892)
            AppMethodBeat.i(35036)
            val params = HashMap<String, String?>()
            AppMethodBeat.o(35036)
            AppMethodBeat.i(35051)
            val realtimeEnabled = SensorsDataWrapper.getInstance().reportEnabled
            AppMethodBeat.o(35051)
            AppMethodBeat.i(35087)
            val request = ReportRequest(
                "imp_banned_window", params, null, null, null, null, null, null,
                false, false, true, realtimeEnabled, false, false
            )
            request.bufferEnabled = false
            AppMethodBeat.o(35087)
            request.send()
            AppMethodBeat.o(50892)
            // Each listener receives this activity.
            val builder = AlertDialog.Builder(this)
            builder.a(R.string.account_limit)
            val dialogBuilder = builder.setPositiveButton(R.string.view_detail, BannedDetailsClickListener(this))
                .setNegativeButton(R.string.dialog_btn_exit, BannedCloseClickListener(this))
            dialogBuilder.a.k = BannedDismissListener(this)
            dialogBuilder.c()
            AppMethodBeat.o(50888)
        }
        AppMethodBeat.o(50872)
    }

    override fun onPause() {
        AppMethodBeat.i(50876)
        super.onPause()
        overridePendingTransition(0, 0)
        AppMethodBeat.o(50876)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.at(this, hasFocus)
    }
}
