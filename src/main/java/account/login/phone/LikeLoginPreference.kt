/*
 * Stores one like-login boolean in the "login_preference" store. It reads as false until set, and
 * updateLoginStrategy is the code here that changes it.
 */
package account.login.phone

import app.util.PrefStore

/**
 * “喜欢登录”偏好存储
 */
object LikeLoginPreference {
    private val prefs by lazy { PrefStore("login_preference") }

    fun isLikeLogin(): Boolean = prefs.getBoolean("like_login", false)

    fun setLikeLogin(value: Boolean) {
        prefs.putBoolean("like_login", value)
    }
}
