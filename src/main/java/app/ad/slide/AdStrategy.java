/*
 * Decides whether and where slide ads are inserted by combining the remote ad config, a remote
 * insert strategy and the experiment settings stored locally in AdConfig. Fixed answers are
 * computed once through lazies: the config itself, the can-show check of AdShowCondition and the
 * range check of AdRangeValidator. isAdEnabled decides whether local experiment values take part,
 * as in getFirstPosition and the user-type match in shouldShowAd. randomInRange draws a uniform
 * integer from a "min,max" string.
 */
package app.ad.slide;


import com.tencent.matrix.trace.core.AppMethodBeat;

import app.abtest2.AbTestLazy;
import app.abtest2.RemoteConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

public final class AdStrategy {
    public static final AdStrategy INSTANCE;
    /**
     * A single property reference, passed as the key when reading adCacheDelegate.
     */
    public static final KProperty[] properties;
    public static final AbTestLazy adCacheDelegate;
    public static final Lazy adConfigLazy;
    public static final Lazy canShowLazy;
    public static final Lazy rangeValidLazy;

    static {
        AppMethodBeat.i(32741);
        KProperty[] delegatedProperties = {new PropertyReference1Impl(AdStrategy.class, "mAdInsertStrategy", "getMAdInsertStrategy()Lcom/alnevia/firebase/FirebaseRemoteConfigHelper$AdInsertStrategy;", 0)};
        properties = delegatedProperties;
        AdStrategy adStrategy = new AdStrategy();
        INSTANCE = adStrategy;
        adConfigLazy = kotlin.LazyKt.lazy(AdConfigProvider.INSTANCE);
        // Unlike the fields around it, this is not a kotlin Lazy; getCache asks it for the value
        // on every call.
        adCacheDelegate = new AbTestLazy(true, RemoteConfig.AdInsertStrategy.class);
        canShowLazy = kotlin.LazyKt.lazy(AdShowCondition.INSTANCE);
        rangeValidLazy = kotlin.LazyKt.lazy(AdRangeValidator.INSTANCE);
        AppMethodBeat.o(32741);
    }

    /**
     * Static accessor used by AdShowCondition; it only forwards to getCache.
     */
    public static final RemoteConfig.AdInsertStrategy cacheOf(AdStrategy adStrategy) {
        AppMethodBeat.i(32813);
        RemoteConfig.AdInsertStrategy cache = adStrategy.getCache();
        AppMethodBeat.o(32813);
        return cache;
    }

    public final RemoteConfig.AdInsertStrategy getCache() {
        AppMethodBeat.i(32751);
        RemoteConfig.AdInsertStrategy adInsertStrategy = (RemoteConfig.AdInsertStrategy) adCacheDelegate.getValue(properties[0]);
        AppMethodBeat.o(32751);
        return adInsertStrategy;
    }

    public final RemoteConfig.Config getConfig() {
        AppMethodBeat.i(32746);
        RemoteConfig.Config config = (RemoteConfig.Config) adConfigLazy.getValue();
        AppMethodBeat.o(32746);
        return config;
    }

    public static final int getFirstPosition() {
        int result;
        AppMethodBeat.i(32768);
        AdStrategy adStrategy = INSTANCE;
        // With experiments on, a locally stored first position wins and a fresh remote value
        // serves only as the default. With experiments off, the value comes from the config cached
        // by adConfigLazy.
        if (adStrategy.isAdEnabled()) {
            AdConfig adConfig = AdConfig.INSTANCE;
            AppMethodBeat.i(32745);
            result = adConfig.getHelper().getInt("ad_first_position", RemoteConfig.getAdConfig().getAdFirstPosition());
            AppMethodBeat.o(32745);
        } else {
            result = adStrategy.getConfig().getAdFirstPosition();
        }
        AppMethodBeat.o(32768);
        return result;
    }

    public final int getAdCount() {
        AppMethodBeat.i(32801);
        int count = getCache().getCount();
        AppMethodBeat.o(32801);
        return count;
    }

    public final boolean isAdEnabled() {
        boolean z = true;
        AppMethodBeat.i(32761);
        AdConfig adConfig = AdConfig.INSTANCE;
        AppMethodBeat.i(32715);
        boolean expEnabled = adConfig.getHelper().getBoolean("ad_exp_enable", false);
        AppMethodBeat.o(32715);
        // Ads are enabled unless both signals are off. ad_exp_enable false with combination type
        // -1 gives false; ad_exp_enable false with type 0, or true with type -1, gives true.
        if (!expEnabled && adConfig.getCombinationType() == -1) {
            z = false;
        }
        AppMethodBeat.o(32761);
        return z;
    }

    public static final boolean isRangeValid() {
        AppMethodBeat.i(32789);
        AppMethodBeat.i(32787);
        boolean booleanValue = ((Boolean) rangeValidLazy.getValue()).booleanValue();
        AppMethodBeat.o(32787);
        AppMethodBeat.o(32789);
        return booleanValue;
    }

    public final boolean shouldShowAd() {
        AppMethodBeat.i(32797);
        AppMethodBeat.i(32754);
        // Computed once per process, so changes to the insert strategy after the first call do not
        // change this part of the answer.
        boolean canShow = ((Boolean) canShowLazy.getValue()).booleanValue();
        AppMethodBeat.o(32754);
        // an empty user type in the strategy matches every user
        boolean z = canShow && (!isAdEnabled() || getCache().getUserType().length() == 0
                || Intrinsics.areEqual(AdConfig.INSTANCE.getUserType(), getCache().getUserType()));
        AppMethodBeat.o(32797);
        return z;
    }

    public final int randomInRange(String str) {
        List<Integer> arrayList;
        AppMethodBeat.i(32795);
        int result = 0;
        // Returns 0 for null, for anything but two comma-separated parts, for a part that is not
        // an integer, and when min exceeds max, so 0 also stands for "no valid range".
        if (str != null) {
            List<String> parts = StringsKt.split(str, new String[]{","}, false, 0);
            if (parts.size() == 2) {
                arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
                Iterator<String> iterator = parts.iterator();
                while (iterator.hasNext()) {
                    Integer value = StringsKt.toIntOrNull(iterator.next());
                    if (value != null) {
                        arrayList.add(Integer.valueOf(value.intValue()));
                    } else {
                        AppMethodBeat.o(32795);
                        return 0;
                    }
                }
            } else {
                arrayList = null;
            }
            if (arrayList != null) {
                int intValue = arrayList.get(0).intValue();
                int intValue2 = arrayList.get(1).intValue() - intValue;
                if (intValue2 >= 0) {
                    Random random = new Random();
                    // nextInt(span + 1) makes both ends inclusive: "3,7" gives span 4, nextInt(5)
                    // yields 0..4, and adding 3 gives 3..7.
                    result = random.nextInt(intValue2 + 1) + intValue;
                }
            }
        }
        AppMethodBeat.o(32795);
        return result;
    }
    /** The remote ranges for the mocked interaction counts of mediation ads. */
    public final RemoteConfig.AdMockConfig getMockConfig() {
        // Reads the "ad_mock_interact" entry as an AdMockConfig on each call; nothing in this
        // class caches it.
        return RemoteConfig.configStore.getConfig("ad_mock_interact", RemoteConfig.AdMockConfig.class);
    }

    /** One mocked count drawn from a "min,max" range, as randomInRange does. */
    public final int mockCount(String range) {
        // Invalid or null input therefore yields 0 rather than an exception.
        return randomInRange(range);
    }
}
