/*
 * Reconciles the stored like-first login flag with the remote "login_like" config. A set flag is
 * cleared when the config is disabled, and an unset flag is turned on when the config is enabled
 * and its strategy allows it. The analytics super properties are refreshed only when the flag
 * actually changes.
 */
package app.account.phone

import app.abtest.RemoteConfigHelper
import app.report.SensorsDataWrapper
import app.util.UserUtils

/**
 * @Description 动态判断是否显示喜欢先登录状态
 */
class LoginStrategyUpdateTask {

    suspend fun updateLoginStrategy() {
        val newLikeConfig = RemoteConfigHelper.RemoteConfigCache.getOrCreate("login_like", RemoteConfigHelper.UserTypeConfig::class.java)
        val isLikeLogin = LikeLoginPreference.INSTANCE.isLikeLogin()
        var needChangeLogin = false
        if (isLikeLogin) {
            if (!newLikeConfig.isEnabled()) {
                LikeLoginPreference.INSTANCE.setLikeLogin(false)
                needChangeLogin = true
            }
        } else {
            if (newLikeConfig.isEnabled()) {
                // 根据后台配置的类型决定是否切换为喜欢先登录
                needChangeLogin = when (newLikeConfig.getStrategy()) {
                    // Strategy 0 always switches, 1 switches only when isSameDayAsOpen is true,
                    // and 2 only when it is false. Any other value never switches.
                    0 -> {
                        true
                    }
                    1 -> {
                        UserUtils.isSameDayAsOpen()
                    }
                    2 -> {
                        !UserUtils.isSameDayAsOpen()
                    }
                    else -> {
                        false
                    }
                }
                if (needChangeLogin) {
                    LikeLoginPreference.INSTANCE.setLikeLogin(true)
                }
            }
        }
        if (needChangeLogin) {
            SensorsDataWrapper.instance().refreshSuperProperties()
        }
    }

}
