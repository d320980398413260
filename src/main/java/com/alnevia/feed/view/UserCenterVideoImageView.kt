/*
 * Image view that shows either a drawable resource or a URL thumbnail and remembers which one, so
 * reloadImage can redo the last load. loadUrl and loadResId each clear the other's field, keeping
 * resId and url mutually exclusive, and reloadImage prefers resId when it is set.
 */
package com.alnevia.feed.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView

import androidx.annotation.DrawableRes

import com.bumptech.glide.Glide
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.view.RecyclableImageView

import app.image.ImageTargetFactory
import com.app.util.ImageLoader

class UserCenterVideoImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclableImageView(context, attrs, defStyleAttr) {
    @DrawableRes
    var resId: Int? = null
    var url: String? = null
    var isMine: Boolean = false

    override fun reloadImage() {
        AppMethodBeat.i(48555)
        if (resId != null) {
            resId?.apply {
                loadResId(this)
            }
        } else {
            url?.apply {
                loadUrl(this, isMine)
            }
        }
        AppMethodBeat.o(48555)
    }

    fun loadUrl(url: String, isMine: Boolean) {
        AppMethodBeat.i(48563)
        this.url = url
        this.isMine = isMine
        resId = null
        val imageTarget = ImageTargetFactory.createVideoImageTarget(
            this,
            if (isMine) "my" else "personal_page"
        )
        ImageLoader.loadScaledImage(
            this,
            url,
            R.drawable.staggered_no_corner_img_default,
            true,
            ImageView.ScaleType.CENTER_CROP,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
            imageTarget
        )
        AppMethodBeat.o(48563)
    }

    fun loadResId(@DrawableRes resId: Int) {
        AppMethodBeat.i(48570)
        this.resId = resId
        url = null
        AppMethodBeat.i(61694)
        // Cancels any pending Glide request on this view before the resource is set, so a slower
        // URL load cannot later replace the drawable.
        Glide.with(context).clear(this)
        AppMethodBeat.o(61694)
        ImageLoader.loadResourceImage(this, resId)
        AppMethodBeat.o(48570)
    }
}
