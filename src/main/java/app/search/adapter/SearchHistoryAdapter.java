/*
 * Binds each search-history entry, a plain String, into a row built from the given layout. The
 * text goes into tv_content, and the iv_remove icon is registered as a child click target, so the
 * adapter's item-child click listener receives taps on it.
 */
package app.search.adapter;

import android.content.Context;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import com.alnevia.view.adapter.BaseQuickAdapter;

public final class SearchHistoryAdapter extends BaseQuickAdapter {
    public SearchHistoryAdapter(Context context, int layoutResId) {
        super(context, layoutResId, null);
        AppMethodBeat.i(44444);
        AppMethodBeat.o(44444);
    }

    @Override
    public void convert(BaseQuickViewHolder holder, Object object) {
        AppMethodBeat.i(44440);
        // The cast assumes every item in the data list is a String; any other type throws
        // ClassCastException here.
        String item = (String) object;
        AppMethodBeat.i(44437);
        if (holder != null) {
            holder.setText(R.id.tv_content, item);
            holder.addOnClickListener(R.id.iv_remove);
        }
        AppMethodBeat.o(44437);
        AppMethodBeat.o(44440);
    }
}
