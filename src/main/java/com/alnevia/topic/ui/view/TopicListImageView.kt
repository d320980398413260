/*
 * An image view that stores its last URL and loads it with a default placeholder drawable and a
 * video image target; reloadImage goes back through setUrl, so a reload repeats the same load.
 */
package com.alnevia.topic.ui.view

import android.content.Context
import android.util.AttributeSet

import app.image.ImageTargetFactory
import app.util.ImageLoader
import app.util4.DisplayUtils
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.view.RecyclableImageView

class TopicListImageView : RecyclableImageView {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var url: String? = null

    /**
     * Does nothing until setUrl has been called once.
     */
    override fun reloadImage() {
        AppMethodBeat.i(39995);
        url?.let {
            setUrl(it)
        }
        AppMethodBeat.o(39995);
    }

    fun setUrl(url: String) {
        AppMethodBeat.i(40002);
        this.url = url
        // DisplayUtils.dp2px(10f) converts 10 dp to pixels before passing it to the loader.
        ImageLoader.loadBitmapImage(this, url, R.drawable.bg_topic_video_item_default_bg, DisplayUtils.dp2px(10f), true, ImageTargetFactory.createVideoImageTarget(this, "discover"))
        AppMethodBeat.o(40002);
    }
}
