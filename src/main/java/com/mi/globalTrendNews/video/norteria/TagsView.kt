/*
 * Lays out tag views left to right, starting a new row when the next tag would pass the right
 * edge. Items go into the TagsAdapter created in init. Its change notification reaches
 * AdapterDataObserver, which rebuilds every child view. onMeasure runs the same wrapping pass to
 * compute the height, and onLayout repeats it to position the children. Clicks on a tag are
 * reported only when a listener has been set.
 */
package com.mi.globalTrendNews.video.norteria

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import d.o.a.C.PermissionUtils
import d.o.a.L.c.TagsAdapter
import d.o.a.L.d.b.EffectTagInfo
import d.o.a.d.a.TagClickHandler

class TagsView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {
    private var dataObserver: AdapterDataObserver? = null
    private var itemClickListener: ItemClickListener? = null
    private val verticalSpacing: Int
    private val horizontalSpacing: Int
    private lateinit var adapter: BaseAdapter

    /**
     * These insets start at 0, and nothing here changes them. Measure and layout use them, not the
     * padding set on the view.
     */
    private var paddingLeft = 0
    private var paddingRight = 0
    private var paddingTop = 0
    private var paddingBottom = 0

    init {
        setAdapter(TagsAdapter(context))
        verticalSpacing = PermissionUtils.dpToPx(context, 2)
        horizontalSpacing = PermissionUtils.dpToPx(context, 5)
    }

    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        return LayoutParams(context, attrs)
    }

    private fun setAdapter(adapter: BaseAdapter) {
        this.adapter = adapter

        // The observer is created and registered only on the first call.
        if (dataObserver == null) {
            dataObserver = AdapterDataObserver()
            this.adapter.registerDataSetObserver(dataObserver)
        }

        rebuildTags()
    }

    fun rebuildTags() {
        val adapter = this.adapter
        // With no items, the children are cleared and no views are built.
        if (adapter.count == 0) {
            removeAllViews()
            return
        }

        removeAllViews()

        val count = adapter.count
        for (i in 0 until count) {
            // Passing a null convertView means every rebuild gets new views from the adapter
            // rather than reusing old ones.
            val view = adapter.getView(i, null, null)

            // Captures this iteration's index for the click lambda.
            val position = i
            view.setOnClickListener {
                itemClickListener?.let {
                    val item = this.adapter.getItem(position) as EffectTagInfo
                    // The listener must also be a TagClickHandler, or this cast throws. The
                    // reported source comes from its host.
                    PermissionUtils.reportEffectTagClick(null, item.displayText, item.category, (it as TagClickHandler).host.getSource(), 0, null)
                }
            }
            addView(view)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val width = r - l
        var xpos = paddingLeft
        val ypos = paddingTop
        val childRight = paddingRight

        val childCount = childCount
        var rowHeight = 0

        var parentTop = ypos

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility != View.GONE) {
                val childWidth = child.measuredWidth
                val childHeight = child.measuredHeight

                // linebreak logic
                if (xpos + childWidth + childRight > width) {
                    xpos = paddingLeft
                    // The next row starts below the previous row's tallest child, plus
                    // verticalSpacing.
                    parentTop += rowHeight + verticalSpacing
                    rowHeight = childHeight
                }
                rowHeight = Math.max(childHeight, rowHeight)

                // Children are top-aligned within their row.
                child.layout(xpos, parentTop, xpos + childWidth, parentTop + childHeight)
                xpos += childWidth + horizontalSpacing
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With an unspecified width, parentWidth is 0. Every child is then clamped to width 0 and
        // placed on its own row.
        val parentWidth = if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.UNSPECIFIED) 0 else View.MeasureSpec.getSize(widthMeasureSpec)
        var xpos = paddingLeft
        val parentLeft = xpos
        val childRight = paddingRight
        var ypos = paddingTop + 0

        val childCount = childCount
        var rowHeight = 0

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // A spec of 0 is UNSPECIFIED, so each child first reports its natural size.
            child.measure(0, 0)

            val childHeight = child.measuredHeight
            var childWidth = child.measuredWidth

            // linebreak logic
            if (xpos + childWidth + childRight > parentWidth) {
                // a child wider than a whole line is clamped to the line width
                if (parentLeft + childWidth + childRight > parentWidth) {
                    val remainingWidth = parentWidth - parentLeft - childRight
                    // Builds an EXACTLY spec of the line width. For example, with parentWidth 200,
                    // a 260-wide tag is remeasured to 200.
                    child.measure(View.MeasureSpec.EXACTLY or remainingWidth, 0)
                    childWidth = child.measuredWidth
                }

                // Skips the row gap when the wrap happens at the start of a row, such as on the
                // first child.
                if (xpos != parentLeft) {
                    ypos += rowHeight + verticalSpacing
                }

                rowHeight = childHeight
                xpos = parentLeft
            }
            rowHeight = Math.max(childHeight, rowHeight)

            xpos += childWidth + horizontalSpacing
        }

        val parentBottom = paddingBottom
        // The content height is the top of the last row plus that row's height. For example, two
        // 40-tall rows with spacing 4 give 44 + 40 = 84.
        val parentHeight = View.resolveSize(ypos + rowHeight + parentBottom, heightMeasureSpec)
        // The measured width is the whole available width, not the widest row.
        setMeasuredDimension(parentWidth, parentHeight)
    }

    fun setItems(items: List<EffectTagInfo>) {
        val adapter = adapter
        // Only a TagsAdapter's list is replaced. The notification then reaches
        // AdapterDataObserver, which rebuilds all tag views.
        if (adapter is TagsAdapter) {
            val data = adapter.tagList
            data.clear()
            data.addAll(items)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Without a listener, tag clicks do nothing.
     */
    fun setItemClickListener(listener: ItemClickListener) {
        itemClickListener = listener
    }

    inner class AdapterDataObserver : DataSetObserver() {
        override fun onChanged() {
            rebuildTags()
        }
    }

    interface ItemClickListener {
    }
}
