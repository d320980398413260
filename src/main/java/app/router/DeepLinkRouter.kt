package app.router

import android.content.Context
import app.download.task.AppUtils
import okhttp3.Call
import okhttp3.Request
import okhttp3.ResponseBody
import java.io.File

/**
 * Page routes (tag page, profile, drafts) and the file and download helpers under the name its
 * callers use; each hands over to the route or file helper in [AppUtils].
 */
object DeepLinkRouter {

    /** Opens a tag (topic) page: its id, name, language, entry type and channel. */
    @JvmStatic
    fun openTagPage(topic: com.alnevia.topic.model.data.Topic?, tagId: String?, tagName: String?, lang: String?, enterType: Int, channel: String?) {
        AppUtils.navigateToTopicDetailChannel(topic, tagId, tagName, lang, enterType, channel)
    }

    /** Opens a user's profile, with the friend type (rank) it was reached from. */
    @JvmStatic
    fun openUserProfile(userId: String?, userName: String?, avatar: String?, source: String?, friendType: Int) {
        AppUtils.navigateToAccountPageWithFriendType(userId, userName, avatar, source, friendType)
    }

    @JvmStatic
    fun openProfile(userId: String?, userName: String?, avatar: String?, source: String?) {
        AppUtils.navigateToAccountPageNoType(userId, userName, avatar, source)
    }

    /** Opens the drafts page from the storage screen. */
    @JvmStatic
    fun openDeepLink(source: String?) {
        AppUtils.navigateToDraft(source)
    }

    /** A sub-folder of the app's cache folder, made when missing. */
    @JvmStatic
    fun getFileDir(context: Context, dirName: String): File = AppUtils.getCacheSubdir(context, dirName)

    /** A sub-folder of the app's external files folder ("" for the folder itself). */
    @JvmStatic
    fun getDirectory(context: Context, dirName: String): File = AppUtils.getExternalFilesSubdir(context, dirName)

    /** A GET call for url on the shared HTTP client, with the given headers if any. */
    @JvmStatic
    fun createCall(url: String, headers: Map<String, String>?): Call? {
        val builder = Request.Builder().url(url)
        headers?.forEach { (name, value) -> builder.addHeader(name, value) }
        return AppUtils.getSharedClient().newCall(builder.build())
    }

    @JvmStatic
    fun writeToFile(body: ResponseBody?, file: File): Boolean = AppUtils.writeResponseBodyToFile(body, file)

    @JvmStatic
    fun copyFile(source: File, target: File): Boolean = AppUtils.copyFile(source, target)

    /** Opens a topic page (the topic itself, or its id, name and language) with the entry type and channel. */
    @JvmStatic
    fun openTopic(topic: com.alnevia.topic.model.data.Topic?, tagId: String?, tagName: String?, lang: String?, enterType: Int, channel: String?) {
        AppUtils.navigateToTopicDetailChannel(topic, tagId, tagName, lang, enterType, channel)
    }

    /** Opens the tag page of a music effect (its key and name) with the entry type and channel. */
    @JvmStatic
    fun openMusic(topic: com.alnevia.topic.model.data.Topic?, musicKey: String?, musicName: String?, lang: String?, enterType: Int, channel: String?) {
        AppUtils.navigateToTopicDetailChannel(topic, musicKey, musicName, lang, enterType, channel)
    }

    /** Opens a user's profile; an anonymous author has no profile to open. */
    @JvmStatic
    fun openProfile(userId: String?, userName: String?, avatar: String?, anonymous: Boolean, source: String?) {
        if (!anonymous) {
            AppUtils.navigateToAccountPageNoType(userId, userName, avatar, source)
        }
    }

    /** Opens a user's profile from its name and id (as a comment's source user gives them). */
    @JvmStatic
    fun openProfileByName(userName: String?, userId: String?, avatar: String?, source: String?) {
        AppUtils.navigateToAccountPageNoType(userId, userName, avatar, source)
    }

    /** Opens the detail (vertical video) page of a feed item. */
    @JvmStatic
    fun openFeedItem(item: com.alnevia.data.beans.ZalsaViaItem?, enterType: Int, commentId: String?, noticeType: Int) {
        AppUtils.navigateToUserDetail(item, enterType, commentId, noticeType)
    }

    /** Opens the detail page of a video reached from a topic (series topics scroll within the series). */
    @JvmStatic
    fun openVideo(item: com.alnevia.data.beans.ZalsaViaItem?, enterType: Int, topic: String?, noticeType: Int, commentId: String?, isSeriesTopic: Boolean) {
        AppUtils.navigateToUserDetailWithTopic(item, enterType, commentId, noticeType, topic, isSeriesTopic)
    }

    /**
     * Opens the detail page on one video of a list kept under key (a shared list, a withdrawal or
     * a task-center list); origin tells the page where the list came from.
     */
    @JvmStatic
    fun routeVideo(item: com.alnevia.data.beans.ZalsaViaItem?, enterWay: Int, key: String?, origin: Int) {
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/user/detail")
            .withParcelable("data_item", item).withInt("enter_way", enterWay)
            .withString("extra_id", key).withInt("extra_type", origin).navigation()
    }

    /** Opens the record page with the given start data (null for defaults). */
    @JvmStatic
    fun startRecordPage(activity: android.app.Activity, data: com.alnevia.video.upload.base.BaseIntentData?, source: String?) {
        AppUtils.startTeltaLioDefault(activity, data, source)
    }

    /** The account record of a user-detail response. */
    @JvmStatic
    fun parseAccountInfo(userId: String?, json: String?): app.account.AccountInfo? = AppUtils.parseUserInfo(userId, json)

    /** A sub-folder of the app's external files folder, made when missing. */
    @JvmStatic
    fun getDir(context: Context, dirName: String): File = AppUtils.getExternalFilesSubdir(context, dirName)

    /** A download of url from its first byte, as one response (the backup step awaits it). */
    @JvmStatic
    fun download(url: String?, listener: app.model.ProgressResponseBody.ProgressListener?): io.reactivex.Single<retrofit2.Response<ResponseBody>> =
        AppUtils.downloadFromStart(url, listener).firstOrError()

    /** Writes a downloaded body to file; false when the body is missing or the write fails. */
    @JvmStatic
    fun saveTo(body: ResponseBody?, file: File): Boolean = writeToFile(body, file)

    /** Opens the first-run gender and interest page; the page it came from goes with it. */
    @JvmStatic
    fun openUserCollection(fromSourcePage: Int) = AppUtils.navigateToCollection(fromSourcePage)

    /** Opens home from the activity, with the given extras. */
    @JvmStatic
    fun openMainPage(activity: android.app.Activity, data: android.os.Bundle?) = AppUtils.startHomePage(activity, data)

    /** The upload base-limit state the server last answered (2: the base limit was reached). */
    @JvmStatic
    var baseLimitState: Int = 0
}
