/*
 * Hands out one "login_account" store, which is created on the first read of prefs.
 */
package account.login.phone

import app.util.PrefStore

/**
 * 登录账号本地存储入口
 */
internal object LoginAccountStore {
    private val accountPrefs by lazy { PrefStore("login_account") }

    val prefs get() = accountPrefs
}
