/*
 * Binds MusicTag items into tag rows, showing an icon and a title for each tag. Ids -1 and -2 act
 * as fixed controls, with built-in icons and the titles "More" and "Close". Any other id loads its
 * icon from the tag's icon value and shows its name.
 */
package app.music.effects.select;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import com.alnevia.view.adapter.BaseQuickAdapter;
import app.util.ImageLoadUtils;

public final class MusicTagProvider extends BaseQuickAdapter {
    public MusicTagProvider(Context context, int i) {
        super(context, i, null);
    }

    @Override
    public void convert(BaseQuickViewHolder baseQuickViewHolder, Object obj) {
        AppMethodBeat.i(34504);
        // An item that is not a MusicTag throws ClassCastException here; a null holder or a null
        // tag leaves the row unbound.
        MusicTag musicTag = (MusicTag) obj;
        AppMethodBeat.i(34500);
        if (!(baseQuickViewHolder == null || musicTag == null)) {
            int i = musicTag.tagId;
            if (i == -1) {
                ((ImageView) baseQuickViewHolder.getView(R.id.iv_icon)).setImageResource(R.drawable.ic_music_more);
                baseQuickViewHolder.setText2(R.id.tv_title, "More");
            } else if (i == -2) {
                ((ImageView) baseQuickViewHolder.getView(R.id.iv_icon)).setImageResource(R.drawable.ic_music_more_close);
                baseQuickViewHolder.setText2(R.id.tv_title, "Close");
            } else {
                View view = baseQuickViewHolder.getView(R.id.iv_icon);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "helper.getView(R.id.iv_icon)");
                // Only this branch reads icon and name, so the two control entries need neither
                // set.
                ImageLoadUtils.loadImage((ImageView) view, musicTag.icon);
                baseQuickViewHolder.setText2(R.id.tv_title, musicTag.name);
            }
        }
        AppMethodBeat.o(34500);
        AppMethodBeat.o(34504);
    }
}
