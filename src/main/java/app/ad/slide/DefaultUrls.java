/*
 * Initializer for AdConfig.defaultUrlsLazy, giving the two fallback URLs that getInitUrls returns
 * when no valid stored pair exists.
 */
package app.ad.slide;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultUrls extends Lambda implements Function0 {
    public static final DefaultUrls INSTANCE;

    static {
        AppMethodBeat.i(32613);
        INSTANCE = new DefaultUrls();
        AppMethodBeat.o(32613);
    }

    public DefaultUrls() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(32605);
        AppMethodBeat.i(32609);
        // Exactly two entries, matching the size getInitUrls requires of a stored list; the lazy
        // keeps this one mutable list for all callers.
        ArrayList<String> urls = CollectionsKt.arrayListOf(new String[]{"https://cdn.example/973318545242767362343b98eae8c082.0p",
                "https://cdn.example/887281391046062082c12d10afd0bda8.0p"});
        AppMethodBeat.o(32609);
        AppMethodBeat.o(32605);
        return urls;
    }
}
