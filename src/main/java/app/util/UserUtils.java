/*
 * Process-wide user state shared through static fields. The anonymous id and the first-start flag
 * are cached via lazies. The GAID is kept in a volatile field loaded from KvPrefs. New-user status
 * is derived from the first-open time stored in "pref_open_app_time": new within 3 hours, new
 * within 24 hours. The class also tracks whether today is the open day and sets refresh and clip
 * timing from network flags. The text getters call updateNewUserState first, so their answers
 * follow the stored open time.
 */
package app.util;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ad.media.ClipInfo;
import app.account.AccountManager2;
import app.cloudconfig.KvPrefs;
import app.coroutine.CoroutineProvider;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import miui.common.log.LogRecorder;

public final class UserUtils {
    public static final UserUtils INSTANCE;
    /**
     * Set by the first full run of updateNewUserState; together with isNewUserIn24h it decides
     * whether later runs are skipped.
     */
    public static boolean initialized;
    /**
     * Both new-user flags start true and are only meaningful after updateNewUserState has run.
     */
    public static boolean isNewUser;
    public static boolean isNewUserIn24h;
    /**
     * Cached result of isSameDayAsOpen; once false it stays false for the process.
     */
    public static boolean isSameDay;
    /**
     * Formatted date of the first open, filled in lazily from pref_open_app_time.
     */
    public static String lastOpenDay;
    public static int refreshIntervalMs;
    /**
     * Volatile so a value written on one thread, such as during start-up loading, is visible to
     * readers on other threads.
     */
    public static volatile String gaid;
    public static final Lazy anonymousId$delegate;
    public static final Lazy isFirstStart$delegate;

    static {
        AppMethodBeat.i(44702);
        INSTANCE = new UserUtils();
        isNewUser = true;
        isNewUserIn24h = true;
        isSameDay = true;
        refreshIntervalMs = 60000;
        gaid = "";
        anonymousId$delegate = LazyKt.lazy(AnonymousIdLoader.INSTANCE);
        isFirstStart$delegate = LazyKt.lazy(FirstStartLoader.INSTANCE);
        AppMethodBeat.o(44702);
    }

    public final synchronized boolean isNewUserSync() {
        boolean newUser;
        AppMethodBeat.i(44008);
        // Recomputes the flags before reading, so the answer reflects the time elapsed since the
        // first open.
        updateNewUserState();
        newUser = isNewUser;
        AppMethodBeat.o(44008);
        return newUser;
    }

    public static final String getAnonymousId() {
        AppMethodBeat.i(43980);
        String anonymousId = (String) anonymousId$delegate.getValue();
        AppMethodBeat.o(43980);
        return anonymousId;
    }

    private static final boolean getIsFirstStart() {
        AppMethodBeat.i(43984);
        // The first call reads KvPrefs through FirstStartLoader; later calls return the cached
        // value.
        boolean booleanValue = ((Boolean) isFirstStart$delegate.getValue()).booleanValue();
        AppMethodBeat.o(43984);
        return booleanValue;
    }

    public static final void withUserInfo(Function2<? super String, ? super Boolean, Unit> function2) {
        AppMethodBeat.i(44030);
        Intrinsics.checkNotNullParameter(function2, "call");
        // The first call may trigger the anonymous-id load, including the GAID loading it starts.
        function2.invoke(getAnonymousId(), Boolean.valueOf(getIsFirstStart()));
        AppMethodBeat.o(44030);
    }

    public static final String getFirstStartText() {
        AppMethodBeat.i(44675);
        String text = getIsFirstStart() ? "yes" : "no";
        AppMethodBeat.o(44675);
        return text;
    }

    /** The advertising id loaded at start-up, "" until it is known. */
    public static final String getGaid() {
        return gaid;
    }

    /**
     * The device IMEI where the system still gives it to apps (below Android 10, with the phone
     * permission); "" otherwise.
     */
    public static final String getImei() {
        try {
            android.telephony.TelephonyManager telephony = (android.telephony.TelephonyManager)
                    app.config2.AppContext.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
            // A missing telephony service or a null device id both give "".
            String imei = telephony != null ? telephony.getDeviceId() : null;
            return imei != null ? imei : "";
        } catch (SecurityException | UnsupportedOperationException e) {
            return "";
        }
    }

    public static final String getGaidWithSuffix() {
        AppMethodBeat.i(44684);
        if (TextUtils.isEmpty(gaid)) {
            // Falls back to storage only while the in-memory GAID is empty; storage may also hold
            // "".
            gaid = KvPrefs.getString("pref_gaid", "");
        }
        String string = KvPrefs.getString("pref_god_gaid_end", "");
        // A stored suffix is joined with a dash: gaid "abc" and suffix "x" give "abc-x". With no
        // suffix the bare gaid is returned.
        String fullGaid = TextUtils.isEmpty(string) ? gaid : gaid + '-' + string;
        AppMethodBeat.o(44684);
        return fullGaid;
    }

    public static final synchronized int getRefreshInterval() {
        int interval;
        synchronized (UserUtils.class) {
            // Reads under the class lock that applyNetworkConfig holds while writing.
            interval = refreshIntervalMs;
        }
        return interval;
    }

    /**
     * Bridge that lets AnonymousIdLoader reach the private getGaid.
     */
    public static final void access$getGaid(UserUtils userUtils, boolean fetch, Context context) {
        AppMethodBeat.i(44717);
        userUtils.getGaid(fetch, context);
        AppMethodBeat.o(44717);
    }

    // Loads the stored GAID; when no anonymous id exists yet and no GAID is stored, fetches it in the background
    private final void getGaid(boolean fetch, Context context) {
        AppMethodBeat.i(44688);
        String string = KvPrefs.getString("pref_gaid", "");
        Intrinsics.checkNotNullExpressionValue(string, "KVPrefs.getString(PreferenceKeys.KEY_GAID, \"\")");
        gaid = string;
        // The fetch starts only when the caller asked for one and no GAID is stored; the
        // elapsedRealtime start time is monotonic, so changes to the wall clock don't affect it.
        if (fetch && TextUtils.isEmpty(gaid)) {
            long startTime = SystemClock.elapsedRealtime();
            AppUtilsKt.launchSafely(CoroutineProvider.INSTANCE.getIoScope(), null, null, GaidFetcher.fetchBlock(context, startTime), 3);
        }
        AppMethodBeat.o(44688);
    }

    public static final synchronized String getNewUserText() {
        String text;
        synchronized (UserUtils.class) {
            AppMethodBeat.i(44014);
            updateNewUserState();
            text = isNewUser ? "1" : "0";
            AppMethodBeat.o(44014);
        }
        return text;
    }

    public static final synchronized String getNewUserIn24hText() {
        String text;
        synchronized (UserUtils.class) {
            AppMethodBeat.i(44021);
            updateNewUserState();
            text = isNewUserIn24h ? "1" : "0";
            AppMethodBeat.o(44021);
        }
        return text;
    }

    public static final boolean isCurrentAccount(String userId) {
        AppMethodBeat.i(44037);
        boolean current = false;
        // An empty id returns false before any account lookup.
        if (TextUtils.isEmpty(userId)) {
            AppMethodBeat.o(44037);
            return false;
        }
        AccountManager2 instance = AccountManager2.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "TrendNewsAccountManager.getInstance()");
        // userId is non-empty here, so a null user id never matches.
        if (Intrinsics.areEqual((Object) userId, (Object) instance.getUserId())) {
            current = true;
        }
        AppMethodBeat.o(44037);
        return current;
    }

    public static final boolean isSameDayAsOpen() {
        AppMethodBeat.i(44670);
        boolean sameDay = isSameDay;
        // Once false, the cached answer is returned without reading storage again.
        if (!sameDay) {
            AppMethodBeat.o(44670);
            return sameDay;
        }
        if (TextUtils.isEmpty(lastOpenDay)) {
            long openTime = KvPrefs.getLong("pref_open_app_time", 0);
            // No recorded open time counts as the same day, and lastOpenDay stays unset so the
            // check is repeated later.
            if (openTime == 0) {
                AppMethodBeat.o(44670);
                return true;
            }
            lastOpenDay = DateUtils2.formatDate(openTime);
        }
        // A true result is cached but recomputed on every call, so it turns false once the date
        // moves past lastOpenDay.
        boolean areEqual = TextUtils.equals(DateUtils2.getTodayDate(), lastOpenDay);
        isSameDay = areEqual;
        AppMethodBeat.o(44670);
        return areEqual;
    }

    public static final synchronized void applyNetworkConfig(int flags) {
        synchronized (UserUtils.class) {
            AppMethodBeat.i(43988);
            int hasBit32 = 1;
            boolean hasBit4 = (flags & 4) == 4;
            if ((flags & 32) != 32) {
                hasBit32 = 0;
            }
            // If bit 4 or bit 32 is set, clips update every 60000 ms with 6000 ms retries;
            // otherwise every 30000 ms with 3000 ms retries. For example, flags 36 takes the first
            // branch and flags 1 the second. refreshIntervalMs is 60000 in both branches.
            if (hasBit4 || hasBit32 != 0) {
                refreshIntervalMs = 60000;
                ClipInfo.updateIntervalMs = 60000;
                ClipInfo.retryDelayMs = 6000;
            } else {
                refreshIntervalMs = 60000;
                ClipInfo.updateIntervalMs = 30000;
                ClipInfo.retryDelayMs = 3000;
            }
            AppMethodBeat.o(43988);
        }
    }

    public static final synchronized void updateNewUserState() {
        AppMethodBeat.i(44025);
        // Skipped once the user is known not to be new within 24 hours; within a process the state
        // only moves from new to not new.
        if (initialized && !isNewUserIn24h) {
            AppMethodBeat.o(44025);
        } else {
            long currentTimeMillis = System.currentTimeMillis();
            long openTime = KvPrefs.getLong("pref_open_app_time", 0);
            // With no stored open time, a first start records the current time. Otherwise the time
            // is backdated by 10800000 ms (3 hours), so the user is not new but is still within 24
            // hours.
            if (openTime == 0) {
                if (KvPrefs.getBoolean("first_start", true)) {
                    openTime = currentTimeMillis;
                } else {
                    openTime = currentTimeMillis - 10800000;
                }
                KvPrefs.putLong("pref_open_app_time", openTime);
            }
            long elapsed = currentTimeMillis - openTime;
            boolean newUserIn24h = true;
            // New means 0 <= elapsed < 3 h, and within 24h means 0 <= elapsed < 86400000 ms. For
            // example, elapsed 5 h gives false and true. A negative elapsed value, from a clock
            // set back, gives false for both.
            isNewUser = 0 <= elapsed && 10800000 > elapsed;
            if (!(0 <= elapsed && 86400000 > elapsed)) {
                newUserIn24h = false;
            }
            isNewUserIn24h = newUserIn24h;
            initialized = true;
            LogRecorder.d(4, "UserUtils", "New user " + isNewUser + " New user in 24 hours: " + isNewUserIn24h);
            AppMethodBeat.o(44025);
        }
    }

    /** Whether userId is the signed-in user's id (an empty id never is). */
    public static boolean isSameUserId(String userId) {
        return !TextUtils.isEmpty(userId) && TextUtils.equals(userId, AccountManager2.getInstance().getUserId());
    }

    /**
     * Once a day, for a user past the day of the first open, one "non_natural_retention" report
     * (written from its caller, the delayed init).
     */
    public static void nonNaturalUserRetentionTracker() {
        String today = DateUtils2.getTodayDate();
        // Skipped on the open day, including when no open time is recorded, and when today's
        // report is already marked.
        if (isSameDayAsOpen() || today.equals(KvPrefs.getString("retention_report_date", ""))) {
            return;
        }
        // The date is written before dispatch, so a failed dispatch still suppresses another
        // report today.
        KvPrefs.putString("retention_report_date", today);
        new app.report.ReportEvent.Builder().eventName("non_natural_retention").build().dispatch();
    }
}
