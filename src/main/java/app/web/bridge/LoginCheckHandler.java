package app.web.bridge;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.webpage.WebActivity;

public class LoginCheckHandler implements e.m.a.a.a {
    public final WebActivity activity;

    public LoginCheckHandler(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public void a(String data, e.m.a.a.c callback) {
        AppMethodBeat.i(39256);
        if (!WebActivity.isOwnDomain(this.activity)) {
            AppMethodBeat.o(39256);
            return;
        }
        callback.a(WebActivity.getConfigString());
        AppMethodBeat.o(39256);
    }
}
