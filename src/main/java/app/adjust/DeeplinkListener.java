/*
 * Handles deeplink responses from the Adjust SDK by logging the URI and passing it to
 * FacebookDeepLink.handleUri with false, whereas DeferredLinkHandler passes true for links from
 * the deferred query.
 */
package app.adjust;

import android.net.Uri;

import com.adjust.sdk.OnDeeplinkResponseListener;
import com.tencent.matrix.trace.core.AppMethodBeat;

import miui.common.log.LogRecorder;

import app.applinks.listener.FacebookDeepLink;

public final class DeeplinkListener implements OnDeeplinkResponseListener {
    public static final DeeplinkListener instance = new DeeplinkListener();

    @Override // com.adjust.sdk.OnDeeplinkResponseListener
    public final boolean launchReceivedDeeplink(Uri uri) {
        AdjustWrapper adjustWrapper = AdjustWrapper.INSTANCE;
        AppMethodBeat.i(48618);
        LogRecorder.d(4, "AdjustWrapper", "deeplink response: " + uri);
        FacebookDeepLink.handleUri(uri, false);
        AppMethodBeat.o(48618);
        // Returning true lets the Adjust SDK go on to open the link itself.
        return true;
    }
}
