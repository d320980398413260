/*
 * Keeps the registry of mediation adapters: a static table of known networks, the adapter
 * instances built from it by reflection, and each network's initialization state. getAdns creates
 * the adapters and reports them as JSON. initAdNetwork and its default-config wrappers drive SDK
 * initialization, queuing caller callbacks per network id in a map shared with
 * InitCallbackManager. That manager is the callback every adapter's initSDK receives: it records
 * the resulting state, delivers queued callbacks on the main thread, enforces per-caller timeouts
 * through delayed messages and sends init events. In debug mode VersionHelper runs once in the
 * background, compares the loaded adapter and SDK versions with the table and logs integration
 * problems.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;
import android.util.SparseArray;

import com.zeus.gmc.sdk.mobileads.mintmediation.instance.LanguageGridAdapter;
import com.zeus.gmc.sdk.mobileads.mintmediation.mediation.AdapterError;
import com.zeus.gmc.sdk.mobileads.mintmediation.mediation.AdapterErrorBuilder;
import com.zeus.gmc.sdk.mobileads.mintmediation.mediation.BaseAdsAdapter;
import com.zeus.gmc.sdk.mobileads.mintmediation.mediation.CustomAdInitCallback;
import com.zeus.gmc.sdk.mobileads.mintmediation.mediation.CustomAdInitTimeoutCallback;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.cache.DataCache;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.crash.CrashUtil;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.debug.Debugger;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.device.AdvertisingIdUtil;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.event.EventUtil;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.model.AdNetwork;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.model.BaseInstance;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.model.Configurations;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.model.Mediation;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.model.Placement;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdapterUtil {

    private static final String TAG = "AdapterUtil";

    /**
     * Guards sAdapters while getAdns rebuilds it and while VersionHelper clones it.
     */
    private static final Object ADAPTER_LOCK = new Object();
    /**
     * Adapter instances keyed by the id each adapter reports about itself, filled by getAdns.
     */
    private static final SparseArray<BaseAdsAdapter> sAdapters = new SparseArray<>();
    /**
     * Static table of known networks; SparseArray keeps keys sorted, so every loop over it visits
     * ids in ascending order.
     */
    private static final SparseArray<AdapterDesc> sAdapterDesc = new SparseArray<>();

    /**
     * Init state values; a network missing from sAdapterInitStatus reads as NOT_INIT, and a failed
     * init resets it to NOT_INIT so a later call starts over.
     */
    private static final int NOT_INIT = 1;
    private static final int INIT_PENDING = 2;
    private static final int INIT_SUCCESS = 3;
    /**
     * Written by initAdNetwork (pending) and by the callback manager (success or not-init);
     * handleInitFailed leaves an INIT_SUCCESS value in place.
     */
    private static final Map<Integer, Integer> sAdapterInitStatus = new ConcurrentHashMap<>();

    /**
     * Guards the callback lists inside sPendingCallbacks; the map is concurrent but the ArrayLists
     * it holds are not, so each list is read and changed only under this lock.
     */
    private static final Object CALLBACK_LOCK = new Object();
    private static final Map<Integer, List<CustomAdInitCallback>> sPendingCallbacks = new ConcurrentHashMap<>();
    /**
     * Start time from SystemClock.elapsedRealtime per network, used to compute the duration sent
     * with success and failure events; a network with no entry reports -1.
     */
    private static final Map<Integer, Long> sAdapterInitStartRecord = new ConcurrentHashMap<>();

    /**
     * GAID list set by setTestDevice and read only in debug mode when init data is built.
     */
    private static List<String> sTestDevice;

    /**
     * Single instance passed to every adapter's initSDK; its Handler runs on the main looper.
     */
    private static final InitCallbackManager INIT_CALLBACK_MANAGER = new InitCallbackManager();

    static {
        // network id -> encoded adapter name, bidding support, supported adapter version, supported SDK version
        sAdapterDesc.put(1, new AdapterDesc("QWRUaW1pbmc=", false, "6.9.6.1.9.2.2-SNAPSHOT", "6.9.6"));
        sAdapterDesc.put(2, new AdapterDesc("QWRNb2I=", false, "21.4.0.1.9.2.2-SNAPSHOT","21.4.0"));
        sAdapterDesc.put(3, new AdapterDesc("RmFjZWJvb2s=", true, "6.12.0.1.9.2.2-SNAPSHOT","6.12.0"));
        sAdapterDesc.put(4, new AdapterDesc("VW5pdHk=", false, "4.5.0.1.9.2.2-SNAPSHOT","4.5.0"));
        sAdapterDesc.put(5, new AdapterDesc("VnVuZ2xl", true,"6.12.0.1.9.2.2-SNAPSHOT","6.12.0"));
        sAdapterDesc.put(7, new AdapterDesc("QWRDb2xvbnk=", false,"4.8.0.1.9.2.2-SNAPSHOT","4.8.0"));
        sAdapterDesc.put(8, new AdapterDesc("QXBwTG92aW4=", true, "11.6.0.1.9.2.2-SNAPSHOT","11.6.0"));
        sAdapterDesc.put(9, new AdapterDesc("TW9QdWI=", false, "5.18.0.1.9.2.2-SNAPSHOT","5.18.0"));
        sAdapterDesc.put(11, new AdapterDesc("VGFwam95", true,"12.11.1.1.9.2.2-SNAPSHOT","12.11.1"));
        sAdapterDesc.put(12, new AdapterDesc("Q2hhcnRib29zdA==",  true,"9.1.1.1.9.2.2-SNAPSHOT","9.1.1"));
        sAdapterDesc.put(13, new AdapterDesc("VGlrVG9r", false,"4.6.0.4.1.9.2.2-SNAPSHOT","4.6.0.4"));
        sAdapterDesc.put(14, new AdapterDesc("TWludGVncmFs", true, "16.3.21.1.9.2.2-SNAPSHOT","16.3.21"));
        sAdapterDesc.put(15, new AdapterDesc("SXJvblNvdXJjZQ==", true,"7.2.6.1.9.2.2-SNAPSHOT","7.2.6"));
        sAdapterDesc.put(16, new AdapterDesc("TXlUYXJnZXQ=", true,"5.16.3.1.9.2.2-SNAPSHOT","5.16.3"));
        sAdapterDesc.put(17, new AdapterDesc("SGVsaXVt",  true, "2.9.0.1.9.2.2-SNAPSHOT","2.9.0"));
        sAdapterDesc.put(18, new AdapterDesc("Q29sdW1idXM=", true, "2.0.3.0.1.9.2.2-SNAPSHOT","2.0.3.0"));

        sAdapterDesc.put(22, new AdapterDesc("QW1hem9u", false, "9.5.6.1.9.2.2-SNAPSHOT","9.5.6"));
        sAdapterDesc.put(23, new AdapterDesc("SW5Nb2Jp", true,"10.1.1.1.9.2.2-SNAPSHOT","10.1.1"));
        sAdapterDesc.put(24, new AdapterDesc("WWFuZGV4", false,"5.4.1.1.9.2.2-SNAPSHOT","5.4.1"));
        sAdapterDesc.put(30, new AdapterDesc("RnliZXI=", false,"7.8.4.1.9.2.2-SNAPSHOT","7.8.4"));
    }

    /**
     * Clears and rebuilds sAdapters under ADAPTER_LOCK: each table entry's adapter class is
     * instantiated by reflection, stored under its own reported id, added to the JSON result and
     * registered with LanguageGridAdapter. Any throwable ends work on that entry only and the loop
     * moves on, so the array lists only adapters that got through every step; with none present it
     * is empty.
     */
    public static JSONArray getAdns() {
        JSONArray adnArray = new JSONArray();
        synchronized (ADAPTER_LOCK) {
            sAdapters.clear();
            for (int i = 0; i < sAdapterDesc.size(); i++) {
                int key = sAdapterDesc.keyAt(i);
                AdapterDesc desc = sAdapterDesc.get(key);
                try {
                    if (desc != null) {
                        BaseAdsAdapter adapter = createAdapter(BaseAdsAdapter.class, desc.getAdapterClassPath());
                        sAdapters.put(adapter.getAdNetworkId(), adapter);
                        AdNetwork adNetwork = getAdNetWork(adapter);
                        adnArray.put(adNetwork.toJson());
                        LanguageGridAdapter.getInstance().addAdapter(adapter);
                    }
                } catch (Throwable ignored) {

                }
            }
        }
        return adnArray;
    }

    /**
     * Wraps an adapter's id, adapter version and mediation SDK version in an AdNetwork; a null
     * adapter gives null.
     */
    private static AdNetwork getAdNetWork(BaseAdsAdapter adapter) {
        if (adapter != null) {
            AdNetwork adnItem = new AdNetwork(adapter.getAdNetworkId(), adapter.getAdapterVersion(),
                    adapter.getMediationVersion());
            return adnItem;
        }
        return null;
    }

    /**
     * Decoded network name for logs and error messages, or an empty string for an id not in the
     * table.
     */
    private static String getAdapterNameFromCache(int networkId) {
        AdapterDesc desc = sAdapterDesc.get(networkId);
        if (desc == null) {
            return "";
        }
        return desc.getRealName();
    }

    /**
     * Returns the bid adapter class name for a network, or null when the id is unknown or its
     * entry is marked as not supporting bidding.
     */
    public static String getBidAdapterPath(int networkId) {
        AdapterDesc desc = sAdapterDesc.get(networkId);
        if (desc == null) {
            return null;
        }
        return desc.getBidAdapterClassPath();
    }

    /**
     * Resolves a network's adapter version in three steps: the value cached on its AdapterDesc,
     * then the adapter's own getAdapterVersion, then the VERSION_NAME field of a BuildConfig class
     * in the package named after the lowercased decoded name. The first non-null result is cached,
     * so later calls return it without touching the adapter. Unknown ids skip the first and last
     * steps and return whatever the adapter gives.
     */
    public static String getAdapterVersion(int networkId, BaseAdsAdapter adapter) {
        AdapterDesc desc = sAdapterDesc.get(networkId);
        if (desc != null && desc.realAdapterVersion != null) {
            return desc.realAdapterVersion;
        }
        String version = null;
        if (adapter != null) {
            try {
                version = adapter.getAdapterVersion();
            } catch (Throwable ignored) {

            }
        }
        // Used when no adapter is passed or it gives null, as in onVersionsLoadComplete, which
        // passes no adapter.
        if (version == null && desc != null) {
            String prefix = "com.zeus.gmc.sdk.mobileads.mintmediation.adapters.";
            String className = prefix + desc.getRealName().toLowerCase() + ".BuildConfig";
            try {
                Class<?> aClass = Class.forName(className);
                Field field = aClass.getDeclaredField("VERSION_NAME");
                field.setAccessible(true);
                version = (String) field.get(null);
            } catch (Throwable ignored) {

            }
        }
        if (version != null && desc != null) {
            desc.setRealAdapterVersion(version);
        }
        return version;
    }

    /**
     * Maps each table id to its supported adapter version and supported SDK version, e.g. 3 to the
     * pair "6.12.0.1.9.2.2-SNAPSHOT" and "6.12.0".
     */
    public static Map<Integer, Pair<String, String>> getSupportVersionMap() {
        Map<Integer, Pair<String, String>> items = new HashMap<>();
        for (int index = 0, size = sAdapterDesc.size(); index < size; index++) {
            int key = sAdapterDesc.keyAt(index);
            AdapterDesc desc = sAdapterDesc.get(key);
            if (desc != null) {
                items.put(key, Pair.create(desc.supportAdapterVersion, desc.supportSDKVersion));
            }
        }
        return items;
    }

    /**
     * Returns the shared array itself, so callers see whatever getAdns last built.
     */
    public static SparseArray<BaseAdsAdapter> getAdapterMap() {
        return sAdapters;
    }

    /**
     * Looks up the table entry by the id passed as insId and returns its class name for the ad
     * type, or null for an unknown id or a type that getAdType maps to an empty string.
     */
    public static String getAdapterPathWithType(int type, int insId) {
        AdapterDesc desc = sAdapterDesc.get(insId);
        if (desc == null) {
            return null;
        }
        return desc.getAdapterPathWithType(type);
    }

    /**
     * Instantiates the named class through its no-argument constructor; any failure, including a
     * class that does not extend BaseAdsAdapter, yields null.
     */
    public static BaseAdsAdapter geNativeAdAdapter(int insId, String className) {
        try {
            Class<? extends BaseAdsAdapter> adapterClass = Class.forName(className).asSubclass(BaseAdsAdapter.class);
            Constructor<? extends BaseAdsAdapter> adapterConstructor =
                    adapterClass.getDeclaredConstructor();
            adapterConstructor.setAccessible(true);
            return adapterConstructor.newInstance();
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Builds the event payload with keys mid and duration and, when the adapter is loaded,
     * adapterv and msdkv; each version is added only if its getter does not throw. The start event
     * passes -1 as duration.
     */
    private static JSONObject buildInitReportData(int mediationId, long elapsedTime) {
        JSONObject json = null;
        try {
            json = new JSONObject();
            JsonUtil.put(json, "mid", mediationId);
            JsonUtil.put(json, "duration", elapsedTime);
            BaseAdsAdapter adapter = AdapterUtil.getCustomAdsAdapter(mediationId);
            if (adapter != null) {
                try {
                    JsonUtil.put(json, "adapterv", adapter.getAdapterVersion());
                } catch (Throwable ignored) {

                }
                try {
                    JsonUtil.put(json, "msdkv", adapter.getMediationVersion());
                } catch (Throwable ignored) {

                }
            }
        } catch (Throwable ignored) {
            return null;
        }
        return json;
    }

    /**
     * Returns the recorded state, or NOT_INIT when the network has never been recorded.
     */
    public static int getAdNetworkInitState(int networkId) {
        Integer status = sAdapterInitStatus.get(networkId);
        if (status == null) {
            return NOT_INIT;
        }
        return status;
    }

    /**
     * Throws when the class is absent, does not extend baseClass, lacks a no-argument constructor
     * or its constructor fails; callers catch this.
     */
    public static <T> T createAdapter(Class<T> baseClass, String className)
            throws Exception {
        Constructor<? extends T> adapterConstructor =
                Class.forName(className).asSubclass(baseClass).getDeclaredConstructor();
        adapterConstructor.setAccessible(true);
        return adapterConstructor.newInstance();
    }

    /**
     * Null when getAdns has not created an adapter under that id.
     */
    public static BaseAdsAdapter getCustomAdsAdapter(int insId) {
        return sAdapters.get(insId);
    }

    /**
     * Builds the init map from the cached "Config" object: AppKey from the network's mediation
     * entry, zoneIds for networks 7, 15 and 9, and test settings in debug mode. Without a config,
     * its mediation array or an entry for the id, an empty map is returned, never null.
     */
    private static Map<String, Object> getInitDataMapFromConfig(int networkId) {
        Configurations configuration = DataCache.getInstance().getFromMem("Config", Configurations.class);
        if (configuration != null) {
            SparseArray<Mediation> ms = configuration.getMs();
            if (ms != null) {
                Mediation mediation = ms.get(networkId);
                if (mediation == null) {
                    return new HashMap<>();
                }
                Map<String, Object> initMap = new HashMap<>();
                String appKey = mediation.getK();
                if (appKey != null) {
                    initMap.put("AppKey", appKey);
                }
                if (networkId == 7 || networkId == 15 || networkId == 9) {
                    Map<String, Placement> placementMap = configuration.getPls();
                    if (placementMap != null && !placementMap.isEmpty()) {
                        Set<String> set = placementMap.keySet();
                        if (!set.isEmpty()) {
                            Map<Integer, List<String>> zoneMap = buildZoneIds(set, placementMap, mediation);
                            initMap.put("zoneIds", zoneMap);
                        }
                    }
                }
                // TestDevice is always passed in debug mode once set; TestMode is added only when
                // this device's GAID equals one of the listed ids, and an empty GAID never
                // matches.
                if (Debugger.isDebugMode() && sTestDevice != null) {
                    boolean isMatch = false;
                    String gaid = AdvertisingIdUtil.getGaid();
                    if (!TextUtils.isEmpty(gaid)) {
                        for (String s : sTestDevice) {
                            if (TextUtils.equals(gaid, s)) {
                                isMatch = true;
                                break;
                            }
                        }
                    }
                    if (isMatch) {
                        initMap.put("TestMode", Boolean.TRUE);
                    }
                    initMap.put("TestDevice", sTestDevice);
                }
                return initMap;
            }
        }
        return new HashMap<>();
    }

    /**
     * Groups instance keys by placement ad type, keeping only instances whose mediation id equals
     * the mediation's id. For example, two type-0 placements each holding one matching instance
     * with keys "a" and "b" give {0: ["a", "b"]}; types with no matching instance get no entry.
     */
    private static Map<Integer, List<String>> buildZoneIds(Set<String> set,
                                                           Map<String, Placement> placementMap,
                                                           Mediation mediation) {
        Map<Integer, List<String>> zoneMap = new HashMap<>();
        for (String key : set) {
            Placement placement = placementMap.get(key);
            if (placement == null) {
                continue;
            }
            int adType = placement.getT();
            List<String> zoneList = zoneMap.get(adType);
            SparseArray<BaseInstance> insMap = placement.getInsMap();
            if (insMap != null && insMap.size() > 0) {
                for (int idx = 0, size = insMap.size(); idx < size; idx++) {
                    BaseInstance ins = insMap.valueAt(idx);
                    if (ins != null && ins.getMediationId() == mediation.getId()) {
                        // The list is created lazily, so a type appears only after its first
                        // matching instance.
                        if (zoneList == null) {
                            zoneList = new ArrayList<>();
                            zoneMap.put(adType, zoneList);
                        }
                        zoneList.add(ins.getKey());
                    }
                }
            }
        }
        return zoneMap;
    }

    /**
     * Reads init data from the cached config and starts initialization; a positive waitingMillis
     * gives this callback its own timeout.
     */
    public static void initAdNetworkWithDefaultConfig(Context context, int networkId, long waitingMillis,
                                                      CustomAdInitCallback adInitCallback) {
        Map<String, Object> initData = getInitDataMapFromConfig(networkId);
        initAdNetwork(context, networkId, waitingMillis, initData, adInitCallback);
    }

    /**
     * Same as the overload above with no timeout, so the callback waits for the network's final
     * result.
     */
    public static void initAdNetworkWithDefaultConfig(Context context, int networkId,
                                                      CustomAdInitCallback adInitCallback) {
        Map<String, Object> initData = getInitDataMapFromConfig(networkId);
        initAdNetwork(context, networkId, 0, initData, adInitCallback);
    }

    /**
     * An already-initialized network answers at once. Otherwise the callback joins the network's
     * pending list (added once, compared by equals) and may get a timeout message; a network whose
     * adapter already reports its SDK ready is completed through the manager, a pending one simply
     * waits, and any other starts a new init after being marked pending and timed.
     */
    private static void initAdNetwork(Context context, int insId, long waitingMillis,
                                      Map<String, Object> initData, CustomAdInitCallback adInitCallback) {
        String adNetworkName = getAdapterNameFromCache(insId);

        // Read before the callback is queued; INIT_PENDING here means an earlier call's initSDK
        // will deliver its result to this callback too.
        int status = getAdNetworkInitState(insId);
        if (status == INIT_SUCCESS) {
            if (adInitCallback != null) {
                adInitCallback.onAdapterInitSucceed(insId);
            }
            return;
        }

        BaseAdsAdapter adapter = getCustomAdsAdapter(insId);

        // A missing adapter or context fails only this callback; the state is left untouched, so a
        // later call can still start init.
        if (adapter == null) {
            if (adInitCallback != null) {
                adInitCallback.onAdapterInitFailed(insId, AdapterErrorBuilder.buildInitError("", adNetworkName, "adapter not found"));
            }
            return;
        }

        if (context == null) {
            if (adInitCallback != null) {
                MLog.w(TAG, adNetworkName + " init failed, context is null");
                adInitCallback.onAdapterInitFailed(insId, AdapterErrorBuilder.buildInitError("", adNetworkName, "context is null"));
            }
            return;
        }

        // A null callback is not queued, but the call can still start init.
        if (adInitCallback != null) {
            synchronized (CALLBACK_LOCK) {
                List<CustomAdInitCallback> callbackList = sPendingCallbacks.get(insId);
                if (callbackList == null) {
                    callbackList = new ArrayList<>();
                    sPendingCallbacks.put(insId, callbackList);
                }
                if (!callbackList.contains(adInitCallback)) {
                    callbackList.add(adInitCallback);
                }
                // The manager keeps one timeout message per network, so this replaces any earlier
                // caller's timeout for the same id.
                if (waitingMillis > 0) {
                    INIT_CALLBACK_MANAGER.onTimeoutCallbackRequest(insId, waitingMillis, adInitCallback);
                }
            }
        }

        // If already init finish, notify it
        try {
            // When the SDK is already up, initSDK is still invoked with the data and the manager
            // is told of success directly, which flushes the pending list and cancels timeouts. An
            // exception here falls through to the normal path.
            if (adapter.isSDKInitSucceed()) {
                adapter.initSDK(context, initData, INIT_CALLBACK_MANAGER);
                INIT_CALLBACK_MANAGER.onAdapterInitSucceed(adapter.getAdNetworkId());
                return;
            }
        } catch (Throwable ignored) {

        }

        // If init is pending, wait for its result
        if (status == INIT_PENDING) {
            return;
        }

        // Pending state and start time are recorded before the init-start event and initSDK, so a
        // result the adapter reports synchronously already finds them.
        sAdapterInitStatus.put(insId, INIT_PENDING);
        sAdapterInitStartRecord.put(insId, SystemClock.elapsedRealtime());
        EventUtil.getInstance().onInsInitStartReport(buildInitReportData(insId, -1));
        adapter.initSDK(context, initData, INIT_CALLBACK_MANAGER);
    }

    /**
     * Runs only in debug mode; VersionHelper itself allows a single run per process.
     */
    public static void startCheckAdapterAndSDKVersion(Context context) {
        if (Debugger.isDebugMode()) {
            final VersionHelper helper = new VersionHelper();
            helper.startCheckAdapterVersion(context);
        }
    }

    /**
     * Stored as given and used from the next init-data build onward.
     */
    public static void setTestDevice(List<String> testDevice) {
        sTestDevice = testDevice;
    }

    public static boolean isAdNetworkInitSucceed(int networkId) {
        return getAdNetworkInitState(networkId) == INIT_SUCCESS;
    }

    /**
     * Maps a type code to the suffix of its class name: 0 gives Banner, 1 Native, 4 Splash; any
     * other code gives an empty string.
     */
    public static String getAdType(int type) {
        String adType;
        if (type == 0) {
            adType = "Banner";
        } else if (type == 1) {
            adType = "Native";
        } else if (type == 4) {
            adType = "Splash";
        } else {
            adType = "";
        }
        return adType;
    }

    /**
     * Describes one network: its encoded name, whether it has a bid adapter, and the exact adapter
     * and SDK versions this table supports, plus the versions found at run time. Class names are
     * built from the decoded name under the adapters package.
     */
    public static class AdapterDesc {

        private static final String ADAPTER = "Adapter";
        private static final String BID_ADAPTER = "BidAdapter";
        private static final String MEDIATION_ADAPTER_BASE_PATH = "com.zeus.gmc.sdk.mobileads.mintmediation.adapters.";
        private static final Charset UTF_8 = Charset.forName("UTF-8");

        /**
         * Results of comparing a found version with the supported one; UNKNOWN means one side is
         * missing or empty.
         */
        private static final int SUPPORT_UNKNOWN = 0;
        private static final int SUPPORT_TRUE = 1;
        private static final int SUPPORT_FALSE = 2;

        private final String name;
        /**
         * Set by getAdapterVersion and, for the SDK, by VersionHelper; volatile because the check
         * runs on a worker thread.
         */
        private volatile String realAdapterVersion;
        private volatile String realSDKVersion;
        private final String supportAdapterVersion;
        private final String supportSDKVersion;

        private final boolean supportBidding;
        /**
         * Decoded form of name, filled on first use by getRealName.
         */
        private String realName;

        private AdapterDesc(String name, boolean supportBidding, String supportAdapterVersion, String supportSDKVersion) {
            this.name = name;
            this.supportAdapterVersion = supportAdapterVersion;
            this.supportBidding = supportBidding;
            this.supportSDKVersion = supportSDKVersion;
        }

        /**
         * Joins the base package, the decoded name and "Adapter", giving a class directly under
         * the adapters package; null when the encoded name is empty.
         */
        private String getAdapterClassPath() {
            String packagePath = getPackagePath();
            if (packagePath == null) {
                return null;
            }
            return packagePath + ADAPTER;
        }

        /**
         * Same prefix with the ad type suffix, e.g. type 4 gives the package path followed by
         * "Splash"; null when either part is empty.
         */
        private String getAdapterPathWithType(int type) {
            String adType = getAdType(type);
            String realWay = getPackagePath();
            String packagePath = null;
            if (!TextUtils.isEmpty(adType) && !TextUtils.isEmpty(realWay) && realWay != null) {
                packagePath = realWay + adType;
            }
            return packagePath;
        }

        /**
         * Null for entries built with supportBidding false, otherwise the prefix followed by
         * "BidAdapter".
         */
        private String getBidAdapterClassPath() {
            if (!supportBidding) {
                return null;
            }
            String packagePath = getPackagePath();
            if (packagePath == null) {
                return null;
            }
            return packagePath + BID_ADAPTER;
        }

        private String getPackagePath() {
            if (TextUtils.isEmpty(name)) {
                return null;
            }
            return MEDIATION_ADAPTER_BASE_PATH + getRealName();
        }

        /**
         * Decodes the Base64 name as UTF-8 once and keeps it; later calls return the stored
         * string.
         */
        private String getRealName() {
            if (realName == null) {
                realName = new String(Base64.decode(name, Base64.NO_WRAP), UTF_8);
            }
            return realName;
        }

        private void setRealAdapterVersion(String adapterVersion) {
            this.realAdapterVersion = adapterVersion;
        }

        private void setRealSDKVersion(String sdkVersion) {
            this.realSDKVersion = sdkVersion;
        }

        /**
         * Strips the "MAL_" and "aps-android-" prefixes from the found SDK version, then requires
         * an exact string match. For example, a found "MAL_6.12.0" becomes "6.12.0" and matches a
         * supported "6.12.0", giving SUPPORT_TRUE, while "6.12.1" gives SUPPORT_FALSE. An empty
         * found or supported version gives SUPPORT_UNKNOWN.
         */
        private int getSDKSupportState() {
            int result = SUPPORT_UNKNOWN;
            if (!TextUtils.isEmpty(realSDKVersion) && supportSDKVersion != null && !supportSDKVersion.isEmpty()) {
                String sdkVersion = realSDKVersion;
                if (sdkVersion.contains("MAL_")) {
                    sdkVersion = sdkVersion.replace("MAL_", "");
                }
                if (sdkVersion.contains("aps-android-")) {
                    sdkVersion = sdkVersion.replace("aps-android-", "");
                }
                result = TextUtils.equals(supportSDKVersion, sdkVersion) ? SUPPORT_TRUE : SUPPORT_FALSE;
            }
            return result;
        }

        /**
         * Exact comparison with no prefix stripping, so "6.9.6.1.9.2.1" against
         * "6.9.6.1.9.2.2-SNAPSHOT" is SUPPORT_FALSE; a missing found version is SUPPORT_UNKNOWN.
         */
        private int getAdapterSupportState() {
            int result = SUPPORT_UNKNOWN;
            if (!TextUtils.isEmpty(realAdapterVersion) && supportAdapterVersion != null && !supportAdapterVersion.isEmpty()) {
                String adapterVersion = realAdapterVersion;
                result = TextUtils.equals(supportAdapterVersion, adapterVersion) ? SUPPORT_TRUE : SUPPORT_FALSE;
            }
            return result;
        }
    }

    /**
     * Bridges adapter init results to queued callers. Timeout messages carry the network id as
     * what, the timeout in ms as arg1 and the waiting callback as obj, so removeMessages(id)
     * cancels a network's timeout once a real result arrives. Callbacks are delivered on the main
     * looper.
     */
    public static class InitCallbackManager extends Handler implements CustomAdInitCallback {

        /**
         * Network ids whose success event was already sent, so repeated successes send only one
         * event.
         */
        private final Map<Integer,Boolean> mAlreadyCallbackSucceed = new ConcurrentHashMap<>();

        public InitCallbackManager() {
            super(Looper.getMainLooper());
        }

        /**
         * With a null callback this is a real failure and every queued callback is failed; with a
         * callback it is a timeout and only that one is removed and notified. Callbacks run on a
         * copy after the lock is released, so one that re-registers through initAdNetwork changes
         * the stored list rather than the one being walked, and a throwing callback is saved
         * through CrashUtil without stopping the rest.
         */
        private void callbackFailedOnMain(int networkId, CustomAdInitCallback customAdInitCallback, AdapterError adapterError) {
            List<CustomAdInitCallback> callbackList;
            boolean isTimeOut = false;
            synchronized (CALLBACK_LOCK) {
                List<CustomAdInitCallback> list = sPendingCallbacks.get(networkId);
                if (list == null) {
                    return;
                }
                if (customAdInitCallback == null) {
                    callbackList = new ArrayList<>(list.size());
                    callbackList.addAll(list);
                } else {
                    callbackList = new ArrayList<>(1);
                    isTimeOut = true;
                    callbackList.add(customAdInitCallback);
                }
                // The network's entry is dropped once its list is empty, so the next initAdNetwork
                // starts a fresh list.
                list.removeAll(callbackList);
                if (list.isEmpty()) {
                    sPendingCallbacks.remove(networkId);
                }
            }
            for (CustomAdInitCallback callback : callbackList) {
                try {
                    // A timed-out caller that implements CustomAdInitTimeoutCallback gets
                    // onAdapterInitTimeout; others see a plain failure.
                    if (isTimeOut) {
                        if (callback instanceof CustomAdInitTimeoutCallback) {
                            ((CustomAdInitTimeoutCallback) callback).onAdapterInitTimeout(networkId, adapterError);
                        } else {
                            callback.onAdapterInitFailed(networkId, adapterError);
                        }
                    } else {
                        callback.onAdapterInitFailed(networkId, adapterError);
                    }
                } catch (Throwable e) {
                    CrashUtil.getSingleton().saveException(e);
                }
            }
        }

        /**
         * Takes and clears the whole queue under the lock, then notifies each callback outside it.
         */
        private void callbackSuccessOnMain(int networkId) {
            List<CustomAdInitCallback> list;
            synchronized (CALLBACK_LOCK) {
                List<CustomAdInitCallback> customAdInitCallbacks = sPendingCallbacks.get(networkId);
                if (customAdInitCallbacks == null) {
                    return;
                }
                list = new ArrayList<>(customAdInitCallbacks.size());
                list.addAll(customAdInitCallbacks);
                customAdInitCallbacks.clear();
                sPendingCallbacks.remove(networkId);
            }
            for (CustomAdInitCallback callback : list) {
                try {
                    // Drops any timeout message whose obj is this callback, so a caller told of
                    // success is never also timed out.
                    removeCallbacksAndMessages(callback);
                    callback.onAdapterInitSucceed(networkId);
                } catch (Throwable e) {
                    CrashUtil.getSingleton().saveException(e);
                }
            }
        }

        /**
         * Ignored once a network has succeeded. Otherwise the state returns to NOT_INIT so a later
         * initAdNetwork retries, queued callbacks are failed on the main thread, and a failure
         * event carries the elapsed time plus the error code and message under msg.
         */
        private void handleInitFailed(final int networkId, final AdapterError adapterError) {
            Integer status = sAdapterInitStatus.get(networkId);
            if (status != null && INIT_SUCCESS == status) {
                // already success, never failed
                return;
            }
            sAdapterInitStatus.put(networkId, NOT_INIT);
            if (Looper.getMainLooper() == Looper.myLooper()) {
                callbackFailedOnMain(networkId, null, adapterError);
            } else {
                post(new Runnable() {
                    @Override
                    public void run() {
                        callbackFailedOnMain(networkId, null, adapterError);
                    }
                });
            }
            // For example, a start recorded at 10000 ms and a failure at 12500 ms give a duration
            // of 2500; with no start record it stays -1.
            long elapsedTime = -1;
            Long startTime = sAdapterInitStartRecord.get(networkId);
            if (startTime != null) {
                elapsedTime = SystemClock.elapsedRealtime() - startTime;
            }
            JSONObject json = buildInitReportData(networkId, elapsedTime);
            if (json != null && adapterError != null) {
                JSONObject msgJson = new JSONObject();
                JsonUtil.put(msgJson, "code", adapterError.getCode());
                JsonUtil.put(msgJson, "message", adapterError.getMessage());
                JsonUtil.put(json, "msg", msgJson);
            }
            EventUtil.getInstance().onInsInitFailedReport(json);
        }

        /**
         * A timeout affects only the one waiting callback: the network's state is unchanged and
         * its init keeps running, so other callers still get the eventual result. The event
         * reports the configured timeout as the duration.
         */
        private void handleInitTimeout(final int networkId, long timeout,
                                       final CustomAdInitCallback customAdInitCallback,
                                       final AdapterError adError) {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                callbackFailedOnMain(networkId, customAdInitCallback, adError);
            } else {
                post(new Runnable() {
                    @Override
                    public void run() {
                        callbackFailedOnMain(networkId, customAdInitCallback, adError);
                    }
                });
            }
            JSONObject json = buildInitReportData(networkId, timeout);
            if (json != null && adError != null) {
                JSONObject msgJson = new JSONObject();
                JsonUtil.put(msgJson, "code", adError.getCode());
                JsonUtil.put(msgJson, "message", adError.getMessage());
                JsonUtil.put(json, "msg", msgJson);
            }
            EventUtil.getInstance().onInsInitFailedReport(json);
        }

        /**
         * State is set before callbacks run, so a callback that calls initAdNetwork again is
         * answered at once. Callbacks are flushed on every success, but the success event is sent
         * only the first time per network.
         */
        private void handleInitSucceed(final int networkId) {
            sAdapterInitStatus.put(networkId, INIT_SUCCESS);
            if (Looper.getMainLooper() == Looper.myLooper()) {
                callbackSuccessOnMain(networkId);
            } else {
                post(new Runnable() {
                    @Override
                    public void run() {
                        callbackSuccessOnMain(networkId);
                    }
                });
            }

            Boolean alreadyReportSucceed = mAlreadyCallbackSucceed.get(networkId);
            if (Boolean.TRUE.equals(alreadyReportSucceed)) {
                // already reported succeed
                return;
            }
            mAlreadyCallbackSucceed.put(networkId,true);

            long elapsedTime = -1;
            Long startTime = sAdapterInitStartRecord.get(networkId);
            if (startTime != null) {
                elapsedTime = SystemClock.elapsedRealtime() - startTime;
            }
            JSONObject json = buildInitReportData(networkId, elapsedTime);
            EventUtil.getInstance().onInsInitSuccessReport(json);
        }

        /**
         * Runs when a timeout message falls due; messages without a callback in obj are dropped.
         * The error uses code 132 and message "timeout".
         */
        @Override
        public void handleMessage(Message msg) {
            int networkId = msg.what;
            String mediationNameFromCache = getAdapterNameFromCache(networkId);
            Object customAdInitCallback = msg.obj;
            if (!(customAdInitCallback instanceof CustomAdInitCallback)) {
                return;
            }
            int timeout = msg.arg1;

            CustomAdInitCallback callback = (CustomAdInitCallback) customAdInitCallback;
            AdapterError error = AdapterErrorBuilder.buildInitError("", mediationNameFromCache,
                    132, "timeout");
            MLog.d(TAG, mediationNameFromCache + " init failed, timeout after " + timeout + " ms");
            handleInitTimeout(networkId, timeout, callback, error);
        }

        @Override
        public void onAdapterInitSucceed(int networkId) {
            try {
                // msg never be executed if remove success
                removeMessages(networkId);
                handleInitSucceed(networkId);
            } catch (Throwable throwable) {
                CrashUtil.getSingleton().saveException(throwable);
            }
        }

        @Override
        public void onAdapterInitFailed(int networkId, AdapterError adapterError) {
            try {
                String mediationNameFromCache = getAdapterNameFromCache(networkId);
                MLog.w(TAG, mediationNameFromCache + " init failed");
                removeMessages(networkId);
                handleInitFailed(networkId, adapterError);
            } catch (Throwable throwable) {
                CrashUtil.getSingleton().saveException(throwable);
            }
        }

        /**
         * Cancels the network's previous timeout before scheduling this one. For example, timeout
         * 3000 for network 8 posts a message with what 8 and arg1 3000 that runs handleMessage
         * 3000 ms later unless a success or failure removes it first. The cast to int affects only
         * the logged and reported value, not the delay.
         */
        public void onTimeoutCallbackRequest(int networkId, long timeout,
                                             CustomAdInitCallback callback) {
            removeMessages(networkId);
            Message message = Message.obtain(this, networkId);
            message.what = networkId;
            message.arg1 = (int) timeout;
            message.obj = callback;
            sendMessageDelayed(message, timeout);
        }
    }

    /**
     * Debug-only integration check. It collects adapter and SDK versions for each loaded adapter;
     * networks whose SDK version cannot yet be read are initialized with this object as callback,
     * and onVersionsLoadComplete logs the comparison once none remain pending.
     */
    public static class VersionHelper implements CustomAdInitCallback {

        /**
         * Static, so only the first startCheckAdapterVersion in the process does any work.
         */
        private static final AtomicBoolean mAlreadyStart = new AtomicBoolean(false);

        private final Map<Integer, String> mAdapterVersion;
        private final Map<Integer, String> mSdkVersion;
        /**
         * Networks whose init must finish before the report is written; onAdapterInitFinish
         * removes each as its result arrives.
         */
        private final List<Integer> mWaitInitFinishMediation;
        /**
         * Networks not initialized because the config lacks an entry or a non-empty key for them,
         * later logged as missing a key.
         */
        private final List<Integer> mMissingConfigCannotInitMediation;
        /**
         * Snapshot of sAdapters taken under ADAPTER_LOCK, so a later getAdns rebuild does not
         * change the set being checked.
         */
        private SparseArray<BaseAdsAdapter> mAdaptersCopy;

        private VersionHelper() {
            mAdapterVersion = new ConcurrentHashMap<>();
            mSdkVersion = new ConcurrentHashMap<>();
            mWaitInitFinishMediation = new CopyOnWriteArrayList<>();
            mMissingConfigCannotInitMediation = new CopyOnWriteArrayList<>();
        }

        /**
         * Returns at once for a null context or any call after the first. The work runs on the
         * worker executor with the application context.
         */
        public void startCheckAdapterVersion(Context context) {
            if (context == null) {
                return;
            }
            if (!mAlreadyStart.compareAndSet(false, true)) {
                return;
            }
            final Context appContext = context.getApplicationContext();
            MintPoolExecuter.execute(ExecutorEnum.WorkExecutor, new Runnable() {
                @Override
                public void run() {
                    mAdapterVersion.clear();
                    mSdkVersion.clear();
                    mWaitInitFinishMediation.clear();
                    synchronized (ADAPTER_LOCK) {
                        mAdaptersCopy = sAdapters.clone();
                    }
                    for (int index = 0, len = mAdaptersCopy.size(); index < len; index++) {
                        int networkId = mAdaptersCopy.keyAt(index);
                        BaseAdsAdapter adapter = mAdaptersCopy.get(networkId);

                        String adapterVersion = getAdapterVersion(networkId, adapter);
                        if (adapterVersion != null) {
                            mAdapterVersion.put(networkId, adapterVersion);
                        }
                        String sdkVersion = null;
                        // For network 7 the SDK version is read by reflection from a class in that
                        // network's SDK. If that yields nothing and the network is initialized,
                        // the adapter's mediation version is used; if it is not initialized, the
                        // network is queued for init when the config holds a non-empty key for it,
                        // and otherwise recorded as missing a key.
                        if (networkId == 7) {
                            try {
                                Class<?> adColonyClazz = Class.forName("com.adcolony.sdk.q");
                                Method I = adColonyClazz.getDeclaredMethod("I");
                                I.setAccessible(true);
                                Constructor<?> constructor = adColonyClazz.getDeclaredConstructors()[0];
                                constructor.setAccessible(true);
                                sdkVersion = (String) I.invoke(constructor.newInstance());
                            } catch (Throwable ignored) {

                            }
                            if (TextUtils.isEmpty(sdkVersion) && isAdNetworkInitSucceed(networkId)) {
                                try {
                                    if (adapter != null) {
                                        sdkVersion = adapter.getMediationVersion();
                                    }
                                } catch (Exception ignored) {

                                }
                            } else if (TextUtils.isEmpty(sdkVersion)) {
                                boolean isInitSucceed = false;
                                Configurations configuration = DataCache.getInstance().getFromMem("Config", Configurations.class);
                                if (configuration != null) {
                                    SparseArray<Mediation> mediationArray = configuration.getMs();
                                    if (mediationArray != null) {
                                        Mediation mediation = mediationArray.get(networkId);
                                        // The flag only means a key is present; it is set before
                                        // any init is attempted.
                                        if (mediation != null && !TextUtils.isEmpty(mediation.getK())) {
                                            isInitSucceed = true;
                                            mWaitInitFinishMediation.add(networkId);
                                        }
                                    }
                                }
                                // missing some key to init sdk
                                if (!isInitSucceed) {
                                    mMissingConfigCannotInitMediation.add(networkId);
                                }
                            }
                        } else {
                            try {
                                if (adapter != null) {
                                    sdkVersion = adapter.getMediationVersion();
                                }
                            } catch (Exception ignored) {

                            }
                        }
                        if (sdkVersion != null) {
                            mSdkVersion.put(networkId, sdkVersion);
                        }
                    }

                    // With nothing queued the report runs now; otherwise it runs from
                    // onAdapterInitFinish once the last queued network answers.
                    if (mWaitInitFinishMediation.isEmpty()) {
                        onVersionsLoadComplete();
                    } else {
                        // Iterates a copy because onAdapterInitFinish removes ids from the live
                        // list as results come in, which can happen during this loop when a
                        // network answers synchronously.
                        List<Integer> checkArray = new ArrayList<>(mWaitInitFinishMediation.size());
                        checkArray.addAll(mWaitInitFinishMediation);
                        for (Integer networkId : checkArray) {
                            initAdNetworkWithDefaultConfig(appContext, networkId, VersionHelper.this);
                        }
                    }
                }
            });
        }

        /**
         * A successful init makes the SDK version readable, so it is read from the snapshot
         * adapter before the network is marked finished.
         */
        @Override
        public void onAdapterInitSucceed(int networkId) {
            BaseAdsAdapter adapterCopy = mAdaptersCopy.get(networkId);
            if (adapterCopy != null) {
                try {
                    String mediationVersion = adapterCopy.getMediationVersion();
                    if (mediationVersion != null) {
                        mSdkVersion.put(networkId, mediationVersion);
                    }
                } catch (Exception ignored) {

                }
            }
            onAdapterInitFinish(networkId);
        }

        /**
         * A failure still counts as finished, so one broken network does not block the report.
         */
        @Override
        public void onAdapterInitFailed(int networkId, AdapterError adapterError) {
            onAdapterInitFinish(networkId);
        }

        /**
         * The report runs each time a removal leaves the queue empty.
         */
        private void onAdapterInitFinish(int networkId) {
            mWaitInitFinishMediation.remove(Integer.valueOf(networkId));
            if (mWaitInitFinishMediation.isEmpty()) {
                onVersionsLoadComplete();
            }
        }

        /**
         * Ids of all networks in the cached config's mediation array, or null when there is no
         * config or array.
         */
        private Set<Integer> getMediations() {
            Configurations configuration = DataCache.getInstance().getFromMem("Config", Configurations.class);
            if (configuration == null) {
                return null;
            }
            SparseArray<Mediation> mediations = configuration.getMs();
            if (mediations == null) {
                return null;
            }
            Set<Integer> mediationIds = new HashSet<>();
            for (int index = 0, size = mediations.size(); index < size; index++) {
                mediationIds.add(mediations.keyAt(index));
            }
            return mediationIds;
        }

        /**
         * First logs, for each loaded network with a known adapter version, whether its adapter
         * and SDK versions match the table, removing it from the configured set. Networks left in
         * that set are configured but have no loaded adapter with a version, and each gets a
         * diagnosis of why its adapter could not be created.
         */
        private void onVersionsLoadComplete() {
            Set<Integer> mediations = getMediations();
            Set<Integer> keySet = mAdapterVersion.keySet();
            MLog.d(TAG, "integration check start");
            for (Integer networkId : keySet) {
                AdapterDesc desc = sAdapterDesc.get(networkId);
                if (desc == null) {
                    MLog.e(TAG, "unknown Ad networking " + networkId + " please upgrade mint mediation sdk");
                    continue;
                }
                String adapterVersion = mAdapterVersion.get(networkId);
                String sdkVersion = mSdkVersion.get(networkId);
                // The found SDK version is stored on the descriptor before getSDKSupportState
                // reads it; a null value makes the state SUPPORT_UNKNOWN.
                desc.setRealSDKVersion(sdkVersion);

                int adapterSupportState = desc.getAdapterSupportState();
                int sdkSupportState = desc.getSDKSupportState();

                if (AdapterDesc.SUPPORT_FALSE == adapterSupportState) {
                    MLog.e(TAG, desc.getRealName() + " adapter version " + adapterVersion + " is not support, support version is " + desc.supportAdapterVersion);
                } else if (AdapterDesc.SUPPORT_TRUE == adapterSupportState) {
                    MLog.d(TAG, desc.getRealName() + " adapter version " + adapterVersion);
                } else {
                    MLog.w(TAG, desc.getRealName() + " adapter missing");
                }

                if (AdapterDesc.SUPPORT_FALSE == sdkSupportState) {
                    MLog.w(TAG, desc.getRealName() + " sdk version " + sdkVersion + " is not support, support version is " + desc.supportSDKVersion);
                } else if (AdapterDesc.SUPPORT_TRUE == sdkSupportState) {
                    MLog.d(TAG, desc.getRealName() + " sdk version " + sdkVersion);
                } else if (mMissingConfigCannotInitMediation.contains(networkId)) {
                    MLog.w(TAG, desc.getRealName() + " sdk missing key to init");
                } else {
                    MLog.d(TAG, desc.getRealName() + " sdk missing");
                }
                if (mediations != null) {
                    mediations.remove(networkId);
                }
            }
            // configured networks whose adapter was not loaded
            if (mediations != null && !mediations.isEmpty()) {
                for (Integer networkId : mediations) {
                    AdapterDesc desc = sAdapterDesc.get(networkId);
                    if (desc == null) {
                        MLog.e(TAG, "unknown Ad networking " + networkId + " please upgrade mint mediation sdk");
                        continue;
                    }
                    // Null only when the encoded name is empty, which is logged as unsupported.
                    String adapterPath = desc.getAdapterClassPath();
                    if (adapterPath != null) {
                        // Passing no adapter makes getAdapterVersion use its cache or the
                        // BuildConfig lookup.
                        String version = getAdapterVersion(networkId, null);
                        boolean isAdapterClassLoad = false;
                        // Without a version the adapter class is probed: ClassNotFoundException
                        // counts as absent, while any other throwable counts as the class being
                        // present.
                        if (TextUtils.isEmpty(version)) {
                            try {
                                Class.forName(adapterPath);
                            } catch (ClassNotFoundException ignored) {
                            } catch (Throwable ignored) {
                                isAdapterClassLoad = true;
                            }
                        } else {
                            isAdapterClassLoad = true;
                        }

                        // A present class or a found version means the adapter exists but no
                        // instance was made; the message varies with the version check.
                        if (isAdapterClassLoad) {
                            if (TextUtils.isEmpty(version)) {
                                MLog.e(TAG, desc.getRealName() + " adapter create failed, adapter version " +
                                        "not match mint sdk version");
                            } else {
                                int adapterSupportState = desc.getAdapterSupportState();
                                if (AdapterDesc.SUPPORT_FALSE == adapterSupportState) {
                                    MLog.e(TAG, desc.getRealName() + " adapter create failed, adapter version " + version + " not support, support version is " + desc.supportAdapterVersion);
                                } else if (AdapterDesc.SUPPORT_TRUE == adapterSupportState) {
                                    MLog.e(TAG, desc.getRealName() + " adapter version " + version + " is support but " +
                                            "create failed, please confirm " + desc.getRealName() + " sdk has been integrated");
                                } else {
                                    MLog.e(TAG, desc.getRealName() + " adapter create failed, adapter version may not match " +
                                            "mint sdk version");
                                }
                            }
                        } else {
                            MLog.e(TAG, desc.getRealName() + " adapter create failed, please confirm " +
                                    desc.getRealName() + " adapter and sdk has been integrated.");
                        }
                    } else {
                        MLog.e(TAG, desc.getRealName() + " mint not support");
                    }
                }
            }
            MLog.d(TAG, "integration check finish");
        }
    }

}
