/*
 * Shows collage slots in a RecyclerView. bind picks one of four looks for each row: an image, a
 * text card, a bare text icon or a default placeholder. The adapter starts with one seed item, so
 * getItemCount is 1 until setItems replaces the whole list. Clicks go to the externally set
 * listener, together with the position captured when the row was bound.
 */
package app.garviro.edit

import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader
import com.funnypuri.client.R
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoParser
import java.io.File

class CollageAdapter2 : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * The listener is read when a click happens, not at bind time, so a listener set after rows
     * were bound still gets clicks.
     */
    var listener: OnItemClickListener? = null

    /**
     * Seeded with a single item built from empty and null arguments, so the list is never empty
     * before setItems runs.
     */
    val items = ArrayList<VideoGarviRoParser.Item>().apply {
        add(VideoGarviRoParser.Item(1, "", "", null, 0, 0, "", null, null, null))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.add_image_item_layout, parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            holder.bind(items[position], position)
        }
    }

    /**
     * Announces removal of the old range before adding the new items, then rebinds everything. An
     * empty argument leaves the adapter empty and drops the seed item.
     */
    fun setItems(items: List<VideoGarviRoParser.Item>) {
        val originSize = this.items.size
        this.items.clear()
        notifyItemRangeRemoved(0, originSize)
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Holds three overlapping layers whose visibilities bind sets together: the image card, the
     * text card and the placeholder icons.
     */
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.image)
        val defaultImageView: ImageView = itemView.findViewById(R.id.default_image)
        val imageCardView: FrameLayout = itemView.findViewById(R.id.image_card_view)

        val textImageView: ImageView = itemView.findViewById(R.id.text_image)
        val textContentView: TextView = itemView.findViewById(R.id.text_content)
        val textCardView: FrameLayout = itemView.findViewById(R.id.text_card_view)

        /**
         * Works in two steps: first whether a usable image source exists, then whether any text
         * info exists. For collage type 1 the source is the item's uri string. Otherwise it is the
         * file path, which must exist on disk unless isLocal returns true.
         */
        fun bind(item: VideoGarviRoParser.Item, position: Int) {
            var path: String? =
                if (item.collageInfo?.type == 1) item.uri?.toString() else item.path
            // The item's own text wins over the default text. Either one being non-null moves the
            // row to a text look.
            var textInfo = item.textInfo ?: item.defaultTextInfo


            if (!path.isNullOrEmpty() && (item.isLocal() || File(path).exists())) {
                // 含有图片
                if (textInfo != null) {
                    defaultImageView.visibility = View.GONE
                    textImageView.visibility = View.GONE
                    textCardView.visibility = View.VISIBLE
                    textContentView.visibility = View.VISIBLE
                    textContentView.text = textInfo.text
                    imageCardView.visibility = View.GONE
                } else {
                    // 仅有图片
                    defaultImageView.visibility = View.GONE
                    textImageView.visibility = View.GONE
                    textCardView.visibility = View.GONE
                    imageCardView.visibility = View.VISIBLE
                    val uri = if (item.collageInfo?.type == 1) {
                        item.uri
                    } else {
                        Uri.fromFile(File(item.path))
                    }
                    ImageLoader.loadBitmapImage(
                        imageView,
                        uri?.toString(),
                        R.drawable.staggered_img_default, 20, false, null
                    )
                }
            } else {
                if (textInfo != null) {
                    defaultImageView.visibility = View.GONE
                    // Non-empty text is shown in the text card. Empty text shows only the text
                    // icon, with both the card and the content hidden.
                    if (!TextUtils.isEmpty(textInfo.text)) {
                        textCardView.visibility = View.VISIBLE
                        textImageView.visibility = View.GONE
                        textContentView.visibility = View.VISIBLE
                        textContentView.text = textInfo.text
                    } else {
                        textCardView.visibility = View.GONE
                        textImageView.visibility = View.VISIBLE
                        textContentView.visibility = View.GONE
                    }
                } else {
                    defaultImageView.visibility = View.VISIBLE
                    textImageView.visibility = View.GONE
                    textCardView.visibility = View.GONE
                }
                // There is no usable image in this branch, so the image card is hidden whatever
                // the text state.
                imageCardView.visibility = View.GONE
            }

            // The listener is set again on every bind, so the reported position is the one this
            // row was last bound at.
            itemView.setOnClickListener {
                listener?.onItemClick(itemView, position)
            }
        }
    }
}
