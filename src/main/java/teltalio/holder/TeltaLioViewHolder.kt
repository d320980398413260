/*
 * Wraps one list item view for RecyclerView, adding no behavior.
 */
package teltalio.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class TeltaLioViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
}
