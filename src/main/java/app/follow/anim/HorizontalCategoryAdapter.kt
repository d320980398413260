/*
 * Base RecyclerView adapter for a horizontal category strip that sizes items so that visibleCount
 * items plus a half fit across the parent. onCreateViewHolder works out itemWidth and passes it to
 * the subclass's createItemHolder. onBindViewHolder then reuses that width and adds the start and
 * end margins to the first and last items.
 */
package app.follow.anim

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.recyclerview.widget.RecyclerView
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.view.HorizontalHalfMoreRecyclerView
import app.homepage.category.CategoryAdapter
import app.homepage.category.ItemClickListener

/**
 * @description
 */
abstract class HorizontalCategoryAdapter<VH : RecyclerView.ViewHolder> :
                      RecyclerView.Adapter<VH>() {

    //可见个数
    var visibleCount = 0

    //配置固定Padding时使用
    var startMargin = 0
    var endMargin = 0

    //默认宽度
    var defaultWidth = HorizontalHalfMoreRecyclerView.DEFAULT_HALF_MORE_MODE

    //创建Holder时的Width
    var itemWidth = WRAP_CONTENT


    override fun onBindViewHolder(holder: VH, position: Int) {
        val itemW = itemWidth
        // Binding requires the subclass to be CategoryAdapter with CategoryViewHolder holders; any
        // other type throws ClassCastException here or two lines below.
        val adapter = this as CategoryAdapter
        AppMethodBeat.i(49490);
        val categoryHolder = holder as CategoryAdapter.CategoryViewHolder
        AppMethodBeat.i(49467);
        if (itemW != WRAP_CONTENT) {
            val view = categoryHolder.itemView.findViewById<View>(R.id.rl_category)
            // A list of one item takes only this branch, so it gets startMargin but no endMargin.
            if (position == 0) {
                // 首个 Item 设置起始边距
                val params = ViewGroup.MarginLayoutParams(itemW, WRAP_CONTENT)
                params.marginStart = adapter.startMargin
                view.layoutParams = params
            } else if (position == adapter.itemCount - 1) {
                // 最后一个 Item 设置结束边距
                val params = ViewGroup.MarginLayoutParams(itemW, WRAP_CONTENT)
                params.marginEnd = adapter.endMargin
                view.layoutParams = params
            } else {
                view.layoutParams = ViewGroup.MarginLayoutParams(itemW, WRAP_CONTENT)
            }
        }
        val item = adapter.categories[position]
        categoryHolder.itemView.tag = item
        categoryHolder.titleView.text = item.categoryName
        categoryHolder.iconView.setUrl(item.categoryImage)
        categoryHolder.itemView.setOnClickListener(ItemClickListener(adapter))
        AppMethodBeat.o(49467);
        AppMethodBeat.o(49490);
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): VH {
        // Uses WRAP_CONTENT only when every item fits on screen and the width mode is not the
        // half-more default.
        if (itemCount <= visibleCount && defaultWidth != HorizontalHalfMoreRecyclerView.DEFAULT_HALF_MORE_MODE) {
            // 个数不超过可见个数且宽度非默认值时按自适应宽度处理
            itemWidth = WRAP_CONTENT
            return createItemHolder(parent, i, WRAP_CONTENT)

        } else {
            // 等分处理
            itemWidth = ((parent.width - startMargin) / (visibleCount + 0.5)).toInt()
            return createItemHolder(parent, i, itemWidth)
        }
    }

    abstract fun createItemHolder(viewGroup: ViewGroup, i: Int, width: Int): VH
}
