/*
 * Click handler for one interest item that toggles whether it is selected. The adapter holds three
 * parallel selection collections: element ids, keys and values. A click either adds or removes the
 * item's three entries together, flips the item view's selected state and swaps its icon. Finally
 * it reports all current selections to adapter.listener.
 */
package com.alnevia.homepage.welcome

import android.view.View

import common.app.home.welcome.InterestAdapter
import app.util.ImageLoader

import kotlin.jvm.internal.Ref

class InterestItemClickListener(
    private val adapter: InterestAdapter,
    private val viewHolder: InterestAdapter.ViewHolder,
    private val element: Ref.IntRef,
    private val keyRef: Ref.ObjectRef<String>,
    private val valueRef: Ref.ObjectRef<String>,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The Ref holders are read at click time, so the handler sees whatever values they hold
        // when the tap happens.
        val key = keyRef.element
        val value = valueRef.element
        // Whether the item counts as selected depends only on its element id. The key and value
        // are added or removed alongside it.
        if (adapter.selectedElements.contains(element.element)) {
            adapter.selectedElements.remove(element.element)
            adapter.selectedKeys.remove(key)
            adapter.selectedValues.remove(value)
            viewHolder.itemView.isSelected = false
            // position was fixed when this listener was built. The icon comes from adapter.items
            // at that index.
            ImageLoader.loadImage(viewHolder.iconView, adapter.items[position].unselectedIcon)
        } else {
            adapter.selectedElements.add(element.element)
            adapter.selectedKeys.add(key)
            adapter.selectedValues.add(value)
            viewHolder.itemView.isSelected = true
            ImageLoader.loadImage(viewHolder.iconView, adapter.items[position].selectedIcon)
        }
        // The callback receives the adapter's own collections, already updated by this click.
        adapter.listener.bindSelections(
            viewHolder.itemView,
            position,
            adapter.selectedElements,
            adapter.selectedKeys,
            adapter.selectedValues
        )
    }
}
