/*
 * Supplies DiffUtil with two nullable lists held in mutable fields, which callers set before a
 * diff is calculated, and a null list counts as empty. Items match by equality. Contents match
 * when both slots are null or when equals returns true. Each method brackets its work with
 * AppMethodBeat i/o calls under one id.
 */
package app.feed.diff

import androidx.recyclerview.widget.DiffUtil
import com.tencent.matrix.trace.core.AppMethodBeat

open class FeedDiffCallback : DiffUtil.Callback() {
    var oldList: List<Any?>? = null
    var newList: List<Any?>? = null

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = AppMethodBeat.i(61277).let { 
        return@let (oldList?.get(oldItemPosition) == newList?.get(newItemPosition)).also { AppMethodBeat.o(61277) }
    }

    override fun getNewListSize(): Int = AppMethodBeat.i(61284).let {
        return@let (newList?.size ?: 0).also { AppMethodBeat.o(61284) }
    }

    override fun getOldListSize(): Int = AppMethodBeat.i(61281).let { 
        return@let (oldList?.size ?: 0).also { AppMethodBeat.o(61281) }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = AppMethodBeat.i(61289).let { 
        return@let ((oldList?.get(oldItemPosition) == null && newList?.get(newItemPosition) == null) || (oldList?.get(oldItemPosition)?.equals(newList?.get(newItemPosition)) == true)).also { AppMethodBeat.o(61289) }
    }
}
