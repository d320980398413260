package app.core.search.history

import android.content.Context
import android.view.View
import com.alnevia.view.adapter.BaseQuickAdapter
import com.alnevia.view.adapter.BaseQuickViewHolder
import com.funnypuri.client.R

/**
 * The list of past search words: each row shows one word and a remove icon (a child click). The
 * header row (clear all) is shown only while there are words.
 */
class HistoryAdapter(context: Context, layoutResId: Int) :
    BaseQuickAdapter<String, BaseQuickViewHolder>(context, layoutResId, null) {

    var itemClickListener: OnItemClickListener?
        get() = onItemClickListener
        set(value) {
            onItemClickListener = value
        }

    var childClickListener: OnItemChildClickListener?
        get() = onItemChildClickListener
        set(value) {
            onItemChildClickListener = value
        }

    /** The words shown, newest first. */
    val items: List<String>
        get() = data

    /** The header row, hidden while the list is empty. */
    val emptyView: View?
        get() = headerLayout

    fun addHeader(header: View, index: Int, orientation: Int) {
        addHeaderView(header, index, orientation)
    }

    /** Shows a copy of the words, so later edits of the caller's list do not reach the rows. */
    fun updateData(words: List<String>?) {
        setNewData(words?.toMutableList() ?: mutableListOf())
    }

    override fun convert(holder: BaseQuickViewHolder, item: String) {
        holder.setText(R.id.tv_content, item)
        holder.addOnClickListener(R.id.iv_remove)
    }
}
