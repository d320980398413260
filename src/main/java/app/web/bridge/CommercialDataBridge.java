package app.web.bridge;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.commercial.CommercialData;
import com.alnevia.webpage.WebActivity;

import app.commercial.CommercialDataParser;

public final class CommercialDataBridge implements e.m.a.a.a {
    public final WebActivity activity;

    public CommercialDataBridge(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public final void a(String data, e.m.a.a.c callback) {
        WebActivity webActivity = this.activity;
        AppMethodBeat.i(39503);
        CommercialData commercialData = CommercialDataParser.parse(data);
        if (commercialData != null) {
            webActivity.handleCommercialData(commercialData);
        }
        AppMethodBeat.o(39503);
    }
}
