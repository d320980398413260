/*
 * Binds a list of filter templates to recycled cells, showing each item's preview, name, status
 * icons and whether it is the selected item. The selected item is matched by comparing
 * selectedName with groupId. Clicks go to a listener built per bound position, and enabled only
 * affects the music icon.
 */
package app.beauty.tab.filter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.effects.assetload.TemplateInfo
import app.follow.anim.FollowThemeHelper
import app.util.CoroutineUtils
import app.util.ImageLoader
import app.video.effects.ui.holder.FilterViewHolder
import com.funnypuri.client.R

class FilterAdapter(val context: Context, var selectedName: String?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items = arrayListOf<TemplateInfo>()
    var listener: OnFilterClickListener? = null
    var enabled = true

    /**
     * Null or empty input is ignored, so the previous items stay on screen instead of being
     * cleared.
     */
    fun updateItems(items: List<TemplateInfo>?) {
        if (items.isNullOrEmpty()) {
            return
        }
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.filter_item, parent, false)
        return FilterViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The click listener is set before the bounds check, so even a position past the list gets
        // one.
        holder.itemView.setOnClickListener(ItemClickListener(this, holder, position))
        if (position >= items.size) {
            return
        }
        val info = items[position]
        val h = holder as FilterViewHolder
        ImageLoader.loadRoundedImage(h.thumbnail, info.previewVideo, context.resources.getDimensionPixelOffset(R.dimen.video_effect_corner), R.drawable.ic_nv_sticker_placeholder, true)
        h.nameText.text = info.groupId
        // Example: type 6 shows the download icon, type 3 shows the done icon, and type 5 or any
        // unlisted type hides both.
        when (info.templateType) {
            0, 1, 6, 7 -> {
                h.downloadIcon.visibility = View.VISIBLE
                h.doneIcon.visibility = View.GONE
            }
            2, 3, 4 -> {
                h.downloadIcon.visibility = View.GONE
                h.doneIcon.visibility = View.VISIBLE
            }
            5 -> {
                h.downloadIcon.visibility = View.GONE
                h.doneIcon.visibility = View.GONE
            }
            else -> {
                h.downloadIcon.visibility = View.GONE
                h.doneIcon.visibility = View.GONE
            }
        }
        // Reset before the selection check because holders are recycled and could still show a
        // previous item's marks.
        h.selectedMark.visibility = View.GONE
        h.lockIcon.visibility = View.GONE
        CoroutineUtils.applyTextColor(h.nameText, context.resources.getColor(R.color.video_state_verify))
        // TextUtils.equals is null-safe: with selectedName null, only an item whose groupId is
        // also null is marked.
        if (TextUtils.equals(selectedName, info.groupId)) {
            h.selectedMark.visibility = View.VISIBLE
            CoroutineUtils.applyTextColor(h.nameText, context.resources.getColor(R.color.video_recording_button_inner_icon))
            FollowThemeHelper.applyOutlineBackground(h.selectedMark)

        }
        if (info.version == 1 && info.status == 0) {
            h.newBadge.visibility = View.VISIBLE
        } else {
            h.newBadge.visibility = View.GONE
        }
        // The music icon needs a non-empty musicId and enabled set to true.
        if (!TextUtils.isEmpty(info.musicId) && h.lockIcon.visibility != View.VISIBLE && enabled) {
            h.musicIcon.visibility = View.VISIBLE
        } else {
            h.musicIcon.visibility = View.GONE
        }
    }

    interface OnFilterClickListener {
        fun onItemClick(holder: RecyclerView.ViewHolder, position: Int)
    }
}
