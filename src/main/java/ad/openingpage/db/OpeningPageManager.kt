/*
 * Loads the list of opening pages from the network. fetchOpeningPages runs the parser-backed
 * resource on an IO thread and delivers the results on the main thread. The subscription is tied
 * to the owner's lifecycle, and results go to a CallbackListener, which is also given the retry
 * limit and this manager. The request sends the shared common params plus a user id and a new-user
 * flag.
 */
package ad.openingpage.db

import androidx.lifecycle.LifecycleOwner
import app.util3.AppUtils
import app.account.AccountManager2
import app.util.UserUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.fetch.NetworkOnlyResource

class OpeningPageManager {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Created on first use and then reused for every fetch made through this manager.
     */
    private val openingPageSource: Lazy<NetworkOnlyResource<List<OpeningPage>>> = lazy {
        AppMethodBeat.i(49813)
        AppMethodBeat.i(49807)
        val parser = OpeningPageParser("/puri/v1/pref/openingPage")
        AppMethodBeat.o(49807)
        AppMethodBeat.o(49813)
        parser
    }

    interface OpeningPageCallback {
        fun onSuccess(pages: List<OpeningPage>)
        fun onError(t: Throwable)
    }

    fun fetchOpeningPages(owner: LifecycleOwner?, callback: OpeningPageCallback, maxRetryTimes: Int) {
        AppMethodBeat.i(49808)
        openingPageSource.value.load(createParams(), false, false)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .`as`<ObservableSubscribeProxy<List<OpeningPage>>>(AppUtils.createSingle(AndroidLifecycleScopeProvider.from(owner)))
            .subscribe(CallbackListener(maxRetryTimes, this, owner, callback))
        AppMethodBeat.o(49808)
    }

    private fun createParams(): Map<String, String> {
        AppMethodBeat.i(49818)
        val params: Map<String, String> = AppUtils.getCommonParams()
        val userSession = AccountManager2.getInstance()
        // A logged-out user sends an empty userId rather than leaving the key out.
        var userId = ""
        if(userSession.isLogin) {
            userId = userSession.userId()
        }
        // the common params map is filled in place
        params as HashMap<String, String>
        params["userId"] = userId
        // Sent as the string "2" when UserUtils.isOpenedToday() is true, and "1" otherwise.
        params["newUserType"] = (if (UserUtils.isOpenedToday()) 2 else 1).toString()
        AppMethodBeat.o(49818)
        return params
    }
}
