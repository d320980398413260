package com.zeus.gmc.sdk.mobileads.mintmediation.utils.request.network;

import java.io.Closeable;

/** Stand-in for the mediation SDK's HTTP response: its status and body. */
public final class Response implements Closeable {
    private final int code;
    private final byte[] body;

    public Response(int code, byte[] body) {
        this.code = code;
        this.body = body == null ? new byte[0] : body;
    }

    public int code() {
        return code;
    }

    public byte[] body() {
        return body;
    }

    @Override
    public void close() {
    }
}
