/*
 * Holds status names for download results and two report overloads. The four-argument form
 * forwards with an empty message, and the five-argument form has an empty body, so report calls
 * currently record nothing.
 */
package com.zeus.gmc.sdk.mobileads.columbus.ad.cache;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class DownloadReporter {
    public static final String DOWNLOAD_SUCCESS = "download_success";
    public static final String DOWNLOAD_ERROR = "download_error";
    public static final String DOWNLOAD_TIMEOUT = "download_timeout";

    private DownloadReporter() {
    }

    public static void report(String status, String url, long cost, long size) {
        AppMethodBeat.i(13271);
        report(status, url, cost, size, "");
        AppMethodBeat.o(13271);
    }

    public static void report(String status, String url, long cost, long size, String msg) {
    }
}
