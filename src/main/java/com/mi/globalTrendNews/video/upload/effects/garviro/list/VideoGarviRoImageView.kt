/*
 * Image view for list items that loads a URL with the list image options and the staggered
 * placeholder. It keeps the last URL so the reloadImage override can load it again, and does
 * nothing before the first loadImage.
 */
package com.mi.globalTrendNews.video.upload.effects.garviro.list

import android.content.Context
import android.util.AttributeSet
import com.funnypuri.client.R
import com.mi.globalTrendNews.view.RecyclableImageView
import com.mi.globalTrendNews.image.AvatarLoader

class VideoGarviRoImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RecyclableImageView(context, attrs, defStyleAttr) {

    private var url: String? = null

    /**
     * Stores the URL before loading so a later reloadImage repeats this exact request.
     */
    fun loadImage(url: String) {
        this.url = url
        AvatarLoader.loadImageWithOptions(this, url, CollageListImageConfig.getImageOptions(), R.drawable.staggered_img_default, true)
    }

    override fun reloadImage() {
        url?.let {
            loadImage(it)
        }
    }

}
