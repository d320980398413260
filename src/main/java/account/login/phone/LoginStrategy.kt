/*
 * Turns an AB strategy number into a yes or no on allowing like login. updateLoginStrategy uses
 * this answer before it turns the flag on.
 */
package account.login.phone

import app.util.UserUtils

/**
 * 登录策略
 */
internal object LoginStrategy {

    /**
     * AB 策略是否允许切换到喜欢登录：
     * 0 总是允许，1 取 UserUtils.INSTANCE.isNewUserSync()，2 取其反，其余不允许
     */
    fun isAbLoginStrategSwitchOk(strategy: Int): Boolean = when (strategy) {
        0 -> true
        // isNewUserSync is called on every evaluation, so strategies 1 and 2 give opposite answers
        // for the same user state.
        1 -> UserUtils.INSTANCE.isNewUserSync()
        2 -> !UserUtils.INSTANCE.isNewUserSync()
        else -> false
    }

    interface LoginStrategyCallback
}
