/*
 * Sends each intercepted request through the shared Cronet engine when CronetManager.isReady is
 * set, and otherwise proceeds down the chain with the chain's own request. On the Cronet path it
 * copies the URL, method, headers and body into a UrlRequest and starts it with a
 * CronetRequestCallback on CronetManager.executor. It then blocks on the callback's responseReady,
 * so intercept returns synchronously even though Cronet works asynchronously. It reads only state
 * that CronetManager.initCronet publishes, so until that call has built an engine every request
 * takes the fallback path.
 */
package app.net.cronet;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.IOException;
import java.util.Objects;

import k1.c0.h;
import kotlin.jvm.internal.Intrinsics;

import org.chromium.net.CronetEngine;
import org.chromium.net.UploadDataProviders;
import org.chromium.net.UrlRequest;

import q1.a0;
import q1.d0;
import q1.e0;
import q1.o;
import q1.s;
import q1.u;
import q1.v;
import q1.j0.g.f_2;

import app.trace.util.TraceHelper;

public final class CronetInterceptor implements u
{
    @Override
    public e0 intercept(final u.a chain) throws IOException {
        AppMethodBeat.i(48542);
        Intrinsics.checkParameterIsNotNull(chain, "chain");
        final CronetManager instance = CronetManager.INSTANCE;
        Objects.requireNonNull(instance);
        // isReady is true only after initCronet produced a non-null engine; a failed or
        // not-yet-run init keeps every call on the fallback branch.
        if (CronetManager.isReady) {
            UrlRequest build = null;
            final f_2 realInterceptorChain = (f_2)(chain instanceof f_2 ? chain : null);
            final o eventListener = (realInterceptorChain != null) ? realInterceptorChain.h : null;
            final f_2 realInterceptorChain2 = (f_2)chain;
            final a0 request = realInterceptorChain2.f_4;
            Intrinsics.checkExpressionValueIsNotNull(request, "chain.request()");
            final q1.e call = realInterceptorChain2.g;
            Intrinsics.checkExpressionValueIsNotNull(call, "chain.call()");
            AppMethodBeat.i(48545);
            Intrinsics.checkParameterIsNotNull(request, "request");
            Intrinsics.checkParameterIsNotNull(call, "call");
            AppMethodBeat.i(48550);
            AppMethodBeat.o(48550);
            AppMethodBeat.i(48547);
            // The callback carries the request and call, takes the chain's event listener (null
            // when the chain is not an f_2), and has no response callback.
            final CronetRequestCallback cronetRequestCallback = new CronetRequestCallback(request, call);
            cronetRequestCallback.listener = eventListener;
            cronetRequestCallback.responseCallback = null;
            AppMethodBeat.o(48547);
            Objects.requireNonNull(instance);
            AppMethodBeat.i(48578);
            Intrinsics.checkParameterIsNotNull(request, "request");
            Intrinsics.checkParameterIsNotNull(cronetRequestCallback, "callback");
            // The engine is read again here, so a null engine leaves build null and leads to the
            // exception below.
            final CronetEngine engine = CronetManager.engine;
            if (engine != null) {
                final UrlRequest.Builder setHttpMethod = engine.newUrlRequestBuilder(request.a_5.i, cronetRequestCallback, CronetManager.executor).setHttpMethod(request.b);
                final s headers = request.c_3;
                for (int i = 0; i < headers.g(); ++i) {
                    // Cronet handles content encoding itself
                    if (!h.d("Accept-Encoding", headers.d(i), true)) {
                        setHttpMethod.addHeader(headers.d(i), headers.i(i));
                    }
                }
                final d0 body = request.d_3;
                if (body != null) {
                    final v contentType = body.b();
                    if (contentType != null) {
                        // The body's own content type is sent as a Content-Type header alongside
                        // the copied request headers.
                        setHttpMethod.addHeader("Content-Type", contentType.a_5);
                    }
                    final r1.e buffer = new r1.e();
                    // The body is written out in full before the request is built; f0() on that
                    // object supplies the upload data, run on the same executor as the callbacks.
                    body.e(buffer);
                    setHttpMethod.setUploadDataProvider(UploadDataProviders.create(buffer.f0()), CronetManager.executor);
                }
                build = setHttpMethod.build();
            }
            AppMethodBeat.o(48578);
            if (build == null) {
                throw TraceHelper.createNullPointer("cronet request is null", 48545);
            }
            build.start();
            AppMethodBeat.i(48517);
            // Blocks the calling thread with no timeout given here, until the callback releases
            // responseReady.
            cronetRequestCallback.responseReady.block();
            final IOException exception = cronetRequestCallback.exception;
            // A stored exception wins over any response and is rethrown to the caller.
            if (exception != null) {
                AppMethodBeat.o(48517);
                throw exception;
            }
            final e0 response = cronetRequestCallback.response;
            AppMethodBeat.o(48517);
            AppMethodBeat.o(48545);
            AppMethodBeat.o(48542);
            return response;
        }
        else {
            final f_2 realInterceptorChain = (f_2)chain;
            final e0 proceed = realInterceptorChain.d(realInterceptorChain.f_4);
            Intrinsics.checkExpressionValueIsNotNull(proceed, "chain.proceed(chain.request())");
            AppMethodBeat.o(48542);
            return proceed;
        }
    }
}
