package app.webpage;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.webpage.WebActivity;

public class SessionInfoHandler implements f.n.a.a.a {

    public final WebActivity activity;

    public SessionInfoHandler(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String data, f.n.a.a.c callback) {
        AppMethodBeat.i(29218);
        boolean trusted = WebActivity.isTrustedUrl(activity);
        if (!trusted) {
            AppMethodBeat.o(29218);
            return;
        }

        //return user info
        String userInfo = WebActivity.getUserInfo();
        callback.a(userInfo);
        AppMethodBeat.o(29218);
    }
}
