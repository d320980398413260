/*
 * Lets the chain produce its result first, then returns a rebuilt copy with a ProgressResponseBody
 * in place. The casts to f mean the chain passed in must be an f.
 */
package app.net.intercept;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.IOException;

import app.common.net.ProgressResponseBody;

import z.a0_2;
import z.e0;
import z.j0.g.f;
import z.u_2;

/**
 * Wraps the response body in {@link ProgressResponseBody}
 * to enable progress callback.
 */
public class ResponseListenerInterceptor implements u_2 {

    /**
     * One listener serves every result that passes through this instance.
     */
    public ProgressResponseBody.ProgressListener listener;

    public ResponseListenerInterceptor(ProgressResponseBody.ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public e0 intercept(u_2.a chain) throws IOException {
        AppMethodBeat.i(29340);
        a0_2 request = ((f) chain).f;
        e0 response = ((f) chain).a(request);
        e0.a builder = new e0.a(response);
        // The copy's g is set to a new ProgressResponseBody built from the original's h and the
        // listener; the original e0 is not returned.
        builder.g = new ProgressResponseBody(response.h, listener);
        e0 patchedResponse = builder.a();
        AppMethodBeat.o(29340);
        return patchedResponse;
    }
}
