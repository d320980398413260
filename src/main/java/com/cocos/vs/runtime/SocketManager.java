package com.cocos.vs.runtime;

import android.content.Context;

import com.cocos.vs.core.bean.GameListBean;
import com.cocos.vs.core.bean.cache.GameInfoCache;
import com.cocos.vs.core.bean.cache.HostInfoCache;
import com.cocos.vs.core.utils.PreferencesUtils;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.app.core.base.util.GameLauncher;
import sdk.app.core.common.util.AppUtils;

/**
 * The runtime game screen's line to the platform: its reports and play times, the gift and
 * recommendation state it keeps, and the next game to start once this one has closed.
 */
public class SocketManager {
    public Context context;
    /** The play times of this game (load start and end, download time), sent with the next report. */
    public final JSONObject qzStatistics = new JSONObject();

    public void bindService(Context context) {
        this.context = context.getApplicationContext();
    }

    public void unbindService() {
        context = null;
    }

    public void onEvent(String event, String params) {
        AppUtils.trackEvent(event, params);
    }

    public void saveQzStatistics(String key, String value) {
        try {
            qzStatistics.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void sendQzStatistics(String key, String value) {
        saveQzStatistics(key, value);
        AppUtils.trackEvent("game_statistics", qzStatistics.toString());
    }

    public void sendRecommendGameShowPosition(int position) {
        if (context != null) {
            PreferencesUtils.putInt(context, "recommend_game_show_position", position);
        }
    }

    public void setGiftMaxId(int category, int maxId) {
        if (context != null) {
            PreferencesUtils.putInt(context, "gift_max_id_" + category, maxId);
        }
    }

    /** Whether the host shows the platform's home itself. */
    public boolean isShowHome() {
        return HostInfoCache.getInstance().isShow();
    }

    public void startRuntimeGame(String gameId) {
        GameListBean.GameInfo info = GameInfoCache.getInstance().getGameInfo(Integer.parseInt(gameId));
        if (context != null && info != null) {
            GameLauncher.startGameById(context, info.getGameId(), info.getGameMode(), info.getGameType());
        }
    }
}
