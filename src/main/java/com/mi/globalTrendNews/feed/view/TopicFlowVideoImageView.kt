/*
 * Loads a rounded video cover whose target size comes from a ResizeFrameLayout. The layout itself
 * is kept, not its numbers, so each reload reads contentWidth and calculateContentHeight again and
 * picks up any size change since the first load.
 */
package com.mi.globalTrendNews.feed.view

import android.content.Context
import android.util.AttributeSet

import com.funnypuri.client.R
import com.mi.globalTrendNews.view.RecyclableImageView
import com.mi.globalTrendNews.view.resizableview.ResizeFrameLayout

import app.shared.core.image.AvatarLoader

import common.base.utils.dp2Px

class TopicFlowVideoImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RecyclableImageView(context, attrs, defStyleAttr) {

    private var url: String? = null
    private var layout: ResizeFrameLayout? = null

    fun loadVideoImage(layout: ResizeFrameLayout, url: String) {
        this.layout = layout
        this.url = url

        val width: Int = layout.contentWidth
        val height: Int = layout.calculateContentHeight

        // With a width of 0 or less, the rounded load runs without a size, so a zero height is
        // never passed on.
        if (width > 0) {
            AvatarLoader.loadRoundedImageWithSize(this, url, R.drawable.staggered_no_corner_img_default, 1f.dp2Px(), true, width, height)
        } else {
            AvatarLoader.loadRoundedImage(this, url, R.drawable.staggered_no_corner_img_default, 1f.dp2Px(), true)
        }
    }

    /**
     * Both fields are set together only by loadVideoImage, so this is a no-op until that has run
     * once.
     */
    override fun reloadImage() {
        if (url != null && layout != null) {
            loadVideoImage(layout!!, url!!)
        }
    }
}
