/*
 * Shows a list of TemplateInfo items in a RecyclerView, binding each to an item view with its
 * icon, a download or progress indicator, a red dot and a selection background, and reporting
 * clicks to an ItemActionListener. It also serves CenterHorizontalView as its ItemSelectListener,
 * which toggles the selection background and attaches click handling to holders. setData must be
 * called to fill the list, and itemView holds the view from the most recent onCreateViewHolder.
 */
package com.alnevia.video.upload.effects.teltalio.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.effects.assetload.TemplateInfo
import app.upload.teltalio.adapter.ItemClickListener
import app.util.ImageLoader
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.utils.FastOnClick
import com.alnevia.video.upload.effects.teltalio.view.CenterHorizontalView

class TeltaLioAdapter(@JvmField val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), CenterHorizontalView.ItemSelectListener {
    @JvmField
    val dataList: ArrayList<TemplateInfo>

    @JvmField
    var itemView: View? = null

    @JvmField
    var listener: ItemActionListener? = null

    init {
        AppMethodBeat.i(44186)
        dataList = ArrayList()
        AppMethodBeat.o(44186)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @JvmField
        var rootView: View

        @JvmField
        var downloadView: View

        @JvmField
        var progressBar: ProgressBar

        @JvmField
        var iconView: ImageView

        @JvmField
        var selectBg: View

        @JvmField
        var redDot: View

        init {
            AppMethodBeat.i(44184)
            rootView = itemView.findViewById(R.id.fl_item_root)
            downloadView = itemView.findViewById(R.id.iv_download)
            progressBar = itemView.findViewById(R.id.progress_download)
            iconView = itemView.findViewById(R.id.iv_icon)
            selectBg = itemView.findViewById(R.id.view_select_bg)
            redDot = itemView.findViewById(R.id.red_dot)
            AppMethodBeat.o(44184)
        }
    }

    interface ItemActionListener {
        fun onItemClick()

        fun onItemSelected(holder: ViewHolder, position: Int)
    }

    override fun setItemSelected(selected: Boolean, position: Int, holder: RecyclerView.ViewHolder?, previousPosition: Int) {
        AppMethodBeat.i(44241)
        // A holder of any other type is ignored rather than failing the cast.
        val viewHolder = holder as? ViewHolder
        if (viewHolder != null) {
            if (selected) {
                viewHolder.selectBg.visibility = View.VISIBLE
            } else {
                viewHolder.selectBg.visibility = View.GONE
            }
        }
        AppMethodBeat.o(44241)
    }

    override fun getItemView(): View? {
        return itemView
    }

    /**
     * FastOnClick forwards the click through onFastClick, which notifies listener if one is set.
     */
    override fun bindItemClick(holder: RecyclerView.ViewHolder?) {
        AppMethodBeat.i(44243)
        holder?.itemView?.setOnClickListener(object : FastOnClick() {
            override fun onFastClick(view: View?) {
                AppMethodBeat.i(44192)
                listener?.onItemClick()
                AppMethodBeat.o(44192)
            }
        })
        AppMethodBeat.o(44243)
    }

    fun setData(list: List<TemplateInfo>?) {
        AppMethodBeat.i(44212)
        // Null or empty input returns early and leaves the current items in place, so this method
        // cannot clear the list.
        if (list == null || list.isEmpty()) {
            AppMethodBeat.o(44212)
            return
        }
        // Clearing and then adding replaces the contents, and notifyDataSetChanged then rebinds
        // every row.
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
        AppMethodBeat.o(44212)
    }

    override fun getItemCount(): Int {
        AppMethodBeat.i(44207)
        val size = dataList.size
        AppMethodBeat.o(44207)
        return size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        AppMethodBeat.i(44233)
        // Guards against a position past the end of the list, leaving that holder's views as they
        // were.
        if (i >= dataList.size) {
            AppMethodBeat.o(44233)
            return
        }
        val templateInfo = dataList[i]
        // The unchecked cast holds because onCreateViewHolder creates only this adapter's
        // ViewHolder.
        val viewHolder = holder as ViewHolder
        viewHolder.rootView.setOnClickListener(ItemClickListener(this, holder, i))
        ImageLoader.loadImageWithPlaceholder(viewHolder.iconView, templateInfo.iconUrl, R.drawable.ic_nv_sticker_placeholder, true)
        // Type 0, 1, 6 or 7 shows the download icon, types 2 to 4 show the progress bar, and type
        // 5 or any other value hides both.
        when (templateInfo.templateType) {
            0, 1, 6, 7 -> {
                viewHolder.downloadView.visibility = View.VISIBLE
                viewHolder.progressBar.visibility = View.GONE
            }
            2, 3, 4 -> {
                viewHolder.downloadView.visibility = View.GONE
                viewHolder.progressBar.visibility = View.VISIBLE
            }
            5 -> {
                viewHolder.downloadView.visibility = View.GONE
                viewHolder.progressBar.visibility = View.GONE
            }
            else -> {
                viewHolder.downloadView.visibility = View.GONE
                viewHolder.progressBar.visibility = View.GONE
            }
        }
        // The red dot shows only when version is 1 and status is 0; for example, version 1 with
        // status 1 hides it.
        if (templateInfo.version == 1 && templateInfo.status == 0) {
            viewHolder.redDot.visibility = View.VISIBLE
        } else {
            viewHolder.redDot.visibility = View.GONE
        }
        AppMethodBeat.o(44233)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        AppMethodBeat.i(44202)
        // Inflated with attachToRoot false because the RecyclerView attaches the item view itself.
        itemView = LayoutInflater.from(context).inflate(R.layout.item_super_zoom, viewGroup, false)
        val viewHolder = ViewHolder(itemView as View)
        AppMethodBeat.o(44202)
        return viewHolder
    }
}
