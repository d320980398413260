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
}
