/*
 * Loads a URL into this image view at the size of its ResizeFrameLayout. It keeps both the URL and
 * the layout so reloadImage can repeat the same load. reloadImage does nothing until loadImage has
 * stored both.
 */
package com.mi.globalTrendNews.homepage.fragment.collage.recommend

import android.content.Context
import android.util.AttributeSet
import com.funnypuri.client.R
import com.mi.globalTrendNews.view.RecyclableImageView
import com.mi.globalTrendNews.view.resizableview.ResizeFrameLayout
import app.news.core.image.AvatarLoader
import app.news.core.homepage.fragment.collage.recommend.RecommendAdapter

class HomeRecommendImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclableImageView(context, attrs, defStyleAttr) {
    private var url: String? = null
    private var layout: ResizeFrameLayout? = null

    override fun reloadImage() {
        val url = this.url
        if (url != null) {
            val layout = this.layout
            if (layout != null) {
                loadImage(layout, url)
            }
        }
    }

    fun loadImage(layout: ResizeFrameLayout, url: String) {
        this.url = url
        this.layout = layout

        val width = layout.getContentWidth()
        val height = layout.getCalculateContentHeight()
        // With a positive width, the load gets the layout's content width and calculated height. A
        // width of 0 or less uses the call without a size. Both calls share the same options,
        // placeholder and flag.
        if (width > 0) {
            AvatarLoader.loadImage(
                this,
                url,
                RecommendAdapter.createOptions(),
                R.drawable.staggered_img_default,
                true,
                width,
                height
            )
        } else {
            AvatarLoader.loadImage(
                this,
                url,
                RecommendAdapter.createOptions(),
                R.drawable.staggered_img_default,
                true
            )
        }
    }
}
