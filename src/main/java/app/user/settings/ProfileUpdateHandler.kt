/*
 * A successful profile update clears the need_update_gender flag in the gender prefs; a failure
 * does nothing, so the flag keeps its value.
 */
package app.user.settings

import app.account.AccountManager2
import app.main.profile.gender.GenderPrefs
import com.tencent.matrix.trace.core.AppMethodBeat

class ProfileUpdateHandler : AccountManager2.ProfileUpdateListener {

    override fun onProfileUpdated(nickname: String, avatarUrl: String, toastDesc: String, toastZpoint: String) {
        AppMethodBeat.i(49260)
        AppMethodBeat.i(54814)
        GenderPrefs.prefs.putBoolean("need_update_gender", false)
        AppMethodBeat.o(54814)
        AppMethodBeat.o(49260)
    }

    override fun onProfileUpdateFailed(code: Int) {
    }
}
