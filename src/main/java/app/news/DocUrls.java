/*
 * Holds the doc detail endpoint, built once at class load by appending /v1/doc/detail to
 * UrlConstants.PURI_PATH.
 */
package app.news;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.main.UrlConstants;

public final class DocUrls {
    public static final DocUrls INSTANCE;
    public static final String docDetailUrl;

    static {
        AppMethodBeat.i(39615);
        INSTANCE = new DocUrls();
        docDetailUrl = UrlConstants.PURI_PATH + "/v1/doc/detail";
        AppMethodBeat.o(39615);
    }
}
