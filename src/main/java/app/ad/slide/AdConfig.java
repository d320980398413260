/*
 * Reads and writes ad experiment settings kept in one Prefs store, which getHelper fetches lazily
 * through ServerConfigProvider. The getters turn the stored combination type, user type and
 * inter-ad settings into yes/no decisions. getInitUrls falls back to a fixed pair of URLs from
 * DefaultUrls. Each setter writes the same key that a getter reads, so a value stored by a setter
 * changes the getters' answers on their next call.
 */
package app.ad.slide;


import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.Prefs;
import app.content.JsonUtils2;

import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class AdConfig {
    public static final AdConfig INSTANCE;
    /**
     * Both lazies run their initializer on the first getValue and then return the same object.
     * Kotlin's default lazy is synchronized, so each initializer runs at most once per process.
     */
    public static final Lazy configHelperLazy;
    public static final Lazy defaultUrlsLazy;

    static {
        AppMethodBeat.i(32799);
        AdConfig adConfig = new AdConfig();
        INSTANCE = adConfig;
        configHelperLazy = kotlin.LazyKt.lazy(ServerConfigProvider.INSTANCE);
        defaultUrlsLazy = kotlin.LazyKt.lazy(DefaultUrls.INSTANCE);
        AppMethodBeat.o(32799);
    }

    public final int getCombinationType() {
        AppMethodBeat.i(32720);
        // -1 is the default when the key was never written; isAdTypeActive, isCombinationEnabled
        // and AdStrategy.isAdEnabled each treat -1 as a case of its own.
        int i = getHelper().getInt("ad_combination_type", -1);
        AppMethodBeat.o(32720);
        return i;
    }

    public final Prefs getHelper() {
        AppMethodBeat.i(32709);
        Prefs prefs = (Prefs) configHelperLazy.getValue();
        AppMethodBeat.o(32709);
        return prefs;
    }

    public final List<String> getInitUrls() {
        List<String> list;
        AppMethodBeat.i(32785);
        List<String> fromJsonArray = JsonUtils2.fromJsonArray(getHelper().getString("mint_init_urls", null), String.class);
        // A stored list is used only if it parses to exactly two entries; a list of one or three
        // URLs falls back to the defaults just as a missing key does.
        if (fromJsonArray.size() != 2) {
            fromJsonArray = null;
        }
        if (fromJsonArray != null) {
            list = fromJsonArray;
        } else {
            AppMethodBeat.i(32712);
            // The default list is built once and then shared, so every caller that hits the
            // fallback gets the same list object.
            Object value = defaultUrlsLazy.getValue();
            AppMethodBeat.o(32712);
            list = (List) value;
        }
        AppMethodBeat.o(32785);
        return list;
    }

    public final String getUserType() {
        AppMethodBeat.i(32738);
        // An unset key is read with an empty default; AdStrategy.shouldShowAd compares this value
        // with the strategy's user type.
        String string = getHelper().getString("ad_user_type", "");
        Intrinsics.checkNotNullExpressionValue(string, "mHelper.getString(AD_USER_TYPE, \"\")");
        AppMethodBeat.o(32738);
        return string;
    }

    public final boolean isAdTypeActive() {
        AppMethodBeat.i(32772);
        boolean active = true;
        // True for types 1, 0 and -1 (including the unset default) and false for any other value
        // such as 2; each comparison reads the store again.
        if (!(getCombinationType() == 1 || getCombinationType() == 0 || getCombinationType() == -1)) {
            active = false;
        }
        AppMethodBeat.o(32772);
        return active;
    }

    public final boolean isCombinationEnabled() {
        boolean enabled = false;
        AppMethodBeat.i(32775);
        // Result by type: -1 follows the manager's disabled flag, 0 and 2 give true, and 1 or any
        // other value gives false.
        if (getCombinationType() == -1) {
            // No experiment type: native loads stop whenever the manager has ads switched off.
            enabled = SlideAdLoadManager.Companion.getInstance().isAdDisabled();
        } else if (getCombinationType() == 2 || getCombinationType() == 0) {
            enabled = true;
        }
        AppMethodBeat.o(32775);
        return enabled;
    }

    public final boolean shouldShowInterAd() {
        boolean show = true;
        AppMethodBeat.i(32776);
        // Returns true only when the combination type is outside 1, 0 and -1, the stored interval
        // is 0 and the stored non-show position is 0. For example, type 2 with interval 0 and
        // position 0 gives true, while the default interval of 1 gives false.
        if (!isAdTypeActive()) {
            AppMethodBeat.i(32733);
            int interval = getHelper().getInt("inter_ad_interval", 1);
            AppMethodBeat.o(32733);
            if (interval == 0) {
                AppMethodBeat.i(32723);
                int nonShowPosition = getHelper().getInt("non_show_position", 1);
                AppMethodBeat.o(32723);
                if (nonShowPosition != 0) {
                    show = false;
                }
            } else {
                show = false;
            }
        } else {
            show = false;
        }
        AppMethodBeat.o(32776);
        return show;
    }

    // --- ads3: setters used by AdExpConfigParser; they write the keys the getters above read ---
    public final void setAdExpEnable(boolean enable) {
        // Each setter writes one key through the shared helper; the value stored here feeds
        // AdStrategy.isAdEnabled.
        getHelper().putBoolean("ad_exp_enable", enable);
    }

    public final void setCombinationType(int type) {
        // Writing -1 gives back the unset behaviour to every getter that checks the combination
        // type.
        getHelper().putInt("ad_combination_type", type);
    }

    public final void setNonShowPosition(int position) {
        getHelper().putInt("non_show_position", position);
    }

    public final void setInterAdInterval(int interval) {
        getHelper().putInt("inter_ad_interval", interval);
    }

    public final void setInterAdProportion(float proportion) {
        getHelper().putFloat("inter_ad_proportion", proportion);
    }

    public final void setFirstPosition(int position) {
        // AdStrategy.getFirstPosition reads this value only while isAdEnabled is true.
        getHelper().putInt("ad_first_position", position);
    }

    public final void setInterval(int interval) {
        getHelper().putInt("ad_interval", interval);
    }

    public final void setRequestAfterShow(int count) {
        getHelper().putInt("ad_request_after_show", count);
    }

    public final void setUserType(String userType) {
        getHelper().putString("ad_user_type", userType);
    }
}
