/*
 * Decides which native-ad placements may show. It combines a remote strategy, read through
 * AbTestLazy with the mAdStrategy property reference, with the closed flags kept in AdPreferences.
 * Every placement check first requires isAdEnabled, then that placement's own strategy flag, and
 * where one exists, a closed flag of false. Comment ads also depend on the channel and the stored
 * doc id. getAdTypeCount adds up the active placements into a slot count, and the closed-flag keys
 * are literals that must match AdPreferences.
 */
package app.ad.nativecommon;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.abtest2.AbTestLazy;

import app.firebase.FirebaseRemoteConfigHelper;

import kotlin.reflect.KProperty;

public final class NativeAdConfigHelper {
    /**
     * Single-entry array; index 0 is the property reference that getMAdStrategy hands to
     * AbTestLazy.getValue.
     */
    public static final KProperty[] properties;
    public static final NativeAdConfigHelper instance;
    /**
     * Every call to getMAdStrategy reads the strategy through this object; any reuse of a value
     * between calls is up to AbTestLazy.
     */
    public static final AbTestLazy adStrategyCache;

    static {
        AppMethodBeat.i(32675);
        // Property reference for the delegated mAdStrategy
        KProperty[] delegatedProperties = new KProperty[1];
        kotlin.jvm.internal.PropertyReference1Impl property = new kotlin.jvm.internal.PropertyReference1Impl(NativeAdConfigHelper.class, "mAdStrategy",
                "getMAdStrategy()Lcom/alnevia/firebase/FirebaseRemoteConfigHelper$NativeAdStrategy;", 0);
        delegatedProperties[0] = property;
        properties = delegatedProperties;
        instance = new NativeAdConfigHelper();
        adStrategyCache = new AbTestLazy<>(true, FirebaseRemoteConfigHelper.NativeAdStrategy.class);
        AppMethodBeat.o(32675);
    }

    /**
     * Comment ads show only in the popular channel, and only on the document
     * they were last inserted for, if one is stored.
     */
    public final boolean canShowCommentAd(String channelId, String docId) {
        AppMethodBeat.i(32690);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(channelId, "channelId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(docId, "docId");
        AppMethodBeat.i(32685);
        boolean adEnabled = isAdEnabled();
        boolean z = true;
        // Short-circuits, so the strategy's comment flag is consulted only when the global switch
        // is on.
        boolean commentAdEnabled = adEnabled && getMAdStrategy().isCommentAdEnabled();
        AppMethodBeat.o(32685);
        if (commentAdEnabled) {
            AdPreferences adPreferences = AdPreferences.INSTANCE;
            AppMethodBeat.i(32671);
            boolean closed = adPreferences.getPreferences().getBoolean("comment_closed", false);
            AppMethodBeat.o(32671);
            // The && binds before the ||, so the doc id test applies only when an id is stored:
            // with stored id "a1", doc "a1" in "ssss_popular" passes and doc "b2" fails; with an
            // empty stored id any doc passes; a closed flag or any other channel fails regardless.
            if (closed || !kotlin.jvm.internal.Intrinsics.areEqual(channelId, "ssss_popular")
                    || adPreferences.getInsertDocId().length() != 0 && !kotlin.jvm.internal.Intrinsics.areEqual(adPreferences.getInsertDocId(), docId)) {
                z = false;
            }
        } else {
            z = false;
        }
        AppMethodBeat.o(32690);
        return z;
    }

    /**
     * Not counted by getAdTypeCount, unlike the search and topic checks.
     */
    public final boolean isNotificationAdEnabled() {
        AppMethodBeat.i(32707);
        boolean adEnabled = isAdEnabled();
        boolean z = false;
        if (adEnabled && getMAdStrategy().isNotificationAdEnabled()) {
            AdPreferences adPreferences = AdPreferences.INSTANCE;
            AppMethodBeat.i(32698);
            boolean closed = adPreferences.getPreferences().getBoolean("noti_closed", false);
            AppMethodBeat.o(32698);
            if (!closed) {
                z = true;
            }
        }
        AppMethodBeat.o(32707);
        return z;
    }

    /**
     * A single placement check calls this at least twice, once inside isAdEnabled and once
     * directly.
     */
    public final FirebaseRemoteConfigHelper.NativeAdStrategy getMAdStrategy() {
        AppMethodBeat.i(32679);
        FirebaseRemoteConfigHelper.NativeAdStrategy strategy =
                (FirebaseRemoteConfigHelper.NativeAdStrategy) adStrategyCache.getValue(properties[0]);
        AppMethodBeat.o(32679);
        return strategy;
    }

    /**
     * Consults no closed flag; getAdTypeCount counts it as one slot.
     */
    public final boolean isAdStrategyActive() {
        AppMethodBeat.i(32695);
        boolean z = isAdEnabled() && getMAdStrategy().isActive();
        AppMethodBeat.o(32695);
        return z;
    }

    /**
     * Global switch: when false, every check in this class returns false and getAdTypeCount
     * returns 1.
     */
    public final boolean isAdEnabled() {
        AppMethodBeat.i(32682);
        boolean enabled = getMAdStrategy().isEnabled();
        AppMethodBeat.o(32682);
        return enabled;
    }

    /**
     * Passes only while search_closed is false; AdPreferences sets that flag back to false at its
     * daily reset.
     */
    public final boolean isSearchAdEnabled() {
        AppMethodBeat.i(32699);
        boolean adEnabled = isAdEnabled();
        boolean z = false;
        if (adEnabled && getMAdStrategy().isSearchAdEnabled()) {
            AdPreferences adPreferences = AdPreferences.INSTANCE;
            AppMethodBeat.i(32688);
            boolean closed = adPreferences.getPreferences().getBoolean("search_closed", false);
            AppMethodBeat.o(32688);
            if (!closed) {
                z = true;
            }
        }
        AppMethodBeat.o(32699);
        return z;
    }

    /**
     * Same gating as the search check, using the topic strategy flag and topic_closed.
     */
    public final boolean isTopicAdEnabled() {
        AppMethodBeat.i(32703);
        boolean adEnabled = isAdEnabled();
        boolean z = false;
        if (adEnabled && getMAdStrategy().isTopicAdEnabled()) {
            AdPreferences adPreferences = AdPreferences.INSTANCE;
            AppMethodBeat.i(32680);
            boolean closed = adPreferences.getPreferences().getBoolean("topic_closed", false);
            AppMethodBeat.o(32680);
            if (!closed) {
                z = true;
            }
        }
        AppMethodBeat.o(32703);
        return z;
    }

    /**
     * How many native ads to keep loaded: one per enabled placement (feed, search, topic), at
     * least one.
     */
    public final int getAdTypeCount() {
        // Example: ads enabled, strategy active, search enabled and topic closed gives a count of
        // 2; with ads disabled the count stays 0.
        int count = 0;
        if (isAdEnabled()) {
            if (isAdStrategyActive()) {
                count++;
            }
            if (isSearchAdEnabled()) {
                count++;
            }
            if (isTopicAdEnabled()) {
                count++;
            }
        }
        // The floor of 1 means callers always get at least one slot, even when every placement is
        // off.
        return Math.max(1, count);
    }
}
