/*
 * Binds MusicTag items to rows that show an icon and a title; a null holder or item leaves the row
 * unbound.
 */
package app.music.history

import android.content.Context
import android.widget.ImageView
import com.alnevia.view.adapter.BaseQuickAdapter as ItemAdapter
import app.util.ImageLoader
import com.funnypuri.client.R
import com.alnevia.view.adapter.BaseQuickViewHolder

/**
 * 音乐标签适配器
 */
class MusicTagAdapter(context: Context, layoutResId: Int) : ItemAdapter<MusicTag, BaseQuickViewHolder>(context, layoutResId, null) {
    override fun convert(helper: BaseQuickViewHolder?, item: MusicTag?) {
        val tag = item as MusicTag?
        if (helper === null || tag === null) {
            return
        }
        // Two negative IDs act as control entries with fixed icons and English titles: -1 shows
        // More and -2 shows Close. Any other ID loads tag.icon through ImageLoader and shows the
        // tag's name.
        when (tag.id) {
            -1 -> {
                (helper.getView(R.id.iv_icon) as ImageView).setImageResource(R.drawable.ic_music_more)
                helper.setText(R.id.tv_title, "More")
            }
            -2 -> {
                (helper.getView(R.id.iv_icon) as ImageView).setImageResource(R.drawable.ic_music_more_close)
                helper.setText(R.id.tv_title, "Close")
            }
            else -> {
                ImageLoader.loadImage(helper.getView<ImageView>(R.id.iv_icon), tag.icon)
                helper.setText(R.id.tv_title, tag.name)
            }
        }
    }
}
