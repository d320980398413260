/*
 * List adapter for plain strings, binding each item into the content view of item_single_text and
 * starting with no data.
 */
package video.upload.singletext

import android.content.Context
import com.alnevia.view.adapter.BaseQuickAdapter as ItemAdapter
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.view.adapter.BaseQuickViewHolder

class SingleTextAdapter(context: Context) :
    ItemAdapter<String, BaseQuickViewHolder>(context, R.layout.item_single_text, null) {

    override fun convert(holder: BaseQuickViewHolder?, item: String?) {
        AppMethodBeat.i(46421);
        // A null holder is skipped, while a null item is still passed on to setText.
        holder?.setText(R.id.content, item)
        AppMethodBeat.o(46421)
    }
}
