/*
 * Shows each ItemInfo as a row with its title, description and a check box, and checks only the
 * row whose position equals selectedIndex. onCreateViewHolder builds each row and attaches a
 * PrivacyItemClickListener that holds this adapter and the new holder. onBindViewHolder then fills
 * the row from the items list. The public selectListener field is left for the owner to set.
 */
package app.privacy.items

import android.graphics.drawable.StateListDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.abtest.RemoteConfigHelper
import app.follow.anim.FollowThemeHelper
import com.funnypuri.client.R

class PrivateSettingAdapter(
    private val items: List<PrivateSettingDialog.ItemInfo>,
    var selectedIndex: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var selectListener: PrivateSettingDialog.OnSelectListener? = null

    override fun getItemCount(): Int {
        // The empty branch gives the same 0 as items.size, so both branches return the list size.
        return if (items.isEmpty()) {
            0
        } else items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns ItemViewHolder instances;
        // any other holder type would throw ClassCastException.
        val viewHolder = holder as ItemViewHolder
        if (position < itemCount) {
            val data: PrivateSettingDialog.ItemInfo
            if (items.isNotEmpty()) {
                data = items[position]
                viewHolder.titleView.text = data.title
                viewHolder.descView.text = data.desc
                // With selectedIndex 1, row 0 is unchecked and row 1 is checked; an index outside
                // 0 until itemCount leaves every row unchecked.
                viewHolder.checkBox.isChecked = selectedIndex == position
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val itemLayout = R.layout.item_private_setting
        val view = View.inflate(parent.context, itemLayout, null)
        val viewHolder = ItemViewHolder(view).apply {
            itemView.setOnClickListener(PrivacyItemClickListener(this@PrivateSettingAdapter, this))
            // Themed styles use their own checked drawable for the check box
            val style = RemoteConfigHelper.getUiColorConfig().style
            if (with(FollowThemeHelper) { style.isStyleOneOrTwo() }) {
                val ins = ContextCompat.getDrawable(checkBox.context, R.drawable.private_setting_checked_2)
                // Only the checked state gets a drawable, so under this style an unchecked box
                // draws no button image.
                val changeable = StateListDrawable()
                changeable.addState(intArrayOf(android.R.attr.state_checked), ins)
                checkBox.setButtonDrawable(changeable)
            }
        }
        return viewHolder
    }

    /**
     * Finds the three child views once when the holder is created, so each bind reuses them.
     */
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView
        val descView: TextView
        val checkBox: CheckBox

        init {
            titleView = itemView.findViewById(R.id.tv_title)
            descView = itemView.findViewById(R.id.tv_desc)
            checkBox = itemView.findViewById(R.id.cb_select)
        }
    }
}
