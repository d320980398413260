/*
 * Image view for template previews that loads a URL with the preview image options and preview
 * placeholder. It remembers the last URL so reloadImage can load it again, and does nothing before
 * the first loadImage.
 */
package com.mi.globalTrendNews.video.upload.effects.garviro.edit

import android.content.Context
import android.util.AttributeSet
import com.funnypuri.client.R
import com.mi.globalTrendNews.view.RecyclableImageView
import com.mi.globalTrendNews.image.AvatarLoader

class VideoGarviRoPreviewImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RecyclableImageView(context, attrs, defStyleAttr) {

    private var url: String? = null

    fun loadImage(url: String) {
        this.url = url
        AvatarLoader.loadImageWithOptions(this, url, CollagePreviewImageConfig.getImageOptions(), R.drawable.ic_video_collage_preview_default, true)
    }

    override fun reloadImage() {
        url?.let {
            loadImage(it)
        }
    }

}
