/*
 * Applies Chrome-client file-chooser and progress events to the fragment's views and load
 * statistics. Progress 1–79 shows an inflated progress bar; any other value hides it with the
 * loading view and reveals the WebView.
 */
package app.webgame.callbacks

import android.view.View
import app.util.NetworkCheckUtil
import app.web.bridge.WebPageStats
import app.webgame.bridge.FileChooserChromeClient
import com.alnevia.homepage.webgame.ui.fragment.WebFragment

class WebFragmentChromeCallback(private val fragment: WebFragment) :
    FileChooserChromeClient.FileChooserListener {
    override fun onFileChosen(path: String) {
        fragment.openFileChooser(path)
    }

    override fun onProgress(progress: Int) {
        // Values above 60 add 15 and hide the loading view early, so 61 shows as 76; lower values
        // add 5, so 30 shows as 35.
        if (progress in 1..79) {
            if (progress > 60) {
                fragment.mBinding.progressBar.progress = progress + 15
                fragment.mBinding.loadingView.visibility = View.GONE
            } else {
                fragment.mBinding.progressBar.progress = progress + 5
            }
            if (fragment.mBinding.progressBar.visibility == View.GONE) {
                fragment.mBinding.progressBar.visibility = View.VISIBLE
            }
            fragment.mBinding.progressBar.invalidate()
        } else {
            // Covers 0 and 80 and up; once the bar is gone, later calls skip this whole block.
            if (fragment.mBinding.progressBar.visibility != View.GONE) {
                fragment.mBinding.progressBar.visibility = View.GONE
                fragment.mBinding.loadingView.visibility = View.GONE
                fragment.webView?.takeIf { it.visibility == View.GONE }?.let {
                    it.visibility = View.VISIBLE
                }
            }
        }

        // Report the load result once, when the page reaches full progress
        val viewModel = fragment.viewModel
        val loadState = viewModel.loadState
        // Skipped if a failure was already recorded; network availability picks success or a -1000
        // NET_ERROR failure.
        if (!loadState.loadReported && !loadState.loadFailed && progress == 100) {
            if (NetworkCheckUtil.isNetworkAvailable()) {
                WebPageStats.reportLoadSuccess(viewModel.source, loadState.pageUrl, null, loadState.startTime)
            } else {
                WebPageStats.reportLoadFailure(
                    viewModel.source,
                    loadState.pageUrl,
                    null,
                    loadState.startTime,
                    -1000,
                    "NET_ERROR"
                )
            }
            // Set after either report, so later 100 callbacks on this loadState send nothing.
            loadState.loadReported = true
        }
    }
}
