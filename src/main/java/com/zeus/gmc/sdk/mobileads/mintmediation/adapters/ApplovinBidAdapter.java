/*
 * Returns the AppLovin ad service's bid token for the given context as this network's bidding
 * token; configMap is ignored.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.adapters;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;
import com.zeus.gmc.sdk.mobileads.mintmediation.bid.BidAdapter;

import java.util.Map;

public class ApplovinBidAdapter extends BidAdapter {

  @Override
  public String getBiddingToken(Context context, Map<String, Object> configMap) {
    return AppLovinSdk.getInstance(context).getAdService().getBidToken();
  }

}
