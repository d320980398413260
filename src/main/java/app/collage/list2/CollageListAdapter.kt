/*
 * Binds each VideoGarviRoBean into a grid cell: a frame with a fixed aspect ratio, the loaded
 * icon, hot and new badges, the name, and an image-count label. Image levels are handed out from a
 * counter in the companion object, so a cell's level depends on the order in which cells are
 * bound, not on its adapter position. A recycled cell has its image drawable cleared. imageRadius
 * is read once from the application resources when the companion is first used.
 */
package app.collage.list2

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.alnevia.view.adapter.BaseQuickAdapter
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoImageView
import com.alnevia.view.adapter.BaseQuickViewHolder
import com.alnevia.view.resizableview.ResizeFrameLayout

class CollageListAdapter(context: Context?, layoutResId: Int) : BaseQuickAdapter<VideoGarviRoBean, BaseQuickViewHolder>(context, layoutResId, null) {
    override fun convert(helper: BaseQuickViewHolder?, item: VideoGarviRoBean?) {
        AppMethodBeat.i(37111);
        val bean = item
        // The early return also calls AppMethodBeat.o, so every i call keeps its matching o call.
        if (helper == null || bean == null) {
            AppMethodBeat.o(37111);
            return
        }
        (helper.getView(R.id.img_big_layout) as ResizeFrameLayout).setRatioXY(1.775f)
        // Each bound item takes the next image level, wrapping after 6.
        (helper.getView(R.id.img_big) as ImageView).setImageLevel(imageLevelCursor.also { imageLevelCursor = it + 1 })
        // With the cursor at 6, the view gets level 6 and the cursor moves to 7, which is reset
        // here to 0, so levels run 0 through 6.
        if (imageLevelCursor > 6) {
            imageLevelCursor = 0
        }

        (helper.getView(R.id.img_big) as VideoGarviRoImageView).loadImage(bean.icon, bean.iconType)
        // Both badges are hidden first because a reused holder keeps the previous item's
        // visibility; a null statusList leaves both hidden, and codes other than 1 and 2 are
        // ignored.
        helper.setVisible(R.id.iv_hot, false)
        helper.setVisible(R.id.iv_new, false)
        bean.statusList?.forEach {
            when(it) {
                1 -> helper.setVisible(R.id.iv_hot, true)
                2 -> helper.setVisible(R.id.iv_new, true)
            }
        }
        helper.setText(R.id.tv_collage_name, bean.name)
        helper.setVisible(R.id.tv_apply_new, true)
        // A count of 0 hides the label; a count of 1 uses collage_img_count and a count of 3 uses
        // collage_img_counts, with the number shown beside it.
        if (bean.imgCount == 0) {
            helper.setVisible(R.id.tv_img_count, false)
        } else {
            helper.setVisible(R.id.tv_img_count, true)
            (helper.getView(R.id.tv_img_count) as TextView).setCompoundDrawablesWithIntrinsicBounds(
                if (bean.imgCount > 1)
                    ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.collage_img_counts, null)
                else
                    ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.collage_img_count, null),
                null, null, null
            )
            helper.getView<TextView>(R.id.tv_img_count).setText(bean.imgCount.toString())
            // The apply view's click listener is registered only in this non-zero branch.
            helper.addOnClickListener(R.id.tv_apply_new)
        }

        AppMethodBeat.o(37111);
    }

    /**
     * Clearing the drawable stops a reused cell from briefly showing the previous item's image;
     * the safe call skips a holder that has no such view.
     */
    override fun onViewRecycled(holder: BaseQuickViewHolder) {
        AppMethodBeat.i(37118);
        super.onViewRecycled(holder)
        (holder.getView(R.id.img_big) as VideoGarviRoImageView?)?.setImageDrawable(null)
        AppMethodBeat.o(37118);
    }

    companion object {
        @JvmField
        var imageLevelCursor = 0
        @JvmField
        var imageRadius = 0

        /**
         * Runs on first access to the companion, so the application context must already be
         * available then.
         */
        init {
            AppMethodBeat.i(37127);
            imageRadius = NewsApplication.getContext().resources.getDimensionPixelSize(R.dimen.staggered_flow_img_radius)
            AppMethodBeat.o(37127);
        }
    }

}
