package sdk.android.api.base;

import android.content.Context;

import com.google.gson.Gson;

/** Holds the game SDK's application context, which its helpers (toasts, downloads, strings) use. */
public class ApiJsonUtils {
    public static Context appContext;
    private static final Gson GSON = new Gson();

    /** The platform's JSON reader and writer. */
    public static Gson getInstance() {
        return GSON;
    }
}
