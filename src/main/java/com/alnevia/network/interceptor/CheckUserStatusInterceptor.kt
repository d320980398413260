/*
 * Checks each response for account status codes. For a deleted (434) or missing (435) account it
 * shows a toast, refreshes the account and opens the Videos home tab. Ban codes 544 and 545 post 0
 * or 1 on the "user_ban" event channel. A 200 response whose status is 534 launches a background
 * ban report. Each of the two account codes is throttled by its own timestamp, so a repeat within
 * 3000 ms is only logged.
 */
package com.alnevia.network.interceptor

import android.os.SystemClock
import android.util.Log
import app.coroutine.CoroutineProvider
import app.download.task.AppUtils
import common.core.event.EventBus
import app.metrics.cache.CacheFilter
import app.network.request.RemoteRequest
import app.model.ApiResponse
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import app.account.AccountManager2
import com.alnevia.account.api.AccountUrl
import app.account.phone.LoginReporter
import app.ban.BanHelper
import com.alnevia.util.launchSafely
import com.alnevia.util.showToastLong
import miui.common.log.LogRecorder
import org.jetbrains.anko.runOnUiThread

class CheckUserStatusInterceptor : CacheFilter {

    companion object {
        private const val TAG = "UserStatusInterceptor"
        private const val INTERVAL = 3000
    }

    /**
     * Holds the elapsedRealtime, in milliseconds, of the last 434 that was handled. The field
     * starts at 0.
     */
    private var lastDeleteTime = 0L
    /**
     * Holds the elapsedRealtime, in milliseconds, of the last 435 that was handled. It works the
     * same way as lastDeleteTime.
     */
    private var lastNotExistTime = 0L

    /**
     * Returns false for every request.
     */
    override fun accept(request: RemoteRequest): Boolean {
        AppMethodBeat.i(41733)
        AppMethodBeat.o(41733)
        return false
    }

    /**
     * Returns true when the code is 434, 435, 544 or 545. It returns false for every other code,
     * including 200.
     */
    override fun OnResponseAfter(request: RemoteRequest, response: ApiResponse<out Any>): Boolean {
        AppMethodBeat.i(41739)
        when (response.code) {
            // account deleted
            434 -> {
                // For example, if lastDeleteTime is 10000, a 434 at 12500 is below 13000, so it is
                // ignored and the timestamp stays the same. A 434 at 13000 is handled.
                if (SystemClock.elapsedRealtime() < lastDeleteTime + INTERVAL) {
                    LogRecorder.d(Log.ERROR, TAG, "account_delete in interval time, ignore this")
                    AppMethodBeat.o(41739)
                    return true
                }
                // The time is stored before the UI block is queued. A second 434 that arrives
                // before that block runs is therefore already throttled.
                lastDeleteTime = SystemClock.elapsedRealtime()
                NewsApplication.contextHolder.context.runOnUiThread {
                    showToastLong(R.string.account_login_fail_by_delete)
                    val url = request.url
                    // Only a failed login call reports the result and resets the login state. Any
                    // other request refreshes the account and opens the Videos tab.
                    if (url != null && url.contains(AccountUrl.GET_USER_LOGIN)) {
                        val accountManager = AccountManager2.getInstance()
                        val account = accountManager.account
                        // The reported type is the current account's type. If there is no account,
                        // it is the stored login type, and that type is logged out first.
                        val type = if (account != null) {
                            // logged in user
                            accountManager.refreshAccount()
                            account.accountType
                        } else {
                            // no current account
                            accountManager.loginType.also {
                                accountManager.logout(it)
                            }
                        }
                        LoginReporter.reportThirdLoginResult(type, "fail", "-106")
                        accountManager.resetLoginState()
                    } else {
                        AccountManager2.getInstance().refreshAccount()
                        AppUtils.navigateToNewHomeTab("Videos")
                    }
                }
                AppMethodBeat.o(41739)
                return true
            }
            // account does not exist
            435 -> {
                if (SystemClock.elapsedRealtime() < lastNotExistTime + INTERVAL) {
                    LogRecorder.d(Log.ERROR, TAG, "account_not_exist in interval time, ignore this")
                    AppMethodBeat.o(41739)
                    return true
                }
                lastNotExistTime = SystemClock.elapsedRealtime()
                NewsApplication.contextHolder.context.runOnUiThread {
                    showToastLong(R.string.account_not_exist)
                    AccountManager2.getInstance().refreshAccount()
                    AppUtils.navigateToNewHomeTab("Videos")
                }
                AppMethodBeat.o(41739)
                return true
            }
            544 -> {
                EventBus.getInstance().getChannel("user_ban", Int::class.java).postValue(0)
                AppMethodBeat.o(41739)
                return true
            }
            545 -> {
                EventBus.getInstance().getChannel("user_ban", Int::class.java).postValue(1)
                AppMethodBeat.o(41739)
                return true
            }
            200 -> {
                // Here status is a separate field from code, so a 200 response can still carry
                // 534.
                if (response.status == 534) {
                    CoroutineProvider.instance.scope.launchSafely {
                        BanHelper.reportRidToServer()
                    }
                }
            }
        }

        AppMethodBeat.o(41739)
        return false
    }
}
