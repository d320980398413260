/*
 * Keeps the last URL passed to loadImage so reloadImage can load it again through AvatarLoader.
 * Before any loadImage call, reloadImage does nothing.
 */
package com.mi.globalTrendNews.homepage.fragment.collage.category

import android.content.Context
import android.util.AttributeSet
import com.mi.globalTrendNews.view.RecyclableImageView
import app.news.core.image.AvatarLoader

class TopCategoryImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclableImageView(context, attrs, defStyleAttr) {
    private var url: String? = null

    override fun reloadImage() {
        url?.let {
            loadImage(it)
        }
    }

    fun loadImage(url: String) {
        this.url = url
        AvatarLoader.loadImageUrl(this, url)
    }
}
