/*
 * Loads a remote image at a given size with a fixed placeholder drawable, remembering the url and
 * size so reloadImage can repeat exactly the same request later.
 */
package com.mi.globalTrendNews.feed.view

import android.content.Context
import android.util.AttributeSet

import com.funnypuri.client.R
import com.mi.globalTrendNews.view.RecyclableImageView

import app.shared.core.image.AvatarLoader

class StaggeredFlowImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RecyclableImageView(context, attrs, defStyleAttr) {

    private var url: String? = null
    private var width: Int = 0
    private var height: Int = 0

    fun loadImage(url: String, width: Int, height: Int) {
        this.url = url
        this.width = width
        this.height = height
        AvatarLoader.loadImage(this, url, R.drawable.staggered_no_corner_img_default, width, height)
    }


    override fun reloadImage() {
        // Nothing happens if loadImage was never called, because url is still null.
        url?.let {
            loadImage(it, width, height)
        }
    }
}
