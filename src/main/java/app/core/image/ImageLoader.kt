package app.core.image

import android.widget.ImageView
import app.util.ImageLoadUtils
import com.funnypuri.client.R

/** Loads the signed-in user's avatar into the comment box. */
object ImageLoader {
    /** The default avatar shows while loading and when there is no url. */
    @JvmStatic
    fun loadAvatar(imageView: ImageView, url: String?) {
        if (url.isNullOrEmpty()) {
            imageView.setImageResource(R.drawable.slide_video_avatar)
        } else {
            ImageLoadUtils.loadImageWithPlaceholder(imageView, url, R.drawable.slide_video_avatar)
        }
    }
}
