package sdk.android.api.base;

import android.content.Context;

import com.google.gson.Gson;

/** Holds the game SDK's application context, which its helpers (toasts, downloads, strings) use. */
public class ApiJsonUtils {
    public static Context appContext;
    private static final Gson GSON = new Gson();
    /** Gives the helpers the application context. */
    public static final sdk.core.main.store.Storage.ApiJsonUtils initHelper = sdk.core.main.store.Storage.ApiJsonUtils.INSTANCE;

    /** The platform's JSON reader and writer. */
    public static Gson getInstance() {
        return GSON;
    }
}
