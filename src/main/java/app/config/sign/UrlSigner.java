/*
 * Appends a key query parameter whose value is a digest of signSource.
 */
package app.config.sign;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.CoroutineUtils;
import app.model.UrlRewriter;

public class UrlSigner implements UrlRewriter {

    @Override
    public String rewriteUrl(String url) {
        AppMethodBeat.i(35697);
        // Any '?' counts, so "a/b?x=1" gets "&key=…" and "a/b" gets "?key=…"; url must be
        // non-null.
        boolean hasQuery = url.contains("?");
        String signSource = String.format("", url);
        String signed = hasQuery
                ? String.format("%s&key=%s", url, app.util2.CommonUtils.digest(signSource))
                : String.format("%s?key=%s", url, app.util2.CommonUtils.digest(signSource));
        AppMethodBeat.o(35697);
        return signed;
    }
}
