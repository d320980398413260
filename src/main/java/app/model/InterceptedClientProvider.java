/*
 * Builds the interceptedClient lazy in HttpClientFactory from the retry client's builder, giving
 * it a dispatcher of its own. In dev builds it also attaches the ImageConnectListener event
 * factory. A CronetInterceptor is added when CronetManager reports initializing at build time.
 */
package app.model;

import app.config2.AppContext;
import net.fenbevio.CronetInterceptor;
import net.fenbevio.CronetManager;
import app.net.listener.ImageConnectListener;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.Dispatcher;
import okhttp3.EventListener;
import okhttp3.OkHttpClient;

public final class InterceptedClientProvider extends Lambda<OkHttpClient> implements Function0<OkHttpClient> {
    public static final InterceptedClientProvider INSTANCE;

    static {
        AppMethodBeat.i(50128);
        INSTANCE = new InterceptedClientProvider();
        AppMethodBeat.o(50128);
    }

    public InterceptedClientProvider() {
        super(0);
    }

    public final OkHttpClient invoke() {
        AppMethodBeat.i(50115);
        AppMethodBeat.i(50119);
        OkHttpClient baseClient = HttpClientFactory.getRetryClient(HttpClientFactory.INSTANCE);
        Objects.requireNonNull(baseClient);
        OkHttpClient.Builder builder = baseClient.newBuilder();
        // The fresh Dispatcher replaces the one shared through newBuilder, so this client's queued
        // and running calls are counted apart from the other clients.
        builder.dispatcher(new Dispatcher());
        if (AppContext.instance.isDevBuild()) {
            Objects.requireNonNull(ImageConnectListener.Companion);
            AppMethodBeat.i(50052);
            EventListener.Factory listenerFactory = ImageConnectListener.FACTORY;
            AppMethodBeat.o(50052);
            builder.eventListenerFactory(listenerFactory);
        }
        // This check runs only once, when the lazy first builds the client; if initializing is
        // false at that moment, this client never gets the interceptor.
        if (CronetManager.getInstance().initializing) {
            builder.addInterceptor(new CronetInterceptor(""));
        }
        OkHttpClient build = builder.build();
        AppMethodBeat.o(50119);
        AppMethodBeat.o(50115);
        return build;
    }
}
