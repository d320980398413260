/*
 * Classifies the active connection reported by ConnectivityManager and picks download buffer sizes
 * from it. getNetworkState maps the active network to a NETWORK_TYPE code, checking Wi-Fi with
 * isWiFiActive and cellular subtypes with the isMobile2G/3G/4G lists, and isMobileNetWork builds
 * on that code. Both buffer-size methods share the static buffer_size, overwriting it when a
 * network is found and returning the stored value when none is. Every method except the subtype
 * checks closes its AppMethodBeat.i/.o pair on each return path.
 */
package com.zeus.gmc.sdk.mobileads.columbus.analytics.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 网络相关工具函数
 *
 */
public class NetworkUtils {
    /**
     * The cellular codes are separate bits (1, 2, 4), Wi-Fi is 10, and 0 means no usable
     * connection.
     */
    public static final int NETWORK_TYPE_NONE = 0x0000;
    public static final int NETWORK_TYPE_2G = 0x0001;
    public static final int NETWORK_TYPE_3G = 0x0002;
    public static final int NETWORK_TYPE_4G = 0x0004;
    public static final int NETWORK_TYPE_WIFI = 0x000A;
    /**
     * Equals NETWORK_TYPE_NONE, so callers cannot tell the two apart by value.
     */
    public static final int NETWORK_TYPE_UNKNOWN = 0X0000;

    // 最近一次计算出的缓冲区大小，无网络信息时沿用
    public static int buffer_size = 1024;

    /**
     * Wi-Fi gets 100 KB (102400), a 2G subtype 2 KB (2048), anything else 5 KB (5120). The size is
     * stored in buffer_size, so a later call that finds no manager or no active network returns
     * whichever method set it last, or 1024 before any successful call.
     */
    public static int getApkDownloadBufferSize(Context context) {
        AppMethodBeat.i(68668);
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            AppMethodBeat.o(68668);
            return buffer_size;
        }

        NetworkInfo netinfo = connectivityManager.getActiveNetworkInfo();
        if (netinfo == null) {
            AppMethodBeat.o(68668);
            return buffer_size;
        }
        if (netinfo.getType() == ConnectivityManager.TYPE_WIFI) {
            buffer_size = 100 * 1024;
        } else if (isMobile2G(netinfo.getSubtype())) {
            buffer_size = 2 * 1024;
        } else {
            buffer_size = 5 * 1024;
        }
        AppMethodBeat.o(68668);
        return buffer_size;
    }

    /**
     * Same lookup as getApkDownloadBufferSize with larger non-Wi-Fi sizes: 2G 5 KB (5120), others
     * 30 KB (30720), writing the same shared field.
     */
    public static int getDownloadBufferSize(Context context) {
        AppMethodBeat.i(68667);
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            AppMethodBeat.o(68667);
            return buffer_size;
        }

        NetworkInfo netinfo = connectivityManager.getActiveNetworkInfo();
        if (netinfo == null) {
            AppMethodBeat.o(68667);
            return buffer_size;
        }
        if (netinfo.getType() == ConnectivityManager.TYPE_WIFI) {
            buffer_size = 100 * 1024;
        } else if (isMobile2G(netinfo.getSubtype())) {
            buffer_size = 5 * 1024;
        } else {
            buffer_size = 30 * 1024;
        }
        AppMethodBeat.o(68667);
        return buffer_size;
    }

    public static int getNetworkState(Context context) {
        AppMethodBeat.i(68663);
        // NETWORK_TYPE_NONE is returned for a null context, a missing manager, or an active
        // network that is absent or not connected.
        if (context == null) {
            AppMethodBeat.o(68663);
            return NETWORK_TYPE_NONE;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            AppMethodBeat.o(68663);
            return NETWORK_TYPE_NONE;
        }
        NetworkInfo netinfo = connectivityManager.getActiveNetworkInfo();
        int mNetWorkState = NETWORK_TYPE_NONE;
        if (netinfo != null && netinfo.isConnected()) {
            int type = netinfo.getType();
            if (type == ConnectivityManager.TYPE_WIFI) {
                // A Wi-Fi network counts only if Wi-Fi is enabled with a non-zero IP; otherwise
                // the result stays NONE.
                boolean isWifi = isWiFiActive(context);
                if (isWifi) {
                    mNetWorkState = NETWORK_TYPE_WIFI;
                }
            } else {
                int subType = netinfo.getSubtype();
                // Subtypes are tested 2G, then 3G, then LTE; any other subtype leaves the result
                // as NONE.
                if (isMobile2G(subType)) {
                    mNetWorkState = NETWORK_TYPE_2G;
                } else if (isMobile3G(subType)) {
                    mNetWorkState = NETWORK_TYPE_3G;
                } else if (isMobile4G(subType)) {
                    mNetWorkState = NETWORK_TYPE_4G;
                }
            }
        }
        AppMethodBeat.o(68663);
        return mNetWorkState;
    }

    /**
     * 判断wifi是否可用  规则:wifi开启并且IP地址不为0 才认为是可用
     *
     * @param context 上下文
     * @return 如果wifi处于打开状态，并且ip地址不为0，就会返回true
     */
    public static boolean isWiFiActive(Context context) {
        AppMethodBeat.i(68661);
        WifiInfo winfo;
        int ipAddress = 0;
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(
                Context.WIFI_SERVICE);
        if (wifiManager == null) {
            AppMethodBeat.o(68661);
            return false;
        }
        winfo = wifiManager.getConnectionInfo();
        // Missing connection info is treated as IP address 0, which makes the check below fail.
        if (winfo == null) {
            ipAddress = 0;
        } else {
            ipAddress = winfo.getIpAddress();
        }

        // getIpAddress packs the IPv4 address into an int, and 0 means none is assigned, so Wi-Fi
        // that is switched on without an address yields false.
        if (wifiManager.isWifiEnabled() && ipAddress != 0) {
            AppMethodBeat.o(68661);
            return true;
        } else {
            AppMethodBeat.o(68661);
            return false;

        }
    }

    /**
     * 判断是否2G网络
     *
     * @param networkType 网络类型
     * @return boolean
     */
    public static boolean isMobile2G(int networkType) {
        // Also used by both buffer-size methods, where any subtype not listed here gets the larger
        // non-2G size.
        return (networkType == TelephonyManager.NETWORK_TYPE_GPRS
                || networkType == TelephonyManager.NETWORK_TYPE_EDGE
                || networkType == TelephonyManager.NETWORK_TYPE_CDMA
                || networkType == TelephonyManager.NETWORK_TYPE_1xRTT
                || networkType == TelephonyManager.NETWORK_TYPE_IDEN);
    }

    /**
     * 判断是否3G网络
     *
     * @param networkType 网络类型
     * @return boolean
     */
    private static boolean isMobile3G(int networkType) {
        // HSPAP is HSPA+; together with UMTS, the EVDO revisions, HSDPA, HSUPA and eHRPD these
        // count as 3G.
        return (networkType == TelephonyManager.NETWORK_TYPE_UMTS
                || networkType == TelephonyManager.NETWORK_TYPE_EVDO_0
                || networkType == TelephonyManager.NETWORK_TYPE_EVDO_A
                || networkType == TelephonyManager.NETWORK_TYPE_HSDPA
                || networkType == TelephonyManager.NETWORK_TYPE_HSUPA
                || networkType == TelephonyManager.NETWORK_TYPE_HSPA
                || networkType == TelephonyManager.NETWORK_TYPE_EVDO_B
                || networkType == TelephonyManager.NETWORK_TYPE_EHRPD || networkType == TelephonyManager.NETWORK_TYPE_HSPAP);
    }

    /**
     * 判断是否4G网络
     *
     * @param networkType 网络类型
     * @return boolean
     */
    private static boolean isMobile4G(int networkType) {
        // Only LTE counts as 4G.
        return (networkType == TelephonyManager.NETWORK_TYPE_LTE);
    }

    /**
     * 判断是否移动网络
     *
     * @param context 上下文
     * @return boolean
     */
    public static boolean isMobileNetWork(Context context) {
        AppMethodBeat.i(68665);
        int state = getNetworkState(context);
        // Wi-Fi (10) and NONE (0) both give false; only the three cellular codes give true.
        boolean isMobile = state == NETWORK_TYPE_2G || state == NETWORK_TYPE_3G || state == NETWORK_TYPE_4G;
        AppMethodBeat.o(68665);
        return isMobile;
    }

    /**
     * 判断网络是否可用
     *
     * @param context 上下文
     * @return boolean
     */
    public static boolean isNetworkAvailable(Context context) {
        AppMethodBeat.i(68666);
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            AppMethodBeat.o(68666);
            return false;
        } else {
            NetworkInfo mNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                // A network that exists but is still connecting yields false.
                boolean available = mNetworkInfo.isAvailable() && mNetworkInfo.isConnected();
                AppMethodBeat.o(68666);
                return available;
            }
        }
        AppMethodBeat.o(68666);
        return false;

    }
}
