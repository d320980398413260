/*
 * Binds a list of emoji strings to rows inflated from item_layout_comment_emoji, writing each
 * string into tv_emoji; the base adapter starts with null data and calls convert once per row.
 */
package app.comment.adapter

import android.content.Context
import com.alnevia.view.adapter.BaseQuickAdapter as ItemAdapter
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.view.adapter.BaseQuickViewHolder

class EmojiAdapter(context: Context?) :
    ItemAdapter<String?, BaseQuickViewHolder>(context, R.layout.item_layout_comment_emoji, null) {
    override fun convert(helper: BaseQuickViewHolder?, item: String?) {
        AppMethodBeat.i(48992);
        AppMethodBeat.i(48986);
        // A null holder skips binding, while a null item is still passed to setText.
        if (helper != null) {
            helper.setText(R.id.tv_emoji, item)
        }
        AppMethodBeat.o(48986);
        AppMethodBeat.o(48992);
    }
}
