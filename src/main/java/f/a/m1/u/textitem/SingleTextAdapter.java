/*
 * List adapter that binds each String item to the content view of the item_single_text layout.
 */
package f.a.m1.u.textitem;

import android.content.Context;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import com.alnevia.view.adapter.BaseQuickAdapter;

public final class SingleTextAdapter extends BaseQuickAdapter {
    public SingleTextAdapter(Context context) {
        super(context, R.layout.item_single_text, null);
        AppMethodBeat.i(37549);
        AppMethodBeat.o(37549);
    }

    @Override
    public void convert(BaseQuickViewHolder baseQuickViewHolder, Object obj) {
        AppMethodBeat.i(37545);
        // Items are cast to String without a check, so the adapter's data must hold only strings.
        String str = (String) obj;
        AppMethodBeat.i(37542);
        // A null holder is skipped rather than failing, and the text is set only when a holder is
        // present.
        if (baseQuickViewHolder != null) {
            baseQuickViewHolder.setText2(com.applovin.sdk.R.id.content, str);
        }
        AppMethodBeat.o(37542);
        AppMethodBeat.o(37545);
    }
}
