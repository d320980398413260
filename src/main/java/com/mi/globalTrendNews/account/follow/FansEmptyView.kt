/*
 * Empty-state view that shows a two-line tip: an image, a title and a body, using resource ids set
 * through setEmptyResources. showEmptyView inflates the stub and fills its views only on the first
 * call, so the ids must be set before then. Later calls only make the existing view visible again.
 */
package com.mi.globalTrendNews.account.follow

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.funnypuri.client.R
import com.mi.globalTrendNews.util.AvatarLoader
import com.mi.globalTrendNews.view.DefaultEmptyView

class FansEmptyView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DefaultEmptyView(context, attrs, defStyleAttr) {
    /**
     * Resource ids where 0 means unset, so the matching view keeps whatever the layout defines.
     */
    var emptyImageRes2 = 0
    var emptyTitleRes = 0
    var emptyContentRes = 0
    /**
     * Only stores the ids; calling this after the first showEmptyView changes nothing on screen.
     */
    fun setEmptyResources(
        emptyImageRes: Int,
        emptyTitleRes: Int,
        emptyContentRes: Int
    ) {
        this.emptyImageRes2 = emptyImageRes
        this.emptyTitleRes = emptyTitleRes
        this.emptyContentRes = emptyContentRes
    }

    override fun showEmptyView() {
        // inflate the two-line empty layout once and fill in the configured resources
        if (emptyView == null) {
            emptyView =
                getOrInflateStub(R.id.view_stub_empty_two_tips)
            val imageView =
                emptyView!!.findViewById<ImageView>(R.id.iv_empty_img)
            // The image is loaded through AvatarLoader.getDrawable with this view's context, and
            // is skipped when no id was given.
            if (emptyImageRes2 != 0) {
                if (imageView != null) {
                    imageView.setImageDrawable(AvatarLoader.getDrawable(context, emptyImageRes2))
                }
            }
            val title =
                emptyView!!.findViewById<TextView>(R.id.tv_empty_title)
            val content =
                emptyView!!.findViewById<TextView>(R.id.tv_empty_content)
            if (title != null) {
                if (emptyTitleRes != 0) {
                    title.setText(emptyTitleRes)
                }
            }
            if (content != null) {
                if (emptyContentRes != 0) {
                    content.setText(emptyContentRes)
                }
            }
        }
        // Runs on every call, including calls that reuse the view already filled on the first
        // call.
        emptyView!!.visibility = View.VISIBLE
    }
}
