/*
 * Forwards bid requests to InMobiSingleton.executeAdBid, which reports through the given
 * BidCallback. initSDKBeforeBid returns true for this network.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.adapters;

import android.content.Context;

import com.zeus.gmc.sdk.mobileads.mintmediation.bid.BidAdapter;
import com.zeus.gmc.sdk.mobileads.mintmediation.bid.BidCallback;

import java.util.Map;

public class InMobiBidAdapter extends BidAdapter {
    @Override
    public boolean initSDKBeforeBid() {
        return true;
    }

    @Override
    public void executeBid(Context context,
                           Map<String, Object> serverExtrasMap,
                           BidCallback callback) {
        // Without a callback there is nowhere to report a result, so the bid is skipped silently.
        if (null == callback) {
            return;
        }

        try {
            InMobiSingleton.getInstance().executeAdBid(context, serverExtrasMap, callback);
        } catch (Exception e) {
            e.printStackTrace();
            // bidFailed receives the exception message, or "unknown" when the message is null.
            String errorMsg = e.getMessage() == null ? "unknown" : e.getMessage();
            callback.bidFailed(errorMsg);
        }
    }
}
