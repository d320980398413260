package app.comment.adapter

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import com.alnevia.view.adapter.BaseQuickAdapter as ItemAdapter
import app.common.util.DisplayUtils as ScreenUtils
import app.util.ImageLoader
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import com.alnevia.comment.data.CommentGifItem
import com.alnevia.view.adapter.BaseQuickViewHolder

class GifAdapter(context: Context?) :
    ItemAdapter<CommentGifItem, BaseQuickViewHolder>(context, R.layout.item_layout_comment_gif, null) {

    private val itemWidth: Int
    init {
        AppMethodBeat.i(48966);
        // Three columns share the screen width minus 4dp. A 1080px screen at density 3 gives (1080
        // - 12) / 3 = 356px.
        itemWidth = (ScreenUtils.getScreenWidth(
            NewsApplication.getAppContext()
        ) - ScreenUtils.dpToPx(NewsApplication.getAppContext(), 4)) / 3
        AppMethodBeat.o(48966);
    }

    override fun convert(helper: BaseQuickViewHolder?, item: CommentGifItem?) {
        AppMethodBeat.i(48978);
        AppMethodBeat.i(48972);
        if (helper != null) {
            val gifImage = helper.getView(R.id.gif_image) as ImageView
            if (item != null) {
                // The image's parent must be a FrameLayout, or this cast throws.
                val params = gifImage
                    .layoutParams as FrameLayout.LayoutParams
                // Width is fixed to the column and the height keeps the aspect ratio. A 200x150
                // GIF in a 356px column becomes 356x267. A zero width or height would make the
                // scale infinite or the cell empty, so such items wrap their content height.
                params.width = itemWidth
                if (item.imgWidth == 0 || item.imgHeight == 0) {
                    params.height = FrameLayout.LayoutParams.WRAP_CONTENT
                } else {
                    val scale: Float = item.imgHeight.toFloat() / item.imgWidth
                    params.height = (scale * itemWidth).toInt()
                }
                gifImage.layoutParams = params
                AppMethodBeat.i(61559);
                AppMethodBeat.i(61591);
                ImageLoader.loadTransformedGif(gifImage, item.imgUrl, 0, true, 0, 0, GifLoadListener(item), false)
                AppMethodBeat.o(61591);
                AppMethodBeat.o(61559);
            }
        }
        AppMethodBeat.o(48972);
        AppMethodBeat.o(48978);
    }
}
