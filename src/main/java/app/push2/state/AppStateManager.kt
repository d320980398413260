package app.push2.state

import app.account.AccountManager2
import app.report.BrivaTorReporter
import com.alnevia.data.beans.ZalsaViaItem

/**
 * The app-side state that push reports read: the signed-in user's level, and the reporter that
 * feeds push events back to the personal recommendation service.
 */
object AppStateManager {

    @JvmStatic
    fun appState(): AccountState = AccountState

    @JvmStatic
    fun personalReporter(): PersonalReporter = PersonalReporter

    object AccountState {
        /** The signed-in user's level as text; "0" when nobody is signed in. */
        fun getLevel(): String = AccountManager2.getInstance().getLevel().toString()
    }

    /**
     * Push events for the recommendation service. Its event codes are 1 for show, 2 for click
     * and 3 for close (as in app.push.PushEventReporter); a delivery that was not shown has no
     * code, so it is not sent.
     */
    object PersonalReporter {
        fun reportDelivery(docId: String, personalTrace: String, pushTrace: String) {
        }

        fun reportExpose(docId: String, personalTrace: String, pushTrace: String) {
            BrivaTorReporter.reportPush(item(docId), 1, personalTrace, pushTrace)
        }

        fun reportClick(docId: String, personalTrace: String, pushTrace: String) {
            BrivaTorReporter.reportPush(item(docId), 2, personalTrace, pushTrace)
        }

        // A fresh item whose docId and stockId both hold the pushed document id.
        private fun item(docId: String) = ZalsaViaItem().apply { this.docId = docId; stockId = docId }
    }
}
