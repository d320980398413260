/*
 * Image view for video thumbnails sized from a ResizeFrameLayout. loadImage stores the container
 * and URL, reads the container's content width and calculated height, and loads through a video
 * image target tagged "tag_page". reloadImage repeats that call from the stored pair, so it does
 * nothing until a load with a non-null container and non-empty URL has gone through.
 */
package com.alnevia.feed.view

import android.content.Context
import android.util.AttributeSet

import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.view.RecyclableImageView
import com.alnevia.view.resizableview.ResizeFrameLayout

import app.image.ImageTargetFactory
import com.app.util.ImageLoader
import app.util4.DisplayUtils

class TopicFlowVideoImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclableImageView(context, attrs, defStyleAttr) {
    var container: ResizeFrameLayout? = null
    var url: String? = null

    override fun reloadImage() {
        AppMethodBeat.i(48556)
        url?.apply outer@{
            container?.apply {
                loadImage(this, this@outer)
            }
        }
        AppMethodBeat.o(48556)
    }

    fun loadImage(container: ResizeFrameLayout?, url: String?) {
        AppMethodBeat.i(48567)
        // Returns before storing anything, so an invalid call leaves the previous container and
        // url in place for reloadImage.
        if (container == null || url == null || url.isEmpty()) {
            AppMethodBeat.o(48567)
            return
        }
        this.container = container
        this.url = url
        val width = container.contentWidth
        val height = container.calculateContentHeight
        val imageTarget = ImageTargetFactory.createVideoImageTarget(this, "tag_page")
        // With no positive content width there is no size to crop to, so the else branch loads
        // without a target width and height; both branches use a 1dp corner radius and the same
        // default drawable.
        if (width > 0) {
            ImageLoader.loadCroppedImage(
                img = this,
                url = url,
                defaultResId = R.drawable.staggered_no_corner_img_default,
                radius = DisplayUtils.dpToPxWithMetrics(1.0f),
                needCorner = true,
                targetWidth = width,
                targetHeight = height,
                target = imageTarget,
            )
        } else {
            ImageLoader.loadBitmapImage(
                img = this,
                url = url,
                defaultResId = R.drawable.staggered_no_corner_img_default,
                radius = DisplayUtils.dpToPxWithMetrics(1.0f),
                needCorner = true,
                target = imageTarget,
            )
        }
        AppMethodBeat.o(48567)
    }
}
