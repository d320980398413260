/*
 * Static entry point that keeps process-wide SDK state: the config stored by init, one event
 * callback, a persisted custom id and the last start type. Both start methods call into config
 * directly, so init must run first. Each start method loads or creates the custom id saved in
 * preferences under "custom_id" and copies it into the config's timeStamp. It then sends a start
 * log outside debug mode, sets its own config fields, records startType and hands off to
 * GameLauncher. supportWebviewMultiProcess stands apart and only affects WebView storage in
 * secondary processes.
 */
package com.cocos.vs.platform;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.cocos.vs.core.bean.cache.HostInfoCache;
import com.cocos.vs.core.utils.PreferencesUtils;

import support.base.text.util.LogUtils;

import sdk.app.core.common.util.AppUtils;
import sdk.app.core.base.util.DebugUtils;
import sdk.app.core.base.util.GameLauncher;

/***
 * 平台接入类
 */
public class CKGameSDK {

    public static Application context;

    public static final String START_TYPE = "start_type";
    /**
     * Values stored in startType by startHomeActivity and startGameActivity respectively.
     */
    public static final int START_HOME = 1;
    public static final int START_GAME = 2;
    /**
     * Shared by both start methods, so an id created by either one is reused by the other.
     */
    public static String customId;

    // 平台入口参数配置
    public static CocosConfig config;
    // 事件回调
    public static CocosEventCallback cocosEventCallback;

    // 开始类型
    public static int startType;


    /***
     * 游戏事件回调接口
     */
    public interface CocosEventCallback {
        public void onEvent(String key, String msg);
    }


    // 注册游戏事件回调
    public static void registEventCallback(CocosEventCallback callback) {
        // Only one callback is held; registering replaces the previous one.
        cocosEventCallback = callback;
    }

    public static void unregistEventCallback() {
        if (cocosEventCallback != null){
            cocosEventCallback = null;
        }
    }

    public static CocosEventCallback getCocosEventCallback() {
        return cocosEventCallback;
    }

    // 初始化平台入口参数配置
    public static void init(CocosConfig config) {
        LogUtils.newBuilder("init_start------").append(config.toString()).toString();
        // The config is stored by reference, so later changes to the same object are what the SDK
        // reads, whether the host makes them or the start methods do.
        CKGameSDK.config = config;
        LogUtils.newBuilder("init_start------").append(config.toString()).toString();
    }

    // 测试用：开启测试广告
    public static void setTestAd(Context context) {
        HostInfoCache.setTestAd(true, context);
    }

    /**
     * 启动游戏
     */
    public static void startGameActivity(Activity activity, String gameId) {
        //启动游戏===============

        customId = PreferencesUtils.getString(activity, "custom_id");
        // A new id is created only when none is saved; e.g. time 123 ms and random 0.25 give "123"
        // + "25000.0", i.e. "12325000.0".
        if (TextUtils.isEmpty(customId)) {
            customId = String.valueOf(System.currentTimeMillis()) + String.valueOf(((Math.random())) * (100 * 1000));
            PreferencesUtils.putString(activity, "custom_id", customId);
        }
        CKGameSDK.config.setTimeStamp(customId);
        if (getConfig() != null && !LogUtils.isDebug()) {
            String url = LogUtils.newBuilder("https://api.platform-host.example/log?modules=sdk_start_game&timeStamp=")
                    .append(getConfig().getTimeStamp()).append("&channelId=").append(getConfig().getChannelId())
                    .append("&ver=").append("1.2.12221").toString();
            AppUtils.sendLog(activity, url);
        }
        AppUtils.saveValue(activity, "gameId", gameId);
        // Pay source is cleared to an empty string for a direct game start; build() returns the
        // same object, so it adds nothing to the chain.
        getConfig().setGameId(gameId)
                .setPaySourceType("")
                .build();
        startType = START_GAME;
        GameLauncher.startGame(activity);
    }

    /**
     * 启动平台
     */
    public static void startHomeActivity(Activity activity) {
        //启动平台===============
        customId = PreferencesUtils.getString(activity, "custom_id");
        if (TextUtils.isEmpty(customId)) {
            // Home starts use a different format: time, underscore, and a whole number from 1 to
            // 999; e.g. random 0.5 gives (int)(499.5 + 1) = 500, so "123_500".
            customId = String.valueOf(System.currentTimeMillis()) + "_" + (int) (Math.random() * 999 + 1);
            PreferencesUtils.putString(activity, "custom_id", customId);
        }
        CocosStatisticsManager.setCocosStatisticsEvent("cocos_pull_game_platform", "");
        CKGameSDK.config.setTimeStamp(customId);
        if (getConfig() != null && !LogUtils.isDebug()) {
            String url = LogUtils.newBuilder("https://api.platform-host.example/log?modules=sdk_start_platform&timeStamp=")
                    .append(getConfig().getTimeStamp()).append("&channelId=").append(getConfig().getChannelId())
                    .append("&ver=").append("1.2.12221").toString();
            AppUtils.sendLog(activity, url);
        }
        // Height in pixels as text; "0" when the system dimension is absent or the lookup throws.
        getConfig().setBarHeight(String.valueOf(getStatusBarHeight(activity)));
        startType = START_HOME;
        GameLauncher.startHome(activity);
    }

    public static CocosConfig getConfig() {
        return config;
    }

    /**
     * 获取状态栏高度
     */
    private static int getStatusBarHeight(Activity pActivity) {
        int statusBarHeight = 0;
        try {
            Resources res = pActivity.getResources();
            // getIdentifier returns 0 when no such framework dimension exists, which leaves the
            // result at 0.
            int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = res.getDimensionPixelSize(resourceId);
            }
            new StringBuilder().append("getStatusBarHeight_start2222:").append(statusBarHeight).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }


    /***
     * Android P 及以上，非主进程中使用 WebView 时设置独立的数据目录后缀
     */
    public static void supportWebviewMultiProcess(Context craft) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            if (craft == null) {
                return;
            }
            try {
                String processName = DebugUtils.getProcessName(craft);
                // The main process is named after the package, so only other processes get a
                // suffix, taken from their own process name; this must happen before the process
                // first uses a WebView.
                if (!TextUtils.equals(processName, craft.getPackageName())) {
                    WebView.setDataDirectorySuffix(processName);
                }
            } catch (Exception e) {
                LogUtils.newBuilder("error:").append(e.getMessage()).toString();
            }
        }
    }
}
