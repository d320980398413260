/*
 * Binds recommendation items into grid cells. Each bind sizes the image frame from the item's
 * height-to-width ratio, gives the image a level from a cursor shared by every adapter instance,
 * loads the picture, and then sets badges by item type. Type 2 shows an image-count badge, type -1
 * placeholders show no badges, and other types show an icon or a button label. When a cell is
 * recycled, its image is cleared.
 */
package app.home.recommend

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.res.ResourcesCompat
import com.alnevia.view.adapter.BaseQuickAdapter as ItemAdapter
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import com.alnevia.homepage.fragment.collage.recommend.HomeRecommendImageView
import com.alnevia.view.adapter.BaseQuickViewHolder
import com.alnevia.view.resizableview.ResizeFrameLayout

internal class HomeRecommendAdapter(context: Context?, @LayoutRes layoutResId: Int) : ItemAdapter<HomeRecommendItem, BaseQuickViewHolder>(context, layoutResId, null as List<HomeRecommendItem>?) {
    /**
     * 通过一个cursor来保证每次绑定图片时使用不同的level
     */
    companion object {
        /**
         * Lives in the companion, so it is shared by all adapter instances; getLevel cycles it
         * through 0..6.
         */
        private var imageLevelCursor = 0
        private var imageRadius = 0
        /**
         * Maps type codes to badge icons; convert gives any type not listed here the activity
         * icon.
         */
        private val typeIconMap = HashMap<Int, Int>()
        /**
         * Runs on first use of the companion; the application context must already exist, or the
         * !! throws.
         */
        init {
            AppMethodBeat.i(49391);
            imageRadius = NewsApplication.getContext()!!.resources.getDimensionPixelSize(R.dimen.staggered_flow_img_radius)
            typeIconMap[2] = R.drawable.home_recommend_type_collage
            typeIconMap[3] = R.drawable.home_recommend_type_music
            typeIconMap[6] = R.drawable.home_recommend_type_face_sticker
            typeIconMap[7] = R.drawable.home_recommend_type_filter
            typeIconMap[100] = R.drawable.home_recommend_type_video
            typeIconMap[101] = R.drawable.home_recommend_type_activity
            AppMethodBeat.o(49391);
        }

    }

    override fun convert(viewHolder: BaseQuickViewHolder?, itemBean: HomeRecommendItem?) {
        AppMethodBeat.i(49362);
        AppMethodBeat.i(49349);
        // Both trace markers opened above are closed before this early return, which keeps the i
        // and o calls paired.
        if (viewHolder == null || itemBean == null) {
            AppMethodBeat.o(49349);
            AppMethodBeat.o(49362);
            return
        }
        val imgLayout = viewHolder.getView(R.id.img_big_layout) as ResizeFrameLayout
        // The ratio is height over width; for example, a 540x960 placeholder gives 960/540 ≈ 1.78.
        imgLayout.setRatioXY(itemBean.height.toFloat() / itemBean.width)
        (viewHolder.getView(R.id.img_big) as ImageView).setImageLevel(getLevel())
        // Only type 2 items pass their imgType to the loader; every other type loads with 0.
        if (itemBean.type == 2) {
            (viewHolder.getView(R.id.img_big) as HomeRecommendImageView).loadImage(imgLayout, itemBean.img, itemBean.imgType)
        } else {
            (viewHolder.getView(R.id.img_big) as HomeRecommendImageView).loadImage(imgLayout, itemBean.img, 0)
        }
        // Every branch below sets all four of iv_type, tv_type, tv_apply_new and tv_img_count, so
        // a recycled holder keeps no badge from its previous item.
        if (itemBean.type == 2) {
            viewHolder.setVisible(R.id.iv_type, false)
            viewHolder.setVisible(R.id.tv_type, false)
            viewHolder.setVisible(R.id.tv_apply_new, true)
            if (itemBean.imgCount <= 0) {
                viewHolder.setVisible(R.id.tv_img_count, false)
            } else {
                viewHolder.setVisible(R.id.tv_img_count, true)
                var drawable: Drawable? = null
                // A count of 1 uses the single-image icon; a count of 2 or more uses the
                // multi-image one.
                if (itemBean.imgCount <= 1) {
                    drawable = ResourcesCompat.getDrawable(mContext.resources, R.drawable.collage_img_count, null)
                } else {
                    drawable = ResourcesCompat.getDrawable(mContext.resources, R.drawable.collage_img_counts, null)
                }
                (viewHolder.getView(R.id.tv_img_count) as TextView).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                (viewHolder.getView(R.id.tv_img_count) as TextView).text = itemBean.imgCount.toString()
            }
        } else if (itemBean.type == -1) {
            viewHolder.setVisible(R.id.iv_type, false)
            viewHolder.setVisible(R.id.tv_type, false)
            viewHolder.setVisible(R.id.tv_apply_new, false)
            viewHolder.setVisible(R.id.tv_img_count, false)
        } else {
            viewHolder.setVisible(R.id.tv_apply_new, false)
            viewHolder.setVisible(R.id.tv_img_count, false)
            // An empty buttonName shows the type icon instead of text; type 5, for example, is not
            // in the map, so it gets the activity icon.
            if (TextUtils.isEmpty(itemBean.buttonName)) {
                val resId = typeIconMap.get(itemBean.type)
                viewHolder.setImageResource(R.id.iv_type, resId ?: R.drawable.home_recommend_type_activity)
                viewHolder.setVisible(R.id.iv_type, true)
                viewHolder.setVisible(R.id.tv_type, false)
            } else {
                viewHolder.setVisible(R.id.iv_type, false)
                viewHolder.setText(R.id.tv_type, itemBean.buttonName)
                viewHolder.setVisible(R.id.tv_type, true)
            }
        }
        if (TextUtils.isEmpty(itemBean.content)) {
            viewHolder.setVisible(R.id.tv_name, false)
        } else {
            viewHolder.setVisible(R.id.tv_name, true)
            viewHolder.setText(R.id.tv_name, itemBean.content)
        }
        // Both flags are cleared first because the holder may be reused. In statusList, 1 shows
        // hot, 2 shows new and other codes are ignored, so [2, 1] shows both.
        viewHolder.setVisible(R.id.iv_hot, false)
        viewHolder.setVisible(R.id.iv_new, false)
        for (state in itemBean.statusList) {
            when(state) {
                1 -> {
                    viewHolder.setVisible(R.id.iv_hot, true)
                }
                2 -> {
                    viewHolder.setVisible(R.id.iv_new, true)
                }
                else -> {
                }
            }
        }
        AppMethodBeat.o(49349);
        AppMethodBeat.o(49362);
    }

    override fun onViewRecycled(holder: BaseQuickViewHolder) {
        AppMethodBeat.i(49366);
        AppMethodBeat.i(49355);
        super.onViewRecycled(holder)
        // Clearing the drawable keeps a reused cell from holding the previous item's picture.
        val imgView = holder.getView(R.id.img_big) as HomeRecommendImageView?
        imgView?.setImageDrawable(null)
        AppMethodBeat.o(49355);
        AppMethodBeat.o(49366);
    }

    private fun getLevel(): Int {
        AppMethodBeat.i(49409);
        // The post-increment returns the old value; after it returns 6, the cursor reaches 7 and
        // resets to 0.
        val level = imageLevelCursor++
        if (imageLevelCursor > 6) imageLevelCursor = 0
        AppMethodBeat.o(49409);
        return level
    }

}
