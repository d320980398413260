/*
 * Shows each interest as a row with its name and an icon that depends on whether it is selected.
 * Selection is stored by o2o number in selectedElements, so binding a recycled row reads its state
 * from the set, not from the view. Clicks go to an InterestItemClickListener built on each bind.
 */
package common.app.home.welcome

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader
import com.alnevia.homepage.welcome.InterestItemClickListener
import com.funnypuri.client.R
import kotlin.jvm.internal.Ref

/**
 * The interests of the first run. A selected item keeps its o2o number, report name and sensor
 * name in the three sets, which are handed to the listener after every toggle.
 */
class InterestAdapter(
    val listener: InterestSelectListener,
    val items: List<InterestItem>
) : RecyclerView.Adapter<InterestAdapter.ViewHolder>() {

    val selectedElements = mutableSetOf<Int>()
    val selectedKeys = mutableSetOf<String>()
    val selectedValues = mutableSetOf<String>()

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconView: ImageView = itemView.findViewById(R.id.interest_icon)
        val nameView: TextView = itemView.findViewById(R.id.interest_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_welcome_interest, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // The item's o2o number, report name and sensor name are wrapped in Ref holders, which is
        // the form InterestItemClickListener takes.
        val element = Ref.IntRef().apply { element = item.o2oNum }
        val key = Ref.ObjectRef<String>().apply { this.element = item.reportName }
        val value = Ref.ObjectRef<String>().apply { this.element = item.reportSensorName }
        // Selection is judged only by o2o number, so two items that share one show as selected
        // together.
        val selected = selectedElements.contains(item.o2oNum)
        holder.itemView.isSelected = selected
        holder.nameView.text = item.interestTag
        ImageLoader.loadImage(holder.iconView, if (selected) item.selectedIcon else item.unselectedIcon)
        // A new listener replaces the row's old one on every bind, so a recycled view never acts
        // for the item it showed before.
        holder.itemView.setOnClickListener(
            InterestItemClickListener(this, holder, element, key, value, position)
        )
    }

    override fun getItemCount(): Int = items.size
}
