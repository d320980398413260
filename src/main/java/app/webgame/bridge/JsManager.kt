/*
 * Holds a screen's activity and WebView and opens a share sheet for the current page, either from
 * native code or from JavaScript through JSBridge. When the page passes no title or link, the
 * share uses the WebView's current title and url. activity must be set before sharing, or nothing
 * is shown. A login callback passes account data back to a JsBridge callback.
 */
package app.webgame.bridge

import android.webkit.JavascriptInterface

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.commercial.CommercialData
import com.alnevia.data.beans.ShareInfo
import com.alnevia.view.NestedScrollWebView
import kotlinx.coroutines.launch

import app.account.AccountInfo
import account.login.LoginCallback
import app.share.ShareHelper
import app.share.ShareSheetFragment
import app.util.UrlUtils2
import app.alteno.share.AltenoShareDialog

class JsManager {

    fun postCommercialUpdate(commercialData: CommercialData?) {
        AppMethodBeat.i(50345)
        // A null value is ignored, and the early return still closes the AppMethodBeat pair.
        if (commercialData == null) {
            AppMethodBeat.o(50345)
            return
        }
        v.a.e.a.a().b<CommercialData>("commercial_update_select").postValue(commercialData)
        AppMethodBeat.o(50345)
    }

    var activity: AppCompatActivity? = null

    var webView: NestedScrollWebView? = null

    var isSharing = false

    var shareDialog: AltenoShareDialog? = null

    var commercialData: CommercialData? = null

    var isShareEnabled = false

    fun showShare(title: String?, shareUrl: String?, callback: com.github.lzyzsd.jsbridge.CallBackFunction?) {
        AppMethodBeat.i(50383)
        // Nothing is shown unless UrlUtils2.isActivityAlive accepts the activity.
        activity.takeIf { UrlUtils2.isActivityAlive(activity) }?.let {
            // Example: a null or empty title on a page titled "Game" shares "Game"; a non-empty
            // title is kept as given. The link falls back to the page url the same way.
            val fixedTitle =
                if (title.isNullOrEmpty() && webView != null) webView?.title else title

            val fixedLink =
                if (shareUrl.isNullOrEmpty() && webView != null) webView?.url else shareUrl

            val shareInfo = ShareInfo().apply {
                shareTitle = fixedTitle
                url = fixedLink
                type = "url"
                fromWebView = true
            }
            it.supportFragmentManager?.let { fm ->
                val shareConfig =
                    ShareHelper.buildShareConfig(activity, shareInfo)
                val shareSheetFragment = ShareSheetFragment()
                // ShareCallback gets the resolved link rather than the raw shareUrl. Its JS
                // callback is null when the share comes from JSBridge.
                val listener = ShareCallback(callback, fixedLink, this)
                shareSheetFragment.show(fm, shareConfig)
                shareSheetFragment.setShareItemListener(listener)
            }


        }
        AppMethodBeat.o(50383)
    }

    inner class JSBridge {
        @JavascriptInterface
        fun showBaseShare(title: String?, shareUrl: String?) {
            AppMethodBeat.i(50316)
            // JavascriptInterface methods run off the main thread, so the sheet is shown from a
            // coroutine in the activity's lifecycleScope, which runs on the main dispatcher. With
            // no activity, nothing happens.
            activity?.lifecycleScope?.launch {
                showShare(title, shareUrl, null)
            }
            AppMethodBeat.o(50316)
        }
    }


    /**
     * On login success, answers the JsBridge function with account data read from UrlUtils2, not
     * from the accountInfo argument; onError leaves the function unanswered.
     */
    class AccountInfoCallback(private val function: com.github.lzyzsd.jsbridge.CallBackFunction) : LoginCallback {
        override fun onSuccess(code: Int, accountInfo: AccountInfo) {
            AppMethodBeat.i(50305)
            function.onCallBack(UrlUtils2.getAccountData())
            AppMethodBeat.o(50305)
        }

        override fun onError(code: Int) {
        }
    }

}
