/*
 * Full-screen, landscape-by-default web page for one game, with a floating back button and a back
 * dialog built from a game list. onCreate takes the target url from a deep link or extras and
 * hands CdnAccData and the game id to the view model. It then registers observers for loading
 * timeout, game list and cache readiness, and starts the game list fetch. Last, it sets up the
 * window and the floating button. Back presses first leave pages past the entry address, then show
 * the dialog if a game list is present, otherwise close. Configuration and multi-window changes
 * are passed to the dialog and floating window so they re-measure.
 */
package com.alnevia.game.ui.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.viewModelScope
import app.game.holder.GameBackViewHolderBinding
import app.core.game.detail.floatwindow.GameFloatWindow
import app.game.detail.observer.GameBackClickListener
import app.game.detail.observer.GameListObserver
import app.game.detail.observer.GameLoadTimeoutObserver
import app.game.detail.observer.GameLoadingObserver
import app.core.game.repository.model.GameItem
import app.common.util.DisplayUtils as ScreenUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import com.funnypuri.client.R
import com.alnevia.game.repository.data.CdnAccData
import com.alnevia.game.ui.view.GameBackDialog
import kotlinx.coroutines.launch

open class GameDetailActivity : WebViewActivity() {
    /**
     * When false, back at the entry page closes the activity instead of opening the dialog.
     */
    var showBackDialog = true
    var backDialog: GameBackDialog? = null
    var url: String? = null
    /**
     * Compared with currentUrl in onBackPressed; while it is null, only url marks the entry page.
     */
    var initialUrl: String? = null
    var gameList: List<GameItem>? = null
    var floatWindow: GameFloatWindow? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(59906);
        super.onCreate(savedInstanceState)
        /**
         *  从deeplink打开游戏详情页，跳转url为deeplink后的目的url
         */
        val launchIntent: Intent? = intent
        if (launchIntent != null) {
            val data = launchIntent.data
            if (data != null) {
                val queryParameter = data.getQueryParameter("url")
                if (!TextUtils.isEmpty(queryParameter)) {
                    // Copying the deep link's url parameter into the extra lets the next line read
                    // one source for both launch paths; an empty parameter leaves any existing
                    // extra as it was.
                    intent.putExtra("url", queryParameter)
                }
            }
        }
        url = intent.getStringExtra("url")

        val viewModel = getGameDetailViewModel()
        val cdnAccData = intent.getParcelableExtra<CdnAccData>("cdnAccData")
        val gameId = intent.getStringExtra("id")
        intent.getStringExtra("name")
        viewModel.cdnAccData = cdnAccData
        // gameId must be set before loadData, which copies it into the repository.
        viewModel.gameId = gameId
        // Needed because uriMap is not carried through the parcel; without it resolveUri returns
        // null for every address.
        cdnAccData?.buildUriMap()
        getGameDetailViewModel().loadingState.observe(this, GameLoadTimeoutObserver(this))
        getGameDetailViewModel().gameListLiveData.observe(this, GameListObserver(this))

        // load right away when the cache is ready, otherwise wait for it
        val initUrl: String? = url
        if (getGameDetailViewModel().cacheReadyLiveData.value == true && initUrl != null) {
            loadPageUrl(initUrl)
        } else {
            getGameDetailViewModel().cacheReadyLiveData.observe(this, GameLoadingObserver(this))
        }

        loadData()
        // Replaces the flags set by the base onCreate with hidden-navigation flags, and the window
        // flag hides the status bar.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // On API 28 and up, lets content extend into the cutout area on the short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lp: WindowManager.LayoutParams = window.attributes
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = lp
        }
        // Assumes the binding is a GameBackViewHolderBinding; any other binding type makes this
        // cast throw.
        val rootView: ViewGroup? =
            if (_binding != null) (binding as GameBackViewHolderBinding).root else null
        if (rootView != null) {
            val context: Context = rootView.context
            // Builds a 56 by 56 dp back button with 3 dp margins and 0.8 alpha inside the activity
            // root; clicks go to GameBackClickListener.
            val contentView = LayoutInflater.from(context).inflate(R.layout.game_center_float, null)
            val builder = GameFloatWindow.Builder(context)
            builder.parentView = rootView
            val margin = ScreenUtils.dp2px(context, 3)
            builder.leftMargin = margin
            builder.topMargin = margin
            builder.rightMargin = margin
            builder.bottomMargin = margin
            builder.alpha = 0.8
            builder.height = ScreenUtils.dp2px(context, 56)
            builder.width = ScreenUtils.dp2px(context, 56)
            builder.iconPadding = 8
            builder.text = ""
            builder.iconRes = R.drawable.ic_float_back
            builder.duration = 500
            builder.contentView = contentView
            builder.clickListener = GameBackClickListener(this)
            floatWindow = GameFloatWindow(builder)
            floatWindow?.floatView?.visibility = View.VISIBLE
        }
        // A missing EXTRA_ORI reads as 0 and forces landscape; any non-zero value leaves
        // requestedOrientation unchanged.
        if (intent.getIntExtra("EXTRA_ORI", defaultFlag) == defaultFlag) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        AppMethodBeat.o(59906);
    }

    /**
     * Copies the view model's game id into its repository, then runs fetchGameList in
     * viewModelScope, so the request is bound to the view model's lifetime rather than the
     * activity's.
     */
    fun loadData() {
        AppMethodBeat.i(59917);
        val viewModel = getGameDetailViewModel()
        viewModel.repository.gameId = viewModel.gameId
        viewModel.viewModelScope.launch {
            viewModel.fetchGameList()
        }
        AppMethodBeat.o(59917);
    }

    override fun onBackPressed() {
        AppMethodBeat.i(59919);
        // The page counts as moved on only when currentUrl is set and differs from both initialUrl
        // and url; then the parent's back handling runs. For example, with url "a", currentUrl "b"
        // goes to the parent, while currentUrl "a" shows the dialog or finishes.
        if (!currentUrl.isNullOrEmpty() && currentUrl != initialUrl && currentUrl != url) {
            super.onBackPressed()
        } else if (showBackDialog && !gameList.isNullOrEmpty()) {
            // A new dialog replaces the previous reference on each press.
            backDialog =
                GameBackDialog(this@GameDetailActivity, gameList, url)
            backDialog?.show()
        } else {
            finish()
        }
        AppMethodBeat.o(59919);
    }

    /**
     * Returns false; loading is driven from onCreate through loadPageUrl or the cache-ready
     * observer.
     */
    override fun shouldLoadInitialUrl(): Boolean {
        return false;
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        AppMethodBeat.i(59923);
        super.onConfigurationChanged(newConfig)
        // The dialog resizes its window and layout and redraws its list for the new size or
        // orientation.
        backDialog?.let { dialog ->
            dialog.adjustWindow()
            dialog.adjustLayout()
            dialog.adapter.notifyDataSetChanged()
        }
        // Screen size comes from the new configuration's dp values converted to pixels, then the
        // button is laid out again within it.
        floatWindow?.let { floatWin ->
            floatWin.displayMetrics = floatWin.context.resources.displayMetrics
            floatWin.screenWidth = ScreenUtils.dp2px(floatWin.context, newConfig.screenWidthDp)
            floatWin.screenHeight = ScreenUtils.dp2px(floatWin.context, newConfig.screenHeightDp)
            floatWin.refreshLayout()
        }
        AppMethodBeat.o(59923);
    }

    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        AppMethodBeat.i(59924);
        super.onMultiWindowModeChanged(isInMultiWindowMode)
        floatWindow?.inMultiWindowMode = isInMultiWindowMode
        AppMethodBeat.o(59924);
    }

    /**
     * The page runs full screen, so no gap is added below the status bar.
     */
    override fun isStatusBarPaddingEnabled(): Boolean {
        return false;
    }

    override fun isAdsEnabled(): Boolean {
        return true;
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.at(this, hasFocus);
    }

    override fun onDestroy() {
        AppMethodBeat.i(59929);
        super.onDestroy()
        // Dismissing a dialog that is still showing keeps its window from outliving the activity.
        if (backDialog?.isShowing == true) {
            backDialog?.dismiss()
        }
        AppMethodBeat.o(59929);
    }

    companion object {
        /**
         * The value EXTRA_ORI is compared with, and also its default when the extra is missing.
         */
        const val defaultFlag = 0
    }
}
