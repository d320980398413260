/*
 * Reports a terms link tap on the login page as a login click with type "page", using the
 * activity's source and followUserName.
 */
package account.login.phone

import com.alnevia.account.login.LoginPageActivity

/**
 * 隐私协议链接点击回调
 */
internal class PrivacyLinkClickHandler(
    private val activity: LoginPageActivity
) : (String) -> Unit {
    override fun invoke(linkName: String) {
        val resName = if (linkName == "privacy") "privacy policy" else "user agreement"
        LoginAnalytics.logClickLogin(resName, activity.source, "page", activity.followUserName)
    }
}
