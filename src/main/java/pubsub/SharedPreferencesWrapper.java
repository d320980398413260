/*
 * Opens a named private preferences file. The preferences field is left null when no context is
 * given, so readers must check it.
 */
package pubsub;

import analytics.logging.AnalyticsLogger;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class SharedPreferencesWrapper {

    public SharedPreferences preferences;

    public SharedPreferencesWrapper(String name, Context context) {
        AppMethodBeat.i(15476);
        // Returning early leaves preferences null, and PubSubConfig.getInterval then falls back to
        // its default of 30.
        if (context == null) {
            AnalyticsLogger.warn("SharedPreferencesWrapper", "context is null, return.");
            AppMethodBeat.o(15476);
            return;
        }
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        AppMethodBeat.o(15476);
    }
}
