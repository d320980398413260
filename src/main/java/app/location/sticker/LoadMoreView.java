/*
 * Load-more footer for the location sticker list. After the base class binds the footer, convert
 * gives the loading, failed and end-of-list TextViews the text_color_black_20alpha color and text
 * from string resources. The overridden id getters tell the base class which layout to inflate and
 * which sub-view to show for each state.
 */
package app.location.sticker;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;


import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import java.util.Objects;

public class LoadMoreView extends app.loadmore.view.LoadMoreView {
    /**
     * Resolves every string and color, so it must be non-null before convert runs.
     */
    public Context context;

    public LoadMoreView(Context context) {
        this.context = context;
    }

    @Override
    public void convert(BaseQuickViewHolder baseQuickViewHolder) {
        AppMethodBeat.i(23504);
        // The base binding runs first, so the text and colors set below are the last ones written
        // to these views.
        super.convert(baseQuickViewHolder);
        setTextColorById(baseQuickViewHolder, R.id.loading_text);
        setTextColorById(baseQuickViewHolder, R.id.tv_prompt);
        setTextColorById(baseQuickViewHolder, R.id.tv_load_more_end_tip);
        setTextById(baseQuickViewHolder, R.id.loading_text, R.string.news_loading);
        setTextById(baseQuickViewHolder, R.id.tv_prompt, R.string.news_load_failed);
        setTextById(baseQuickViewHolder, R.id.tv_load_more_end_tip, R.string.video_effects_animate_sticker_location_more_location);
        AppMethodBeat.o(23504);
    }

    public final void setTextById(BaseQuickViewHolder baseQuickViewHolder, int id, int stringRes) {
        AppMethodBeat.i(23507);
        baseQuickViewHolder.setText(id, this.context.getResources().getString(stringRes));
        AppMethodBeat.o(23507);
    }

    public final void setTextColorById(BaseQuickViewHolder baseQuickViewHolder, int id) {
        AppMethodBeat.i(23513);
        AppMethodBeat.i(23519);
        // The color is resolved again on every call, and each id must refer to a TextView or the
        // cast below throws ClassCastException.
        int color = ContextCompat.getColor(this.context, R.color.text_color_black_20alpha);
        AppMethodBeat.o(23519);
        // A null holder fails here with NullPointerException before any view lookup.
        Objects.requireNonNull(baseQuickViewHolder);
        AppMethodBeat.i(50892);
        ((TextView) baseQuickViewHolder.getView(id)).setTextColor(color);
        AppMethodBeat.o(50892);
        AppMethodBeat.o(23513);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.location_load_more;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }
}
