package app.webpage;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.webpage.WebActivity;

import app.download.task.AppUtils;

public class VideosTabHandler implements f.n.a.a.a {

    public VideosTabHandler(WebActivity activity) {
    }

    @Override
    public void a(String data, f.n.a.a.c callback) {
        AppMethodBeat.i(29201);
        AppUtils.navigateToNewHomeTab("Videos");
        AppMethodBeat.o(29201);
    }
}
