/*
 * Callbacks that GamePresenter uses to hand the screen home-screen data, online notices, ad ids
 * and network failures.
 */
package com.cocos.vs.game.module.game;

import com.cocos.vs.core.bean.GameModuleBean;
import com.cocos.vs.game.bean.Banner;
import com.cocos.vs.game.bean.HomeInfoBean;

import java.util.List;

import sdk.vs.core.base.mvp.BaseView;

public interface IGameView extends BaseView {
    void loadModuleView(HomeInfoBean obj);

    void loadSocketAddress(List<String> address);

    void netError();

    void loadBannerView(List<Banner> obj);

    void setNotice(String obj);

    void loadOftenGameView(GameModuleBean obj);

    void loadSuccess();

    /**
     * Gets the first native ad position id found by adPositionList.
     */
    void loadNativeAd(String adViewId);

    void closeLoading();
}
