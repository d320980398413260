/*
 * An image view that loads a recommendation image or GIF into itself, sized from a
 * ResizeFrameLayout when one has a width. It remembers the url, layout and position of the last
 * bindImage call so reload() can repeat the same request. Until the first bind, position stays at
 * DEFAULT_VALUE and reload does nothing.
 */
package com.alnevia.homepage.fragment.collage.recommend

import android.content.Context
import android.util.AttributeSet
import app.home.recommend.HomeRecommendAdapter
import app.util.ImageLoader
import app.video.effects.ui.CollageUtils
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.view.RecyclableImageView
import com.alnevia.view.resizableview.ResizeFrameLayout

class HomeRecommendImageView @JvmOverloads constructor(context: Context,
                                                       attrs: AttributeSet? = null,
                                                       defStyleAttr: Int = 0)
	: RecyclableImageView(context, attrs, defStyleAttr) {

	private var imageUrl: String? = null
	private var position = DEFAULT_VALUE
	private var layout: ResizeFrameLayout? = null

	/**
	 * Rebinds only when both a url and a layout have been stored, which happens together in
	 * bindImage.
	 */
	override fun reload() {
		AppMethodBeat.i(49388)
		val url = imageUrl
		if (url != null) {
			val currentLayout = layout
			if (currentLayout != null) {
				bindImage(currentLayout, url, position)
			}
		}
		AppMethodBeat.o(49388)
	}

	fun bindImage(layout: ResizeFrameLayout, url: String, position: Int) {
		AppMethodBeat.i(49394)
		this.imageUrl = url
		this.layout = layout
		this.position = position
		// A width above 0 sends a sized load using this width and the layout's calculated height,
		// while 0 or less falls back to loadGifImage with no size. Both paths share the adapter's
		// radius, placeholder and CollageUtils.isTypeOne(position).
		val width = layout.getContentWidth()
		val height = layout.getCalculateContentHeight()

		if (width > 0) {
			ImageLoader.loadGifOrImage(this, url, HomeRecommendAdapter.getImageRadius(), R.drawable.staggered_img_default,
					true, width, height, CollageUtils.isTypeOne(position))
		} else {
			ImageLoader.loadGifImage(this, url, HomeRecommendAdapter.getImageRadius(),
					R.drawable.staggered_img_default,
					true, CollageUtils.isTypeOne(position))
		}
		AppMethodBeat.o(49394)
	}

	companion object {
		const val DEFAULT_VALUE = 0
	}
}
