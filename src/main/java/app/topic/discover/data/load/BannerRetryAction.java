package app.topic.discover.data.load;

import com.tencent.matrix.trace.core.AppMethodBeat;

import p.a.x.a;

import t.w.c.k_2;

/**
 * Holds the banner fetcher. run only passes it to k_2.e and does nothing else.
 */
public final class BannerRetryAction implements a {
    public final BannerFetcher fetcher;

    @Override
    public final void run() {
        AppMethodBeat.i(40338);
        k_2.e(this.fetcher, "this$0");
        AppMethodBeat.o(40338);
    }

    public BannerRetryAction(BannerFetcher bannerFetcher) {
        this.fetcher = bannerFetcher;
    }
}
