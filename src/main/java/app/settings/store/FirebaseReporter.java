/*
 * Builds the FirebaseAnalytics instance on the first request, tags it with the account_group user
 * property, and records the firebase_report preference, default false, in firebaseEnabled. Later
 * calls return the cached instance.
 */
package app.settings.store;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;

import app.account.UserGroupHelper;
import app.status.PrefsHelper;

public class FirebaseReporter {
    public static FirebaseAnalytics firebaseAnalytics;
    /**
     * Stays false until the first getFirebaseAnalytics call; later preference changes are not
     * picked up here.
     */
    public static volatile boolean firebaseEnabled;

    public static synchronized FirebaseAnalytics getFirebaseAnalytics() {
        AppMethodBeat.i(35012);
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(NewsApplication.getAppContext());
            firebaseAnalytics.setUserProperty("account_group", UserGroupHelper.getInternalGroup());
            AppMethodBeat.i(35476);
            boolean enabled = PrefsHelper.getBoolean("firebase_report", false);
            AppMethodBeat.o(35476);
            firebaseEnabled = enabled;
        }
        AppMethodBeat.o(35012);
        return firebaseAnalytics;
    }
}
