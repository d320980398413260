/*
 * Handles clicks on links inside the topic description. While the description is collapsed (slide
 * icon visible and not expanded), any link click only expands it. Otherwise web links open in a
 * browser, deep links go to the router, and topic links go to the link helper with source "topic",
 * after music-select links gain the topic's keys.
 */
package app.topic.detail2

import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import app.deeplink.DeepLinkHelper
import app.router.DeepLinkRouter
import com.funnypuri.client.R
import com.alnevia.topic.ui.TopicDetailActivity
import com.alnevia.utils.LinkUtils

internal class TopicLinkClickListener(private val activity: TopicDetailActivity) : LinkUtils.LinkClickListener {
    override fun onWebLinkClick(link: String?) {
        if (activity.findViewById<ImageView>(R.id.iv_desc_slide).visibility == View.VISIBLE && !activity.descExpanded) {
            // 描述折叠状态点击展开
            activity.toggleDescription()
            return
        }
        DeepLinkHelper.openBrowser(link)
    }

    override fun onDeepLinkClick(link: String) {
        if (activity.findViewById<ImageView>(R.id.iv_desc_slide).visibility == View.VISIBLE && !activity.descExpanded) {
            // 描述折叠状态点击展开
            activity.toggleDescription()
            return
        }
        DeepLinkRouter.open(link, "", null)
    }

    override fun onTopicLinkClick(link: String?) {
        if (activity.findViewById<ImageView>(R.id.iv_desc_slide).visibility == View.VISIBLE && !activity.descExpanded) {
            // 描述折叠状态点击展开
            activity.toggleDescription()
            return
        }
        var finalLink = link
        if (!TextUtils.isEmpty(link)) {
            val uri = Uri.parse(link)
            val path = uri.path
            // Example: a link with path /app/music_select gains topicKey set to activity.topicKey
            // and, when the topic has effectKeys, topicEffectKeys as well; links with other paths
            // pass through unchanged.
            if (!TextUtils.isEmpty(path) && TextUtils.equals("/app/music_select", path)) {
                val builder = uri.buildUpon()
                builder.appendQueryParameter("topicKey", activity.topicKey)
                activity.topic?.effectKeys?.let { effectKeys ->
                    builder.appendQueryParameter("topicEffectKeys", effectKeys)
                }
                finalLink = builder.toString()
            }
        }
        DeepLinkHelper.handleLinkWithDefaults(finalLink, "topic")
    }

    override fun onDescriptionClick() {
        activity.toggleDescription()
    }
}
