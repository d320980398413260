/*
 * Lazily builds one shared FirebaseAnalytics instance from the application context. On that first
 * build it also tags the instance with the user's account group and copies the "firebase_report"
 * switch into a volatile flag.
 */
package app.analytics.core;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;

import app.account.UserGroup;
import app.cloudconfig.KvPrefs;

public class FirebaseAnalyticsHolder {
    public static FirebaseAnalytics analytics;
    public static volatile boolean firebaseReportEnabled;

    /**
     * Synchronized, so concurrent first callers create and configure the instance only once. Later
     * calls return the cached instance and do not reread the switch, whose fallback is false.
     */
    public static synchronized FirebaseAnalytics getAnalytics() {
        FirebaseAnalytics firebaseAnalytics;
        AppMethodBeat.i(24809);
        if (analytics == null) {
            analytics = FirebaseAnalytics.getInstance(NewsApplication.getAppContext());
            analytics.setUserProperty("account_group", UserGroup.getUserGroup());
            AppMethodBeat.i(25262);
            boolean b = KvPrefs.getBoolean("firebase_report", false);
            AppMethodBeat.o(25262);
            firebaseReportEnabled = b;
        }
        firebaseAnalytics = analytics;
        AppMethodBeat.o(24809);
        return firebaseAnalytics;
    }
}
