/*
 * Runnable that routes a URL inside the home activity, unless the activity is destroyed or the URL
 * is null or empty. A URL that passes the network-URL and link-path checks is first requested
 * through OkHttp on the redirect client, and ShortOriginalLinkCallback hands the result to the
 * success callback. Any other URL is routed at once through UrlRouteRunnable.
 */
package app.homepage;

import android.webkit.URLUtil;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.HomePageActivity;

import shorturl.ShortOriginalLinkCallback;
import shorturl.ShortUrlHelper;
import app.router.applink.AppLinkRouter;
import app.router.applink.UrlResolvedCallback;
import app.router.applink.UrlRouteRunnable;

import kotlin.jvm.internal.Intrinsics;

import lib.common.network.HttpClients;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import t.c0.h;

import java.util.Objects;

public final class UrlRedirectRunnable implements Runnable {
    public final HomePageActivity activity;
    public final String url;

    public UrlRedirectRunnable(HomePageActivity homePageActivity, String str) {
        this.activity = homePageActivity;
        this.url = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        HomePageActivity homePageActivity = this.activity;
        String str = this.url;
        Objects.requireNonNull(homePageActivity);
        AppMethodBeat.i(35789);
        AppLinkRouter appLinkRouter = AppLinkRouter.INSTANCE;
        AppMethodBeat.i(53235);
        if (!homePageActivity.isDestroyed()) {
            // A null or empty URL leads to no routing and no request.
            if (!(str == null || str.length() == 0)) {
                // Both callbacks get the activity, the URL and 21; the check below decides which
                // path is taken.
                UrlResolvedCallback urlResolvedCallback = new UrlResolvedCallback(homePageActivity, str, 21);
                UrlRouteRunnable urlRouteRunnable = new UrlRouteRunnable(homePageActivity, str, 21);
                ShortUrlHelper shortUrlHelper = ShortUrlHelper.INSTANCE;
                AppMethodBeat.i(39773);
                Intrinsics.checkNotNullParameter(urlResolvedCallback, "onSuccess");
                Intrinsics.checkNotNullParameter(urlRouteRunnable, "onError");
                Objects.requireNonNull(ShortUrlHelper.INSTANCE);
                AppMethodBeat.i(39776);
                boolean z = false;
                // z becomes true only for a network URL that also passes the h.a call with
                // "/_puri/link/". Any other URL takes the direct route.
                if (URLUtil.isNetworkUrl(str) && str != null && h.a(str, "/_puri/link/", false, 2)) {
                    z = true;
                }
                AppMethodBeat.o(39776);
                if (!z) {
                    // This early return closes each open trace marker itself, since the markers at
                    // the end are skipped.
                    urlRouteRunnable.invoke();
                    AppMethodBeat.o(39773);
                    AppMethodBeat.o(53235);
                    AppMethodBeat.o(35789);
                    return;
                }
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.g(str);
                requestBuilder.c();
                AppMethodBeat.i(29640);
                HttpClients httpClients = HttpClients.INSTANCE;
                AppMethodBeat.i(29444);
                // The lazy holder creates the redirect client on first use, and later calls share
                // it.
                Object value = HttpClients.redirectClientLazy.getValue();
                Intrinsics.checkNotNullExpressionValue(value, "<get-redirectOkHttpClient>(...)");
                OkHttpClient okHttpClient = (OkHttpClient) value;
                AppMethodBeat.o(29444);
                AppMethodBeat.o(29640);
                // enqueue is asynchronous, so run returns before any response.
                // FirebasePerfOkHttpClient wraps the call so that Firebase Performance records it.
                FirebasePerfOkHttpClient.enqueue(okHttpClient.newCall(requestBuilder.build()), new ShortOriginalLinkCallback(str, urlResolvedCallback));
                AppMethodBeat.o(39773);
            }
        }
        AppMethodBeat.o(53235);
        AppMethodBeat.o(35789);
    }
}
