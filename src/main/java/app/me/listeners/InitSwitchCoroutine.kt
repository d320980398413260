/*
 * Runs the user info switch initialisation and, in its callback, sets both privacy switches from
 * stored preferences, with recommend-me-to-others defaulting to on.
 */
package app.me.listeners

import app.user.settings.UserInfoPrefs
import app.user.profile.UserInfoUpload
import com.alnevia.mepage.PrivacyActivity

internal suspend fun PrivacyActivity.initSwitch() {
    UserInfoUpload.initUserInfoSwitch {
        switchMeToOthers?.isChecked = UserInfoPrefs.getPrefs().getBoolean("rec_me_to_others", true)
        switchOthersToMe?.isChecked = UserInfoPrefs.isRecOthersToMeEnabled()
    }
}
