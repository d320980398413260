package sdk.app.core.common.util;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cocos.vs.core.bean.LoginBean;
import com.cocos.vs.core.utils.PreferencesUtils;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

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
}
