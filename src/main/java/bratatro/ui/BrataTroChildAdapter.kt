/*
 * Shows child TemplateInfo entries in the same way as the main sticker list, but with a simpler
 * cell that has no ratio frame or child marker. Selection compares only selectedId against each
 * entry's groupId. Clicks are wired on each bind through ItemHolderClickListener with the bound
 * position. items has no setter that notifies, so whoever changes it must also call a notify
 * method before the list redraws.
 */
package bratatro.ui

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.effects.assetload.TemplateInfo
import app.util.ImageLoader
import com.funnypuri.client.R

/**
 * selectedId is a public var, and changing it alters no visible cell until that cell is rebound.
 */
class BrataTroChildAdapter(
    private val context: Context,
    var selectedId: String?
) : RecyclerView.Adapter<BrataTroChildAdapter.ChildStickerViewHolder>() {

    /** 特效素材 / Sticker item list. */
    val items = ArrayList<TemplateInfo>()

    /**
     * When false, music tags stay hidden whatever the musicId.
     */
    var showMusicIcon = true
    @JvmField var listener: OnChildClickListener? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildStickerViewHolder {
        return ChildStickerViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.face_sticker_child_item,
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ChildStickerViewHolder, position: Int) {
        val templateInfo = items[position]
        ImageLoader.loadGifImage(
            holder.icon, templateInfo.previewUrl,
            context.resources.getDimensionPixelOffset(R.dimen.video_effect_corner),
            R.drawable.ic_nv_sticker_placeholder,
            true, isGif = true
        )

        // The position is captured at bind time, so it goes stale if items shift without a rebind.
        holder.itemView.setOnClickListener(
            ItemHolderClickListener(
                this,
                holder,
                position
            )
        )

        // Same type-to-icon mapping as BrataTroAdapter. Keep the two in step.
        when (templateInfo.templateType) {
            0, 1, 6, 7 -> {
                holder.downloadIcon.visibility = View.VISIBLE
                holder.progressBar.visibility = View.GONE
            }
            2, 3, 4 -> {
                holder.downloadIcon.visibility = View.GONE
                holder.progressBar.visibility = View.VISIBLE
            }
            5 -> {
                holder.downloadIcon.visibility = View.GONE
                holder.progressBar.visibility = View.GONE
            }
            else -> {
                // Unknown types land here and hide both markers, the same as type 5.
                holder.downloadIcon.visibility = View.GONE
                holder.progressBar.visibility = View.GONE
            }
        }

        // Uses INVISIBLE, unlike the main list's GONE, so the frame keeps its layout space. The
        // reset also clears a frame left over on a recycled holder.
        holder.selectedView.visibility = View.INVISIBLE
        // TextUtils.equals treats two nulls as equal, so a null selectedId matches an entry whose
        // groupId is also null.
        if (TextUtils.equals(selectedId, templateInfo.groupId)) {
            holder.selectedView.visibility = View.VISIBLE
        }

        if (templateInfo.version == 1 && templateInfo.status == 0) {
            holder.redDot.visibility = View.VISIBLE
        } else {
            holder.redDot.visibility = View.GONE
        }
        // There is no child-indicator check here, unlike the main list, because child cells have
        // no such marker.
        if (!TextUtils.isEmpty(templateInfo.musicId) && showMusicIcon) {
            holder.musicIcon.visibility = View.VISIBLE
        } else {
            holder.musicIcon.visibility = View.GONE
        }
    }

    /**
     * Every ID must exist in face_sticker_child_item, or the holder fails when it is created.
     */
    class ChildStickerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val downloadIcon: View = itemView.findViewById(R.id.need_download_icon_iv)
        val progressBar: ProgressBar = itemView.findViewById(R.id.sticker_progressbar)
        val icon: ImageView = itemView.findViewById(R.id.sticker_icon)
        val selectedView: View = itemView.findViewById(R.id.selected)
        val redDot: View = itemView.findViewById(R.id.red_dot)
        val musicIcon: View = itemView.findViewById(R.id.ic_music)
    }

    /**
     * 子列表点击事件监听 / Click callback for child list.
     */
    interface OnChildClickListener {
        fun onChildClick(holder: ChildStickerViewHolder, position: Int)
    }
}
