/*
 * Shows TemplateInfo entries as sticker cells. setItems replaces the backing list and redraws
 * everything. onBindViewHolder loads each preview as a GIF with rounded corners. It also sets the
 * download, progress, selection, child, red-dot and music markers from the entry's fields.
 * Selection is worked out at bind time from the public selectedId and mSelectedParentId, so
 * changing those fields moves the frame only after a rebind. findPositionByTemplateId maps an ID
 * back to an index and checks a hinted position first.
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
import com.alnevia.view.resizableview.ResizeFrameLayout

/**
 * 特效素材主列表 Adapter / Main sticker list adapter.
 *
 * @param context 上下文 / Context.
 * @param selectedId 当前选中素材 ID / Currently selected sticker ID.
 * @param mSelectedParentId 当前选中父素材 ID / Parent sticker ID of the selection.
 */
class BrataTroAdapter(
    private val context: Context,
    var selectedId: String?,
    var mSelectedParentId: String
) : RecyclerView.Adapter<BrataTroAdapter.StickerViewHolder>() {

    /** 素材数据列表 / Sticker data list. */
    @JvmField val items = ArrayList<TemplateInfo>()

    @JvmField var listener: OnStickerClickListener? = null

    /** 是否显示音乐标签 / Whether to show the music tag. */
    var showMusicIcon = true

    /**
     * 根据素材 ID 计算当前位置 / Calculate the position based on sticker ID.
     */
    fun findPositionByTemplateId(position: Int, templateId: String): Int {
        // Fast path: if the hinted position is in range and already holds the ID, it is returned
        // without a scan. For example, a hint of 3 whose item has the ID returns 3. An
        // out-of-range hint such as -1 or dataCount falls through to the scan instead of throwing.
        if (position >= 0 && position < dataCount
            && templateId == items[position].templateId
        ) {
            return position
        }

        // Linear scan returns the first index whose templateId matches, so with duplicate IDs the
        // earliest one wins. If nothing matches, including on an empty list, the result is -1.
        items.indices.forEach {
            if (items[it].templateId == templateId) {
                return it
            }
        }

        return -1
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Same count as getItemCount, since both read items.size directly.
     */
    val dataCount: Int
        get() = items.size

    /**
     * 设置主列表素材 / Set main list stickers.
     */
    fun setItems(list: List<TemplateInfo>?) {
        // A null or empty list is ignored and the current items stay on screen, so this method
        // cannot clear the list. A non-empty list replaces the contents wholesale and triggers a
        // full rebind.
        if (!list.isNullOrEmpty()) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerViewHolder {
        return StickerViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.face_sticker_item,
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: StickerViewHolder, position: Int) {
        val templateInfo = items[position]
        ImageLoader.loadGifImage(
            holder.icon, templateInfo.previewUrl,
            context.resources.getDimensionPixelOffset(R.dimen.video_effect_corner),
            R.drawable.ic_nv_sticker_placeholder,
            true, isGif = true
        )

        holder.itemFrame.setRatioXY(1.0f)
        // A new listener is made on each bind and captures the position as it is now. If items
        // move without a rebind, the captured position can point at a different entry.
        holder.itemView.setOnClickListener(
            AdapterItemClickListener(
                this,
                holder,
                position
            )
        )

        // Each branch sets both downloadIcon and progressBar, so a recycled holder keeps no state
        // from its previous item. Type 5 and any unlisted value hide both.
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
                holder.downloadIcon.visibility = View.GONE
                holder.progressBar.visibility = View.GONE
            }
        }

        // Reset before the checks below, because holders are recycled and would otherwise keep the
        // frame or child marker of an earlier item.
        holder.selectedView.visibility = View.GONE
        holder.childIndicator.visibility = View.GONE

        var indicatorVisible = false
        // The frame also shows when any child matches both selectedId against groupId and
        // mSelectedParentId against title. The child indicator shows whenever children exist,
        // selected or not.
        if (templateInfo.children.isNotEmpty()) {
            indicatorVisible = templateInfo.children.any {
                selectedId == it.groupId && mSelectedParentId == it.title
            }

            holder.childIndicator.visibility = View.VISIBLE
        }

        // 选中当前素材或其子素材时显示选中框 / Show the selection frame when this item or one of its children is selected.
        if ((selectedId == templateInfo.groupId && mSelectedParentId == templateInfo.title) || indicatorVisible) {
            holder.selectedView.visibility = View.VISIBLE
        }

        // The red dot shows only for version 1 with status 0; any other combination hides it.
        if (templateInfo.version == 1 && templateInfo.status == 0) {
            holder.redDot.visibility = View.VISIBLE
        } else {
            holder.redDot.visibility = View.GONE
        }
        // This reads the child indicator's visibility set above, so it must stay after the
        // children block. For example, an entry with a musicId and two children shows the child
        // indicator but no music tag.
        if (!TextUtils.isEmpty(templateInfo.musicId)
            && holder.childIndicator.visibility != View.VISIBLE
            && showMusicIcon
        ) {
            holder.musicIcon.visibility = View.VISIBLE
        } else {
            holder.musicIcon.visibility = View.GONE
        }
    }

    /**
     * 素材列表点击相关事件 Click callback for sticker list.
     */
    interface OnStickerClickListener {
        fun onItemClick(holder: StickerViewHolder, position: Int)
    }

    /**
     * 素材列表 ViewHolder Sticker list ViewHolder.
     */
    class StickerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are looked up once per holder and reused across binds. Every ID must exist in
         * face_sticker_item, because assigning a missing view to these non-null fields fails when
         * the holder is created.
         */
        val downloadIcon: View = itemView.findViewById(R.id.need_download_icon_iv)
        val progressBar: ProgressBar = itemView.findViewById(R.id.sticker_progressbar)
        val icon: ImageView = itemView.findViewById(R.id.sticker_icon)
        val itemFrame: ResizeFrameLayout = itemView.findViewById(R.id.stickerItemView)
        val selectedView: View = itemView.findViewById(R.id.selected)
        val redDot: View = itemView.findViewById(R.id.red_dot)
        val childIndicator: View = itemView.findViewById(R.id.multiple_child)
        val musicIcon: View = itemView.findViewById(R.id.ic_music)
    }
}
