package app.model;

import app.config2.AppContext;
import net.fenbevio.CronetInterceptor;
import net.fenbevio.CronetManager;
import app.net.listener.ImageConnectListener;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import q1.m;
import q1.o;
import q1.x;

public final class InterceptedClientProvider extends Lambda implements Function0<x> {
    public static final InterceptedClientProvider INSTANCE;

    static {
        AppMethodBeat.i(50128);
        INSTANCE = new InterceptedClientProvider();
        AppMethodBeat.o(50128);
    }

    public InterceptedClientProvider() {
        super(0);
    }

    public final x invoke() {
        AppMethodBeat.i(50115);
        AppMethodBeat.i(50119);
        x baseClient = HttpClientFactory.getRetryClient(HttpClientFactory.INSTANCE);
        Objects.requireNonNull(baseClient);
        x.b builder = new x.b(baseClient);
        builder.a = new m();
        if (AppContext.instance.isDevBuild()) {
            Objects.requireNonNull(ImageConnectListener.Companion);
            AppMethodBeat.i(50052);
            o.b listenerFactory = ImageConnectListener.FACTORY;
            AppMethodBeat.o(50052);
            builder.e(listenerFactory);
        }
        if (CronetManager.getInstance().initializing) {
            builder.a(new CronetInterceptor(""));
        }
        x build = new x(builder);
        AppMethodBeat.o(50119);
        AppMethodBeat.o(50115);
        return build;
    }
}
