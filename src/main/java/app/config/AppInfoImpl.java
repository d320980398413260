package app.config;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.config.spi.AppInfo;

/**
 * The AppInfo that NewsApplication hands to AppContext: read from the installed package.
 */
public final class AppInfoImpl implements AppInfo {
    public final Application application;

    public AppInfoImpl(Application application) {
        this.application = application;
    }

    @Override
    public Application getApplication() {
        return application;
    }

    @Override
    public String getAppName() {
        return String.valueOf(application.getApplicationInfo().loadLabel(application.getPackageManager()));
    }

    @Override
    public String getChannel() {
        return "google_play";
    }

    /** The app's package name, which the push provider's authority and the app icon's uri are built on. */
    @Override
    public String getFlavor() {
        return application.getPackageName();
    }

    /** The app icon's resource id, which the push notification styles show when an item has no picture. */
    @Override
    public int getRetryCount() {
        return application.getApplicationInfo().icon;
    }

    @Override
    public int getVersionCode() {
        try {
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    @Override
    public boolean isDebug() {
        return (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @Override
    public boolean isDebugBuild() {
        return isDebug();
    }

    @Override
    public boolean isDevBuild() {
        return false;
    }
}
