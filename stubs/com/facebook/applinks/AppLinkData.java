// Stand-in for the Facebook SDK's deferred app link (Facebook is an outside service): a link's
// arguments, handed to a completion handler.
package com.facebook.applinks;

import android.os.Bundle;

public class AppLinkData {
    private final Bundle argumentBundle;

    public AppLinkData(Bundle argumentBundle) {
        this.argumentBundle = argumentBundle;
    }

    public Bundle getArgumentBundle() {
        return argumentBundle;
    }

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }
}
