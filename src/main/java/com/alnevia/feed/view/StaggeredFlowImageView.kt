/*
 * Image view that remembers the last URL and size it was asked to load, so reloadImage can repeat
 * the same center-cropped request; loadImage stores url, width and height before handing them to
 * ImageLoader with a default drawable.
 */
package com.alnevia.feed.view

import android.content.Context
import android.util.AttributeSet

import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.view.RecyclableImageView

import com.app.util.ImageLoader

class StaggeredFlowImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclableImageView(context, attrs, defStyleAttr) {
    var imageWidth = 0
    var imageHeight = 0
    var url: String? = null

    override fun reloadImage() {
        AppMethodBeat.i(48613)
        // Does nothing until loadImage has set a url.
        url?.apply {
            loadImage(this, imageWidth, imageHeight)
        }
        AppMethodBeat.o(48613)
    }

    fun loadImage(url: String, width: Int, height: Int) {
        AppMethodBeat.i(48620)
        this.url = url
        this.imageWidth = width
        this.imageHeight = height
        ImageLoader.loadCenterCropImage(
            this,
            url,
            R.drawable.staggered_no_corner_img_default,
            width,
            height
        )
        AppMethodBeat.o(48620)
    }

}
