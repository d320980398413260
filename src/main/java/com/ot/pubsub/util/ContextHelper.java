package com.ot.pubsub.util;

import android.content.Context;
import android.os.UserManager;

/** Before the user unlocks the device only its device-protected storage can be read. */
public final class ContextHelper {
    private ContextHelper() {
    }

    public static boolean shouldUseWrappedContext(Context context) {
        if (context == null) {
            return false;
        }
        UserManager users = (UserManager) context.getSystemService(Context.USER_SERVICE);
        return users != null && !users.isUserUnlocked() && !context.isDeviceProtectedStorage();
    }

    public static Context createWrappedContext(Context context) {
        return context.createDeviceProtectedStorageContext();
    }
}
