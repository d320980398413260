package app.config.sign;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.CoroutineUtils;
import network.api.sign.UrlProcessor;

public class UrlSigner implements UrlProcessor {

    @Override
    public String appendSign(String url) {
        AppMethodBeat.i(35697);
        boolean hasQuery = url.contains("?");
        String signSource = String.format("", url);
        String signed = hasQuery
                ? String.format("%s&key=%s", url, CoroutineUtils.digest(signSource))
                : String.format("%s?key=%s", url, CoroutineUtils.digest(signSource));
        AppMethodBeat.o(35697);
        return signed;
    }
}
