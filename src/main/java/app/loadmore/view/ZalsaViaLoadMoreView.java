/*
 * Load-more footer whose texts and colors come from the context's resources. After the base class
 * picks which state view shows, convert gives the loading, failure and end-tip text views one
 * shared color. It then fills them with string resources, or with endTip for the end tip when that
 * is set. It needs a non-null context from the constructor.
 */
package app.loadmore.view;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.adapter.BaseQuickViewHolder;
import com.alnevia.zilibase.R;

public class ZalsaViaLoadMoreView extends LoadMoreView {
    /**
     * When non-null, replaces the default end-tip string, taking effect on the next convert.
     */
    public String endTip;
    public Context context;
    public BaseQuickViewHolder holder;

    public ZalsaViaLoadMoreView(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.news_flow_load_more;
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

    @Override
    public void convert(BaseQuickViewHolder holder) {
        AppMethodBeat.i(51177);
        super.convert(holder);
        this.holder = holder;
        setTextColor(holder, R.id.loading_text);
        setTextColor(holder, R.id.tv_prompt);
        setTextColor(holder, R.id.tv_load_more_end_tip);

        setText(holder, R.id.loading_text, R.string.news_loading);
        setText(holder, R.id.tv_prompt, R.string.news_load_failed);
        if (endTip == null) {
            setText(holder, R.id.tv_load_more_end_tip, R.string.no_more_contents);
        } else {
            AppMethodBeat.i(51180);
            holder.setText(R.id.tv_load_more_end_tip, endTip);
            AppMethodBeat.o(51180);
        }
        AppMethodBeat.o(51177);
    }

    /**
     * Resolves textId through the stored context, so a null context throws here.
     */
    public final void setText(BaseQuickViewHolder holder, int viewId, int textId) {
        AppMethodBeat.i(51179);
        holder.setText(viewId, context.getResources().getString(textId));
        AppMethodBeat.o(51179);
    }

    /**
     * Casts the found view to TextView, so viewId must name a TextView in the layout or the cast
     * throws. Every view gets the same refresh_default_text_color.
     */
    public final void setTextColor(BaseQuickViewHolder holder, int viewId) {
        AppMethodBeat.i(51181);
        AppMethodBeat.i(51182);
        int color = ContextCompat.getColor(context, R.color.refresh_default_text_color);
        AppMethodBeat.o(51182);
        AppMethodBeat.i(50892);
        ((TextView) holder.getView(viewId)).setTextColor(color);
        AppMethodBeat.o(50892);
        AppMethodBeat.o(51181);
    }

}
