/*
 * Shows non-null users in rows inflated from item_at_publish_layout and fills each row with the
 * nick name and an avatar loaded from icon and userId. The context is kept in a field set during
 * init, and onCreateViewHolder uses that field to inflate rows.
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

class AtPublishAdapter(context: Context, data: List<AtUserBean>?): ItemAdapter<AtUserBean, BaseQuickViewHolder>(context, 0, data) {
    /**
     * This is nullable, but init assigns it from the constructor before any view holder can be
     * created.
     */
    private var context: Context? = null
    init {
        AppMethodBeat.i(39598)
        this.context = context
        AppMethodBeat.o(39598)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseQuickViewHolder {
        AppMethodBeat.i(39615)
        val inflate = LayoutInflater.from(context).inflate(R.layout.item_at_publish_layout, parent, false)
        val helper = BaseQuickViewHolder(inflate)
        AppMethodBeat.o(39615)
        return helper
    }

    override fun convert(helper: BaseQuickViewHolder?, item: AtUserBean) {
        AppMethodBeat.i(39619)
        helper?.setText(R.id.tv_name, item.nickName)
        (helper?.getView(R.id.iv_avatar) as ImageView?)?.apply {
            ImageLoader.loadAvatar(this, item.icon, item.userId)
        }
        AppMethodBeat.o(39619)
    }
}
