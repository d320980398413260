package sdk.app.core.common.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.media.AudioManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.bumptech.glide.Glide;
import com.cocos.vs.core.bean.LoginBean;
import com.cocos.vs.core.utils.PreferencesUtils;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import sdk.android.api.base.ApiJsonUtils;
import support.base.text.util.LogUtils;

/** The game platform's app helpers: stored values and user, device id, files, reports, images. */
public class AppUtils {
    private static OkHttpClient client;

    /** Sends a platform log line (a GET of the log URL); its answer and failure are not used. */
    public static void sendLog(Context context, String url) {
        if (client == null) {
            client = new OkHttpClient();
        }
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }

    public static void saveValue(Context context, String key, String value) {
        PreferencesUtils.putString(context, key, value);
    }

    /** A context that can still show something: not a finishing or destroyed activity. */
    public static boolean isValidContext(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }

    public static long getFolderSize(File dir) {
        long size = 0;
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += file.isDirectory() ? getFolderSize(file) : file.length();
            }
        }
        return size;
    }

    public static void deleteDir(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDir(file);
                }
                file.delete();
            }
        }
    }

    /** The user id that an offline login stored, or null. */
    public static String getStoredUserId() {
        return PreferencesUtils.getString(ApiJsonUtils.appContext, "user_id");
    }

    public static void saveStoredUserId(String userId) {
        PreferencesUtils.putString(ApiJsonUtils.appContext, "user_id", userId);
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Stores the game box's login, which UserInfoCache.initCache reads. */
    public static void saveLoginBean(LoginBean bean) {
        PreferencesUtils.putString(ApiJsonUtils.appContext, "login_bean", new Gson().toJson(bean));
    }

    public static LoginBean getLoginBean() {
        String json = PreferencesUtils.getString(ApiJsonUtils.appContext, "login_bean");
        return json == null ? new LoginBean() : new Gson().fromJson(json, LoginBean.class);
    }

    public static void trackEvent(String event, String json) {
        LogUtils.report(event, json);
    }

    /** A game card's report: the game, where it was chosen and its type. */
    public static String buildEventJson(String gameId, String gameName, String source, int gameType) {
        JSONObject object = new JSONObject();
        try {
            object.put("game_id", gameId).put("game_name", gameName).put("source", source).put("game_type", gameType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    public static String buildPageJson(String page) {
        JSONObject object = new JSONObject();
        try {
            object.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    public static void loadImage(Context context, ImageView view, String url) {
        if (isValidContext(context)) {
            Glide.with(context).load(url).into(view);
        }
    }

    /** Shows placeholderRes until the image has loaded. */
    public static void loadImage(Context context, ImageView view, String url, int placeholderRes) {
        if (isValidContext(context)) {
            Glide.with(context).load(url).placeholder(placeholderRes).into(view);
        }
    }

    /** The music volume before a game muted it, and the one kept while it was at 0. */
    public static int volumeSize;
    public static int tempVolumeSize;
    private static String sessionId;

    private static String json(Object... pairs) {
        JSONObject object = new JSONObject();
        try {
            for (int i = 0; i + 1 < pairs.length; i += 2) {
                object.put(String.valueOf(pairs[i]), pairs[i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    public static String gamePlayedParams(String gameId, String gameName, String gameType, String startTime, String endTime) {
        return json("game_id", gameId, "game_name", gameName, "game_type", gameType, "start_time", startTime, "end_time", endTime);
    }

    public static String gameParams(String gameId, String gameName, String gameType) {
        return json("game_id", gameId, "game_name", gameName, "game_type", gameType);
    }

    public static String openParams(String source, String gameId) {
        return json("action", "open", "source", source, "game_id", gameId);
    }

    public static String closeParams(String source, String gameId) {
        return json("action", "close", "source", source, "game_id", gameId);
    }

    /** The volume a game's page is told to play at (0 to 100). */
    public static String audioJson(int volume) {
        return json("enable", 1, "volume", volume);
    }

    public static String muteAudioJson() {
        return json("enable", 0, "volume", 0);
    }

    /** Lays the screen out under the status and navigation bars. */
    public static void setImmersive(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static void setFullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** This run's session, the same for every call until release. */
    public static String getSessionId() {
        if (sessionId == null) {
            sessionId = UUID.randomUUID().toString();
        }
        return sessionId;
    }

    public static void release() {
        sessionId = null;
    }

    /** Whether the music volume is off (0). */
    public static boolean isMute() {
        AudioManager audioManager = (AudioManager) ApiJsonUtils.appContext.getSystemService(Context.AUDIO_SERVICE);
        return audioManager == null || audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0;
    }

    /** Keeps the music volume, to give it back when the game stops; at 0 the last other one stays in tempVolumeSize. */
    public static void saveVolume(Context context, boolean mute) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            volumeSize = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (volumeSize != 0) {
                tempVolumeSize = volumeSize;
            }
        }
    }

    public static String getString(int resId) {
        return ApiJsonUtils.appContext.getString(resId);
    }

    public static void handleBusinessError(Context context, String msg) {
        Log.w(LogUtils.TAG, "game box refused: " + msg);
    }

    public static void handleConnectError(Context context) {
        Log.w(LogUtils.TAG, "game box not reached");
    }

    /** The store's purchase flow for the product (billing answers unpaid here). */
    public static void launchPurchase(Activity activity, String productId, PurchasesUpdatedListener listener) {
        new BillingClient().launchPurchase(productId, listener);
    }

    public static void consumePurchase(Purchase purchase, ConsumeResponseListener listener) {
        new BillingClient().consume(purchase, listener);
    }

    /** A paid order not yet confirmed, kept by game and purchase token until it is. */
    public static void saveOrder(Activity activity, int gameId, String orderId, String purchaseToken, String purchaseData, String signature) {
        PreferencesUtils.putString(activity, "order_" + gameId + "_" + purchaseToken, json("orderId", orderId, "purchaseData", purchaseData, "signature", signature));
    }

    public static void removeOrder(Activity activity, int gameId, String purchaseToken) {
        PreferencesUtils.remove(activity, "order_" + gameId + "_" + purchaseToken);
    }

    /** Orders paid in the store but not confirmed (the store lists none here). */
    public static void checkUnconfirmedOrders(Activity activity, int gameId) {
        for (Purchase purchase : new BillingClient().queryPurchases()) {
            saveOrder(activity, gameId, null, purchase.getPurchaseToken(), purchase.getOriginalJson(), purchase.getSignature());
        }
    }

    /** A runtime game's package as the runtime reads it: the game, its version, where it is downloaded from and its hash. */
    public static Bundle createPackageBundle(String appId, String version, String url, String hash) {
        Bundle bundle = new Bundle();
        bundle.putString("rt_game_package_app_id", appId);
        bundle.putString("rt_game_package_version", version);
        bundle.putString("rt_game_package_url", url);
        bundle.putString("rt_game_package_hash", hash);
        return bundle;
    }

    /** Keeps a battle game's signing key (its id, key and secret). */
    public static void storeGameKey(String key) {
        PreferencesUtils.putString(ApiJsonUtils.appContext, "game_key", key);
    }

    public static String getTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /** The recommended game shown last (RecommendButton stores it), or -1. */
    public static int getRecommendGameShowPosition() {
        return ApiJsonUtils.appContext.getSharedPreferences(PreferencesUtils.NAME, Context.MODE_PRIVATE)
                .getInt("recommend_game_show_position", -1);
    }
}
