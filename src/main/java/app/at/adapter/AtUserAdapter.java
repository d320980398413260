/*
 * Binds rows the same way as AtPublishAdapter but with the item_at_list layout: each AtUserBean
 * becomes a row showing its nickname in tv_name and its icon, loaded together with its userId, in
 * iv_avatar. A null item leaves the row unchanged instead of throwing.
 */
package app.at.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import app.at.bean.AtUserBean;
import com.alnevia.view.adapter.BaseQuickAdapter;
import app.image.ImageLoaderHelper;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AtUserAdapter extends BaseQuickAdapter {
    public final Context context;

    public AtUserAdapter(Context context, List<AtUserBean> data) {
        super(context, 0, data);
        Intrinsics.checkNotNullParameter(context, "mContext");
        AppMethodBeat.i(29577);
        this.context = context;
        AppMethodBeat.o(29577);
    }

    @Override
    public BaseQuickViewHolder onCreateDefViewHolder(ViewGroup viewGroup, int i) {
        AppMethodBeat.i(29564);
        // attachToRoot is false because the list adds the inflated row to the parent on its own.
        BaseQuickViewHolder baseQuickViewHolder = new BaseQuickViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_at_list, viewGroup, false));
        AppMethodBeat.o(29564);
        return baseQuickViewHolder;
    }

    @Override
    public void convert(BaseQuickViewHolder baseQuickViewHolder, Object obj) {
        AppMethodBeat.i(29571);
        AtUserBean atUserBean = (AtUserBean) obj;
        AppMethodBeat.i(29567);
        // Both branches close trace id 29567, so the inner i/o pair stays balanced whether or not
        // the item is null.
        if (atUserBean != null) {
            if (baseQuickViewHolder != null) {
                baseQuickViewHolder.setText2(R.id.tv_name, atUserBean.getNickName());
            }
            // The holder is checked before each use, so a null holder binds nothing.
            ImageView imageView = baseQuickViewHolder != null ? (ImageView) baseQuickViewHolder.getView(R.id.iv_avatar) : null;
            if (imageView != null) {
                ImageLoaderHelper.loadImageWithCallback$default(imageView, atUserBean.getIcon(), atUserBean.getUserId(), null, 8);
            }
            AppMethodBeat.o(29567);
        } else {
            AppMethodBeat.o(29567);
        }
        AppMethodBeat.o(29571);
    }
}
