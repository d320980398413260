/*
 * Image view for series items that keeps the last URL it was given, so the RecyclableImageView
 * reloadImage hook can request the same image again through AvatarLoader.
 */
package com.mi.globalTrendNews.video.norteria.slideuplist

import android.content.Context
import android.util.AttributeSet

import com.funnypuri.client.R
import com.mi.globalTrendNews.view.RecyclableImageView

import app.shared.common.image.AvatarLoader
import app.shared.common.video.slide.series.SlideSeriesAdapter

class SlideSeriesImageView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclableImageView(context, attributeSet, defStyle) {

    /**
     * Stays null until setImageUrl is first called, and while it is null reloadImage does nothing.
     */
    private var url: String? = null

    /**
     * Stores the url before loading, so a later reloadImage uses this same address, default
     * drawable and SlideSeriesAdapter options.
     */
    fun setImageUrl(url: String) {
        this.url = url
        AvatarLoader.loadImage(
            this,
            url,
            R.drawable.ic_slide_series_default,
            SlideSeriesAdapter.imageOptions(),
            true
        )
    }

    override fun reloadImage() {
        url?.let { setImageUrl(it) }
    }
}
