/*
 * A startup task that runs after AppNetTask and warms up the network according to two flags in
 * AppStartPrefs. If "pre_conn_start" is set, it builds a connect request for the HTTP client's
 * base URL and starts a ConnectChecker. Otherwise, if "pre_dns" is set, it resolves the API host
 * through the HttpDnsResolver. With neither flag set, it does nothing. Both flags default to
 * false, and "pre_conn_start" wins when both are true.
 */
package com.alnevia.startup.task;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.main.UrlConstants;
import kotlin.collections.CollectionsKt;
import app.util.Prefs;
import app.startup.prefs.AppStartPrefs;
import app.solnolor.SolnoLorRegistry;
import app.solnolor.HttpDnsResolver;
import app.net.client.BaseHttpClient;
import app.net.client.HttpClientHolder;
import app.net.preconnect.check.ConnectChecker;
import app.preconnect.config.ConnectRequest;
import app.preconnect.config.ConnectSource;
import app.preconnect.event.LoggingEventListener;
import app.preconnect.event.TimingEventListener;
import app.preconnect.factory.CallFactory;
import app.preconnect.factory.FactoryHolder;
import app.preconnect.PreConnectHolder;

import app.startup.annotation.StartupPriority;
import app.startup2.task.AbstractStartupTask;
import app.startup2.task.StartupTask;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

@StartupPriority(priority = -1)
public final class AppNetPreConnTask extends AbstractStartupTask {
    private final String name = "AppNetPreConnTask";

    @Override
    public List<Class<? extends StartupTask<?>>> dependencies() {
        return CollectionsKt.listOf(new Class[]{AppNetTask.class});
    }

    @Override
    public Object create(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AppStartPrefs appStartPrefs = AppStartPrefs.placeholder;
        Prefs prefs = AppStartPrefs.prefs;
        // The flags are checked in order, so pre-DNS runs only when pre-connect is off.
        if (prefs.getBoolean("pre_conn_start", false)) {
            BaseHttpClient client = HttpClientHolder.instance.getClient();
            String baseUrl = client.getBaseUrl();
            OkHttpClient httpClient = client.getHttpClient();
            Objects.requireNonNull(TimingEventListener.COMPANION);
            AppMethodBeat.i(50216);
            CallFactory callFactory = TimingEventListener.FACTORY;
            AppMethodBeat.o(50216);
            ConnectSource connectSource = ConnectSource.APP_START;
            // The request carries the shared client's base URL and OkHttpClient, the timing
            // listener's call factory, and the APP_START source, so the checks reuse the app's
            // configured client.
            ConnectRequest connectRequest = new ConnectRequest(baseUrl, httpClient, 1, callFactory, connectSource);
            PreConnectHolder preConnectHolder = PreConnectHolder.INSTANCE;
            LoggingEventListener loggingEventListener = new LoggingEventListener();
            Objects.requireNonNull(preConnectHolder);
            AppMethodBeat.i(50272);
            Intrinsics.checkNotNullParameter(loggingEventListener, "statistic");
            // The listener is a static field, so each run replaces the previous one, and it is set
            // before the checker starts.
            PreConnectHolder.listener = loggingEventListener;
            AppMethodBeat.o(50272);
            AppMethodBeat.i(50277);
            Intrinsics.checkNotNullParameter(connectRequest, "connectInfo");
            Objects.requireNonNull(FactoryHolder.INSTANCE);
            AppMethodBeat.i(50259);
            Intrinsics.checkNotNullParameter(connectRequest, "connectInfo");
            // The checker is built directly from the request; FactoryHolder is only checked for
            // null and is not used to build it.
            ConnectChecker connectChecker = new ConnectChecker(connectRequest);
            AppMethodBeat.o(50259);
            connectChecker.start();
            AppMethodBeat.o(50277);
        } else if (prefs.getBoolean("pre_dns", false)) {
            SolnoLorRegistry solnoLorRegistry = SolnoLorRegistry.INSTANCE;
            String str = UrlConstants.API_BASE_URL;
            Intrinsics.checkNotNullExpressionValue(str, "Constants.URL.API_HOST");
            // Strip the "https://" scheme to get the bare host name.
            String substring = str.substring(8);
            Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.String).substring(startIndex)");
            Objects.requireNonNull(solnoLorRegistry);
            AppMethodBeat.i(48506);
            Intrinsics.checkNotNullParameter(substring, "hostname");
            AppMethodBeat.i(48426);
            // The resolver comes from a lazy holder, so it is created on the first access and then
            // reused.
            HttpDnsResolver resolver = (HttpDnsResolver) SolnoLorRegistry.pollerLazy.getValue();
            AppMethodBeat.o(48426);
            Objects.requireNonNull(resolver);
            AppMethodBeat.i(48256);
            Intrinsics.checkNotNullParameter(substring, "hostname");
            resolver.resolve(substring, true, true);
            AppMethodBeat.o(48256);
            AppMethodBeat.o(48506);
        }
        return null;
    }

    @Override
    public String getName() {
        return this.name;
    }
}
