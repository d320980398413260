package app.quote.history;

import android.content.Context;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.quote.QuoteInfo;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import com.alnevia.view.adapter.BaseQuickAdapter;

import java.util.List;

/**
 * Binds one quote per row and shows the "new" flag for unclicked quotes.
 */
public final class QuoteAdapter extends BaseQuickAdapter<QuoteInfo, BaseQuickViewHolder> {
    public QuoteAdapter(Context context, int i) {
        super(context, i, null);
    }

    @Override
    public void convert(BaseQuickViewHolder baseQuickViewHolder, QuoteInfo quoteInfo) {
        String content;
        String singleLine;
        AppMethodBeat.i(35393);
        QuoteInfo quoteInfo2 = quoteInfo;
        AppMethodBeat.i(35389);
        boolean clicked = false;
        // Newlines are stripped first and "///" becomes a line break second. Swapping the order
        // would delete the breaks just inserted. Null content skips setText.
        if ((!(quoteInfo2 == null || (content = quoteInfo2.content) == null || (singleLine = k1.c0.h.t(content, "\n", "", false, 4)) == null) && baseQuickViewHolder != null)) {
            baseQuickViewHolder.setText2(R.id.quote, k1.c0.h.t(singleLine, "///", "\n", false, 4));
        }
        // The flag is hidden on every bind because views are reused. It is shown again only for
        // trackPoint 1 quotes whose id is not in clickedIds. A null clickedIds counts as not
        // clicked.
        if (baseQuickViewHolder != null) {
            baseQuickViewHolder.setVisibleOrInvisible(R.id.quote_new_flag, false);
        }
        if (quoteInfo2 != null && quoteInfo2.trackPoint == 1) {
            MusicPanel musicPanel = MusicPanel.companion.getInstance();
            int id = quoteInfo2.id;
            AppMethodBeat.i(35419);
            List<String> clickedIds = musicPanel.clickedIds;
            if (clickedIds != null) {
                clicked = clickedIds.contains(String.valueOf(id));
            }
            AppMethodBeat.o(35419);
            if (!clicked && baseQuickViewHolder != null) {
                baseQuickViewHolder.setVisibleOrInvisible(R.id.quote_new_flag, true);
            }
        }
        AppMethodBeat.o(35389);
        AppMethodBeat.o(35393);
    }
}
