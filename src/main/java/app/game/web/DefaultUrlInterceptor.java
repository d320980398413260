/*
 * Decides whether a WebView URL leaves the page. URLs starting with a listed scheme return false,
 * so the WebView loads them itself. Any other URL is parsed as an intent URI and launched as a
 * browsable activity.
 */
package app.game.web;

import android.content.Intent;
import android.webkit.WebView;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.net.URISyntaxException;

public class DefaultUrlInterceptor implements UrlInterceptor {
    @Override
    public boolean shouldOverrideUrl(WebView webView, String url) {
        AppMethodBeat.i(60214);
        String[] strArr = UrlInterceptor.externalSchemes;
        for (String str : strArr) {
            if (url.startsWith(str)) {
                AppMethodBeat.o(60214);
                return false;
            }
        }
        Intent intent = null;
        try {
            intent = Intent.parseUri(url, 1);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        if (intent != null) {
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // With component and selector cleared, the intent resolves only by its action,
            // category and data.
            intent.setComponent(null);
            intent.setSelector(null);
            try {
                webView.getContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppMethodBeat.o(60214);
            // True is returned even when startActivity failed, so the WebView still skips the URL.
            return true;
        }
        AppMethodBeat.o(60214);
        return false;
    }
}
