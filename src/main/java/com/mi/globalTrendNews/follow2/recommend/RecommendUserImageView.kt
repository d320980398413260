/*
 * Loads a recommended user's rounded image, sized from a ResizeFrameLayout and cornered with a
 * radius read from resources. Like the other recyclable views it keeps its inputs so reloadImage
 * can run the same load again, reading the layout's current size each time.
 */
package com.mi.globalTrendNews.follow2.recommend

import android.content.Context
import android.util.AttributeSet

import com.funnypuri.client.R
import com.mi.globalTrendNews.view.RecyclableImageView
import com.mi.globalTrendNews.view.resizableview.ResizeFrameLayout

import app.shared.core.image.AvatarLoader

class RecommendUserImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RecyclableImageView(context, attrs, defStyleAttr) {

    private var url: String? = null
    private var layout: ResizeFrameLayout? = null

    fun loadImage(layout: ResizeFrameLayout, url: String) {
        this.url = url
        this.layout = layout

        val width: Int = layout.contentWidth
        val height: Int = layout.calculateContentHeight
        // getDimensionPixelSize turns the dimension resource into whole pixels for the current
        // screen density.
        val radius = context.resources.getDimensionPixelSize(R.dimen.staggered_flow_img_radius2)
        AvatarLoader.loadRoundedImageWithSize(this, url, R.drawable.bg_recommend_video_item_default_bg, radius, true, width, height)
    }


    override fun reloadImage() {
        // Stays a no-op until loadImage has stored both url and layout.
        if (url != null && layout != null) {
            loadImage(layout!!, url!!)
        }
    }
}
