/*
 * Fetches a recommendation list from a server and hands four games to a callback.
 * getRecommendGames settles a device id, signs a fixed-order query string, and posts the same
 * values plus the signature as a form. It enqueues the call through the Firebase Performance
 * wrapper for OkHttp, so it returns at once and the callback runs later on an OkHttp worker
 * thread. The response is parsed with Gson, and an empty or unparsable body, or fewer than four
 * games, is reported as a failure. Otherwise the first four games are converted, shuffled and
 * delivered.
 */
package com.cocos.vs.platform;

import android.content.Context;
import android.text.TextUtils;

import com.cocos.vs.core.bean.GameBean;
import com.cocos.vs.core.bean.RecommendGame;
import com.cocos.vs.core.bean.RecommendResponse;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import sdk.app.core.common.util.AppUtils;

public class RecommendGameManager {

    public static final String TYPE_RECOMMEND = "1";
    public static final String TYPE_OFTEN = "2";

    /**
     * Not final, so the address can be replaced; each call reads it when building the request.
     */
    public static String HOST = "https://api.platform-host.example/game/api/recommendGameList";

    public static void getRecommendGames(final Context context, final String channelId, final RecommendGameCallBack callBack) {
        OkHttpClient client = new OkHttpClient();

        // Device id order: the cached static value, then readDeviceId, then a random UUID, which
        // this method keeps only in the static field.
        if (TextUtils.isEmpty(AppUtils.deviceId)) {
            AppUtils.deviceId = AppUtils.readDeviceId();
        }
        if (TextUtils.isEmpty(AppUtils.deviceId)) {
            AppUtils.deviceId = UUID.randomUUID().toString();
        }

        String deviceId = AppUtils.deviceId;

        // Keys appear in a fixed order ending with a lower-cased signature of a constant, and the
        // whole string is signed again; e.g. channel "c1" and device "d1" give
        // "channelId=c1&deviceId=d1&type=1&version=1.0.0&" followed by that signature.
        StringBuffer sb1 = new StringBuffer();
        sb1.append("channelId").append("=").append(channelId)
                .append("&").append("deviceId").append("=").append(deviceId)
                .append("&").append("type").append("=").append(TYPE_RECOMMEND)
                .append("&").append("version").append("=").append("1.0.0")
                .append("&").append(AppUtils.sign("SIGN_SALT_PLACEHOLDER").toLowerCase());
        String sign = AppUtils.sign(sb1.toString());

        // The form carries the same values that were signed, so a change to any of them must be
        // made in both places.
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("version", "1.0.0");
        formBuilder.add("channelId", channelId);
        formBuilder.add("deviceId", deviceId);
        formBuilder.add("type", TYPE_RECOMMEND);
        formBuilder.add("sign", sign);

        FormBody formBody = formBuilder.build();

        Request.Builder builder = new Request.Builder();
        builder.method("POST", formBody).url(HOST);
        Call call = client.newCall(builder.build());

        FirebasePerfOkHttpClient.enqueue(call, new Callback() {
            @Override
            public void onFailure(Call httpCall, IOException e) {
                // Network failure is reported with code -1 and a fixed message.
                if (callBack != null) {
                    callBack.onRecommendGameFail(-1, "网络连接异常，请稍后再试");
                }
            }

            @Override
            public void onResponse(Call httpCall, Response httpResponse) {
                RecommendResponse response = null;
                try {
                    // An empty body fails with the HTTP code and message; so does any exception
                    // while reading or parsing.
                    String json = httpResponse.body().string();
                    if (!TextUtils.isEmpty(json)) {
                        Gson gson = new Gson();
                        response = gson.fromJson(json, RecommendResponse.class);
                    } else {
                        if (callBack != null) {
                            callBack.onRecommendGameFail(httpResponse.code(), httpResponse.message());
                        }
                        return;
                    }
                } catch (Exception e) {
                    if (callBack != null) {
                        callBack.onRecommendGameFail(httpResponse.code(), httpResponse.message());
                    }
                    e.printStackTrace();
                    return;
                }

                // At least four games are required; e.g. a list of six uses only the first four,
                // and a list of three fails.
                if (response == null || response.getGameList() == null || response.getGameList().size()<4){
                    if (callBack != null) {
                        callBack.onRecommendGameFail(httpResponse.code(), httpResponse.message());
                    }
                    return;
                }

                List<RecommendGame> list = new ArrayList<>();
                List<GameBean> gameList = response.getGameList();
                List<GameBean> subGameList = gameList.subList(0, 4);
                for (GameBean bean : subGameList) {
                    RecommendGame game = new RecommendGame();
                    String iconUrl = bean.getIconUrl();
                    // A trailing "-mini" is cut off, e.g. "icon.png-mini" becomes "icon.png";
                    // other URLs, and null, pass through unchanged.
                    if (iconUrl != null && iconUrl.endsWith("-mini")) {
                        int lastIndex = iconUrl.lastIndexOf("-mini");
                        iconUrl = iconUrl.substring(0, lastIndex);
                    }
                    game.setGameIcon(iconUrl);
                    game.setGameId(bean.getGameId());
                    game.setGameName(bean.getGameName());
                    list.add(game);
                }

                if (callBack != null) {
                    // The shuffle runs only when there is a callback and gives the four games a
                    // new random order on each call.
                    Collections.shuffle(list);
                    callBack.onRecommendGameSuccess(list);
                }
            }
        });
    }
}
