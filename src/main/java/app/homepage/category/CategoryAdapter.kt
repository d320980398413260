/*
 * Adapts a fixed list of CategoryData to a horizontal category row, one inflated item per entry.
 * The item count is the list size, the holder looks up the title and icon views once, and the icon
 * is cleared whenever a holder is recycled.
 */
package app.homepage.category

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.follow.anim.HorizontalCategoryAdapter
import com.funnypuri.client.R
import com.alnevia.homepage.fragment.collage.category.TopCategoryImageView

class CategoryAdapter(
    internal val categories: List<CategoryData>,
    @JvmField internal val clickListener: View.OnClickListener
) : HorizontalCategoryAdapter<CategoryAdapter.CategoryViewHolder>() {

    override fun createItemHolder(parent: ViewGroup, itemType: Int, type: Int): CategoryViewHolder {
        // Inflated with a null parent, so the item root's layout_ attributes are not applied
        // against the list.
        val itemView = View.inflate(parent.context,
            R.layout.item_layout_home_top_category, null)
        return CategoryViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onViewRecycled(holder: CategoryViewHolder) {
        super.onViewRecycled(holder)
        // Drops the drawable so a reused holder neither shows the old icon nor keeps its image
        // referenced.
        holder.iconView.setImageDrawable(null)
    }

    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.tv_title)
        val iconView: TopCategoryImageView = itemView.findViewById(R.id.iv_icon)
    }
}
