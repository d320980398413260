/*
 * Reports each banner image load to DiscoverTracker as "fail" with the error message or as
 * "success", tagged with the banner's content language. Both callbacks return false, so Glide
 * still goes on to deliver the bitmap or the error drawable to the target.
 */
package app.homepage.topicbanner

import android.graphics.Bitmap
import app.discover.topic.DiscoverTracker
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.alnevia.topic.model.data.TopicBannerItem

class BannerImageListener(private val bannerItem: Any) :
    RequestListener<Bitmap> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>?,
        isFirstResource: Boolean
    ): Boolean {
        DiscoverTracker.trackDownloadBanner(
            "fail",
            e?.message,
            (bannerItem as TopicBannerItem).contentLanguage
        )
        return false
    }

    override fun onResourceReady(
        resource: Bitmap?,
        model: Any?,
        target: Target<Bitmap>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        DiscoverTracker.trackDownloadBanner(
            "success",
            "",
            (bannerItem as TopicBannerItem).contentLanguage
        )
        return false
    }
}
