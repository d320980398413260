/*
 * Records where an install came from. A referrer string is decoded, split on &, and scanned for a
 * utm_source and a zili_group value. A found group goes to GroupReporter, the source (or "direct")
 * is saved in preferences for getFirstStartSource, and a first_start ReportEvent carrying it is
 * sent. The broadcast and direct callers of handleReferrer share this path.
 */
package com.mi.globalTrendNews.play;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import storage.prefs.access.PrefUtils;

import common.text.format.helper.MapBuilder;
import common.trend.core.report.LoginManager;
import common.trend.core.report.ReportEvent;
import common.trend.core.group.GroupReporter;
import common.trend.core.feed.AppSwitch;

import logging.core.output.Logger;

import java.util.HashMap;
import java.util.Map;

public class PlayCampaignReceiver extends BroadcastReceiver {

    public final static String KEY_FIRST_START_SOURCE = "key_first_start_source";

    @Override
    public void onReceive(Context context, Intent intent) {
        String refer = intent.getStringExtra("referrer");
        Logger.debug("PlayCampaignReceiver", "referrer broadcast");
        handleReferrer(refer);
    }

    public static String getFirstStartSource() {
        // Gives "direct" until handleReferrer stores a value; each later call overwrites it,
        // writing "direct" when the referrer is empty.
        return PrefUtils.getString(KEY_FIRST_START_SOURCE, "direct");
    }

    public static void handleReferrer(String referrer) {
        String source = "direct";
        String group = null;
        if (!TextUtils.isEmpty(referrer)) {
            Logger.info("PlayCampaignReceiver", MapBuilder.concat("referrer: ", referrer));
            // Decoding comes before splitting, so an encoded %26 also separates parameters;
            // "utm_source=google&zili_group=g1" yields source google and group g1.
            for (String param : Uri.decode(referrer).split("&")) {
                // After a source is found this check is skipped, so later utm_source parameters
                // only feed the group lookup.
                if ("direct".equals(source)) {
                    // source stays "direct" until a non-empty utm_source is found
                    String utmSource = extractParam(param, "utm_source=");
                    if (!TextUtils.isEmpty(utmSource)) {
                        source = utmSource;
                        continue;
                    }
                }
                // The first non-empty zili_group value wins.
                if (TextUtils.isEmpty(group)) {
                    group = extractParam(param, "zili_group=");
                }
            }
        }
        if (!TextUtils.isEmpty(group)) {
            GroupReporter.reportGroup(group);
        }
        Logger.info("PlayCampaignReceiver", MapBuilder.concat("reportAppFirstStart, source=", source));
        PrefUtils.putString(KEY_FIRST_START_SOURCE, source);
        boolean reportEnabled = false;
        LoginManager.getInstance().refresh();
        Map<String, String> hashMap = new HashMap();
        hashMap.put("source", source);
        if (AppSwitch.isEnabled() && LoginManager.getInstance() != null) {
            reportEnabled = true;
        }
        new ReportEvent("first_start", hashMap, null, null, null, null, null, null, false, false, true, reportEnabled, false, false, null).send();
    }

    /**
     * Returns the rest of the string after the first match of peer anywhere in it; "utm_source="
     * with nothing after it, or no match at all, gives null.
     */
    public static String extractParam(String source, String peer) {
        int start = source.indexOf(peer);
        if (start >= 0 && start + peer.length() < source.length()) {
            String paramValue = source.substring(start + peer.length());
            if (TextUtils.isEmpty(paramValue)) {
                paramValue = null;
            }
            return paramValue;
        }
        return null;
    }
}
