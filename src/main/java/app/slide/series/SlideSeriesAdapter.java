/*
 * Binds the series episode list. Each ZalsaViaItem row shows its image, its episode text and a
 * selection frame, which is on only for the row whose docId equals selectedDocId.
 * setSelectedDocId, called by SeriesScrollRunnable after it scrolls to an episode, stores the id
 * and rebinds every row. The footer is a SeriesLoadMoreView, and recycled rows have their image
 * drawable cleared.
 */
package app.slide.series;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.BaseFlowItem;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.slideuplist.SlideSeriesImageView;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import app.abtest2.RemoteConfig;
import app.ui.widget.ButtonStyler;
import com.alnevia.view.adapter.BaseQuickAdapter;
import app.util.AppUtilsKt;
import app.content.DensityUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SlideSeriesAdapter extends BaseQuickAdapter {
    public static final Companion Companion;
    /**
     * Computed once, when the class loads, from 4 dp.
     */
    public static int cornerRadius;
    /**
     * Null until set; rows are compared with TextUtils.equals, so while this is null, a row whose
     * docId is also null counts as selected.
     */
    public String selectedDocId;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    static {
        AppMethodBeat.i(33067);
        Companion = new Companion(null);
        cornerRadius = DensityUtils.dpToPxDefault(4.0f);
        AppMethodBeat.o(33067);
    }

    public SlideSeriesAdapter(Context context, int i) {
        super(context, i, null);
        AppMethodBeat.i(33063);
        // Uses the series footer, whose convert hides all load-more views in status 4.
        this.loadMoreView = new SeriesLoadMoreView();
        AppMethodBeat.o(33063);
    }

    public final void setSelectedDocId(String str) {
        AppMethodBeat.i(33037);
        this.selectedDocId = str;
        // Both the previous and the new selected row must redraw their frame, and the old position
        // is not tracked, so the whole list is rebound.
        notifyDataSetChanged();
        AppMethodBeat.o(33037);
    }

    @Override
    public void convert(BaseQuickViewHolder baseQuickViewHolder, Object obj) {
        AppMethodBeat.i(33044);
        BaseFlowItem baseFlowItem = (BaseFlowItem) obj;
        AppMethodBeat.i(33040);
        // A null holder, a null item or an item other than ZalsaViaItem is left unbound.
        if (baseQuickViewHolder == null || baseFlowItem == null) {
            AppMethodBeat.o(33040);
        } else if (!(baseFlowItem instanceof ZalsaViaItem)) {
            AppMethodBeat.o(33040);
        } else {
            SlideSeriesImageView slideSeriesImageView = (SlideSeriesImageView) baseQuickViewHolder.getView(R.id.img_big);
            ZalsaViaItem zalsaViaItem = (ZalsaViaItem) baseFlowItem;
            String imgUrl = zalsaViaItem.getImgUrl();
            // A null image URL throws here instead of loading nothing.
            Intrinsics.checkNotNullExpressionValue(imgUrl, "item.imgUrl");
            slideSeriesImageView.loadUrl(imgUrl);
            View view = baseQuickViewHolder.getView(R.id.selected);
            Intrinsics.checkNotNullExpressionValue(view, "selectView");
            AppMethodBeat.i(43287);
            Intrinsics.checkNotNullParameter(view, "view");
            RemoteConfig.ConfigState configState = RemoteConfig.getConfigState();
            // Only the light button style gets a custom background: a transparent rounded frame
            // with a 2 dp stroke in the configured colour for one state, and
            // bg_slide_series_normal for the other. Other styles leave the view's background
            // unchanged.
            if (ButtonStyler.isLightStyle(configState.getButtonStyle())) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(DensityUtils.dpToPxDefault(3.0f));
                gradientDrawable.setColor(0);
                // A stroke colour that Color.parseColor cannot read throws
                // IllegalArgumentException and stops this bind.
                gradientDrawable.setStroke(DensityUtils.dpToPxDefault(2.0f), Color.parseColor(configState.getStrokeColor()));
                StateListDrawable stateListDrawable = new StateListDrawable();
                stateListDrawable.addState(new int[]{16842913}, gradientDrawable);
                Context context = view.getContext();
                stateListDrawable.addState(new int[]{-16842913}, ContextCompat.getDrawable(context, R.drawable.bg_slide_series_normal));
                app.main.util.ViewUtils.setBackground(view, stateListDrawable);
            }
            AppMethodBeat.o(43287);
            // Every bind sets this, so a recycled view never keeps the previous row's selection.
            view.setSelected(TextUtils.equals(zalsaViaItem.docId, this.selectedDocId));
            baseQuickViewHolder.setText(com.inmobi.ads.R.id.text, zalsaViaItem.episode);
            AppMethodBeat.o(33040);
        }
        AppMethodBeat.o(33044);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        AppMethodBeat.i(33053);
        BaseQuickViewHolder baseQuickViewHolder = (BaseQuickViewHolder) viewHolder;
        AppMethodBeat.i(33049);
        Intrinsics.checkNotNullParameter(baseQuickViewHolder, "holder");
        // The base class is notified first; then the image is dropped so the recycled row holds no
        // old episode picture.
        super.onViewRecycled(baseQuickViewHolder);
        SlideSeriesImageView slideSeriesImageView = (SlideSeriesImageView) baseQuickViewHolder.getView(R.id.img_big);
        // A holder without img_big is skipped.
        if (slideSeriesImageView != null) {
            slideSeriesImageView.setImageDrawable(null);
        }
        AppMethodBeat.o(33049);
        AppMethodBeat.o(33053);
    }
}
