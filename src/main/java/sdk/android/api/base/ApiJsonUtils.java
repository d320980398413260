package sdk.android.api.base;

import android.content.Context;

/** Holds the game SDK's application context, which its helpers (toasts, downloads, strings) use. */
public class ApiJsonUtils {
    public static Context appContext;
}
