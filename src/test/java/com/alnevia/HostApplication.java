package com.alnevia;

import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.Robolectric;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URISyntaxException;

/**
 * The app as Android starts it: the manifest's content providers (StartProvider, which runs the
 * start-up tasks, among them) are created before Application.onCreate. Robolectric creates them
 * only when first queried (robolectric/robolectric#8461), so tests that start the app use this.
 * ARouter's route tables (the root, provider and interceptor indexes in its routes package:
 * build/routes.sh writes the app's, arouter-api holds its own) are handed to it before ARouterTask
 * runs ARouter.init, as its Gradle plugin or its dex scan does on a device (the scan finds nothing
 * on the JVM); ARouter's state outlives an application in a test JVM, so
 * each one starts it afresh.
 */
public class HostApplication extends NewsApplication {

    @Override
    public void onCreate() {
        try {
            LogisticsCenter.suspend();
            Field hasInit = ARouter.class.getDeclaredField("hasInit");
            hasInit.setAccessible(true);
            hasInit.set(null, false);
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : new File(getClassLoader().getResource("com/alibaba/android/arouter/routes").toURI()).list()) {
                if (!table.contains("$$Group$$")) register.invoke(null, "com.alibaba.android.arouter.routes." + table.replace(".class", ""));
            }
            ProviderInfo[] providers = getPackageManager().getPackageInfo(getPackageName(),
                    PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
            for (ProviderInfo info : providers) {
                Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(android.content.ContentProvider.class))
                        .create(info);
            }
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
