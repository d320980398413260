/*
 * Singleton that keeps a string of watched doc ids for each account in the sp_assistant
 * preferences. Its Prefs object comes from a lazy built on PreferenceHelperFactory, so it is first
 * created when getHelper runs. getWatchDocIds and setWatchDocIds build the same key from the
 * current account's user id, so a value written under one account is not read back after switching
 * to another.
 */
package app.alvenia;


import com.tencent.matrix.trace.core.AppMethodBeat;

import app.account.AccountManager2;
import app.util.Prefs;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class WatchHistoryStore {
    public static final WatchHistoryStore INSTANCE;
    public static final Lazy helperLazy;

    static {
        AppMethodBeat.i(44683);
        INSTANCE = new WatchHistoryStore();
        helperLazy = kotlin.LazyKt.lazy(PreferenceHelperFactory.INSTANCE);
        AppMethodBeat.o(44683);
    }

    private WatchHistoryStore() {
    }

    public final Prefs getHelper() {
        AppMethodBeat.i(44661);
        Lazy lazy = helperLazy;
        Prefs prefs = (Prefs) lazy.getValue();
        AppMethodBeat.o(44661);
        return prefs;
    }

    public final String getWatchDocIds() {
        AppMethodBeat.i(44678);
        Prefs helper = getHelper();
        AccountManager2 accountManager2 = AccountManager2.InstanceHolder.instance;
        Intrinsics.checkNotNullExpressionValue(accountManager2, "AccountManager2.getInstance()");
        // The key is the user id followed by watch_doc_ids, so user 42 reads 42watch_doc_ids; a
        // key that is absent yields the default passed here.
        String string = helper.getString(accountManager2.getUserId() + "watch_doc_ids", "");
        Intrinsics.checkNotNullExpressionValue(string, "mHelper.getString(TrendN\u2026 + KEY_WAtCH_DOC_IDS, \"\")");
        AppMethodBeat.o(44678);
        return string;
    }

    public final void setWatchDocIds(String str) {
        AppMethodBeat.i(44674);
        Intrinsics.checkNotNullParameter(str, "ids");
        Prefs helper = getHelper();
        AccountManager2 accountManager2 = AccountManager2.InstanceHolder.instance;
        Intrinsics.checkNotNullExpressionValue(accountManager2, "AccountManager2.getInstance()");
        helper.putString(accountManager2.getUserId() + "watch_doc_ids", str);
        AppMethodBeat.o(44674);
    }
}
