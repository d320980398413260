/*
 * Supplies the load-more footer for the location list. It gives the layout and the view ids of the
 * loading, failed and end states. convert runs the base binding first and then overwrites the
 * color and text of three text views from the stored context's resources on each bind.
 */
package app.ui.location;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.feed.diff.loadmore.LoadMoreView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.adapter.BaseQuickViewHolder;

public class LocationLoadMoreProvider extends LoadMoreView {

    /**
     * Used to resolve the color and strings on every bind.
     */
    public Context context;

    public LocationLoadMoreProvider(Context context) {
        this.context = context;
    }

    @Override
    public void convert(BaseQuickViewHolder holder) {
        AppMethodBeat.i(33675);
        super.convert(holder);

        // All three texts get the same color, whichever state view is shown.
        setLoadingTextColor(holder, R.id.loading_text);
        setLoadingTextColor(holder, R.id.tv_prompt);
        setLoadingTextColor(holder, R.id.tv_load_more_end_tip);

        setLoadMoreText(holder, R.id.loading_text, R.string.news_loading);
        setLoadMoreText(holder, R.id.tv_prompt, R.string.news_load_failed);

        // The end tip text is overwritten here on each bind.
        setLoadMoreText(holder, R.id.tv_load_more_end_tip, R.string.video_effects_animate_sticker_location_more_location);
        AppMethodBeat.o(33675);
    }

    public final void setLoadMoreText(BaseQuickViewHolder holder, int loadingTextId, int tipStringId) {
        AppMethodBeat.i(33680);
        holder.setText(loadingTextId, context.getResources().getString(tipStringId));
        AppMethodBeat.o(33680);
    }

    /**
     * Casts the view to TextView, so each id passed must name a TextView in the footer layout.
     */
    public final void setLoadingTextColor(BaseQuickViewHolder holder, int loadingTextId) {
        AppMethodBeat.i(33685);
        AppMethodBeat.i(33688);
        // ContextCompat.getColor works on all API levels and uses the context's theme where the
        // platform supports it.
        int colorVal = ContextCompat.getColor(context, R.color.text_color_black_20alpha);
        AppMethodBeat.o(33688);
        AppMethodBeat.i(61384);
        ((TextView) holder.getView(loadingTextId)).setTextColor(colorVal);
        AppMethodBeat.o(61384);
        AppMethodBeat.o(33685);
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every view id returned by the getters below and every id used
        // in convert.
        return R.layout.location_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
