/*
 * Returns the Google advertising ID from SharedPreferences or a static copy. When no real ID is
 * stored, or the stored one is over a day old, it refreshes the ID on a worker thread. getGaid
 * does not wait for that lookup; requestAdvertisingId queries Play services and writes the ID and
 * a timestamp in seconds back to preferences for later calls.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.utils.device;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.ContextProvider;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.ExecutorEnum;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.MintPoolExecuter;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.cache.SharedPreferencesUtils;

import java.io.IOException;

/**
 * 用于通过Google Advertising Info API, 获取AdvertisingId；
 * Google Advertising Info API 需要依赖 google play services advertising 库。
 * <p>
 *
 * Google Advertising Id 需要在非UI线程中进行获取。
 */

public class AdvertisingIdUtil {
    private static String sGaid;

    private static String KEY_Time = "KEY_Time";

    private AdvertisingIdUtil() {
        throw new IllegalStateException("AdvertisingIdUtil class");
    }

    public static String getGaid() {
        return getGaid(null);
    }

    /**
     * 通过 Google Advertising Info API, 用于快速获取 缓存的 AdvertisingId.
     *
     * @param context 必须是 application context 或者 Activity context;
     *                如果context 为空，那么尝试使用 context holder 缓存的 Application Context
     */
    public static String getGaid(final Context context) {
        // j becomes 1 when the stored ID is stale, which forces both a reload and a new lookup.
        int j = 0;

        String gaid = SharedPreferencesUtils.getInstance().getString("AdvertisingId", DEFAULT_GAID);

        long i = System.currentTimeMillis() / 1000;
        long t = SharedPreferencesUtils.getInstance().getLong(KEY_Time);
        // The ID goes stale after 86400 seconds: with t = 1000, a call at i = 87401 sets j, but i
        // = 87400 does not.
        if (i > (t + 60 * 60 * 24)) {
            j = 1;
        }

        // Fast path: a stored real ID no older than a day is returned without touching sGaid.
        if (!DEFAULT_GAID.equals(gaid) && j == 0) {
            return gaid;
        }

        // If sGaid already holds a value and the stored ID is DEFAULT_GAID but fresh, this block
        // is skipped and sGaid is returned with no lookup scheduled.
        if (sGaid == null || sGaid.isEmpty() || j != 0) {
            gaid = SharedPreferencesUtils.getInstance().getString("AdvertisingId", DEFAULT_GAID);
            sGaid = gaid;
            // This call returns the preference value now; a new ID from the worker only shows up
            // on a later call.
            if (DEFAULT_GAID.equals(gaid) || j != 0) { // 走异步
                MintPoolExecuter.execute(ExecutorEnum.WorkExecutor, new Runnable() {
                    @Override
                    public void run() {
                        requestAdvertisingId(context);
                    }
                });
            }
        }

        return sGaid;
    }

    private static final String DEFAULT_GAID = "00000000-0000-0000-0000-000000000000";

    /**
     * 重要：请不要将下面的 requestAdvertisingId(Context) 放在主线程中执行，否则会有崩溃
     */
    private static void requestAdvertisingId(Context context) {
        // A null context, as passed by getGaid(), falls back to ContextProvider. If that is also
        // null, nothing is looked up or stored.
        if (context == null) {
            context = ContextProvider.INSTANCE.getContext();
        }

        if (context == null) {
            return;
        }

        try {
            final AdvertisingIdClient.Info info = AdvertisingIdClient
                    .getAdvertisingIdInfo(context);
            // Only a non-null result updates sGaid, the stored ID and the timestamp. After a
            // failure the old values remain, and a later stale or default check schedules another
            // lookup.
            if (info != null) {
                sGaid = info.getId();

                SharedPreferencesUtils.getInstance().put("AdvertisingId", sGaid);

                long current = System.currentTimeMillis() / 1000;
                SharedPreferencesUtils.getInstance().put(KEY_Time, current);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
