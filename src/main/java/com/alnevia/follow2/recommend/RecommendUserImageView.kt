/*
 * Loads a recommended user's image into this recyclable view, cropped to the content size of a
 * ResizeFrameLayout parent, and keeps the url and parent from the last load so that refresh can
 * repeat it.
 */
package com.alnevia.follow2.recommend

import android.content.Context
import android.util.AttributeSet

import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.view.RecyclableImageView
import com.alnevia.view.resizableview.ResizeFrameLayout

import app.main.util.ImageLoader

class RecommendUserImageView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyles: Int = 0
) : RecyclableImageView(context, attributeSet, defStyles) {

    /**
     * Both fields are set only by loadImage and stay null until its first call, so refresh does
     * nothing before then.
     */
    private var resizeLayout: ResizeFrameLayout? = null
    private var url: String? = null

    init {
        AppMethodBeat.i(51919)
        AppMethodBeat.o(51919)
    }

    override fun refresh() {
        AppMethodBeat.i(51929)
        val imgUrl = url
        if (imgUrl != null) {
            val parentView = resizeLayout
            if (parentView != null) {
                loadImage(parentView, imgUrl)
            }
        }
        AppMethodBeat.o(51929)
    }

    /**
     * Stores its arguments for refresh, then reads the parent's content width and calculated
     * height at call time and passes them to the cropped loader, with the default item background
     * and the corner radius in pixels.
     */
    fun loadImage(parentView: ResizeFrameLayout, url: String) {
        AppMethodBeat.i(51935)
        this.url = url
        this.resizeLayout = parentView
        val width = parentView.contentWidth
        val height = parentView.calculateContentHeight
        ImageLoader.loadCroppedImage(
            this,
            url,
            R.drawable.bg_recommend_video_item_default_bg,
            context.resources.getDimensionPixelSize(R.dimen.staggered_flow_img_radius2),
            true,
            width,
            height
        )
        AppMethodBeat.o(51935)
    }
}
