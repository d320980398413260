/*
 * Binds one QuoteInfo to a list row: it shows the quote text with line breaks rebuilt from "///"
 * markers, sends taps on the text to the adapter's child-click listener, and shows a "new" flag
 * for quotes with trackPoint 1 whose id has not been clicked yet.
 */
package app.quote.history;

import android.content.Context;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.quote.QuoteInfo;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import com.alnevia.view.adapter.BaseQuickAdapter;

import java.util.List;

public final class QuoteAdapter extends BaseQuickAdapter<QuoteInfo, BaseQuickViewHolder> {
    public QuoteAdapter(Context context, int i) {
        // Starts with null data; rows appear once data is set, as QuoteListFragment does through
        // setNewData.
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
        // Real newlines are removed first and only then is each "///" turned into a newline:
        // "a\nb///c" becomes "ab///c" and then "ab" and "c" on two lines. A null quote or null
        // content leaves the text view as it was.
        if ((!(quoteInfo2 == null || (content = quoteInfo2.content) == null || (singleLine = content.replace("\n", "")) == null) && baseQuickViewHolder != null)) {
            baseQuickViewHolder.setText2(R.id.quote, singleLine.replace("///", "\n"));
        }
        if (baseQuickViewHolder != null) {
            // The flag is hidden on every bind first, so a recycled row cannot keep the flag of
            // the quote it showed before.
            baseQuickViewHolder.setVisibleOrInvisible(R.id.quote_new_flag, false);
            // A tap on the quote reaches the fragment's QuoteItemClickListener.
            baseQuickViewHolder.addOnClickListener(R.id.quote);
        }
        if (quoteInfo2 != null && quoteInfo2.trackPoint == 1) {
            QuoteStore musicPanel = QuoteStore.Companion.getInstance();
            int id = quoteInfo2.id;
            AppMethodBeat.i(35419);
            List<String> clickedIds = musicPanel.clickedIds;
            // A null id list leaves clicked false, so a trackPoint-1 quote then always shows the
            // flag. Ids are compared as strings, the form QuoteItemClickListener stores them in.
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
