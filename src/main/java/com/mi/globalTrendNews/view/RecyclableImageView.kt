/*
 * An image view that, on API levels below O only, clears its drawable when an ancestor becomes
 * hidden and calls the subclass's reloadImage when it becomes visible again.
 */
package com.mi.globalTrendNews.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

abstract class RecyclableImageView : AppCompatImageView {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr)

    abstract fun reloadImage()

    fun clearImage() {
        setImageDrawable(null)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Changes reported for any RecyclableImageView, this one included, are ignored; only
            // changes on other views, such as ancestors, act.
            if (changedView is RecyclableImageView) return
            if (visibility == View.VISIBLE) reloadImage()
            else clearImage()
        }
    }
}
