/*
 * An image view that loads a url through ImageLoader into itself and keeps that url so reload()
 * can request it again.
 */
package com.alnevia.homepage.fragment.collage.category

import android.content.Context
import android.util.AttributeSet
import app.util.ImageLoader
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.view.RecyclableImageView

class TopCategoryImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RecyclableImageView(context, attrs, defStyleAttr) {
    private var imageUrl: String? = null
    /**
     * Repeats the last setImageUrl call; before any url has been set it does nothing.
     */
    override fun reload() {
        AppMethodBeat.i(49456)
        val url = imageUrl
        if (url != null) {
            setImageUrl(url)
        }
        AppMethodBeat.o(49456)
    }

    fun setImageUrl(url: String) {
        AppMethodBeat.i(49460)
        imageUrl = url
        ImageLoader.loadImage(this, url)
        AppMethodBeat.o(49460)
    }
}
