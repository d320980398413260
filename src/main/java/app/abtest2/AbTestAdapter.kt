/*
 * Shows ABTestItem entries in a RecyclerView, one row per item with its key as a title and a
 * checkbox mirroring isSelected. Taps on the title and checkbox changes are passed to the
 * AbTestItemListener, along with the position the row was bound at. The adapter itself never
 * writes to items.
 */
package app.abtest2

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import com.funnypuri.client.R

class AbTestAdapter(
    val items: List<ABTestItem>,
    val listener: AbTestItemListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    interface AbTestItemListener {
        fun onItemCheckedChanged(position: Int, checked: Boolean)
        fun onItemClick(position: Int)
    }

    /**
     * A new instance is made on every bind, so the position it holds is always the row's latest
     * bound position.
     */
    private class ToggleCheckedListener(val adapter: AbTestAdapter, val position: Int) :
        CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            adapter.listener.onItemCheckedChanged(position, isChecked)
        }
    }


    private class ItemClickListener(val adapter: AbTestAdapter, val position: Int) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            adapter.listener.onItemClick(position)
        }
    }

    inner class AbTestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.ab_name)
        val checkBox: AppCompatCheckBox = itemView.findViewById(R.id.ab_check_box)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val title = holder.itemView.findViewById<TextView>(R.id.ab_name)
        title.text = items[position].key
        title.setOnClickListener(ItemClickListener(this, position))
        val checkBox = holder.itemView.findViewById<AppCompatCheckBox>(R.id.ab_check_box)
        // Detach the previous listener before setting isChecked. Otherwise a recycled row's old
        // listener, still holding its earlier position, would fire onItemCheckedChanged for the
        // wrong item during binding.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = items[position].isSelected
        checkBox.setOnCheckedChangeListener(ToggleCheckedListener(this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with a null parent, so the item layout's root gets no layout params from the
        // RecyclerView.
        return AbTestViewHolder(View.inflate(parent.context, R.layout.ab_default_item, null))
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
