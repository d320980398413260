package app.webpage;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.commercial.CommercialData;
import com.alnevia.webpage.WebActivity;

import app.commercial.CommercialCardHelper;

import java.util.Objects;

/**
 * Passes commercial data from the page to the activity. Input that does not parse is dropped and
 * the callback is never answered.
 */
public final class CommercialDataHandler implements f.n.a.a.a {
    public final WebActivity activity;

    public CommercialDataHandler(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public final void a(String str, f.n.a.a.c callback) {
        WebActivity webActivity = this.activity;
        Objects.requireNonNull(webActivity);
        AppMethodBeat.i(29445);
        CommercialData parseCommercialData = CommercialCardHelper.parseCommercialData(str);
        if (parseCommercialData != null) {
            webActivity.returnCommercialData(parseCommercialData);
        }
        AppMethodBeat.o(29445);
    }
}
