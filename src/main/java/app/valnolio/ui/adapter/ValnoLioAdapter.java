/*
 * Shows history shots as list items, each with a rounded cover image and a title, and frames the
 * selected one. Each row is inflated from the item_follow_shot layout. convert then sets the
 * title, loads the cover, and draws a red frame or a faint white one depending on the shot's
 * selected flag.
 */
package app.valnolio.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.util.ImageLoadUtils;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.valnolio.bean.ValnoLio;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import com.alnevia.view.adapter.BaseQuickAdapter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ValnoLioAdapter extends BaseQuickAdapter<ValnoLio, BaseQuickViewHolder> {
    public final Context context;

    public ValnoLioAdapter(Context context, List<ValnoLio> list) {
        super(context, 0, list);
        this.context = context;
    }

    @Override
    public BaseQuickViewHolder onCreateDefViewHolder(ViewGroup viewGroup, int viewType) {
        AppMethodBeat.i(37875);
        // Inflated with attachToRoot false, so the list attaches the view itself while the
        // parent's layout params still apply.
        BaseQuickViewHolder baseQuickViewHolder = new BaseQuickViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_follow_shot, viewGroup, false));
        AppMethodBeat.o(37875);
        return baseQuickViewHolder;
    }

    @Override
    public void convert(BaseQuickViewHolder baseQuickViewHolder, ValnoLio valnoLio) {
        AppMethodBeat.i(37887);
        AppMethodBeat.i(37883);
        if (valnoLio != null) {
            if (baseQuickViewHolder != null) {
                baseQuickViewHolder.setText(R.id.tv_title, valnoLio.getTitle());
            }
            if (baseQuickViewHolder != null) {
                ImageView imageView = (ImageView) baseQuickViewHolder.getView(R.id.iv_cover);
                if (imageView != null) {
                    String cover = valnoLio.getCover();
                    Context context2 = this.context;
                    // Throws a NullPointerException carrying the given label if context is null,
                    // before any resource is read.
                    Intrinsics.checkNotNullExpressionValue(context2, "mContext");
                    // The corner radius comes from the music_icon_radius dimension, converted to
                    // pixels for this device.
                    ImageLoadUtils.loadImageDefaultCrop(imageView, cover, R.drawable.corners_8_black_bg, context2.getResources().getDimensionPixelSize(R.dimen.music_icon_radius), true, null, 32);
                    // Both branches set background and padding on every bind because item views
                    // are reused; otherwise a row once selected would keep its red frame. The
                    // padding insets the image so the background shows around it as a border: 3 dp
                    // when selected, 1 dp otherwise.
                    if (valnoLio.selected) {
                        imageView.setBackgroundResource(R.drawable.corners_9_red_bg);
                        imageView.setPadding(app.common.util.DisplayUtils.dp2px(3.0f), app.common.util.DisplayUtils.dp2px(3.0f), app.common.util.DisplayUtils.dp2px(3.0f), app.common.util.DisplayUtils.dp2px(3.0f));
                    } else {
                        imageView.setBackgroundResource(R.drawable.corners_9_white10_bg);
                        imageView.setPadding(app.common.util.DisplayUtils.dp2px(1.0f), app.common.util.DisplayUtils.dp2px(1.0f), app.common.util.DisplayUtils.dp2px(1.0f), app.common.util.DisplayUtils.dp2px(1.0f));
                    }
                }
            }
            // Each branch closes the inner trace mark, so enter and exit calls stay paired even
            // for a null item.
            AppMethodBeat.o(37883);
        } else {
            AppMethodBeat.o(37883);
        }
        AppMethodBeat.o(37887);
    }
}
