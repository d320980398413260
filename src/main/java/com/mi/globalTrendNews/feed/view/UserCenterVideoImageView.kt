/*
 * Shows either a sized remote image or a local drawable resource. The two loads clear each other's
 * field, so at most one of url and resId is set, and reloadImage repeats whichever load ran last.
 */
package com.mi.globalTrendNews.feed.view

import android.content.Context
import android.util.AttributeSet

import com.funnypuri.client.R
import com.mi.globalTrendNews.view.RecyclableImageView

import app.shared.core.image.AvatarLoader

class UserCenterVideoImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RecyclableImageView(context, attrs, defStyleAttr) {

    private var url: String? = null
    private var width: Int = 0
    private var height: Int = 0
    private var resId: Int? = null


    fun loadImage(url: String, width: Int, height: Int) {
        this.url = url
        this.width = width
        this.height = height
        // Clearing resId keeps reloadImage from bringing back an older local drawable over this
        // url.
        resId = null
        AvatarLoader.loadImage(this, url, R.drawable.staggered_no_corner_img_default, width, height)
    }


    override fun reloadImage() {
        // resId is non-null only when loadResId was the latest load, so it is checked first.
        if (resId != null) {
            loadResId(resId!!)
        } else {
            url?.let {
                loadImage(it, width, height)
            }
        }
    }

    fun loadResId(resId: Int) {
        this.resId = resId
        // Clearing url keeps a later reload from fetching the old remote image.
        url = null
        setImageResource(resId)
    }
}
