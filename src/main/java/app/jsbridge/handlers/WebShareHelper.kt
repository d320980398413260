/*
 * Opens a share chooser for a web page, either directly or from page JavaScript through
 * ShareJsBridge, which launches shareWebPage on the activity's lifecycle scope. shareWebPage
 * requires a passed login check, an activity and its fragment manager. It then builds a url-type
 * ShareInfo and hands the chosen channel to ShareChooserCallback together with this helper, the
 * info, the JS callback and the resolved URL. postCommercialData forwards non-null data on an
 * event bus, and AccountCallback answers a JS callback after a successful login.
 */
package app.jsbridge.handlers

import android.webkit.JavascriptInterface
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.account.AccountInfo
import app.account.login.LoginListener
import app.share.ShareChannelHelper
import app.share.ShareHelper
import app.util.LoginManager
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.commercial.CommercialData
import com.alnevia.data.beans.ShareInfo
import com.alnevia.video.alteno.share.AltenoShareDialog
import com.alnevia.view.NestedScrollWebView
import kotlinx.coroutines.launch

class WebShareHelper {
    /**
     * Source of the fallback URL and title when the share arguments are empty.
     */
    @JvmField
    var webView: NestedScrollWebView? = null
    /**
     * Used for the login check, the fragment manager and the coroutine scope; while it is null,
     * every share is abandoned.
     */
    @JvmField
    var activity: AppCompatActivity? = null
    @JvmField internal var isLoading: Boolean = false
    @JvmField internal var shareDialog: AltenoShareDialog? = null
    @JvmField
    var commercialData: CommercialData? = null
    @JvmField
    var isSharing: Boolean = false

    fun shareWebPage(
        title: String?,
        url: String?,
        callback: com.github.lzyzsd.jsbridge.CallBackFunction?
    ) {
        AppMethodBeat.i(41479);
        AppMethodBeat.i(41453);
        // A failed login check stops before any share UI appears. Each early return closes both
        // trace markers, inner one first, so they stay paired.
        if (LoginManager.checker.checkLogin(activity) == false) {
            AppMethodBeat.o(41453);
            AppMethodBeat.o(41479);
            return
        }
        // Empty values fall back to the page currently shown in the web view
        val targetUrl = if (url.isNullOrEmpty() && webView != null) webView?.url else url
        val pageTitle = if (title.isNullOrEmpty() && webView != null) webView?.title else title
        // Without an activity nothing can host the chooser, so the share is dropped and the
        // callback is never reached.
        val activityState = activity ?: run {
            AppMethodBeat.o(41453);
            AppMethodBeat.o(41479);
            return
        }
        val fragmentManager = activityState.supportFragmentManager ?: run {
            AppMethodBeat.o(41453);
            AppMethodBeat.o(41479);
            return
        }
        // Filled from the resolved values, so they can still be empty: url "" with webView null
        // leaves shareUrl as "".
        val shareInfo = ShareInfo().apply {
            this.title = pageTitle
            shareUrl = targetUrl
            itemType = "url"
            isActivity = true
        }
        val map = ShareHelper.buildShareConfig(activityState, shareInfo)
        ShareChannelHelper()
            .apply {
                itemSelectListener = ShareChooserCallback(
                    this@WebShareHelper, shareInfo, callback, targetUrl
                )
            }.show(fragmentManager, map)
        AppMethodBeat.o(41453);
        AppMethodBeat.o(41479);
    }

    class AccountCallback(
        private val function: com.github.lzyzsd.jsbridge.CallBackFunction
    ) : LoginListener {
        override fun onFailure(code: Int) {
        }

        override fun onSuccess(
            code: Int,
            accountInfo: AccountInfo
        ) {
            AppMethodBeat.i(41388);
            // Replies with user info read from LoginManager rather than the accountInfo argument;
            // onFailure sends nothing back.
            function.onCallBack(LoginManager.checker.getUserInfo())
            AppMethodBeat.o(41388);
        }
    }

    fun postCommercialData(data: CommercialData?) {
        AppMethodBeat.i(41428);
        // Null data is ignored and nothing is posted.
        data ?: run {
            AppMethodBeat.o(41428);
            return
        }
        common.core.event.EventBus.get()
            .with<CommercialData>("commercial_update_select")
            .postValue(data)
        AppMethodBeat.o(41428);
    }

    inner class ShareJsBridge {
        /**
         * JavaScript calls this off the main thread; the launch moves shareWebPage onto the
         * lifecycle scope's main dispatcher, is skipped while activity is null, and passes no JS
         * callback.
         */
        @JavascriptInterface
        fun showBaseShare(title: String?, shareUrl: String?) {
            AppMethodBeat.i(41408);
            activity?.lifecycleScope?.launch {
                shareWebPage(title, shareUrl, null)
            }
            AppMethodBeat.o(41408);
        }
    }

}
