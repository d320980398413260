/*
 * Opens an in-app web page that the page asks for through the bridge. It first checks the owner's
 * web view URL with UrlUtils2.isTrustedUrl. It then parses the string into CommercialData, and if
 * that has a non-empty hierarchical deep link, it opens the link's "url" query parameter through
 * DeepLinkRouter and stores the data on the owner. The callback is never used.
 */
package app.webgame.bridge;

import android.net.Uri;
import android.webkit.WebView;

import app.card.ui.CommercialManager;
import app.util.UrlUtils2;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.commercial.CommercialData;

import helper.web.link.open.util.DeepLinkRouter;

public final class CommercialLinkHandler implements BridgeHandler {
    public final JsManager owner;

    public CommercialLinkHandler(JsManager owner) {
        this.owner = owner;
    }

    @Override
    public final void handler(String str, CallBackFunction function) {
        JsManager owner = this.owner;
        AppMethodBeat.i(50467);
        WebView webView = owner.webView;
        if (!UrlUtils2.isTrustedUrl(webView != null ? webView.getUrl() : null)) {
            AppMethodBeat.o(50467);
            return;
        }
        CommercialData data = CommercialManager.parseCommercialData(str);
        if (data != null) {
            AppMethodBeat.i(50340);
            String link = data.getDeeplink();
            if (link == null || link.length() == 0 || !Uri.parse(link).isHierarchical()) {
                AppMethodBeat.o(50340);
            } else {
                // The page to open is carried in the "url" query parameter of the link
                String queryParameter = Uri.parse(data.getDeeplink()).getQueryParameter("url");
                // The query parameter is null when the link has no "url" parameter; it is passed
                // on as it is.
                DeepLinkRouter.openWebPage(owner.activity, 300, queryParameter, data.getSourceId(), Boolean.TRUE);
                // The data is stored only after the page was opened, so null data or a rejected
                // link leaves the owner's previous value in place.
                owner.commercialData = data;
                AppMethodBeat.o(50340);
            }
        }
        AppMethodBeat.o(50467);
    }
}
