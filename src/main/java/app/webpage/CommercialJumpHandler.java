/*
 * Opens the web page behind a commercial card in a page. The payload is parsed by
 * CommercialCardHelper. When the link is non-empty and hierarchical, its "url" query parameter is
 * opened with the card's title, and the card data is stored on the activity. No reply is sent
 * through the callback.
 */
package app.webpage;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.commercial.CommercialData;
import com.alnevia.webpage.WebActivity;

import app.commercial.CommercialCardHelper;
import app.download.task.AppUtils;

public final class CommercialJumpHandler implements com.github.lzyzsd.jsbridge.BridgeHandler {

    public final WebActivity activity;

    public CommercialJumpHandler(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        AppMethodBeat.i(29449);
        CommercialData commercialData = CommercialCardHelper.parseCommercialData(data);
        if (commercialData != null) {
            AppMethodBeat.i(29432);
            if (!TextUtils.isEmpty(commercialData.getLink()) && Uri.parse(commercialData.getLink()).isHierarchical()) {
                // the real target is carried in the "url" query parameter of the link
                AppUtils.openWebPage(activity, 1, Uri.parse(commercialData.getLink()).getQueryParameter("url"), commercialData.getTitle(), Boolean.TRUE);
                // The card is kept only after a jump, so the activity's commercialData holds the
                // card whose page was opened most recently.
                activity.commercialData = commercialData;
            }
            AppMethodBeat.o(29432);
        }
        AppMethodBeat.o(29449);
    }
}
