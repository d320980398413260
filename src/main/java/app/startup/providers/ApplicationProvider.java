/*
 * Factory that wraps its stored context in an AppInfo. create casts that context to Application,
 * so a non-Application context makes it throw ClassCastException.
 */
package app.startup.providers;

import android.app.Application;
import android.content.Context;

import app.config.AppInfo;
import app.factory2.Factory;

public final class ApplicationProvider implements Factory {
    public final Context context;

    @Override
    public final Object create() {
        Context context = this.context;
        return new AppInfo((Application) context);
    }

    public ApplicationProvider(Context context) {
        this.context = context;
    }
}
