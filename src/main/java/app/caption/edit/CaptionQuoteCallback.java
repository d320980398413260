/*
 * Receives QuoteListLoader results for a CaptionEditLayout. A cached quote set replaces the
 * layout's quote list and then triggers addRandomQuote, a failed load is only logged, and
 * onLoadSuccess does nothing.
 */
package app.caption.edit;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.caption.CaptionEditLayout;
import com.alnevia.video.upload.effects.quote.QuoteListLoader;

import app.quote.history.QuoteData;

import miui.common.log.LogRecorder;

public class CaptionQuoteCallback implements QuoteListLoader.Callback {
    public final CaptionEditLayout editLayout;

    public CaptionQuoteCallback(CaptionEditLayout editLayout) {
        this.editLayout = editLayout;
    }

    @Override // com.alnevia.video.upload.effects.quote.QuoteListLoader.Callback
    public void onLoadSuccess(QuoteData quoteData) {
    }

    @Override // com.alnevia.video.upload.effects.quote.QuoteListLoader.Callback
    public void onCacheSuccess(QuoteData data) {
        AppMethodBeat.i(23366);
        // The list is cleared before copying so quotes from an earlier result are not kept beside
        // the new ones. addRandomQuote runs after the copy so it sees the new quotes.
        this.editLayout.quoteList.clear();
        this.editLayout.quoteList.addAll(data.quoteList);
        AppMethodBeat.i(23478);
        this.editLayout.addRandomQuote();
        AppMethodBeat.o(23478);
        AppMethodBeat.o(23366);
    }

    @Override // com.alnevia.video.upload.effects.quote.QuoteListLoader.Callback
    public void onLoadFailed() {
        AppMethodBeat.i(23371);
        LogRecorder.d(6, "CaptionEditLayout", "load onError");
        AppMethodBeat.o(23371);
    }
}
