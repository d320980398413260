/*
 * Builds a Columbus bidder token from a JSON request and passes it to BidderTokenProvider. The
 * request holds the placement id from configMap, the advertising id, the device model and the
 * region. Any exception while building the request or fetching the token falls back to the base
 * class token.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.adapters;

import android.content.Context;
import android.os.Build;

import com.zeus.gmc.sdk.mobileads.columbus.bid.BidderTokenProvider;
import com.zeus.gmc.sdk.mobileads.columbus.remote.module.util.AndroidUtils;
import com.zeus.gmc.sdk.mobileads.mintmediation.bid.BidAdapter;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.device.AdvertisingIdUtil;

import java.util.Map;

import org.json.JSONObject;

public class ColumbusBidAdapter extends BidAdapter {

  @Override
  public String getBiddingToken(Context context, Map<String, Object> configMap) {
    try {
      JSONObject jsonObject = new JSONObject();
      // With a null configMap the value is null, and org.json's put with a null value leaves the
      // tagid key out.
      jsonObject.put("tagid", configMap == null ? null : (String) configMap.get("placement_id"));
      jsonObject.put("userid", AdvertisingIdUtil.getGaid());
      jsonObject.put("model", Build.MODEL);
      jsonObject.put("country", AndroidUtils.getRegion(context));
      return BidderTokenProvider.getBidToken(context, jsonObject.toString());
    } catch (Exception exception) {
      // The error is only printed, and control falls through to the base class token below.
      exception.printStackTrace();
    }
    return super.getBiddingToken(context, configMap);
  }

}
