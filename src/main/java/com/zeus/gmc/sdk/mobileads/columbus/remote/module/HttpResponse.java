/*
 * Holds a response's status code, declared content length and body stream, all set once in the
 * constructor and never changed.
 */
package com.zeus.gmc.sdk.mobileads.columbus.remote.module;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.InputStream;

public class HttpResponse {
    private long mContentLength = 0;

    private InputStream mInputStream;

    private int mStatusCode;

    public HttpResponse(int statusCode, long contentLength, InputStream inputStream) {
        AppMethodBeat.i(14003);
        mStatusCode = statusCode;
        mInputStream = inputStream;
        mContentLength = contentLength;
        AppMethodBeat.o(14003);
    }

    public long getContentLength() {
        return mContentLength;
    }

    public InputStream getInputStream() {
        return mInputStream;
    }

    /**
     * Only an exact 200 counts as success, so another 2xx code such as 204 returns false.
     */
    public boolean isSuccess() {
        return mStatusCode == 200;
    }
}
