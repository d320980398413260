/*
 * Holds one web page screen's URL, its load-timing record (read and updated by WebViewCallback and
 * WebViewLoader) and a ChooseFileData value.
 */
package app.homepage.webgame.viewmodel;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.main.AppViewModel;
import app.web.model.ChooseFileData;
import app.web.model.LoadPageData;

public final class WebPageState extends AppViewModel {
    public String url;
    public LoadPageData timing;
    public ChooseFileData config;

    public WebPageState() {
        AppMethodBeat.i(42467);
        // Each instance gets its own timing object.
        timing = new LoadPageData(0L, 0L, 0, 0L, false, false, 63);
        config = new ChooseFileData(null, null, 3);
        AppMethodBeat.o(42467);
    }
}
