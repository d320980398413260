/*
 * Shows users in rows inflated from item_at_list; convert fills each row with the nick name and an
 * avatar loaded from icon and userId. Items may be null, and every method brackets its work with
 * paired AppMethodBeat entry and exit calls.
 */
package at.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.alnevia.view.adapter.BaseQuickAdapter as ItemAdapter
import app.image.ImageLoader
import at.bean.AtUserBean
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.view.adapter.BaseQuickViewHolder

class AtListAdapter(private val context: Context, users: List<AtUserBean>?): ItemAdapter<AtUserBean?, BaseQuickViewHolder>(context, 0, users) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseQuickViewHolder {
        AppMethodBeat.i(39616);
        val inflate = LayoutInflater.from(context).inflate(R.layout.item_at_list, parent, false)
        val helper = BaseQuickViewHolder(inflate)
        AppMethodBeat.o(39616);
        return helper
    }

    override fun convert(helper: BaseQuickViewHolder?, item: AtUserBean?) {
        AppMethodBeat.i(39627)
        // A null item leaves the row untouched, but the exit call still runs before returning so
        // it stays paired with the entry call.
        item ?: kotlin.run {
            AppMethodBeat.o(39627)
            return
        }

        helper?.setText(R.id.tv_name, item.nickName)
        (helper?.getView(R.id.iv_avatar) as ImageView?)?.apply {
            ImageLoader.loadAvatar(this, item.icon, item.userId)
        }
        AppMethodBeat.o(39627)
    }
}
