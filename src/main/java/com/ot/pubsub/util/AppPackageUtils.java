/*
 * Holds the host app's Context and package facts. init fills them once, and static getters read
 * them afterward. Before init, or after a failed lookup, the getters return 0 or null. Helpers
 * look up other packages through PackageManager and turn failures into null, false or "".
 * getAppContext returns either the stored context or a wrapped one built once and cached.
 */
package com.ot.pubsub.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class AppPackageUtils {

    private static Context appContext;

    /**
     * Volatile so that a wrapped context built on one thread is fully visible to readers that skip
     * the lock.
     */
    private static volatile Context cachedContext;

    private static String packageName;

    private static int versionCode;

    private static long lastUpdateTime;

    private static String versionName;

    /**
     * Volatile because it is read outside the lock on the fast path of init.
     */
    private static volatile boolean initialized = false;

    /**
     * 初始化宿主App的包信息
     *
     * @param context context
     */
    public static void init(Context context) {
        AppMethodBeat.i(15609);
        // Fast path without locking once setup has run.
        if (initialized) {
            AppMethodBeat.o(15609);
            return;
        }
        // 之前有初始化过的话 就不再走之前那一套流程
        synchronized (AppPackageUtils.class) {
            // Checked again under the lock so that two threads racing into init perform only one
            // lookup.
            if (initialized) {
                AppMethodBeat.o(15609);
                return;
            }
            // Stored before the lookup, so the context is kept even if the package is not found.
            appContext = context;
            try {
                PackageInfo pi = context.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
                versionCode = pi.versionCode;
                versionName = pi.versionName;
                lastUpdateTime = pi.lastUpdateTime;
                // Assigned last inside the try, so a failed lookup leaves packageName null and the
                // version fields at 0 and null.
                AppPackageUtils.packageName = appContext.getPackageName();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Set even after a failed lookup, so later calls never retry.
            initialized = true;
        }
        AppMethodBeat.o(15609);
    }

    /**
     * 判断包名是否安装
     *
     * @param context context
     * @param pkgName 包名
     * @return 是否安装
     */
    public static boolean getPackageInstalledOrNot(Context context, String pkgName) {
        AppMethodBeat.i(15623);
        // getPackageInfo2 returns null for any failure, so an unknown package yields false rather
        // than an exception.
        PackageInfo packageInfo = getPackageInfo2(context, pkgName, 0);
        boolean flag = false;
        if (packageInfo != null && packageInfo.applicationInfo != null) {
            flag = true;
        }
        AppMethodBeat.o(15623);
        return flag;
    }

    /**
     * 获取应用显示的名称
     *
     * @param context context
     * @param pkgName 包名
     * @return 应用的名称
     */
    public static String getAppLabel(Context context, String pkgName) {
        AppMethodBeat.i(15626);
        PackageManager pm = context.getPackageManager();
        ApplicationInfo applicationInfo;
        String info;
        try {
            applicationInfo = pm.getApplicationInfo(pkgName, 0);
            info = applicationInfo.loadLabel(pm).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            AppMethodBeat.o(15626);
            // A package that cannot be found yields an empty label.
            return "";
        }
        AppMethodBeat.o(15626);
        return info;
    }

    /**
     * 获取宿主app的版本
     *
     * @return 宿主的versionCode
     */
    public static int getVersionCode() {
        // 0 until init succeeds.
        return versionCode;
    }

    /**
     * 获取宿主app的版本
     *
     * @return 宿主的versionName
     */
    public static String getVersionName() {
        return versionName;
    }

    /**
     * 宿主App的包名
     *
     * @return App的包名
     */
    public static String getPackageName() {
        return packageName;
    }

    /**
     * 宿主App的最后修改时间
     *
     * @return App的最后修改时间
     */
    public static long getLastUpdateTime() {
        return lastUpdateTime;
    }

    /**
     * 获取宿主App的上下文Context对象
     *
     * @return App的Context对象
     */
    public static Context getContext() {
        // null until init has run.
        return appContext;
    }

    /**
     * 判断应用是不是系统应用
     *
     * @param applicationInfo applicationInfo
     * @return 是否是系统
     */
    public static boolean isSystemApplication(ApplicationInfo applicationInfo) {
        // 判断是否是系统软件
        return (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    /**
     * 判断应用的apk是不是系统应用
     *
     * @param context context
     * @param pkgName 包名
     * @return 是否是系统应用
     */
    public static boolean isSystemPackage(Context context, String pkgName) {
        AppMethodBeat.i(15616);
        try {
            // If getPackageInfo2 returns null, reading applicationInfo throws, and the catch turns
            // that into false.
            PackageInfo packageInfo = getPackageInfo2(context, pkgName, 0);
            // 判断是否是系统软件
            boolean flag = isSystemApplication(packageInfo.applicationInfo);
            AppMethodBeat.o(15616);
            return flag;
        } catch (Exception e) {
            AppMethodBeat.o(15616);
            return false;
        }
    }

    /**
     * 获取应用程序PackageInfo，依据包名和获取信息的Flag
     *
     * @param context 上下文
     * @param pkgName 程序的包名
     * @param flag    需要获取信息的Flag
     * @return 程序对应的PackageInfo
     */
    public static PackageInfo getPackageInfo2(Context context, String pkgName, int flag) {
        AppMethodBeat.i(15618);
        PackageInfo packageInfo;
        try {
            // Catches every Exception, not only NameNotFoundException, and reports all of them as
            // null.
            packageInfo = context.getPackageManager().getPackageInfo(pkgName, flag);
        } catch (Exception e) {
            e.printStackTrace();
            AppMethodBeat.o(15618);
            return null;
        }
        AppMethodBeat.o(15618);
        return packageInfo;
    }

    /**
     * 获取可用的Context，需要时创建并缓存包装后的Context
     *
     * @return Context对象
     */
    public static Context getAppContext() {
        AppMethodBeat.i(15629);
        // When the helper calls for a wrapped context, one is built lazily, cached in the volatile
        // field and reused by every later call.
        if (ContextHelper.shouldUseWrappedContext(appContext)) {
            if (cachedContext != null) {
                AppMethodBeat.o(15629);
                return cachedContext;
            }
            synchronized (AppPackageUtils.class) {
                // Checked again under the lock so concurrent first callers do not each build a
                // wrapper.
                if (cachedContext == null) {
                    cachedContext = ContextHelper.createWrappedContext(appContext);
                }
            }
            AppMethodBeat.o(15629);
            return cachedContext;
        }
        AppMethodBeat.o(15629);
        // Otherwise the stored context is returned as-is, which is null before init.
        return appContext;
    }
}
