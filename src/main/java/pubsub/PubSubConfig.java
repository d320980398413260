/*
 * Lazily creates one process-wide config backed by the "pubsub_config" preferences file and reads
 * the interval from it, defaulting to 30.
 */
package pubsub;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

public class PubSubConfig {
    public static volatile PubSubConfig instance;
    public SharedPreferencesWrapper prefs;

    public PubSubConfig(Context context) {
        AppMethodBeat.i(15480);
        this.prefs = new SharedPreferencesWrapper("pubsub_config", context);
        AppMethodBeat.o(15480);
    }

    /**
     * Double-checked locking on the volatile field creates exactly one instance. Only the first
     * caller's application context is used; contexts from later calls are ignored.
     */
    public static PubSubConfig getInstance(Context context) {
        PubSubConfig pubSubConfig;
        AppMethodBeat.i(15477);
        if (instance == null) {
            synchronized (PubSubConfig.class) {
                try {
                    if (instance == null) {
                        instance = new PubSubConfig(context.getApplicationContext());
                    }
                } catch (Throwable t) {
                    // The trace is closed before the failure is rethrown, so entry and exit
                    // records stay paired.
                    AppMethodBeat.o(15477);
                    throw t;
                }
            }
        }
        pubSubConfig = instance;
        AppMethodBeat.o(15477);
        return pubSubConfig;
    }

    public int getInterval() {
        AppMethodBeat.i(15484);
        SharedPreferencesWrapper wrapper = this.prefs;
        Objects.requireNonNull(wrapper);
        AppMethodBeat.i(15483);
        SharedPreferences sharedPreferences = wrapper.preferences;
        // falls back to 30 when no preferences could be opened
        int interval = 30;
        if (sharedPreferences != null) {
            // A stored value is returned as is. When the key is absent, as in a fresh preferences
            // file, the result is 30.
            interval = sharedPreferences.getInt("pubsub_interval", 30);
        }
        AppMethodBeat.o(15483);
        AppMethodBeat.o(15484);
        return interval;
    }
}
