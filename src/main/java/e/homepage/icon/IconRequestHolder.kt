/*
 * Holds a lazily built HomePageIconParser for the home-page icon endpoint, along with the callback
 * contract that IconLoadListener implements.
 */
package e.homepage.icon

import app.account.AccountManager
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.homepage.icon.HomePageIconModel

class IconRequestHolder {

    val requestLazy = lazy {
        // The user id is read once, on first access, and this parser keeps it afterwards.
        HomePageIconParser("/puri/v1/pref/homepageicon", AccountManager.UserSession.getUserId())
    }

    init {
        AppMethodBeat.i(49979)
        AppMethodBeat.o(49979)
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

    interface IconCallback {
        fun onSuccess(model: HomePageIconModel)

        fun onError(error: Throwable?)
    }

}
