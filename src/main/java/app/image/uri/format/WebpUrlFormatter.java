/*
 * Rewrites image urls to request WebP, adding the target width and height when both are positive.
 * isSupported declines urls that already have a query or end in .gif.
 */
package app.image.uri.format;

import com.bumptech.glide.load.Options;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

import kotlin.text.StringsKt;

public final class WebpUrlFormatter implements UrlFormatter {
    @Override
    public String buildUrl(String url, int width, int height, Options options) {
        AppMethodBeat.i(50712);
        String concatTwo;
        // An empty url stays empty, so ImageUriLoader returns no load data for it.
        if (url.isEmpty()) {
            concatTwo = "";
        } else if (width <= 0 || height <= 0) {
            concatTwo = TraceHelper.concatTwo(url, "?f=webp");
        } else {
            // For example, "a.jpg" with width 200 and height 100 gives "a.jpg?f=webp&w=200&h=100".
            concatTwo = url + "?f=webp&w=" + width + "&h=" + height;
        }
        AppMethodBeat.o(50712);
        return concatTwo;
    }

    @Override
    public boolean isSupported(String url) {
        AppMethodBeat.i(50715);
        boolean z = true;
        // urls that already carry a query and gifs are left to other loaders
        if (StringsKt.contains(url, "?", false) || StringsKt.endsWith(url, ".gif", false)) {
            z = false;
        }
        AppMethodBeat.o(50715);
        return z;
    }
}
