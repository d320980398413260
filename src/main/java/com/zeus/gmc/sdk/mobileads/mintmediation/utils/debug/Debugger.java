/*
 * Holds process-wide debug, staging and cached-config switches as atomic flags that any thread can
 * read through the static getters. The flags change through the setters or, once register has run,
 * through broadcasts whose actions come from DebuggerConstants. The debug switch also turns MLog
 * logging on or off in step with its flag. Broadcasts have no effect until register is called, and
 * it adds the receiver at most once per successful registration.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.utils.debug;

import static com.zeus.gmc.sdk.mobileads.mintmediation.utils.debug.DebuggerConstants.DEBUGGER_INTENT_DEBUG_OFF;
import static com.zeus.gmc.sdk.mobileads.mintmediation.utils.debug.DebuggerConstants.DEBUGGER_INTENT_DEBUG_ON;
import static com.zeus.gmc.sdk.mobileads.mintmediation.utils.debug.DebuggerConstants.DEBUGGER_INTENT_STAGING_OFF;
import static com.zeus.gmc.sdk.mobileads.mintmediation.utils.debug.DebuggerConstants.DEBUGGER_INTENT_STAGING_ON;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.zeus.gmc.sdk.mobileads.mintmediation.utils.MLog;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 该类用于控制ad sdk 的辅助功能(调试开关/环境切换等)
 */
public final class Debugger {
    private static final String TAG = "Debugger";

    private Debugger() {
    }

    /**
     * 是否是调试模式
     */
    private static final AtomicBoolean isDebugMode = new AtomicBoolean(false);

    /**
     * 是否是staging环境
     */
    private static final AtomicBoolean isStagingMode = new AtomicBoolean(false);

    /**
     * 使用缓存的配置
     */
    private static final AtomicBoolean sUseCachedConfig = new AtomicBoolean(false);

    /**
     * Written only inside synchronized register; volatile so that a value set there is visible to
     * other threads.
     */
    private static volatile boolean sIsRegistered;

    public static boolean getUseCachedConfig() {
        return sUseCachedConfig.get();
    }

    /**
     * 是否是调试模式
     */
    public static boolean isDebugMode() {
        return isDebugMode.get();
    }

    /**
     * 是否是staging环境
     */
    public static boolean isStagingMode() {
        return isStagingMode.get();
    }

    /**
     * 初始化Debugger,注册广播
     *
     * @param context 应用上下文
     */
    public static synchronized void register(Context context) {
        // Repeat calls return early, so the one static receiver is never registered twice.
        if (sIsRegistered) {
            return;
        }

        try {
            // Set before registering and cleared again in the catch, so a failed attempt lets a
            // later call retry.
            sIsRegistered = true;
            // 注册调试开关广播
            IntentFilter filter = new IntentFilter();
            filter.addAction(DEBUGGER_INTENT_DEBUG_ON);
            filter.addAction(DEBUGGER_INTENT_DEBUG_OFF);
            filter.addAction(DEBUGGER_INTENT_STAGING_ON);
            filter.addAction(DEBUGGER_INTENT_STAGING_OFF);

            // On API 33 and above the receiver is not exported, so only this app's broadcasts
            // reach it. Older versions instead require senders to hold a permission named after
            // this package.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(RECEIVER, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(RECEIVER, filter, context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
            }

        } catch (Throwable e) {
            sIsRegistered = false;
            e.printStackTrace();
        }
    }

    /**
     * Static receiver shared by every register call; each of the four filtered actions updates
     * exactly one flag.
     */
    private static final BroadcastReceiver RECEIVER = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            try {
                String action = intent.getAction();
                MLog.i(TAG, "action = " + action);
                // Debug actions keep MLog and isDebugMode in step, while staging actions touch
                // only isStagingMode.
                if (DEBUGGER_INTENT_DEBUG_ON.equals(action)) {
                    MLog.setDebugOn(true);
                    isDebugMode.set(true);
                } else if (DEBUGGER_INTENT_DEBUG_OFF.equals(action)) {
                    MLog.setDebugOff();
                    isDebugMode.set(false);
                } else if (DEBUGGER_INTENT_STAGING_ON.equals(action)) {
                    isStagingMode.set(true);
                } else if (DEBUGGER_INTENT_STAGING_OFF.equals(action)) {
                    isStagingMode.set(false);
                }
            } catch (Throwable e) {
            }
        }
    };

    /**
     * 设置debug模式
     *
     * @param debugMode 是否开启debug 模式
     */
    public static void setDebugMode(boolean debugMode) {
        // Has the same effect on isDebugMode as the debug broadcasts, but works without register,
        // and MLog receives the flag value directly.
        isDebugMode.set(debugMode);
        MLog.setDebugOn(debugMode);
    }

    /**
     * 设置staging模式
     *
     * @param isStaging 是否开启staging模式
     */
    public static void setStagingMode(boolean isStaging) {
        isStagingMode.set(isStaging);
    }

    /**
     * 是否使用缓存的配置
     *
     * @param use 是否使用缓存的配置
     */
    public static void setUseCachedConfig(boolean use) {
        sUseCachedConfig.set(use);
    }
}
