/*
 * Adapter that binds saved video drafts into list rows. Each row gets a fixed frame ratio, the
 * draft's last update time, its cover image, and click registration for the cover and delete
 * views. The clicks are only registered here; whatever listens on the adapter handles them.
 */
package app.draft;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.VideoDraftEntity;
import com.alnevia.view.adapter.BaseQuickViewHolder;
import com.alnevia.view.resizableview.ResizeFrameLayout;

import com.alnevia.view.adapter.BaseQuickAdapter;
import app.util.DateUtils2;
import app.util.ImageLoadUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class DraftListAdapter extends BaseQuickAdapter {
    public DraftListAdapter(Context context, int layoutResId) {
        super(context, layoutResId, null);
    }

    @Override
    public void convert(BaseQuickViewHolder holder, Object item) {
        AppMethodBeat.i(45707);
        // Each item must be a VideoDraftEntity. A null item throws at the check below.
        VideoDraftEntity entity = (VideoDraftEntity) item;
        AppMethodBeat.i(45705);
        Intrinsics.checkNotNullParameter(entity, "item");
        // With a null holder nothing is bound and the method just returns.
        if (holder != null) {
            ResizeFrameLayout resizeFrameLayout = (ResizeFrameLayout) holder.getView(R.id.draft_layout);
            if (resizeFrameLayout != null) {
                // 1.3333334 is 4/3 as a float.
                resizeFrameLayout.setRatioXY(1.3333334F);
            }
            long updateTime = entity.updateTime;
            SimpleDateFormat minuteFormat = DateUtils2.minuteFormat;
            AppMethodBeat.i(50910);
            // Treats updateTime as epoch milliseconds in the default time zone and shows month,
            // day and 24-hour time without a year. A fresh formatter is created on every bind, so
            // no formatter is shared between calls.
            String format = new SimpleDateFormat("MM-dd HH:mm", Locale.US).format(Long.valueOf(updateTime));
            Intrinsics.checkNotNullExpressionValue(format, "formatter.format(timeStamp)");
            AppMethodBeat.o(50910);
            holder.setText2(R.id.draft_time_tv, format);
            View view = holder.getView(R.id.draft_cover);
            Intrinsics.checkNotNullExpressionValue(view, "it.getView(R.id.draft_cover)");
            ImageLoadUtils.loadImage((ImageView) view, entity.coverPath);
            // Registering both views lets the adapter's child-click listener tell opening a draft
            // apart from deleting it by view id.
            holder.addOnClickListener(R.id.draft_cover);
            holder.addOnClickListener(R.id.draft_delete);
        }
        AppMethodBeat.o(45705);
        AppMethodBeat.o(45707);
    }
}
