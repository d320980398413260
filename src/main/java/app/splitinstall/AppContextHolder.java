/*
 * Wraps one Context so it can be injected as its own type.
 */
package app.splitinstall;

import android.content.Context;

public final class AppContextHolder {
    public final Context context;

    public AppContextHolder(Context context) {
        this.context = context;
    }
}
