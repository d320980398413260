/*
 * Shows search suggestions in a list, one row per item, by setting the row's text view from the
 * item's `viewStr`.
 */
package app.music.search.listener

import android.content.Context
import androidx.core.text.HtmlCompat
import com.funnypuri.client.R
import com.alnevia.view.adapter.BaseQuickViewHolder
import com.alnevia.view.adapter.BaseQuickAdapter as ItemAdapter

class MusicMatchAdapter : ItemAdapter<Any, BaseQuickViewHolder> {
    constructor(context : Context): super(context, R.layout.item_music_search_match, null){}

    override fun convert(holder: BaseQuickViewHolder?, item: Any?) {
        // A null item or holder is tolerated: a null item shows empty text, and a null holder
        // leaves the row unchanged.
        val music = item as MusicMatchInfo?
        holder?.let {
            // viewStr is rendered as HTML
            it.setText(R.id.tv_content, HtmlCompat.fromHtml(music?.viewStr ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT))
        }
    }
}
