/*
 * List adapter that shows each location string in the tv_name view and installs the
 * location-specific LoadMoreView as its footer.
 */
package app.location.sticker;

import android.content.Context;

import com.alnevia.view.adapter.BaseQuickAdapter;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.adapter.BaseQuickViewHolder;

public final class LocationAdapter extends BaseQuickAdapter<String, BaseQuickViewHolder> {
    public Context context;

    public LocationAdapter(Context context, int layoutId) {
        super(context, layoutId, null);
        AppMethodBeat.i(44604);
        this.context = context;
        // Replaces the base footer with one that uses this context to resolve its text and colors.
        this.loadMoreView = new LoadMoreView(this.context);
        AppMethodBeat.o(44604);
    }

    @Override
    public void convert(BaseQuickViewHolder baseQuickViewHolder, String obj) {
        AppMethodBeat.i(35559);
        String str = obj;
        AppMethodBeat.i(35556);
        // A null holder or a null item binds nothing.
        if (baseQuickViewHolder == null || str == null) {
            AppMethodBeat.o(35556);
        } else {
            baseQuickViewHolder.setText(R.id.tv_name, str);
            AppMethodBeat.o(35556);
        }
        AppMethodBeat.o(35559);
    }
}
