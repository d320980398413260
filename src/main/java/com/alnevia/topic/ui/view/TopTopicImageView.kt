package com.alnevia.topic.ui.view

import android.content.Context
import android.util.AttributeSet

import app.util.ImageLoader
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.view.RecyclableImageView

/**
 * Recyclable image view that reloads its stored url through the image cache.
 */
class TopTopicImageView : RecyclableImageView {
    /**
     * @param context The Context the view is running in, through which it can
     * access the current theme, resources, etc.
     */
    constructor(context: Context) : this(context, null, 0)

    /**
     * @param context The Context the view is running in, through which it can
     * access the current theme, resources, etc.
     * @param attrs The attributes of the XML tag that is inflating the view.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * @param context The Context the view is running in, through which it can
     * access the current theme, resources, etc.
     * @param attrs The attributes of the XML tag that is inflating the view.
     * @param defStyleAttr An attribute in the current theme that contains a
     * reference to a style resource that supplies default values for
     * the view. Can be 0 to not look for defaults.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Null until assigned. While it is null, onShown loads nothing.
     */
    private var url: String? = null

    fun setUrl(url: String?) {
        this.url = url
    }

    override fun onShown() {
        AppMethodBeat.i(39931);
        url?.let {
            AppMethodBeat.i(39937);
            this.url = it
            // Uses a transparent placeholder, so nothing shows behind the image while it loads.
            ImageLoader.loadImageCached(this, it, android.R.color.transparent)
            AppMethodBeat.o(39937);
        }
        AppMethodBeat.o(39931);
    }
}
