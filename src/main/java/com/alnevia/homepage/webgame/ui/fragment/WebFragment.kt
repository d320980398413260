/*
 * Hosts a pooled web view as a tab page, connects it to the JavaScript bridge, and either starts
 * loading the second-tab address or shows an error stub. onCreateView inflates the layout and
 * hooks the stub, onViewCreated takes a web view from WebViewPool, registers handlers and
 * subscribes to task-center events, and onDestroyView/onDestroy hand the view back and
 * unsubscribe. Task completions are forwarded into the page as JSON. File picking runs across
 * openFileChooser, onRequestPermissionsResult and onActivityResult, with the accept type and
 * camera file kept in the view model between these steps.
 */
package com.alnevia.homepage.webgame.ui.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.funnypuri.client.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.alnevia.permission.PermissionDialog
import com.alnevia.view.NestedScrollWebView
import com.alnevia.webpage.BaseWebViewActivity

import app.main.PageTrackingFragment
import app.follow.recommend.TabFragment
import app.ui.binding.StubLayoutBinding
import app.ui.binding.ButtonRowBinding
import app.homepage.webgame.viewmodel.WebPageState
import app.jsbridge.handlers.WebShareHelper
import app.jsbridge.handlers.NoOpBridgeHandler
import app.jsbridge.handlers.VideoListBridgeHandler
import app.jsbridge.handlers.LanguageBridgeHandler
import app.jsbridge.handlers.PassportBridgeHandler
import app.jsbridge.handlers.AltenoDataBridgeHandler
import app.jsbridge.handlers.VideoPageReporter
import app.jsbridge.handlers.FileChooserChromeClient
import app.report.game.SecondTabHelper
import app.deeplink.data.ExitVideoData
import app.news.RefreshSituation
import app.util.launchSafely
import app.util.LoginManager
import app.util.MediaFileUtil
import app.util2.CommonUtils
import app.taskcenter.TaskCompleteBean
import app.webgame.callback.WebViewLoader
import app.webgame.callback.PhotoParseTask
import app.webgame.callback.EmptyCallback
import app.webpage.WebResourceManager
import app.web.bridge.WebViewPool
import app.permission.PermissionType
import app.permission.FragmentPermission
import app.permission.PermissionPrefs
import app.permission.PermissionUtils
import common.core.event.EventBus

import unnamed.JsCallHandler

import org.json.JSONException
import org.json.JSONObject

import java.util.Objects

class WebFragment : PageTrackingFragment(), TabFragment, View.OnClickListener {

    companion object {
        @JvmField
        val emptyCount = 0

        /**
         * Gives Java callers static access to the view model; reading it creates the lazy instance
         * if needed.
         */
        @JvmStatic
        fun getViewModelOf(fragment: WebFragment): WebPageState = fragment.viewModel
    }

    // --- Fields ---
    lateinit var mBinding: StubLayoutBinding
    /**
     * Set only by the stub's inflate listener, so it stays null until showErrorView first inflates
     * the stub, and it is cleared again in onDestroyView.
     */
    private var errorBinding: ButtonRowBinding? = null
    /**
     * Taken from WebViewPool in onViewCreated and returned in onDestroyView; null outside that
     * span, which is why every user checks it first.
     */
    @JvmField internal var webView: NestedScrollWebView? = null
    /**
     * Holds the second-tab name read in onViewCreated; showErrorView picks its message from
     * whether this is empty.
     */
    @JvmField internal var url: String? = null

    /**
     * Serves as the initializer for the lazy jsBridge, so one WebShareHelper is created per
     * fragment, on first access.
     */
    object BridgeFactory : () -> WebShareHelper {
        override fun invoke(): WebShareHelper {
            return WebShareHelper()
        }
    }

    override fun getPresenter(): ExitVideoData? {
        return null
    }

    /**
     * Consumes a back step only when the web view has history: it navigates back and returns true;
     * with no web view or no history it returns false.
     */
    override fun isTabSelected(): Boolean {
        webView?.let {
            if (it.canGoBack()) {
                it.goBack()
                return true
            }
        }
        return false
    }

    override fun onPageShown() {
    }

    override fun onPageHidden() {
    }

    private val jsBridgeDelegate = lazy(BridgeFactory)
    private val jsBridge: WebShareHelper by jsBridgeDelegate

    /**
     * Scoped to this fragment through ViewModelProvider(this); its config carries acceptType and
     * photoFile between the chooser, permission and result callbacks.
     */
    private val viewModelDelegate = lazy {
        ViewModelProvider(this).get(WebPageState::class.java)
    }
    val viewModel: WebPageState by viewModelDelegate

    /**
     * Null beans are ignored; otherwise the task name and count are forwarded to the page.
     */
    private val taskCompleteObserver = Observer<TaskCompleteBean> { taskBean ->
        taskBean?.let {
            onTaskComplete(it.taskName, it.count)
        }
    }

    override fun onRefresh() {
    }

    override fun getTabIndex(): Int {
        return 0
    }

    override fun setDataListener(refreshSituation: RefreshSituation) {
        CommonUtils.handleRefreshSituation(refreshSituation)
    }

    /**
     * Only hands the view to the analytics click tracker; the error view's action button also uses
     * this listener.
     */
    override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Forces the lazy view model to be created here, before any view callback reads it.
        Objects.requireNonNull(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootLayout = inflater.inflate(R.layout.fragment_web, container, false)
        mBinding = StubLayoutBinding.bind(rootLayout)

        val stubOne = mBinding.stubOne
        // The listener runs while ViewStub.inflate executes, so showErrorView can use errorBinding
        // right after calling inflate.
        stubOne.setOnInflateListener { stub, layout ->
            errorBinding = ButtonRowBinding.bind(layout)
        }
        return rootLayout
    }

    override fun onDestroy() {
        // The observer was added with observeForever, which is not tied to a lifecycle, so it has
        // to be removed explicitly.
        EventBus.get().with<TaskCompleteBean>("task_center_task_complete").removeObserver(taskCompleteObserver)
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The view is returned to the pool before the field is cleared, since recycle needs the
        // reference.
        WebViewPool.recycle(webView)
        webView = null
        errorBinding = null
        // Inside run the helper is the receiver, so webView and activity here are the helper's own
        // properties: its "share" interface is detached and its references dropped. The fragment's
        // field was already nulled above.
        jsBridge.run {
            webView?.also {
                it.removeJavascriptInterface("share")
            }
            webView = null
            activity = null
            super.onDestroyView()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val footerFrame = mBinding.footerFrame
        // The pooled view is added at index 0 only when that slot does not already hold a
        // NestedScrollWebView, which avoids stacking two web views in the frame.
        webView = WebViewPool.obtain(footerFrame.context)
        if (footerFrame.getChildAt(0) !is NestedScrollWebView) {
            footerFrame.addView(webView, 0)
        }
        val toolbarLayout = mBinding.toolbarLayout
        toolbarLayout.visibility = View.VISIBLE
        val context = activity
        // A host that is not an AppCompatActivity leaves the helper with a null activity.
        val appCompatActivity = if (context is AppCompatActivity) context else null
        val webShareHelper = webView
        jsBridge.activity = appCompatActivity
        jsBridge.webView = webShareHelper
        // The helper gets its activity, view and sharing flag before the interface below exposes
        // it to page scripts.
        jsBridge.isSharing = true
        webShareHelper?.let {
            // The interface name "share" must match the one removed in onDestroyView.
            it.addJavascriptInterface(jsBridge.ShareJsBridge(), "share")
            // Each JsCallHandler gets a distinct integer, with 0 through 10 each used once across
            // these registrations, plus the shared helper and this view. The other handlers are
            // singletons or per-view instances.
            it.registerHandler("getVersionInfo", JsCallHandler(2, jsBridge, it))
            it.registerHandler("getLoginInfo", JsCallHandler(3, jsBridge, it))
            it.registerHandler("login", JsCallHandler(4, jsBridge, it))
            it.registerHandler("share", JsCallHandler(5, jsBridge, it))
            it.registerHandler("isAppInstalled", JsCallHandler(6, jsBridge, it))
            it.registerHandler("updateVideoList", VideoListBridgeHandler.INSTANCE)
            it.registerHandler("getAppLanguage", LanguageBridgeHandler(it))
            it.registerHandler("getIsPassportExit", PassportBridgeHandler.INSTANCE)
            it.registerHandler("getAb", AltenoDataBridgeHandler.INSTANCE)
            it.registerHandler("exitApp", JsCallHandler(7, jsBridge, it))
            it.registerHandler("goHomePage", VideoPageReporter.INSTANCE)
            it.registerHandler("getCanShow", JsCallHandler(8, jsBridge, it))
            it.registerHandler("onClick", JsCallHandler(9, jsBridge, it))
            it.registerHandler("getTopOffset", JsCallHandler(10, jsBridge, it))
            it.registerHandler("setTopHidden", NoOpBridgeHandler.INSTANCE)
            it.registerHandler("previewApplet", JsCallHandler(0, jsBridge, it))
            it.registerHandler("selectApplet", JsCallHandler(1, jsBridge, it))
        }
        url = SecondTabHelper.getSecondTabName()
        val tabName = url
        // A null tab name is stored as "" in the view model, while url keeps the null.
        viewModel.url = tabName ?: ""
        // For a null or empty name only the unsupported-error view is shown; otherwise
        // WebResourceManager gets a WebViewLoader bound to this fragment.
        if (tabName.isNullOrEmpty()) {
            showErrorView()
        } else {
            WebResourceManager.checkNewestAsync(WebViewLoader(this))
        }
        EventBus.get().with<TaskCompleteBean>("task_center_task_complete").observeForever(taskCompleteObserver)
    }

    /**
     * Does nothing without a task name or web view. A type "a" sends {"type":"a"}, and the
     * university type with count 3 sends {"type":"ssss_taskcenter_university","completedCount":3}.
     */
    private fun onTaskComplete(taskType: String?, count: Int) {
        if (taskType.isNullOrEmpty() || webView == null) return

        val json = JSONObject()
        try {
            json.put("type", taskType)
            if ("ssss_taskcenter_university" == taskType) {
                json.put("completedCount", count)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Pushed to the page's "taskComplete" handler with EmptyCallback.INSTANCE as the reply
        // callback.
        webView?.callHandler("taskComplete", json.toString(), EmptyCallback.INSTANCE)
    }

    /**
     * Hides the web view and shows the error layout, inflating the stub only the first time, since
     * a ViewStub can inflate once.
     */
    fun showErrorView() {
        webView?.isVisible = false
        if (errorBinding == null) {
            mBinding.stubOne.inflate()
        }
        errorBinding?.let {
            it.root.isVisible = true
            // With no url only the unsupported message remains visible; otherwise the icon, the
            // web_error text and the action button are shown.
            if (url.isNullOrEmpty()) {
                it.iconImage.isVisible = false
                it.actionButton.isVisible = false
                it.labelText.setText(R.string.unsupport_error)
            } else {
                it.iconImage.isVisible = true
                it.actionButton.isVisible = true
                it.labelText.setText(R.string.web_error)
                // The guard keeps repeated calls from re-registering the same click listener.
                if (!it.actionButton.hasOnClickListeners()) {
                    it.actionButton.setOnClickListener(this)
                }
            }
        }
    }

    /**
     * Needs a login first; acceptType is saved so the permission-result path can call again with
     * the same value.
     */
    fun openFileChooser(acceptType: String?) {
        if (!LoginManager.checkLogin(activity as AppCompatActivity?)) return

        viewModel.config.acceptType = acceptType
        val permissions = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        )

        // If storage or camera is missing, a rationale dialog is shown and the method returns. The
        // system request with code 200 follows only when no prior prompt is recorded and the
        // dialog's callback passes false.
        if (!PermissionUtils.hasPermissions(activity, permissions)) {
            val shouldShowNativeDialog = !PermissionPrefs.hasStoragePermission()
            val listener = object : PermissionDialog.ResultCallback {
                override fun onChoiceMade(z: Boolean) {
                    if (shouldShowNativeDialog && !z) {
                        FragmentPermission.requestPermissionsIfNeeded(
                            this@WebFragment,
                            permissions,
                            200
                        )
                    }
                }
            }
            PermissionDialog.create(
                PermissionType.PERM_WEBVIEW_CAMERA_STORAGE.message,
                "web_fragment",
                PermissionType.PERM_WEBVIEW_CAMERA_STORAGE.type,
                shouldShowNativeDialog
            ).showSafely(getActivity(), listener)
            return
        }

        val mimeTypeInfo = LoginManager.getCallMimeTypeInfo(acceptType)
        val mimeType = mimeTypeInfo.second

        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            if (mimeType.isNotEmpty()) {
                val types = mimeType.keys.toTypedArray()
                putExtra(Intent.EXTRA_MIME_TYPES, types)
                type = BaseWebViewActivity.joinWithSeparator(mimeType.keys, "|")
            } else {
                type = "*/*"
            }
            addCategory(Intent.CATEGORY_OPENABLE)
        }

        var captureIntent: Intent? = null
        if (mimeTypeInfo.first) {
            captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // The file is named from the current milliseconds and stored in the view model, so
            // onActivityResult can find the photo that the camera writes to EXTRA_OUTPUT.
            val captureFile = MediaFileUtil.getPublicFile(
                "image/png", "${System.currentTimeMillis()}.jpg", true
            )
            viewModel.config.photoFile = captureFile
            captureIntent.putExtra(
                MediaStore.EXTRA_OUTPUT,
                MediaFileUtil.getUriForFile(captureFile)
            )
        }

        // The camera intent is offered beside the get-content picker, and request code 100 routes
        // the result back to onActivityResult.
        val chooser = Intent(Intent.ACTION_CHOOSER).apply {
            putExtra(Intent.EXTRA_TITLE, "File Chooser")
            putExtra(Intent.EXTRA_INTENT, intent)
            captureIntent?.let {
                putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(it))
            }
        }
        startActivityForResult(chooser, 100)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 200 is the request made from the dialog callback. The prompt is recorded whatever
        // the outcome, and the chooser reopens, repeating the login and permission checks, only
        // when every permission was granted.
        if (requestCode == 200) {
            PermissionPrefs.markCameraStoragePrompted()
            if (PermissionUtils.allGranted(grantResults)) {
                openFileChooser(viewModel.config.acceptType)
            }
        }
    }

    private fun getChromeClient(): FileChooserChromeClient? {
        // Null when there is no web view or its chrome client is another type, so the forwarding
        // calls below are skipped.
        return webView?.webChromeClient as? FileChooserChromeClient
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            100 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A picked file arrives as data.data; the camera path usually returns none, so
                    // the saved photo file is used instead.
                    var result: Uri? = data?.data
                    // Nothing picked: fall back to the photo taken with the camera
                    if (result == null) {
                        val captureUri = viewModel.config.photoFile
                        captureUri?.let {
                            if (it.exists()) {
                                result = Uri.fromFile(it)
                                // Parsing runs in lifecycleScope, so it ends with the fragment's
                                // lifecycle, while the Uri is passed on right away.
                                launchSafely(lifecycleScope) { PhotoParseTask(it).parse() }
                            }
                        }
                    }
                    // The result may still be null here and is forwarded anyway; a cancelled pick
                    // instead clears the pending file callbacks.
                    getChromeClient()?.onActivityResult(result)
                } else {
                    getChromeClient()?.clearFileCallbacks()
                }
            }
            300 -> {
                // Only result code 1 posts the stored commercial data; any other code discards it.
                if (resultCode == 1) {
                    jsBridge.postCommercialData(jsBridge.commercialData)
                } else {
                    jsBridge.commercialData = null
                }
            }
        }
    }
}
