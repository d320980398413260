/*
 * Handles URLs whose scheme is not one of UrlInterceptor.KNOWN_SCHEMES by turning them into an
 * intent and starting a matching app. Known schemes are left unhandled and return false.
 */
package app.webview;

import android.content.Intent;
import android.webkit.WebView;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.net.URISyntaxException;

public class DefaultUrlInterceptor implements UrlInterceptor {

    @Override
    public boolean handleUrl(WebView webView, String url) {
        AppMethodBeat.i(58882);
        String[] schemes = UrlInterceptor.KNOWN_SCHEMES;
        for (String scheme : schemes) {
            if (url.startsWith(scheme)) {
                // 非处理的URL直接返回
                AppMethodBeat.o(58882);
                return false;
            }
        }

        Intent intent = null;
        try {
            // 根据 URL Scheme 转为Intent
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        if (intent != null) {
            // 只允许启动可由浏览器打开的组件
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // With no component and no selector the intent stays implicit, so it resolves only to
            // activities that declare the BROWSABLE category.
            intent.setComponent(null);
            intent.setSelector(null);
            try {
                // 直接启动系统匹配的应用
                webView.getContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

            AppMethodBeat.o(58882);
            // The method returns true whenever parsing succeeded, even if startActivity threw
            // because no app matched.
            return true;
        }

        AppMethodBeat.o(58882);
        return false;
    }
}
