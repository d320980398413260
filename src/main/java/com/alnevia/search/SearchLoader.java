package com.alnevia.search;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.loader.AbsLoader;

import app.search.model.SearchResult;
import kotlin.jvm.internal.DefaultConstructorMarker;
import net.gardanex.NetworkException;

public final class SearchLoader extends AbsLoader {

    public static final Companion Companion;
    public int page;
    public final String requestUrl;

    static {
        AppMethodBeat.i(44432);
        Companion = new Companion(null);
        AppMethodBeat.o(44432);
    }

    public SearchLoader() {
        // Mask 1 sets bit 0, so this loader always uses "/puri/v1/search".
        this(null, 1);
    }

    // Bit 0 of defaultsMask selects the default request url
    public SearchLoader(String requestUrl, int defaultsMask) {
        super();
        String url;
        // With bit 0 set the default path is used, whatever requestUrl holds.
        if ((defaultsMask & 1) != 0) {
            url = "/puri/v1/search";
        } else {
            url = null;
        }
        AppMethodBeat.i(44423);
        this.requestUrl = url;
        AppMethodBeat.o(44423);
        AppMethodBeat.i(44426);
        AppMethodBeat.o(44426);
    }

    public interface SearchResultCallback {
        public void onFailed(NetworkException e);
        public void onLoaded(SearchResult result);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}
    }
}
