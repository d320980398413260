/*
 * Checks that both an ad and an sdk were given, then keeps the sdk and the object returned by its
 * U() call. The timestamp-taking methods, the no-argument methods and the static entry points all
 * have empty bodies.
 */
package com.applovin.impl.sdk.e;

import app.trace.util.TraceHelper;
import com.applovin.impl.sdk.AppLovinAdBase;
import com.applovin.impl.sdk.n;
import com.applovin.impl.sdk.ad.AppLovinAdImpl;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class d {
    private final g b;
    private final n a;

    public d(AppLovinAdImpl ad, n sdk) {
        AppMethodBeat.i(11841);
        // The ad is checked first, so if both arguments are null the message names the ad. The ad
        // is never stored.
        if (ad == null) {
            throw TraceHelper.createIllegalArgumentWithMessage("No ad specified", 11841);
        } else if (sdk != null) {
            this.a = sdk;
            this.b = sdk.U();
            // The exit marker is reached only on success; both failure paths hand the same id to
            // the exception helper.
            AppMethodBeat.o(11841);
        } else {
            throw TraceHelper.createIllegalArgumentWithMessage("No sdk specified", 11841);
        }
    }

    public void a() {
    }

    public void a(long startedAtMillis) {
    }

    public void b() {
    }

    public void b(long stoppedAtMillis) {
    }

    public void c() {
    }

    public void c(long pausedAtMillis) {
    }

    public void d() {
    }

    public void d(long resumed) {
    }

    public void e() {
    }

    public void f() {
    }

    public void g() {
    }

    public static void a(AppLovinAdBase ad, n sdk) {
    }

    public static void a(long cacheLatencyMs, AppLovinAdBase ad, n sdk) {
    }

    public static void a(e cacheStats, AppLovinAdBase ad, n sdk) {
    }
}
