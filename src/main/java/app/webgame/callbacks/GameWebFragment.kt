/*
 * Hosts a web game page inside a tab. The view is inflated and bound in onCreateView, and a pooled
 * WebView is obtained and attached in onViewCreated. The WebView goes back to the pool in
 * onDestroyView. The WebView uses GameWebViewClient, which reads mBinding, so the binding is set
 * before any page loads. Back presses step through the web history first, before the host handles
 * them.
 */
package app.webgame.callbacks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.news.RefreshSituation
import app.deeplink.model.ExitVideoData
import app.game.guide.TabStrategy
import app.home.fragment.FollowingContract
import com.alnevia.BaseFragment
import app.util.StatusBarUtils
import app.util3.AppUtils
import app.web.bridge.WebViewPool
import com.funnypuri.client.R
import com.funnypuri.client.databinding.FragmentWebGameBinding
import com.alnevia.view.NestedScrollWebView

class GameWebFragment : BaseFragment(), FollowingContract {

    /**
     * Lateinit, so reading it before onCreateView runs throws.
     */
    lateinit var mBinding: FragmentWebGameBinding
    /**
     * Null before onViewCreated and again after onDestroyView.
     */
    var webView: NestedScrollWebView? = null

    /**
     * This page keeps fixed values for these contract methods, and its hide and refresh callbacks
     * do nothing.
     */
    override fun getCurrentPage(): Int = 0
    override fun getTabBar(): ExitVideoData? = null

    override fun onPageHidden() {}

    /**
     * Returns true when WebView history consumed the press, and false to let the caller handle it.
     */
    override fun onBackPressed(): Boolean {
        if (webView?.canGoBack() == true) {
            webView?.goBack()
            return true
        }
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView: View = inflater.inflate(R.layout.fragment_web_game, container, false)
        mBinding = FragmentWebGameBinding.bind(rootView)
        return rootView
    }

    override fun onDestroyView() {
        // The instance is handed back before the reference is cleared, since afterwards it could
        // no longer be returned to the pool.
        WebViewPool.recycle(webView)
        webView = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keep the content below the status bar
        mBinding.container.setPadding(0, StatusBarUtils.getStatusBarHeight(mBinding.container.context), 0, 0)
        webView = WebViewPool.obtain(mBinding.container.context)
        webView?.webViewClient = GameWebViewClient(this)
        webView?.let {
            // Adds the WebView only when index 0 is not already a NestedScrollWebView, so a second
            // one is not stacked in the container.
            if (mBinding.container.getChildAt(0) !is NestedScrollWebView) {
                mBinding.container.addView(it, 0)
            }
        }
        // Nothing loads when getTabName returns null; otherwise its value is used as the URL.
        TabStrategy.getTabName()?.let {
            webView?.loadUrl(it)
        }
    }

    override fun setFeedListener(situation: RefreshSituation) {
        AppUtils.handleRefresh(situation)
    }

    override fun refreshData() {}
    override fun refreshFollowing() {}
}
