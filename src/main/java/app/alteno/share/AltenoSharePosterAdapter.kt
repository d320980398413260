/*
 * Backs a grid of share-poster cells from a fixed list of AltenoShareEntity. getView reuses
 * recycled cells through a ViewHolder kept in each view's tag. Each cell shows the entity's alteno
 * value formatted as a whole number, plus an image loaded with a default placeholder.
 */
package app.alteno.share

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import app.util.NumberFormatter as NumberFormatUtil
import app.imageloader.ImageLoader
import alteno.model.AltenoShareEntity

internal class AltenoSharePosterAdapter(
    private val mContext: Context,
    private val mList: List<AltenoShareEntity>
) : BaseAdapter() {

    /**
     * Caches the two child views so a reused cell needs no second findViewById lookup.
     */
    private class ViewHolder {
        var image: ImageView? = null
        var gridText: TextView? = null
    }

    override fun getCount(): Int {
        AppMethodBeat.i(47260)
        val size = mList.size
        AppMethodBeat.o(47260)
        return size
    }

    override fun getItem(position: Int): Any {
        AppMethodBeat.i(47281)
        AppMethodBeat.i(47265)
        val result = mList[position]
        AppMethodBeat.o(47265)
        AppMethodBeat.o(47281)
        return result
    }

    /**
     * The id is only the position, so it follows the list order rather than the entity.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * A recycled view is assumed to have been inflated here, so its tag is cast straight to
     * ViewHolder; a foreign view would throw ClassCastException.
     */
    override fun getView(position: Int, view: View?, parent: ViewGroup?): View {
        AppMethodBeat.i(47276)
        val result: View
        val holder: ViewHolder
        if (view == null) {
            // attachToRoot is false because the grid attaches the returned view itself; passing
            // parent still lets the layout params resolve.
            result = LayoutInflater.from(mContext).inflate(
                R.layout.layout_grid_item_alteno_share_poster, parent, false
            )
            holder = ViewHolder().apply {
                image = result.findViewById(R.id.iv_bg)
                gridText = result.findViewById(R.id.tv_grid)
            }
            result.tag = holder
        } else {
            result = view
            holder = result.tag as ViewHolder
        }
        val data = getItem(position) as AltenoShareEntity
        // alteno is cut to a Long before formatting, so 1234.9 is shown as 1234.
        holder.gridText?.text = NumberFormatUtil.formatCountDecimal(data.alteno.toLong())
        // 优先使用本地路径，本地路径为空时使用图片 URL，并设置默认占位图
        holder.image?.let { imageView ->
            if (data.imgPath.isNullOrEmpty()) {
                ImageLoader.load(imageView, data.img, R.drawable.alteno_share_grid_default)
            } else {
                ImageLoader.load(imageView, data.imgPath, R.drawable.alteno_share_grid_default)
            }
        }
        AppMethodBeat.o(47276)
        return result
    }
}
