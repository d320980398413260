/*
 * An RxJava Action tied to a BannerFetcher. Its run only checks that the fetcher is non-null and
 * marks trace entry and exit; it changes no state.
 */
package app.topic.discover.data.load;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Action;

import kotlin.jvm.internal.Intrinsics;

public final class BannerRetryAction implements Action {
    public final BannerFetcher fetcher;

    @Override
    public final void run() {
        AppMethodBeat.i(40338);
        Intrinsics.checkNotNullParameter(this.fetcher, "this$0");
        AppMethodBeat.o(40338);
    }

    public BannerRetryAction(BannerFetcher bannerFetcher) {
        this.fetcher = bannerFetcher;
    }
}
