/*
 * Shows a list of AtUserBean entries as rows with each user's nickname and avatar. The base
 * adapter gets layout id 0, so onCreateDefViewHolder inflates item_at_publish_layout itself, and
 * convert then fills each holder from the item at that position. The AppMethodBeat i/o pairs wrap
 * each method with the same id for method tracing and must stay matched on every return path.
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

public final class AtPublishAdapter extends BaseQuickAdapter {
    public Context context;

    public AtPublishAdapter(Context context, List<AtUserBean> data) {
        super(context, 0, data);
        Intrinsics.checkNotNullParameter(context, "context");
        AppMethodBeat.i(29578);
        this.context = context;
        AppMethodBeat.o(29578);
    }

    @Override
    public BaseQuickViewHolder onCreateDefViewHolder(ViewGroup viewGroup, int i) {
        AppMethodBeat.i(29568);
        // Inflated with attachToRoot false because the list attaches the row view to the parent
        // itself; the context stored in the constructor supplies the inflater.
        BaseQuickViewHolder baseQuickViewHolder = new BaseQuickViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_at_publish_layout, viewGroup, false));
        AppMethodBeat.o(29568);
        return baseQuickViewHolder;
    }

    @Override
    public void convert(BaseQuickViewHolder baseQuickViewHolder, Object obj) {
        AppMethodBeat.i(29565);
        AtUserBean atUserBean = (AtUserBean) obj;
        AppMethodBeat.i(29561);
        // A null item throws here, while AtUserAdapter skips null items instead.
        Intrinsics.checkNotNullParameter(atUserBean, "item");
        if (baseQuickViewHolder != null) {
            baseQuickViewHolder.setText2(R.id.tv_name, atUserBean.getNickName());
        }
        ImageView imageView = null;
        if (baseQuickViewHolder != null) {
            imageView = (ImageView) baseQuickViewHolder.getView(R.id.iv_avatar);
        }
        if (imageView != null) {
            ImageLoaderHelper.loadImageWithCallback$default(imageView, atUserBean.getIcon(), atUserBean.getUserId(), null, 8);
        }
        AppMethodBeat.o(29561);
        AppMethodBeat.o(29565);
    }
}
