/*
 * Retries loading the quote tab when its view is tapped: the fragment's state is reset, then it
 * reloads. The click is then passed to the Sensors auto-track helper.
 */
package app.quote.tab;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class QuoteTrackClickListener implements View.OnClickListener {

    public final QuoteTabFragment fragment;

    public QuoteTrackClickListener(QuoteTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        QuoteTabFragment quoteTabFragment = this.fragment;
        AppMethodBeat.i(44551);
        // resetState runs before reload, so the reload starts after the reset.
        quoteTabFragment.resetState();
        quoteTabFragment.reload();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(44551);
    }
}
