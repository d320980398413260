package com.alnevia.video.upload.effects.teltalio.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A horizontal list whose item in the middle is the selected one: padding lets the first and the
 * last item reach the middle, and when a scroll settles the item nearest the middle is selected.
 * The adapter (an ItemSelectListener) marks rows selected; onItemSelectedListener hears each new
 * selection.
 */
class CenterHorizontalView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    interface ItemSelectListener {
        fun setItemSelected(selected: Boolean, position: Int, holder: ViewHolder?, previousPosition: Int)

        fun getItemView(): View?

        fun bindItemClick(holder: ViewHolder?)
    }

    fun interface OnItemSelectedListener {
        fun onItemSelected(position: Int)
    }

    @JvmField
    var onItemSelectedListener: OnItemSelectedListener? = null

    @JvmField
    var selectedPosition = NO_POSITION

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        clipToPadding = false
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val itemWidth = (adapter as? ItemSelectListener)?.getItemView()?.width ?: 0
        val side = (width - itemWidth) / 2
        if (itemWidth > 0 && paddingLeft != side) {
            setPadding(side, paddingTop, side, paddingBottom)
        }
        super.onLayout(changed, l, t, r, b)
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == SCROLL_STATE_IDLE) {
            val child = findChildViewUnder(width / 2f, height / 2f) ?: return
            select(getChildAdapterPosition(child))
        }
    }

    /** Scrolls the item at position to the middle and selects it. */
    fun scrollToCenter(position: Int) {
        val child = layoutManager?.findViewByPosition(position)
        if (child == null) {
            (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
        } else {
            scrollBy((child.left + child.right) / 2 - width / 2, 0)
        }
        select(position)
    }

    private fun select(position: Int) {
        if (position == NO_POSITION || position == selectedPosition) {
            return
        }
        val previous = selectedPosition
        selectedPosition = position
        val listener = adapter as? ItemSelectListener
        if (previous != NO_POSITION) {
            listener?.setItemSelected(false, previous, findViewHolderForAdapterPosition(previous), position)
        }
        val holder = findViewHolderForAdapterPosition(position)
        listener?.setItemSelected(true, position, holder, previous)
        onItemSelectedListener?.onItemSelected(position)
    }
}
