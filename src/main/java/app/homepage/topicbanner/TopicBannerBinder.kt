/*
 * Supplies banner pages for topic banners: createItemView builds an image view with all four
 * corners rounded by 15dp, and bindItemView loads the item's image into it through ImageLoader,
 * with a default banner drawable and a BannerImageListener that tracks the result.
 */
package app.homepage.topicbanner

import android.content.Context
import android.widget.ImageView
import app.ui.banner.binder.BannerBinderBase
import app.util.ImageLoader
import com.funnypuri.client.R
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import com.alnevia.topic.model.data.TopicBannerItem
import app.content.DensityUtils.dpToPx

class TopicBannerBinder : BannerBinderBase<ImageView>() {

    override fun bindItemView(context: Context, obj: Any?, itemView: ImageView?) {
        // A null view or data of another type is skipped, leaving the view as it was.
        if (itemView != null && obj is TopicBannerItem) {
            ImageLoader.loadImageWithStrategy(itemView,
                obj.imageUrl, BannerImageListener(obj),
                R.drawable.bg_discover_banner_default, true)
        }
    }

    override fun createItemView(context: Context): ImageView {
        return ShapeableImageView(context).apply {
            val shapeAppearanceModel = ShapeAppearanceModel.Builder().apply {
                // The radius is converted from dp to pixels, so the rounding scales with screen
                // density.
                this.setAllCorners(
                    CornerFamily.ROUNDED,
                    dpToPx(15f).toFloat()
                )
            }.build()
            this.shapeAppearanceModel = shapeAppearanceModel
        }
    }
}
