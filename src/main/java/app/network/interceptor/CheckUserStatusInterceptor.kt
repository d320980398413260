/*
 * Checks each ApiResponse code for account and device problems and reacts with toasts, session
 * clearing, navigation or event-bus posts. It returns true for the codes it acts on and false
 * otherwise. The delete and not-exist codes each have a per-instance elapsed-realtime stamp that
 * suppresses repeats within three seconds, so a burst of failing requests yields one toast and one
 * logout.
 */
package app.network.interceptor

import android.os.SystemClock
import app.account.AccountManager2 as UserSession
import app.api.url.ApiUrls
import account.login.phone.LoginAnalytics
import app.util.CoroutineUtils
import com.funnypuri.client.R
import com.alnevia.NewsApplication
import java.net.HttpURLConnection
import kotlinx.coroutines.launch
import app.coroutine.CoroutineProvider as AppDispatchers
import common.core.event.EventBus
import app.model.ApiResponse
import app.network.request.RemoteRequest
import app.network.request.ResponseInterceptor
import miui.common.log.LogRecorder
import org.jetbrains.anko.runOnUiThread
import app.download.task.AppUtils

class CheckUserStatusInterceptor : ResponseInterceptor {

    companion object {
        const val LOG_TAG = "UserStatusInterceptor"
        const val CODE_USER_BAN = 545
        const val CODE_USER_DELETE = 435
        const val CODE_DEVICE_BAN = 544
        const val CODE_DELETE = 434

        /**
         * 3000 ms, measured against SystemClock.elapsedRealtime, so wall-clock changes do not
         * shift the window.
         */
        const val MIN_INTERVAL = 3 * 1000L
    }

    private var lastAccountDeleteTime = 0L
    private var lastAccountNotExistTime = 0L

    override fun canHandle(request: RemoteRequest): Boolean {
        return false
    }

    override fun handle(request: RemoteRequest, response: ApiResponse): Boolean {
        when (response.code) {
            HttpURLConnection.HTTP_OK -> {
                // A 200 with status 534 starts an asynchronous report on the app scope, yet still
                // returns false like any other 200.
                if (response.status == 534) {
                    AppDispatchers.appScope().launch {
                        app.ban.reportRidToServer()
                    }
                }
                return false
            }

            CODE_DELETE -> {
                // Example: a delete at 10000 ms sets the stamp; one at 12000 ms is below 13000 and
                // is ignored but still returns true; one at 13000 ms is handled.
                if (SystemClock.elapsedRealtime() < lastAccountDeleteTime + MIN_INTERVAL) {
                    LogRecorder.d(6, LOG_TAG, "account_delete in interval time, ignore this")
                    return true
                }
                lastAccountDeleteTime = SystemClock.elapsedRealtime()
                // The stamp and return value are set at once on the calling thread, while toast
                // and session changes are posted to the main thread.
                NewsApplication.getAppContext().runOnUiThread {
                    CoroutineUtils.showToast(R.string.account_login_fail_by_delete)
                    // A null url counts as not a login request.
                    val isLoginRequest = request.url?.contains(ApiUrls.LOGIN_PATH) ?: false
                    if (isLoginRequest) {
                        val session = UserSession.getInstance()
                        // Uses the stored account's type, clearing that account on the way; with
                        // no stored account it falls back to session.loginType.
                        val type = session.getAccountInfo()?.let {
                            session.updateAccount(null)
                            it.accountType
                        } ?: session.loginType
                        // Login requests log a failure with code -106 and reset login state; other
                        // requests clear the account and open the home tab.
                        LoginAnalytics.logThirdLoginResult(type, "fail", "-106")
                        session.resetLoginState()
                    } else {
                        UserSession.getInstance().updateAccount(null)
                        AppUtils.navigateToNewHomeTab("Videos")
                    }
                }
                return true
            }

            CODE_USER_DELETE -> {
                // Same three-second throttle as above, but with its own stamp, so a delete and a
                // not-exist code do not suppress each other.
                if (SystemClock.elapsedRealtime() < lastAccountNotExistTime + MIN_INTERVAL) {
                    LogRecorder.d(6, LOG_TAG, "account_not_exist in interval time, ignore this")
                    return true
                }
                lastAccountNotExistTime = SystemClock.elapsedRealtime()
                NewsApplication.getAppContext().runOnUiThread {
                    CoroutineUtils.showToast(R.string.account_not_exist)
                    UserSession.getInstance().updateAccount(null)
                    AppUtils.navigateToNewHomeTab("Videos")
                }
                return true
            }

            CODE_DEVICE_BAN -> {
                // Both ban codes only post 0 or 1 to the "user_ban" channel, without any throttle,
                // leaving the reaction to its observers.
                EventBus.get().with<Int>("user_ban").postValue(0)
                return true
            }

            CODE_USER_BAN -> {
                EventBus.get().with<Int>("user_ban").postValue(1)
                return true
            }
        }
        // Codes not listed fall through and return false.
        return false
    }

}
