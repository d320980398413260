package app.push2.state

import app.account.AccountManager2
import app.push.PushEventReporter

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
     * Push events for the recommendation service. Its event codes cover show, click and close
     * (see [PushEventReporter]); a delivery that was not shown has no code, so it is not sent.
     */
    object PersonalReporter {
        private val reporter = PushEventReporter()

        fun reportDelivery(docId: String, personalTrace: String, pushTrace: String) {
        }

        fun reportExpose(docId: String, personalTrace: String, pushTrace: String) {
            reporter.reportPushShow(docId, personalTrace, pushTrace)
        }

        fun reportClick(docId: String, personalTrace: String, pushTrace: String) {
            reporter.reportPushClick(docId, personalTrace, pushTrace)
        }
    }
}
