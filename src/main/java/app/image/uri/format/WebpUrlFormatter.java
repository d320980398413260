package app.image.uri.format;

import com.bumptech.glide.load.Options;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

import kotlin.text.StringsKt;

/**
 * Adds a webp format query, plus the target size only when both sides are known.
 */
public final class WebpUrlFormatter implements UrlFormatter {
    @Override
    public String buildUrl(String str, int i, int i2, Options options) {
        AppMethodBeat.i(50712);
        String concatTwo;
        if (str.isEmpty()) {
            concatTwo = "";
        } else if (i <= 0 || i2 <= 0) {
            concatTwo = TraceHelper.concatTwo(str, "?f=webp");
        } else {
            // Example: "a.jpg" at 100 by 200 becomes "a.jpg?f=webp&w=100&h=200".
            concatTwo = str + "?f=webp&w=" + i + "&h=" + i2;
        }
        AppMethodBeat.o(50712);
        return concatTwo;
    }

    @Override
    public boolean isSupported(String str) {
        AppMethodBeat.i(50715);
        boolean z = true;
        // urls that already carry a query and gifs are left to other loaders
        if (StringsKt.contains(str, "?", false) || StringsKt.endsWith(str, ".gif", false)) {
            z = false;
        }
        AppMethodBeat.o(50715);
        return z;
    }
}
