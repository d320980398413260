/*
 * Sets the two recommendation toggles on the privacy screen from locally stored preferences,
 * posting the work through runOnMain on UserInfoUpload.instance.
 */
package app.account.profile

import app.user.profile.UserInfoPrefs
import app.user.profile.UserInfoUpload
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.mepage.PrivacyActivity

suspend fun PrivacyActivity.initSwitch() {
    AppMethodBeat.i(45309)
    UserInfoUpload.instance.runOnMain {
        AppMethodBeat.i(45393)
        // The null-safe calls skip any toggle that is not bound.
        meToOthersSwitch?.isChecked = UserInfoPrefs.isRecMeToOthers()
        othersToMeSwitch?.isChecked = UserInfoPrefs.isRecOthersToMe()
        AppMethodBeat.o(45393)
    }
    AppMethodBeat.o(45309)
}
