/*
 * Stores native-ad state in a Prefs store named "native_ad": a document id for comment-ad
 * insertion, a last-reset timestamp, and closed flags for the topic, comment, search and
 * notification placements. The store is created lazily through AdPreferencesFactory, and every
 * access goes through getPreferences. The static initializer clears the doc id each time the class
 * loads. If the stored timestamp is at least one day old according to daysBetweenTimestamps, it
 * then writes the current time and sets all four closed flags back to false. NativeAdConfigHelper
 * reads these flags by the same literal strings, so the key values here must stay in step with
 * that class.
 */
package app.ad.nativecommon;


import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.DateUtils2;

import app.util.Prefs;

public final class AdPreferences {
    /**
     * Renaming any closed-flag value here silently breaks the matching check in
     * NativeAdConfigHelper, which hard-codes the same strings.
     */
    private static final String COMMENT_CLOSED = "comment_closed";
    private static final String COMMENT_INSERT_DOC_ID = "doc_id";
    private static final String INSERT_TIME = "date";
    private static final String NOTI_CLOSED = "noti_closed";
    private static final String SEARCH_CLOSED = "search_closed";
    private static final String TOPIC_CLOSED = "topic_closed";
    public static final AdPreferences INSTANCE;
    /**
     * Must be assigned before the static block's first getPreferences() call, because
     * getPreferences reads this field.
     */
    public static final kotlin.Lazy helperLazy$delegate;

    static {
        AppMethodBeat.i(32713);
        INSTANCE = new AdPreferences();
        helperLazy$delegate = kotlin.LazyKt.lazy(AdPreferencesFactory.INSTANCE);
        // Runs unconditionally, so a stored doc id never survives a new class load, whatever the
        // day check decides.
        INSTANCE.setInsertDocId("");
        DateUtils2 dateUtils2 = DateUtils2.INSTANCE;
        AppMethodBeat.i(32653);
        // A missing timestamp reads as 0L, the epoch.
        long lastInsertTime = INSTANCE.getPreferences().getLong(INSERT_TIME, 0L);
        AppMethodBeat.o(32653);
        // Once a day has passed, the stored doc id and all closed flags are reset
        if (dateUtils2.daysBetweenTimestamps(lastInsertTime, System.currentTimeMillis()) >= 1) {
            AppMethodBeat.i(32706);
            long currentTimeMillis = System.currentTimeMillis();
            AppMethodBeat.i(32659);
            // Writing now restarts the one-day window, so flags closed after this point stay
            // closed until another day has passed.
            INSTANCE.getPreferences().putLong(INSERT_TIME, currentTimeMillis);
            AppMethodBeat.o(32659);
            INSTANCE.setInsertDocId("");
            AppMethodBeat.i(32683);
            INSTANCE.getPreferences().putBoolean(TOPIC_CLOSED, false);
            AppMethodBeat.o(32683);
            AppMethodBeat.i(32676);
            INSTANCE.getPreferences().putBoolean(COMMENT_CLOSED, false);
            AppMethodBeat.o(32676);
            AppMethodBeat.i(32693);
            INSTANCE.getPreferences().putBoolean(SEARCH_CLOSED, false);
            AppMethodBeat.o(32693);
            AppMethodBeat.i(32702);
            INSTANCE.getPreferences().putBoolean(NOTI_CLOSED, false);
            AppMethodBeat.o(32702);
            AppMethodBeat.o(32706);
        }
        AppMethodBeat.o(32713);
    }

    /**
     * Gives "" when nothing is stored; canShowCommentAd treats a zero-length id as no document
     * restriction.
     */
    public final String getInsertDocId() {
        AppMethodBeat.i(32664);
        String string = getPreferences().getString(COMMENT_INSERT_DOC_ID, "");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "mHelper.getString(COMMENT_INSERT_DOC_ID, \"\")");
        AppMethodBeat.o(32664);
        return string;
    }

    /**
     * The Lazy builds the Prefs once, on the first call, and every later call returns that same
     * object.
     */
    public final Prefs getPreferences() {
        AppMethodBeat.i(32648);
        Prefs prefs = (Prefs) helperLazy$delegate.getValue();
        AppMethodBeat.o(32648);
        return prefs;
    }

    /**
     * A null argument throws through checkNotNullParameter; passing "" removes the document
     * restriction checked by canShowCommentAd.
     */
    public final void setInsertDocId(String str) {
        AppMethodBeat.i(32667);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "docId");
        getPreferences().putString(COMMENT_INSERT_DOC_ID, str);
        AppMethodBeat.o(32667);
    }
}
