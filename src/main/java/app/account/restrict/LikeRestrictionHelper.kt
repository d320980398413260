package app.account.restrict

import app.privacy.PrivacyUtils
import com.alnevia.NewsApplication

/**
 * Whether liking is held back for now: until the user has agreed to the privacy notice the app
 * records no user actions, likes included.
 */
object LikeRestrictionHelper {
    @JvmStatic
    fun isRestricted(): Boolean = PrivacyUtils.isPrivacyPending(NewsApplication.getAppContext())
}
