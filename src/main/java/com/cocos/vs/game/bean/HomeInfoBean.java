/*
 * Holds a response payload that extends ReturnCommonBean with a banner list, a played-games
 * module, a list of configured game modules, a list of battle link strings, an online-count flag
 * and an ADSwitch value, all exposed both as public fields and through getters and setters.
 */
package com.cocos.vs.game.bean;

import com.cocos.vs.core.bean.GameModuleBean;
import com.cocos.vs.core.bean.ReturnCommonBean;

import java.util.List;

public class HomeInfoBean extends ReturnCommonBean {

    /**
     * Only the four list and module fields are printed, so ifHaveOnlineNum and adShowCtr never
     * show up in logged output of this bean.
     */
    @Override
    public String toString() {
        return "HomeInfoBean{" +
                "bannerList=" + bannerList +
                ", playedGamesModule=" + playedGamesModule +
                ", configGameModuleList=" + configGameModuleList +
                ", battleUrlList=" + battleUrlList +
                '}';
    }

    /**
     * banner集合
     */
    public List<Banner> bannerList;
    /**
     * 玩过的游戏模块
     */
    public GameModuleBean playedGamesModule;
    /**
     * 游戏模块集合
     */
    public List<GameModuleBean> configGameModuleList;
    /**
     * 战况链接集合
     */
    public List<String> battleUrlList;
    /**
     * 是否有在线人数
     */
    public boolean ifHaveOnlineNum = false;

    /**
     * No initializer, so it stays null until assigned directly or through setAdShowCtr.
     */
    public ADSwitch adShowCtr;

    public ADSwitch getAdShowCtr() {
        return adShowCtr;
    }

    public void setAdShowCtr(ADSwitch adShowCtr) {
        this.adShowCtr = adShowCtr;
    }


    /**
     * Returns false unless the flag was set, since the field defaults to false.
     */
    public boolean isIfHaveOnlineNum() {
        return ifHaveOnlineNum;
    }

    public void setIfHaveOnlineNum(boolean ifHaveOnlineNum) {
        this.ifHaveOnlineNum = ifHaveOnlineNum;
    }

    public List<Banner> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<Banner> bannerList) {
        this.bannerList = bannerList;
    }

    public GameModuleBean getPlayedGamesModule() {
        return playedGamesModule;
    }

    public void setPlayedGamesModule(GameModuleBean playedGamesModule) {
        this.playedGamesModule = playedGamesModule;
    }

    public List<GameModuleBean> getConfigGameModuleList() {
        return configGameModuleList;
    }

    public void setConfigGameModuleList(List<GameModuleBean> configGameModuleList) {
        this.configGameModuleList = configGameModuleList;
    }

    public List<String> getBattleUrlList() {
        return battleUrlList;
    }

    public void setBattleUrlList(List<String> battleUrlList) {
        this.battleUrlList = battleUrlList;
    }
}
