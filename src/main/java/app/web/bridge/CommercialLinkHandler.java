/*
 * Opens the order page described by commercial card data sent from the web page. The data is
 * parsed into CommercialData, whose order deeplink must be a hierarchical URI. The url query
 * parameter of that URI is opened in a new web page titled with the order title, and the parsed
 * data is then stored on the activity.
 */
package app.web.bridge;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.commercial.CommercialData;
import com.alnevia.webpage.WebActivity;

import app.commercial.CommercialCardHelper;
import common.router.DeepLinkRouter;

public final class CommercialLinkHandler implements com.github.lzyzsd.jsbridge.BridgeHandler {
    public final WebActivity activity;

    public CommercialLinkHandler(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public final void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        WebActivity webActivity = this.activity;
        AppMethodBeat.i(39508);
        CommercialData commercialData = CommercialCardHelper.parseCommercialData(data);
        if (commercialData != null) {
            AppMethodBeat.i(39490);
            // An opaque URI such as mailto:x has no query to read. So an empty or non-hierarchical
            // deeplink ends the request without opening anything or storing the data, and no
            // callback is sent.
            if (TextUtils.isEmpty(commercialData.getOrderDeeplink()) || !Uri.parse(commercialData.getOrderDeeplink()).isHierarchical()) {
                AppMethodBeat.o(39490);
            } else {
                shared.base.common.ui.web.page.launch.WebPageLauncher.open(webActivity, 1, Uri.parse(commercialData.getOrderDeeplink()).getQueryParameter("url"), commercialData.getOrderTitle(), Boolean.TRUE);
                // The data is stored only after the launch call, so the activity's commercialData
                // reflects the last order that was opened.
                webActivity.commercialData = commercialData;
                AppMethodBeat.o(39490);
            }
        }
        AppMethodBeat.o(39508);
    }
}
