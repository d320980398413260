package com.zeus.gmc.sdk.mobileads.mintmediation.bid;

import android.content.Context;

import com.zeus.gmc.sdk.mobileads.mintmediation.utils.model.Configurations;

/**
 * Stand-in for the mediation SDK's header-bidding auction. No bidder (an ad network) is reached,
 * so there is nothing to set up and nothing is ever bid.
 */
public final class MintAuctionManager {
    private static final MintAuctionManager INSTANCE = new MintAuctionManager();

    private MintAuctionManager() {
    }

    public static MintAuctionManager getInstance() {
        return INSTANCE;
    }

    public void initBid(Context context, Configurations configurations) {
    }
}
