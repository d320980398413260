/*
 * Only a disabled config is needed to turn the flag off, but turning it on also needs the AB
 * strategy check to pass. If nothing changes, the reporter cache is left open.
 */
package account.login.phone

import app.abtest.RemoteConfigHelper
import app.report.SensorsDataWrapper

/**
 * 按远端配置 login_like 更新喜欢登录开关，开关有变化时通知埋点模块。
 */
internal fun updateLoginStrategy() {
    val userType = RemoteConfigHelper.RemoteConfigCache.getOrCreate<RemoteConfigHelper.UserTypeConfig>(
        "login_like", RemoteConfigHelper.UserTypeConfig::class.java
    )
    var hasUpdatedStrategy = false
    if (LikeLoginPreference.isLikeLogin()) {
        // 当前是 like account 模式
        if (userType.isEnabled().not()) {
            LikeLoginPreference.setLikeLogin(false)
            hasUpdatedStrategy = true
        }
    } else {
        // 当前是 apk account 模式
        if (userType.isEnabled()) {
            // For example, an enabled config with strategy 3 fails this check, so the flag stays
            // false and the cache stays open.
            if (LoginStrategy.isAbLoginStrategSwitchOk(userType.getStrategy())) {
                LikeLoginPreference.setLikeLogin(true)
                hasUpdatedStrategy = true
            }
        }
    }
    if (hasUpdatedStrategy) {
        val instance = SensorsDataWrapper.getDefault()
        instance.closeCache()
    }
}
