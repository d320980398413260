/*
 * Binds comment GIF items. Each image view gets a width of one third of the screen less 4 dp, and
 * a height taken from the item's pixel size so its aspect ratio holds. Only then does the image
 * load start, with a listener made for that item.
 */
package app.comment.list

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import app.common.util.DisplayUtils
import app.follow.diff.QuickItemAdapter
import app.util.ImageLoadUtils
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import com.alnevia.comment.data.CommentGifItem
import com.alnevia.view.adapter.BaseQuickViewHolder

/**
 * itemWidth is computed once per adapter. For example, a 1080 px screen with 4 dp as 12 px gives
 * (1080 - 12) / 3 = 356 px.
 */
class CommentGifAdapter(context: Context) : QuickItemAdapter<CommentGifItem>(context,
    R.layout.item_layout_comment_gif, null) {

    // 屏幕宽度减去间距后三等分
    val itemWidth: Int =
        (DisplayUtils.getScreenWidth(NewsApplication.contextHolder.context)
            - DisplayUtils.dpToPx(NewsApplication.contextHolder.context, 4)) / 3

    override fun convert(holder: BaseQuickViewHolder?, item: CommentGifItem?) {
        AppMethodBeat.i(40024)
        holder?.apply {
            val imgView = getView<ImageView>(R.id.gif_image)
            if (item == null) return@apply
            // A zero dimension would make the scale divide by zero or be zero, so these items
            // wrap their content height instead.
            val layoutParams = imgView.layoutParams as FrameLayout.LayoutParams
            layoutParams.width = itemWidth
            if (item.imgWidth == 0 || item.imgHeight == 0) {
                layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT
            } else {
                // The 1.0f forces float division. A 200x300 image gives a scale of 1.5 and, at an
                // itemWidth of 356, a height of 534; integer division would have given a scale of
                // 1.
                val scale: Float = 1.0f * item.imgHeight / item.imgWidth
                layoutParams.height = (itemWidth * scale).toInt()
            }
            imgView.layoutParams = layoutParams
            ImageLoadUtils.loadDrawableWithScale(imgView, item.imgUrl, requestListener = GifLoadListener(item))
        }
        AppMethodBeat.o(40024)
    }
}
