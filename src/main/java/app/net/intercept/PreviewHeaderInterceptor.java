package app.net.intercept;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.IOException;

import z.a0_2;
import z.e0;
import z.j0.g.f;
import z.u_2;

/**
 * If Preview enabled, patches the request with "preview" header.
 */
public class PreviewHeaderInterceptor implements u_2 {

    /**
     * Static, so the constructor and the setter switch the header for every instance; the last
     * write wins.
     */
    public static boolean previewEnabled;

    public PreviewHeaderInterceptor(boolean enabled) {
        previewEnabled = enabled;
    }

    public static void setPreviewEnabled(boolean enabled) {
        previewEnabled = enabled;
    }

    @Override
    public e0 intercept(u_2.a chain) throws IOException {
        AppMethodBeat.i(29328);
        e0 response;
        if (previewEnabled) {
            a0_2 request = ((f) chain).f;

            a0_2.a builder = new a0_2.a(request);
            // Always "true" here, since this branch runs only when previewEnabled is set.
            String previewHeaderValue = String.valueOf(previewEnabled);
            builder.c.a("preview", previewHeaderValue);
            a0_2 patchedRequest = builder.a();

            f chainWithPatchedRequest = (f) chain;
            response = chainWithPatchedRequest.b(patchedRequest,
                                                 chainWithPatchedRequest.b,
                                                 chainWithPatchedRequest.c,
                                                 chainWithPatchedRequest.d);
        } else {
            // With preview off, the request proceeds unchanged and carries no preview header.
            a0_2 request = ((f) chain).f;
            response = ((f) chain).a(request);
        }
        AppMethodBeat.o(29328);
        return response;
    }
}
