/*
 * Routes app deep links. A URL string or Uri is trimmed and parsed, then checked against a
 * versioncode query parameter and a fixed whitelist of paths. It is then sent by path to a handler
 * that opens a screen, an external app or a browser, sometimes after a login flow. handleUri is
 * the hub: handleLink and handleUriString feed it, and handleMomentsDetail and extractWebUrl can
 * also be called directly. A "source" query parameter overrides the caller's source element before
 * routing. When no home page is on the activity stack, the link is parked in pendingUri and
 * pendingSource and home is opened instead; nothing in this object reads those fields back.
 */
package app.deeplink

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import app.account.AccountInfo
import app.account.AccountManager2
import account.bind.AccountBindHelper
import account.login.LoginCallback
import app.applinks.listener.FacebookDeepLink
import app.card.ui.BrowserUtils
import app.error.ErrorReporter
import app.util.ActivityStack
import app.util.CoroutineUtils
import app.util.UrlUtils
import app.util.UserUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.funnypuri.client.R
import com.alnevia.NewsApplication
import com.alnevia.account.bind.AccountBindInfo
import com.alnevia.homepage.HomePageActivity
import com.alnevia.video.upload.base.BaseIntentData
import com.alnevia.video.upload.effects.duet.DuetData
import com.alnevia.video.upload.effects.teltalio.bean.TeltaLioData
import java.lang.ref.WeakReference
import java.util.ArrayList
import miui.common.log.LogRecorder
import route.app.page.launch.util.DeepLinkRouter

object DeepLinkHelper {
    /**
     * Whitelist of exact URI paths that handleUri accepts. Matching is plain string equality on
     * Uri.path, so a trailing slash or a different case is rejected. It is a public mutable list,
     * so entries can also be added at runtime.
     */
    @JvmField
    val allowedPaths: MutableList<String> = arrayListOf()

    /**
     * Written only by openHomeOrRoute when a link arrives while no home page is on the stack. This
     * object never reads or clears it.
     */
    @JvmField
    var pendingUri: Uri? = null

    /**
     * Source element stored together with pendingUri, in the same branch of openHomeOrRoute.
     */
    @JvmField
    var pendingSource: String? = null

    /**
     * The initializer runs on first access to DeepLinkHelper, so the whitelist is filled before
     * any handler can check it.
     */
    init {
        allowedPaths.run {
            add("/app/newhome")
            add("/app/videos/super_zoom")
            add("/app/video/collage")
            add("/app/moments/detail")
            add("/app/topic/detail")
            add("/app/videos/collage/edit")
            add("/app/web")
            add("/app/browser")
            add("/app/videos/image/picker")
            add("/app/account/page")
            add("/app/videos/detail")
            add("/app/music_select")
            add("/app/msg/center")
            add("/app/fblink")
            add("/app/instagram")
            add("/app/youtube")
            add("/app/contentStandard")
            add("/app/account/follow")
            add("/app/account/fans")
            add("/app/videos/select")
            add("/app/my/accountBindYoutube")
            add("/app/my/account")
            add("/app/effect/super_zoom")
        }
    }

    // Entry points for deeplink handling.
    @JvmStatic
    fun handleLink(url: String?, srcElement: String?, enterWay: Int = -1): Boolean {
        // No activity is passed, so the login-gated and activity-only branches of handleUri are
        // skipped and most links go straight through ARouter. params is null.
        return handleUriString(null, url, srcElement, enterWay, null)
    }

    @JvmStatic
    fun handleUri(activity: Activity?, uri: Uri, srcElement: String?, enterWay: Int = -1, params: Bundle? = null): Boolean {
        // Any exception from a handler is reported and turned into false. True means the link was
        // accepted, not that a screen actually opened.
        return try {
            var resolvedSrcElement = srcElement
            if (!isVersionSupported(uri)) return false
            // Example: a link with ?source=push replaces the srcElement "banner" with "push".
            // querySource is still passed on separately to handlePublishUri, which uses it to
            // decide whether to store the source.
            val querySource = getSource(uri)
            if (!querySource.isNullOrEmpty()) {
                resolvedSrcElement = querySource
            }
            val path = uri.path
            // A null or empty path, or any path not in allowedPaths, returns false without
            // navigating.
            if (path.isNullOrEmpty() || !allowedPaths.contains(path)) return false
            // Each branch here returns from inside the when. The exception is accountBindYoutube
            // without an activity, which falls out of it and reaches the generic routing at the
            // end.
            when (path) {
                "/app/fblink" -> {
                    handleFbUri(uri.toString())
                    // The uri is logged and reported first in every case; the boolean comes from
                    // FacebookDeepLink.
                    return FacebookDeepLink.handleDeepLink(uri, false)
                }
                "/app/instagram" -> {
                    handleInsUri(uri)
                    return true
                }
                "/app/my/accountBindYoutube" -> {
                    if (activity != null) {
                        handleYoutubeUri(activity, uri, resolvedSrcElement)
                        return true
                    }
                }
                "/app/youtube" -> {
                    handleYoutubeUri(uri)
                    return true
                }
                "/app/browser" -> {
                    // Returns false only when the url parameter is missing or empty.
                    return openBrowser(uri.getQueryParameter("url"))
                }
                "/app/moments/detail" -> {
                    return handleMomentsDetail(uri, enterWay)
                }
                "/app/account/page" -> {
                    handleAccountPageUri(uri, resolvedSrcElement)
                    return true
                }
            }
            if (path == "/app/videos/select") {
                // jumpRecord=1 goes to the publish flow, the same as super_zoom. Any other value,
                // or no value, opens video selection instead.
                if ("1" == uri.getQueryParameter("jumpRecord")) {
                    handlePublishUri(activity, uri, querySource, resolvedSrcElement, enterWay, params)
                    return true
                }
                handleVideoSelectUri(activity, uri, resolvedSrcElement)
                return true
            }

            if (path == "/app/videos/super_zoom") {
                handlePublishUri(activity, uri, querySource, resolvedSrcElement, enterWay, params)
                return true
            }

            if (path == "/app/effect/super_zoom") {
                handleTeltaLioUri(activity, uri, resolvedSrcElement, enterWay, params)
                return true
            }

            // collage/edit diverts to login only when the user is not logged in; when logged in,
            // it falls through to openHomeOrRoute. Without an activity, all three of these paths
            // reach openHomeOrRoute.
            if (activity != null) {
                if (path == "/app/videos/collage/edit"
                    && !AccountManager2.getInstance().isLoggedIn()
                ) {
                    handleCollageNeedLoginUri(activity, uri, path, resolvedSrcElement, enterWay)
                    return true
                }
                if (path == "/app/my/account") {
                    handleMyAccountUri(activity, resolvedSrcElement)
                    return true
                }
                if (path == "/app/contentStandard") {
                    DeepLinkRouter.openWebPage(UrlUtils.buildUrl("/guide", ""), "", true, true)
                    return true
                }
            }

            // Every other whitelisted path ends here and counts as handled. So do the paths above
            // when their conditions fail.
            openHomeOrRoute(activity, path, uri, resolvedSrcElement, enterWay)
            true
        } catch (e: Exception) {
            ErrorReporter.report(e)
            false
        }
    }

    @JvmStatic
    fun handleUriString(activity: Activity?, url: String?, srcElement: String?, enterWay: Int = -1, params: Bundle? = null): Boolean {
        // A null url returns false. An empty or blank url has no usable path after parsing, so
        // handleUri rejects it and returns false.
        var deeplink = url?.trim()
        return deeplink?.let {
            handleUri(activity, Uri.parse(it), srcElement, enterWay, params)
        } ?: false
    }

    /**
     * Only logs the link and reports it. The actual handling is FacebookDeepLink.handleDeepLink,
     * which handleUri calls right after this.
     */
    private fun handleFbUri(rawUri: String) {
        LogRecorder.d(4, "DeepLinkHelper", "fb link:$rawUri")
        FacebookDeepLink.reportDeepLink()
    }

    /**
     * Without an id parameter this only logs, yet handleUri still returns true.
     */
    private fun handleInsUri(uri: Uri) {
        LogRecorder.d(4, "DeepLinkHelper", "ins link:$uri")
        val id = uri.getQueryParameter("id")
        id?.let {
            AccountBindHelper.openInstagramProfile(NewsApplication.getAppContext(), it)
        }
    }

    /**
     * This overload has no activity and opens a channel by id. The activity overload below binds
     * an account instead.
     */
    private fun handleYoutubeUri(uri: Uri) {
        LogRecorder.d(4, "DeepLinkHelper", "youtube link:$uri")
        val id = uri.getQueryParameter("id")
        id?.let {
            AccountBindHelper.openYoutubeChannel(NewsApplication.getAppContext(), it)
        }
    }

    /**
     * A logged-in user goes straight to binding. Otherwise login runs first and binding follows
     * only on success; a failed login is just logged.
     */
    private fun handleYoutubeUri(activity: Activity, uri: Uri, srcElement: String?) {
        LogRecorder.d(4, "DeepLinkHelper", "youtube bind:$uri")
        val session = AccountManager2.getInstance()
        if (session.isLogin()) {
            bindYoutubeAccount(srcElement)
        } else {
            session.login(activity, "personal_center", activity.getString(R.string.login_desc_my), object : LoginCallback {
                override fun onError(platform: Int) {
                    LogRecorder.d(
                        6,
                        "LoginUtils",
                        "toBindYoutubeActivity()->DeepLink->onLoginError()-> accountType=$platform"
                    )
                }

                override fun onSuccess(platform: Int, accountInfo: AccountInfo) {
                    bindYoutubeAccount(srcElement)
                }
            })
        }
    }

    /**
     * Tries the com.android.browser package first. If that does not resolve, the package
     * restriction is dropped so any ACTION_VIEW handler can take the link. FLAG_ACTIVITY_NEW_TASK
     * is set because the activity is started from the application context.
     */
    private fun openBrowser(inputUrl: String?): Boolean {
        if (inputUrl.isNullOrEmpty()) return false
        // The browser receives the result of BrowserUtils.appendDeviceId, not the raw parameter.
        val url = BrowserUtils.appendDeviceId(inputUrl)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.setPackage("com.android.browser")
        val pm = NewsApplication.getAppContext().packageManager
        // A failed launch is ignored; the link still counts as handled
        if (intent.resolveActivity(pm) != null) {
            try {
                NewsApplication.getAppContext().startActivity(intent)
            } catch (e: Exception) {
            }
        } else {
            intent.setPackage(null)
            try {
                NewsApplication.getAppContext().startActivity(intent)
            } catch (e: Exception) {
            }
        }
        return true
    }

    @JvmStatic
    fun handleMomentsDetail(uri: Uri, enterWay: Int): Boolean {
        var contentType: String
        val source: String?
        val newsId: String?
        val topicKey: String?
        val channelId: String?
        val commentId: String?
        if (!isVersionSupported(uri)) {
            return false
        }
        val path = uri.path
        val matchesPath = TextUtils.equals("/app/moments/detail", path)
        if (!matchesPath) {
            return false
        }
        try {
            // type 0, 2, 3 and 4 map to content types. Any other number, non-numeric text or a
            // missing type gives an empty string; the default page then opens and the result is
            // still true. Example: type=1 gives "" and leads to openDefault.
            contentType = uri.getQueryParameter("type")?.toInt()?.let {
                when (it) {
                    0 -> "vertical_video"
                    4 -> "vertical_ugc_video"
                    3 -> "gif"
                    2 -> "altas"
                    else -> ""
                }
            } ?: ""
        } catch (e: NumberFormatException) {
            contentType = ""
        }
        if (contentType.isEmpty()) {
            DeepLinkRouter.openDefault()
            return true
        }
        newsId = uri.getQueryParameter("newsId")
        topicKey = uri.getQueryParameter("topicKey")
        channelId = uri.getQueryParameter("channelId")
        commentId = uri.getQueryParameter("commentId")
        source = uri.getQueryParameter("source")
        var realEnterWay = enterWay
        // Example: source=ssss_taskcenter_hot gives enter_way 23, ssss_taskcenter_university gives
        // 24 and creator_center gives 25. Any other source keeps the caller's enterWay.
        when (source) {
            "ssss_taskcenter_hot" -> realEnterWay = 23
            "ssss_taskcenter_university" -> realEnterWay = 24
            else ->
                if (matchesPath) {
                    when (source) {
                        "creator_center" -> realEnterWay = 25
                    }
                }
        }
        // Without a commentId the /app/push route is used. An enterWay of 16 carries only push_id,
        // while -1 (the default) becomes 2. Example: enterWay -1 with no commentId sends enter_way
        // 2 plus newsId, content_type, topicKey and channelId.
        if (commentId.isNullOrEmpty()) {
            if (realEnterWay != 16) {
                val retEnterWay = if (realEnterWay != -1) realEnterWay else 2
                ARouter.getInstance().build("/app/push")
                    .withString("newsId", newsId)
                    .withString("content_type", contentType)
                    .withString("topicKey", topicKey)
                    .withInt("enter_way", retEnterWay)
                    .withString("channelId", channelId)
                    .navigation()
            } else {
                val pushId = uri.getQueryParameter("push_id")
                ARouter.getInstance().build("/app/push")
                    .withInt("enter_way", realEnterWay)
                    .withString("push_id", pushId)
                    .navigation()
            }
        } else {
            // type is parsed a second time here. A non-empty contentType means it already parsed
            // as 0, 2, 3 or 4, so the check type >= 0 holds.
            var type: Int

            try {
                type = uri.getQueryParameter("type")?.toInt() ?: -1
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                type = -1
            }

            if (type >= 0) {
                // An id parameter, when present, becomes a one-element list; a missing id gives an
                // empty list.
                val list = arrayListOf<String>()
                val id = uri.getQueryParameter("id")
                id?.let {
                    list.add(it)
                }
                val noticeType = uri.getQueryParameter("noticeType")
                DeepLinkRouter.openMomentsDetail(newsId, list, type, realEnterWay, commentId, noticeType)
            }
        }
        return true
    }

    /**
     * A missing or empty arg_user_id does nothing, but the caller still returns true. The current
     * user's own id opens the personal profile rather than the public user profile.
     */
    private fun handleAccountPageUri(uri: Uri, srcElement: String?) {
        val userId = uri.getQueryParameter("arg_user_id")
        userId?.takeIf { it.isNotEmpty() }?.let {
            if (UserUtils.isSameUserId(it)) {
                DeepLinkRouter.openProfile("Profile", srcElement)
            } else {
                DeepLinkRouter.openUserProfile(it, "", "", srcElement)
            }
        }
    }

    /**
     * Intent data is created only when a topic is given; otherwise null is passed to
     * openVideoSelect.
     */
    private fun handleVideoSelectUri(activity: Activity?, uri: Uri, srcElement: String?) {
        val topicKey = uri.getQueryParameter("topic")
        var intentData: BaseIntentData? = null
        if (!topicKey.isNullOrEmpty()) {
            intentData = BaseIntentData.CREATOR.create()
            intentData.mTopicKey = topicKey
        }
        DeepLinkRouter.openVideoSelect(activity, intentData, srcElement)
    }

    private fun handleCollageNeedLoginUri(
        activity: Activity,
        uri: Uri,
        path: String,
        srcElement: String?,
        enterWay: Int
    ) {
        // The callback holds the activity weakly, along with the path, uri, source and enterWay
        // needed to continue after login.
        AccountManager2.getInstance().login(activity, "collage_deeplink",
            activity.getString(R.string.no_videos_guide), LoginDeepLinkCallback(WeakReference(activity), path, uri, srcElement, enterWay)
        )
    }

    /**
     * A logged-in user opens the account screen at once. Otherwise it opens only after a
     * successful login; a failed login is just logged.
     */
    private fun handleMyAccountUri(activity: Activity, srcElement: String?) {
        val session = AccountManager2.getInstance()
        if (session.isLogin()) {
            DeepLinkRouter.openMyAccount(srcElement)
        } else {
            session.login(activity, "personal_center", activity.getString(R.string.login_desc_my), object : LoginCallback {
                override fun onError(platform: Int) {
                    LogRecorder.d(
                        6,
                        "LoginUtils",
                        "toMyAccount()->DeepLink->onLoginError()-> accountType=$platform"
                    )
                }

                override fun onSuccess(platform: Int, accountInfo: AccountInfo) {
                    DeepLinkRouter.openMyAccount(srcElement)
                }
            })
        }
    }

    /**
     * Builds one BaseIntentData from the query parameters. Each field is set only when its
     * parameter is non-empty, and single values become one-element lists. Example:
     * ?topic=t&filter=f with srcElement "topic" gives mTopicKey t, mFilterKeyList [f] and
     * mEffectSource effect_topic_shoot.
     */
    private fun handlePublishUri(
        activity: Activity?,
        uri: Uri,
        querySource: String?,
        srcElement: String?,
        enterWay: Int,
        params: Bundle?
    ) {
        val topicKey = uri.getQueryParameter("topic")
        val musicKey = uri.getQueryParameter("music")
        val brataTroItem = uri.getQueryParameter("bratatro")
        val filterEffect = uri.getQueryParameter("filter")
        val docId = uri.getQueryParameter("duetDocId")
        val makeUpItem = uri.getQueryParameter("makeup")

        val intentData = BaseIntentData.CREATOR.create()

        if (!topicKey.isNullOrEmpty()) {
            intentData.mTopicKey = topicKey
        }
        if (!musicKey.isNullOrEmpty()) {
            intentData.mMusicKey = musicKey
        }
        // Only a source given in the link itself is stored on the intent data
        if (!querySource.isNullOrEmpty()) {
            // srcElement already equals querySource at this point, because handleUri replaced it
            // whenever querySource was non-empty.
            intentData.mSource = srcElement
        }

        if (!brataTroItem.isNullOrEmpty()) {
            val keyList = arrayListOf<String>()
            keyList.add(brataTroItem)
            intentData.mEffectKeyList = keyList
            if ("topic" == srcElement) {
                intentData.mEffectSource = "effect_topic_shoot"
            }
        }
        if (!filterEffect.isNullOrEmpty()) {
            val keyList = arrayListOf<String>()
            keyList.add(filterEffect)
            intentData.mFilterKeyList = keyList
            if ("topic" == srcElement) {
                intentData.mEffectSource = "effect_topic_shoot"
            }
        }

        if (!docId.isNullOrEmpty()) {
            val duetData = DuetData()
            duetData.docId = docId
            intentData.mDuetData = duetData
        }
        if (!makeUpItem.isNullOrEmpty()) {
            val makeUpKeyList = arrayListOf<String>()
            makeUpKeyList.add(makeUpItem)
            intentData.mMakeupKeyList = makeUpKeyList
        }

        // Runs last, so a banner or topic source taken from params overrides the mSource set
        // above.
        applyBundleSource(intentData, srcElement, params)
        navigateToPublish(activity, intentData, srcElement, enterWay)
    }

    private fun handleTeltaLioUri(activity: Activity?, uri: Uri, srcElement: String?, enterWay: Int, params: Bundle?) {
        val topicKey = uri.getQueryParameter("topic")

        val intentData = BaseIntentData.CREATOR.create()

        if (!topicKey.isNullOrEmpty()) {
            intentData.mTopicKey = topicKey
        }
        val teltaLio = uri.getQueryParameter("teltalio")
        // mTeltaLioData is set even when the teltalio parameter is absent. Its presence is what
        // makes navigateToPublish choose openTeltaLio.
        intentData.mTeltaLioData = TeltaLioData(teltaLio, null, null, false)
        applyBundleSource(intentData, srcElement, params)

        navigateToPublish(activity, intentData, srcElement, enterWay)
    }

    /**
     * With an activity and no logged-in user, login runs first and LoginPublishCallback resumes
     * navigation afterwards. Without an activity, the login check is skipped. The alteno_center
     * and alteno_withdraw sources get their own identity and prompt text; all others use "web"
     * with empty text.
     */
    private fun navigateToPublish(activity: Activity?, data: BaseIntentData, source: String?, enterWay: Int) {
        if (activity != null) {
            if (!AccountManager2.getInstance().isLoggedIn()) {
                var identity = "web"
                var text = ""
                if (source == "alteno_center" || source == "alteno_withdraw") {
                    text = activity.getString(R.string.login_desc_alteno)
                    identity = "alteno"
                }

                AccountManager2.getInstance().login(activity, identity, text, LoginPublishCallback(WeakReference(activity), data, source, enterWay))
                return
            }
        }

        // A non-null mTeltaLioData selects the TeltaLio screen. Everything else opens publish,
        // with 0 as the fourth argument.
        if (data.mTeltaLioData != null) {
            DeepLinkRouter.openTeltaLio(activity, source, data, enterWay)
        } else {
            DeepLinkRouter.openPublish(activity, data, source, 0, enterWay)
        }
    }

    /**
     * With an activity and no home page on the stack, the link is deferred: it is stored in
     * pendingUri and pendingSource and home opens instead. /app/newhome is the exception and
     * routes directly. Without an activity, the uri goes straight through ARouter with source and
     * enter_way as extras.
     */
    private fun openHomeOrRoute(activity: Activity?, path: String?, uri: Uri, srcElement: String?, enterWay: Int) {
        if (activity != null) {
            val list = ArrayList<String>()
            // Matching is by canonical class name, so only HomePageActivity itself counts, not its
            // subclasses.
            list.add(HomePageActivity::class.java.canonicalName)
            // Search the activity stack from the top for a living home page
            var homeActivity: Activity? = null
            val stack = ActivityStack.instance.activities
            if (stack != null) {
                // The top of the stack is the last element, so the match nearest the top wins.
                for (index in stack.size - 1 downTo 0) {
                    val candidate = stack[index]
                    if (list.any { candidate.javaClass.canonicalName == it }) {
                        homeActivity = candidate
                        break
                    }
                }
            }
            if (homeActivity == null && !TextUtils.equals(path, "/app/newhome")) {
                pendingUri = uri
                pendingSource = srcElement
                DeepLinkRouter.openHome()
                return
            }
        }
        ARouter.getInstance().build(uri).withString("source", srcElement).withInt("enter_way", enterWay).navigation()
    }

    /**
     * A failure reading the query is logged and yields null. The caller then keeps its own source.
     */
    private fun getSource(data: Uri): String? {
        var source: String? = null
        try {
            source = data.getQueryParameter("source")
        } catch (e: Exception) {
            LogRecorder.e(6, "DeepLinkHelper", "getSource", e)
        }
        return source
    }

    /**
     * A missing or empty versioncode accepts the link. A non-integer one, such as versioncode=abc,
     * throws and is rejected through the catch branch.
     */
    private fun isVersionSupported(data: Uri): Boolean {
        try {
            val versionStr = data.getQueryParameter("versioncode")
            // Links that require a newer version than this build are rejected
            if (!versionStr.isNullOrEmpty() && 20230112 < versionStr.toInt()) {
                return false
            }
        } catch (e: Exception) {
            LogRecorder.e(6, "DeepLinkHelper", "verifyVersionCode", e)
            return false
        }
        return true
    }

    /**
     * Acts only when srcElement is discover_banner or topic and params is present. Example:
     * bannerId 7 gives mSource banner_7, and topicKey k gives tag_k. An empty or missing key
     * leaves mSource unchanged.
     */
    private fun applyBundleSource(intentData: BaseIntentData, srcElement: String?, params: Bundle?) {
        if ("discover_banner" == srcElement && params != null) {
            val bannerId = params.getString("bannerId")
            if (!bannerId.isNullOrEmpty()) {
                intentData.mSource = "banner_$bannerId"
            }
        } else if ("topic" == srcElement && params != null) {
            val topicKey = params.getString("topicKey")
            if (!topicKey.isNullOrEmpty()) {
                intentData.mSource = "tag_$topicKey"
            }
        }
    }

    private fun bindYoutubeAccount(source: String?) {
        // Does nothing when there is no account. If bindInfos already has an entry under
        // TYPE_YOUTUBE, a toast is shown instead of the bind screen.
        AccountManager2.getInstance().account?.let {
            if (it.bindInfos?.isEmpty() == false && it.bindInfos?.get(AccountBindInfo.TYPE_YOUTUBE) != null) {
                CoroutineUtils.showToastRes(R.string.account_has_been_bound)
            } else {
                ARouter.getInstance().build("/app/my/accountBindYoutube").withString("source", source).navigation()
            }
        }
    }

    /**
     * Holds the activity through a WeakReference, so a pending login does not keep it reachable.
     * If the activity is gone when login succeeds, nothing opens. The routing choice matches the
     * one in navigateToPublish.
     */
    class LoginPublishCallback(
        private val mReference: WeakReference<Activity>,
        private val data: BaseIntentData,
        private val source: String?,
        private val enterWay: Int
    ) : LoginCallback {
        override fun onSuccess(platform: Int, accountInfo: AccountInfo) {
            if (mReference.get() != null) {
                if (data.mTeltaLioData != null) {
                    DeepLinkRouter.openTeltaLio(mReference.get(), source, data, enterWay)
                } else {
                    DeepLinkRouter.openPublish(mReference.get(), data, source, 0, enterWay)
                }
            }
        }

        /**
         * A failed login is only logged; no screen opens.
         */
        override fun onError(platform: Int) {
            val TAG = "LoginUtils"
            LogRecorder.d(
                6,
                TAG,
                "checkLoginPublish()->DeepLink->onLoginError()-> accountType=$platform"
            )
        }
    }

    /**
     * Returns the url query parameter only for /app/web links that pass the version check. Unlike
     * handleUri, it ignores allowedPaths and never navigates. Null input, a parse error or any
     * other path gives null.
     */
    fun extractWebUrl(url: String?): String? {
        return try {
            val uri = Uri.parse(url ?: return null)
            if (!isVersionSupported(uri)) return null
            when (uri.path) {
                "/app/web" -> uri.getQueryParameter("url")
                else -> null
            }
        } catch (e: Exception) {
            null
        }
    }

}
