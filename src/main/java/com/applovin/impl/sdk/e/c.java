/*
 * Wraps an ad and this manager in a request object whose chained calls return that same request
 * and whose no-argument call does nothing.
 */
package com.applovin.impl.sdk.e;

import com.applovin.impl.sdk.AppLovinAdBase;
import com.applovin.impl.sdk.n;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class c {
    private final n a;

    public class a {
        private final AppLovinAdBase b;
        private final c c;

        public a(AppLovinAdBase ad, c manager) {
            this.b = ad;
            this.c = manager;
        }

        public void a() { }

        public a a(b resource, String name) {
            return this;
        }

        public a a(b resource) {
            return this;
        }
    }

    public c(n sdk) {
        this.a = sdk;
    }

    /**
     * Each call builds a new request, bracketed by trace enter and exit markers that share one id.
     */
    public a a(AppLovinAdBase ad) {
        AppMethodBeat.i(11830);
        a request = new a(ad, this);
        AppMethodBeat.o(11830);
        return request;
    }
}
