/*
 * Adapter that shows each language item with its name and English name, sizes every row to
 * itemHeight and picks a background from the item's selected flag. Click handling is given to
 * LanguageItemClickListener with the holder and this adapter. getSelectedIds turns the positions
 * held in selectedPositions into a comma-joined id string.
 */
package app.language.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.abtest.RemoteConfigHelper
import app.follow.anim.FollowThemeHelper
import app.official.message.LanguageItem
import com.funnypuri.client.R

class LanguageAdapter(private val data: List<LanguageItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Applied as the layout height of every bound row's root layout, so it should be set before
     * rows are bound.
     */
    var itemHeight: Int = 0
    /**
     * Indexes into data; their order sets the order of ids in getSelectedIds.
     */
    var selectedPositions: List<Int>? = null
    var listener: OnLanguageSelectListener? = null

    //获取所选语言id
    fun getSelectedIds(): String {
        // Joins the id at each selected position with commas, e.g. positions [2, 0] give
        // "id2,id0". A null or empty list gives an empty string, and a position outside data
        // throws.
        val builder = StringBuilder()
        var index = 0
        selectedPositions?.let {
            while (index < it.size) {
                builder.append(data[it[index]].id)
                if (index < it.size - 1) {
                    builder.append(",")
                }
                index++
            }
        }
        return builder.toString()
    }


    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates this adapter's ViewHolder.
        val itemHolder = holder as ViewHolder
        val param = itemHolder.rootLayout.layoutParams
        param.height = itemHeight
        itemHolder.rootLayout.layoutParams = param
        itemHolder.nameText.text = data[position].name
        itemHolder.nameText.isSelected = data[position].selected
        itemHolder.enNameText.text = data[position].enName
        itemHolder.enNameText.isSelected = data[position].selected
        // Selected rows use one of two selected backgrounds, chosen by the remote window-colour
        // style; unselected rows always use the unselect drawable.
        val bgRes = if (data[position].selected) {
            if (FollowThemeHelper.isStyleOne(RemoteConfigHelper.getWindowColorConfig().style)) {
                R.drawable.feed_video_language_selected_2
            } else {
                R.drawable.feed_video_language_selected
            }
        } else {
            R.drawable.feed_video_language_unselect
        }
        itemHolder.rootLayout.setBackgroundResource(bgRes)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(viewGroup.context).inflate(R.layout.item_feed_video_language, viewGroup, false)
        return ViewHolder(view)
    }

    /**
     * Callback type held by the listener field, reporting a selected value with the full list of
     * selected indexes.
     */
    interface OnLanguageSelectListener {
        fun onItemSelected(selected: Int, selectedIndex: List<Int>)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nameText: TextView
        var enNameText: TextView
        var rootLayout: ConstraintLayout

        init {
            nameText = itemView.findViewById(R.id.tv_name)
            enNameText = itemView.findViewById(R.id.tv_en_name)
            rootLayout = itemView.findViewById(R.id.cl_root)
            // The click listener gets both this holder and the adapter, so it can read the clicked
            // position and the adapter's state.
            itemView.setOnClickListener(LanguageItemClickListener(this, this@LanguageAdapter))
        }
    }
}
