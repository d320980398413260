package app.base.share

import android.net.Uri
import app.share.ShareItem
import app.share.ShareStyleHelper

/**
 * Tags a share link with where and when it was shared: version code, the channel picked, the
 * date stamp and the share signature of the current share.
 */
object ShareUrlHelper {
    const val VERSION_CODE = 20230112

    /** The url with the tracking parameters added; an empty url stays as it is. */
    fun appendUrlInfo(url: String, item: ShareItem): String? {
        if (url.isEmpty()) {
            return url
        }
        val builder = Uri.parse(url).buildUpon()
        builder.appendQueryParameter("share_versioncode", VERSION_CODE.toString())
        builder.appendQueryParameter("share_media", ShareStyleHelper.INSTANCE.getChannelName(item))
        ShareStyleHelper.dateStamp?.let { builder.appendQueryParameter("share_date", it) }
        val shareId = ShareStyleHelper.signature
        if (!shareId.isNullOrEmpty()) {
            builder.appendQueryParameter("share_id", shareId)
        }
        return builder.toString()
    }
}
