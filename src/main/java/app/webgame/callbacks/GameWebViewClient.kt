package app.webgame.callbacks

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import app.deeplink.DeepLinkRouter

class GameWebViewClient(val fragment: GameWebFragment) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        // 加载完成时隐藏loading
        fragment.mBinding.loadingView.visibility = View.GONE
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // Returning true means this WebView never navigates by itself: http(s) links go to the
        // deep-link router, other URLs are left to the WebView's own handling.
        if (url.startsWith("http")) {
            //web深链接逻辑处理跳转
            DeepLinkRouter.openUrl(url, null)
        } else {
            return false
        }
        return true
    }
}
