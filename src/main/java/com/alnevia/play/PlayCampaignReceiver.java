/*
 * Handles the install referrer broadcast by decoding the referrer and splitting it on "&" to find
 * a traffic source and a user group. A valid group and the source are stored in preferences, and a
 * "first_start" report event is built. reportFirstStart is public and static. A missing or empty
 * referrer gives the source "direct" and no group.
 */
package com.alnevia.play;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.account.AccountManager2;
import app.status.PrefsHelper;
import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import lib.trace.support.outline.TraceOutline;

import java.util.HashMap;

import miui.common.log.LogRecorder;

import kotlin.text.StringsKt;

public class PlayCampaignReceiver extends BroadcastReceiver {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Returns the text after the first place the key occurs, even in mid-string, or null when the
     * key is absent or nothing follows it. For example, "utm_source=ads" gives "ads", while
     * "utm_source=" alone gives null because 0 + 11 >= 11.
     */
    public static String extractParam(String str, String key) {
        AppMethodBeat.i(35085);
        int index = str.indexOf(key);
        if (index < 0 || key.length() + index >= str.length()) {
            AppMethodBeat.o(35085);
            return null;
        }
        String result = str.substring(key.length() + index);
        if (TextUtils.isEmpty(result)) {
            AppMethodBeat.o(35085);
            return null;
        }
        AppMethodBeat.o(35085);
        return result;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        AppMethodBeat.i(35077);
        String referrer = intent.getStringExtra("referrer");
        LogRecorder.d(3, "PlayCampaignReceiver", "referrer broadcast");
        reportFirstStart(referrer);
        AppMethodBeat.o(35077);
    }

    public static void reportFirstStart(String referrer) {
        AppMethodBeat.i(35081);
        String source = "direct";
        String group = null;
        if (!TextUtils.isEmpty(referrer)) {
            LogRecorder.d(4, "PlayCampaignReceiver", "referrer: " + referrer);
            String[] params = Uri.decode(referrer).split("&");
            for (String param : params) {
                // The first non-empty utm_source value wins. A parameter that supplied the source
                // is not checked for a group, and once the source is set, later parameters are
                // checked only for the group.
                if ("direct".equals(source)) {
                    String value = extractParam(param, "utm_source=");
                    if (!TextUtils.isEmpty(value)) {
                        source = value;
                        continue;
                    }
                }
                // Likewise, the first non-empty zili_group value is kept.
                if (TextUtils.isEmpty(group)) {
                    group = extractParam(param, "zili_group=");
                    TextUtils.isEmpty(group);
                }
            }
        }
        if (!TextUtils.isEmpty(group)) {
            AppMethodBeat.i(51218);
            // Only numeric groups from 0 to 11 are stored.
            Number number = StringsKt.toIntOrNull(group);
            boolean validGroup = false;
            if (number != null) {
                int groupValue = number.intValue();
                validGroup = groupValue >= 0 && groupValue < 12;
            }
            if (validGroup) {
                PrefsHelper.putString("pref_account_user_group", group);
                // Flags the account manager that the stored group has changed.
                AccountManager2.userGroupUpdated = true;
            }
            AppMethodBeat.o(51218);
        }
        AppMethodBeat.i(35088);
        LogRecorder.d(4, "PlayCampaignReceiver", "reportAppFirstStart, source=" + source);
        AppMethodBeat.i(35092);
        PrefsHelper.putString("key_first_start_source", source);
        AppMethodBeat.o(35092);
        SensorsDataWrapper.getInstance().onFirstStart();
        AppMethodBeat.i(35036);
        HashMap map = new HashMap<>();
        AppMethodBeat.o(35036);
        AppMethodBeat.i(35042);
        map.put("source", source);
        AppMethodBeat.o(35042);
        AppMethodBeat.i(35051);
        // Reads the wrapper's current reporting switch and passes it into the event.
        boolean uploadEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(35051);
        AppMethodBeat.i(35087);
        ReportEvent event = new ReportEvent("first_start", map, null, null, null, null, null, null, false, false, true, uploadEnabled, false, false);
        // instant is cleared after construction. The event then goes to endTraceWithEvent with
        // 35087, 35088 and 35081, the ids of the trace sections still open here.
        event.instant = false;
        TraceOutline.endTraceWithEvent(35087, event, 35088, 35081);
    }
}
