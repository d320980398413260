package com.cocos.vs.core.bean.cache;

import com.cocos.vs.core.bean.GameIdBean;
import com.cocos.vs.core.bean.GameListBean;
import com.cocos.vs.core.bean.SpreadGameBean;
import com.cocos.vs.core.utils.PreferencesUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import sdk.android.api.base.ApiJsonUtils;

/** The game box's games, read from the list last stored under "game_list". */
public class GameInfoCache {
    private static final GameInfoCache INSTANCE = new GameInfoCache();
    private GameListBean gameList = new GameListBean();
    private SpreadGameBean spreadGameBean;

    public static GameInfoCache getInstance() {
        return INSTANCE;
    }

    public void initCache() {
        String json = PreferencesUtils.getString(ApiJsonUtils.appContext, "game_list");
        gameList = json == null ? new GameListBean() : new Gson().fromJson(json, GameListBean.class);
    }

    public GameListBean getGameList() {
        return gameList;
    }

    /** The game of that id, or null when the list holds none. */
    public GameListBean.GameInfo getGameInfo(int gameId) {
        if (gameList.getGameList() != null) {
            for (GameListBean.GameInfo info : gameList.getGameList()) {
                if (info.getGameId() == gameId) {
                    return info;
                }
            }
        }
        return null;
    }

    /** The games of those ids that the list holds, in their order. */
    public List<GameListBean.GameInfo> getGameInfoList(List<GameIdBean> beans) {
        List<GameListBean.GameInfo> infos = new ArrayList<>();
        for (GameIdBean bean : beans) {
            GameListBean.GameInfo info = getGameInfo(bean.getGameId());
            if (info != null) {
                infos.add(info);
            }
        }
        return infos;
    }

    /** The recommended games, once loaded (kept for every later game). */
    public SpreadGameBean getSpreadGameBean() {
        return spreadGameBean;
    }

    public void setSpreadGameBean(SpreadGameBean spreadGameBean) {
        this.spreadGameBean = spreadGameBean;
    }
}
