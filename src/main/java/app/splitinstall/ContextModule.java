package app.splitinstall;

import android.content.Context;

/**
 * Holds the Context that ContextProvider hands out; a null here fails only on request.
 */
public final class ContextModule {
    public final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }
}
