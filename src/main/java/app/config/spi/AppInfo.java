/*
 * Supplies the Application object and build settings that AppContext obtains through a Factory and
 * caches in lazy fields.
 */
package app.config.spi;

import android.app.Application;

public interface AppInfo {
    Application getApplication();

    String getAppName();

    String getChannel();

    String getFlavor();

    int getRetryCount();

    int getVersionCode();

    boolean isDebug();

    boolean isDebugBuild();

    boolean isDevBuild();
}
