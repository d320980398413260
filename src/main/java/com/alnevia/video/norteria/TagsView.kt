/*
 * Lays out tag views left to right and wraps to a new line when the next child would pass the
 * available width, with fixed dp-based horizontal and vertical gaps. Children come from a
 * BaseAdapter. setItems replaces a TagAdapter's tags and notifies it, the registered
 * AdapterObserver then calls refreshTags, and refreshTags rebuilds every child with a click
 * wrapper holding its index. onMeasure sums line heights using the wrapping rule that onLayout
 * then uses to place the children.
 */
package com.alnevia.video.norteria

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.tencent.matrix.trace.core.AppMethodBeat
import app.norteria.TagAdapter
import app.norteria.TagClickWrapper
import app.common.util.DisplayUtils as ScreenUtils
import app.video.effects.ui.EffectTags
import kotlin.math.max

class TagsView : ViewGroup {
    /**
     * Both gaps are converted once at construction. The vertical gap goes between lines, and the
     * horizontal gap goes after each child.
     */
    private val verticalSpacing = ScreenUtils.dpToPx(context,2)
    private val horizontalSpacing = ScreenUtils.dpToPx(context, 5)

    private lateinit var adapter: BaseAdapter
    private lateinit var adapterObserver: AdapterObserver
    @JvmField
    var itemClickListener: TagClickListener? = null

    companion object {
        const val DEFAULT_FLAG = 0x00
    }

    @JvmOverloads
    constructor(
        context: Context, attrs: AttributeSet? = null,
        defaultStyleAttr: Int = 0
    ) : super(context, attrs, defaultStyleAttr) {
        AppMethodBeat.i(42558)
        AppMethodBeat.i(42570)
        // Installing the adapter here ensures adapter is initialized before any other method can
        // read it.
        setAdapter(TagAdapter(context))
        AppMethodBeat.o(42570)
        AppMethodBeat.o(42558)
    }

    /** The adapter's item for the child at position (see TagClickWrapper). */
    fun getTagItem(position: Int): Any = adapter.getItem(position)

    private fun setAdapter(adapter: BaseAdapter) {
        AppMethodBeat.i(42602)
        this.adapter = adapter
        // The observer is created and registered only on the first call, on whatever adapter is
        // set at that time.
        if (!this::adapterObserver.isInitialized) {
            adapterObserver = AdapterObserver()
            this.adapter.registerDataSetObserver(adapterObserver)
        }
        refreshTags()
        AppMethodBeat.o(42602)
    }

    fun refreshTags() {
        AppMethodBeat.i(42578)
        // Both paths clear the existing children, so an empty adapter leaves the view with none.
        if (0 == adapter.count) {
            removeAllViews()
            AppMethodBeat.o(42578)
            return
        }
        removeAllViews()
        val count = adapter.count
        var child: View
        for (i in 0 until count) {
            // getView receives no convertView or parent, so each refresh builds fresh child views.
            // The wrapper records index i for click handling.
            child = adapter.getView(i, null, null)
            child.setOnClickListener(TagClickWrapper(this, i))
            addView(child)
        }
        AppMethodBeat.o(42578)
    }

    override fun generateLayoutParams(attrs: AttributeSet): ViewGroup.LayoutParams {
        AppMethodBeat.i(42595)
        val layoutParams = LayoutParams(context, attrs)
        AppMethodBeat.o(42595)
        return layoutParams
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        AppMethodBeat.i(42590)
        val measuredWidth = r - l

        var childLeft = 0
        var childTop = 0
        val childCount = childCount
        var child: View
        var childMeasuredWidth: Int
        var childMeasuredHeight: Int
        var lineBottom = 0
        val childLeftMargin = 0
        for (i in 0 until childCount) {
            child = getChildAt(i)
            if (child.visibility != View.GONE) {
                childMeasuredWidth = child.measuredWidth
                childMeasuredHeight = child.measuredHeight

                // 超出宽度时换行
                if (childLeft + childMeasuredWidth + childLeftMargin > measuredWidth) {
                    // A new line starts below the tallest child of the previous line, plus the
                    // vertical gap.
                    childTop += lineBottom + verticalSpacing
                    lineBottom = childMeasuredHeight
                    childLeft = 0
                }
                lineBottom = max(childMeasuredHeight, lineBottom)

                val top = childTop
                child.layout(childLeft, top, childLeft + childMeasuredWidth, top + childMeasuredHeight)
                // childLeft includes the trailing gap. For example, with a 100 px width, a 5 px
                // gap and 40 px children, the second child is placed at 45, and the third is
                // tested at 90 + 40 > 100 and wraps.
                childLeft += +childMeasuredWidth + horizontalSpacing
            }
        }
        AppMethodBeat.o(42590)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        AppMethodBeat.i(42586)
        val childWidthMeasureSpec = View.MeasureSpec.UNSPECIFIED
        val childHeightMeasureSpec = View.MeasureSpec.UNSPECIFIED

        // An UNSPECIFIED width resolves to 0, so every child wider than 0 wraps and is remeasured
        // to exactly 0 width.
        val resolvedWidth = if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.UNSPECIFIED) 0 else View.MeasureSpec.getSize(widthMeasureSpec)
        var height = 0
        var lineWidth = 0
        var lineHeight = 0
        val childLeftMargin = 0
        val childRightMargin = 0
        var currentLineMaxHeight = 0
        val childCount = childCount

        var child: View
        var childWidth: Int
        var childHeight: Int
        for (i in 0 until childCount) {
            child = getChildAt(i)//wrap_content
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec)
            childHeight = child.measuredHeight
            childWidth = child.measuredWidth
            currentLineMaxHeight = max(childHeight, currentLineMaxHeight)
            if (lineWidth + childWidth + childLeftMargin > resolvedWidth) {
                // Only a child wider than the whole row is remeasured, with an EXACTLY spec equal
                // to the row width.
                if (childWidth + childLeftMargin + childRightMargin > resolvedWidth) {
                    child.measure(
                        View.MeasureSpec.EXACTLY or (resolvedWidth + childRightMargin - childLeftMargin),
                        childHeightMeasureSpec
                    )
                    childWidth = child.measuredWidth
                }
                // lineWidth is 0 only before the first child, so a first child too wide for the
                // row adds no empty line above it.
                if (0 != lineWidth) {
                    height += lineHeight + verticalSpacing
                }
                lineWidth = 0
                currentLineMaxHeight = childHeight
            }
            // As in onLayout, the width carries a trailing gap. Widths of 40 and 40 with a 5 px
            // gap give 90 before the third child is tested.
            lineWidth += childWidth + horizontalSpacing
            lineHeight = currentLineMaxHeight
        }
        // The height is the completed lines plus the last line's height, reconciled with the
        // parent's height spec by resolveSize.
        setMeasuredDimension(
            resolvedWidth,
            View.resolveSize(
                height + lineHeight + 0 +
                        0, heightMeasureSpec
            )
        )
        AppMethodBeat.o(42586)
    }

    fun setItemClickListener(itemClickListener: TagClickListener) {
        AppMethodBeat.i(42613)
        this.itemClickListener = itemClickListener
        AppMethodBeat.o(42613)
    }

    fun setItems(items: List<EffectTags.EffectTagInfo>) {
        AppMethodBeat.i(42608)
        // With any adapter other than a TagAdapter, the call does nothing.
        if (adapter is TagAdapter) {
            val tagAdapter = adapter as TagAdapter
            AppMethodBeat.i(42229)
            val tags = tagAdapter.tags
            tags.clear()
            tags.addAll(items)
            tagAdapter.notifyDataSetChanged()
            AppMethodBeat.o(42229)
        }
        AppMethodBeat.o(42608)
    }

    inner class AdapterObserver : DataSetObserver() {
        override fun onChanged() {
            AppMethodBeat.i(41754)
            refreshTags()
            AppMethodBeat.o(41754)
        }
    }

    interface TagClickListener {
        fun onTagClick(position: Int, tagInfo: EffectTags.EffectTagInfo)
    }
}
