/*
 * Loads the home screen's data from the backend and passes the results to an IGameView. Each
 * request wraps its data in a RequestBean with a service name and reaches its callbacks through an
 * ApiSubscriber. getGameList sends the cached data version, persists the returned game list,
 * reinitialises GameInfoCache and then calls loadHomeInfo. loadHomeInfo reshapes the module list,
 * hands it to the view, persists it and then chains adPositionList. refreshonlinenum stores
 * per-game online data in MGManage, and setPersonalData saves a profile change locally before
 * sending it to the server.
 */
package com.cocos.vs.game.module.game;

import android.content.Context;

import com.cocos.lib.R;
import com.cocos.vs.core.bean.GameListBean;
import com.cocos.vs.core.bean.GameModuleBean;
import com.cocos.vs.core.bean.LoginBean;
import com.cocos.vs.core.bean.NullBean;
import com.cocos.vs.core.bean.PositionIdList;
import com.cocos.vs.core.bean.RefreshHomeNumBean;
import com.cocos.vs.core.bean.ResponseAdListPositionInfo;
import com.cocos.vs.core.bean.ReturnCommonBean;
import com.cocos.vs.core.bean.cache.GameInfoCache;
import com.cocos.vs.core.bean.cache.UserInfoCache;
import com.cocos.vs.core.bean.requestbean.RequestAdPositionList;
import com.cocos.vs.core.bean.requestbean.RequestBean;
import com.cocos.vs.core.bean.requestbean.RequestModifyInfo;
import com.cocos.vs.core.bean.requestbean.RequestRefreshHomeNum;
import com.cocos.vs.core.net.CoreNetWork;
import com.cocos.vs.core.utils.CloneObjectUtils;
import com.cocos.vs.core.utils.NetUtils;
import com.cocos.vs.core.utils.PreferencesUtils;
import com.cocos.vs.core.utils.ToastUtil;
import com.cocos.vs.game.bean.HomeInfoBean;
import com.cocos.vs.game.bean.requestbean.RequestGameInfos;
import com.cocos.vs.game.bean.requestbean.RequestHome;
import com.cocos.vs.interfacecore.ad.AdConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import sdk.vs.core.base.user.AppUtils;
import sdk.vs.core.base.mvp.BasePresenter;
import sdk.vs.core.game.net.GameNetWork;
import sdk.vs.core.net.ApiJsonUtils;
import sdk.vs.core.net.cache.module.MGManage;
import sdk.vs.core.net.rx.subscriber.ApiSubscriber;
import common.tools.base.util.LogUtils;

import z.a.c0.b;

/**
 * Callbacks reach the screen and resources through the iView and context fields inherited from
 * BasePresenter.
 */
public class GamePresenter extends BasePresenter<IGameView> {
    public GamePresenter(Context context, IGameView iView) {
        super(context, iView);
    }

    /**
     * Requests online counts with type 11. On success it replaces the MGManage module-game map and
     * passes the notice to the view. A business error shows the server message as a toast, and a
     * connection error is ignored.
     */
    public void refreshonlinenum() {
        RequestRefreshHomeNum requestRefreshHomeNum = new RequestRefreshHomeNum();
        requestRefreshHomeNum.setType(11);
        RequestBean requestBean = new RequestBean();
        requestBean.setService(CoreNetWork.REFRESH_ONLINE_NUM);
        requestBean.setDataContent(requestRefreshHomeNum);
        LogUtils.handleResult(RefreshHomeNumBean.class, CoreNetWork.getCoreApi().refreshOnlineNum(requestBean)).b(b.b())
                .a(z.a.w.a.a_2.a())
                .a(new ApiSubscriber<RefreshHomeNumBean>() {
                    @Override
                    public void onBusinessError(int code, String message) {
                        String error = "refreshHomeNumBean_load_business_" + code + "__" + message;
                        ToastUtil.showCenterToast(message);
                    }

                    @Override
                    public void onConnectError() {

                    }

                    @Override
                    public void onNext(RefreshHomeNumBean refreshHomeNumBean) {
                        // With a null response, or once the view is gone, the MGManage map is left
                        // unchanged.
                        if (refreshHomeNumBean != null) {
                            if (iView == null) {
                                return;
                            }
                            HashMap refreshHomeNumMap = new HashMap<>();
                            //更新游戏对应名称在线人数
                            for (int i = 0; i < refreshHomeNumBean.getGameList().size(); i++) {
                                // Entries are keyed by module game id, so when two entries share
                                // an id the later one overwrites the earlier.
                                refreshHomeNumMap.put(((RefreshHomeNumBean.GameList) refreshHomeNumBean.getGameList().get(i)).getModuleGameId(),
                                        refreshHomeNumBean.getGameList().get(i));
                            }


                            //存储对应的moduleGameObj mgmap
                            MGManage.getInstance().setMgMapModuleGame(refreshHomeNumMap);
                            iView.setNotice(refreshHomeNumBean.getNotice());
                        }
                    }
                });
    }

    /**
     * Fetches the home configuration. Any failure calls netError, and a business error also shows
     * the server message as a toast.
     */
    public void loadHomeInfo() {
        RequestBean bean = new RequestBean();
        bean.setService(GameNetWork.HOME_INFO);
        // A logged-in user sends their auth token and user id, and anyone else sends an empty
        // NullBean as the data content.
        if (UserInfoCache.getInstance().isHaveUserInfo()) {
            RequestHome requestInfo = new RequestHome();
            requestInfo.setAuthToken(UserInfoCache.getInstance().getUserInfo().getAuthToken());
            requestInfo.setUserId(UserInfoCache.getInstance().getUserInfo().getUserId());
            bean.setDataContent(requestInfo);
        } else {
            NullBean nullBean = new NullBean();
            bean.setDataContent(nullBean);
        }
        LogUtils.handleResult(HomeInfoBean.class, GameNetWork.getGameApi().getHomeInfo(bean)).b(b.b())
                .a(z.a.w.a.a_2.a())
                .a(new ApiSubscriber<HomeInfoBean>() {
                    @Override
                    public void onConnectError() {
                        if (iView != null) {
                            iView.netError();
                        }
                    }

                    @Override
                    public void onBusinessError(int code, String s) {
                        ToastUtil.showCenterToast(s);
                        if (iView != null) {
                            iView.netError();
                        }
                    }

                    @Override
                    public void onNext(HomeInfoBean obj) {
                        if (obj != null) {

                            if (iView == null) {
                                return;
                            }
                            // The view is told of success before the module list is reshaped and
                            // delivered.
                            iView.loadSuccess();

                            List<GameModuleBean> gameModuleInfos = obj.getConfigGameModuleList();
                            if (gameModuleInfos != null && gameModuleInfos.size() > 0) {
                                // the last module of type 25 is split into modules of two games each
                                if (((GameModuleBean) LogUtils.getFromEnd(gameModuleInfos, 1)).getType() == 25) {
                                    // The last module is cloned and then removed from the list.
                                    // Each chunk below is cloned again from this copy, so setting
                                    // one chunk's game list does not touch the others.
                                    GameModuleBean systemGame = CloneObjectUtils.cloneObject(gameModuleInfos.get(gameModuleInfos.size() - 1));
                                    gameModuleInfos.remove(gameModuleInfos.size() - 1);
                                    // isD makes the loop count round up. With 5 games: 5 / 2 + 1 =
                                    // 3 passes, taking games [0,1], [2,3] and [4].
                                    int isD = systemGame.getGameList().size() % 2 != 0 ? 1 : 0;

                                    for (int i = 0; i < systemGame.getGameList().size() / 2 + isD; i++) {
                                        GameModuleBean systemeModule = CloneObjectUtils.cloneObject(systemGame);
                                        List gameListInfos = new ArrayList<>();
                                        // Takes games at i*2 and, if present, i*2+1. When no game
                                        // is left at i*2, the loop stops.
                                        if (systemeModule.getGameList().size() > i * 2) {
                                            gameListInfos.add(systemeModule.getGameList().get(i * 2));
                                            if (systemeModule.getGameList().size() > i * 2 + 1) {
                                                gameListInfos.add(systemeModule.getGameList().get(i * 2 + 1));
                                            }
                                        } else {
                                            break;
                                        }

                                        systemeModule.setGameList(gameListInfos);
                                        // The first chunk keeps the original type and each later
                                        // chunk gets type 66. For 5 games this gives types 25, 66,
                                        // 66.
                                        if (i != 0) {
                                            systemeModule.setType(66);
                                        }
                                        // Chunks are appended in order at the end, so together
                                        // they take the place of the removed module.
                                        gameModuleInfos.add(systemeModule);
                                    }
                                }
                            }
                            iView.loadModuleView(obj);
                            iView.loadSocketAddress(obj.getBattleUrlList());
                            // The JSON saved under "home_info_bean" is the reshaped object the
                            // view received, not the raw response.
                            String jsonHomeInfo = ApiJsonUtils.getJsonParser().toJson(obj);
                            PreferencesUtils.putString(ApiJsonUtils.appContext, "home_info_bean", jsonHomeInfo);
                            // Ad positions are fetched only after a successful, non-null home-info
                            // load.
                            adPositionList(1);
                        }
                    }

                });
    }

    /**
     * Reads the token and user id from UserInfoCache without checking isHaveUserInfo. On success
     * it updates the ad settings in AdConstant. Connection and business errors are ignored.
     */
    public void adPositionList(final int type) {
        RequestAdPositionList requestInfo = new RequestAdPositionList();
        requestInfo.setAuthToken(UserInfoCache.getInstance().getUserInfo().getAuthToken());
        requestInfo.setUserId(UserInfoCache.getInstance().getUserInfo().getUserId());
        RequestBean requestBean = new RequestBean();
        requestBean.setService(CoreNetWork.ADMOB_POSITION_LIST);
        requestBean.setDataContent(requestInfo);
        LogUtils.handleResult(ResponseAdListPositionInfo.class, CoreNetWork.getCoreApi().getAdPositionList(requestBean)).b(b.b())
                .a(z.a.w.a.a_2.a())
                .a(new ApiSubscriber<ResponseAdListPositionInfo>() {
                    @Override
                    public void onConnectError() {
                    }

                    @Override
                    public void onBusinessError(int code, String msg) {
                    }

                    @Override
                    public void onNext(ResponseAdListPositionInfo responseAdListPositionInfo) {
                        // The publisher id is stored before the null check, so it updates even
                        // when the response has no ad list.
                        AdConstant.admobAppId = responseAdListPositionInfo.getPublisherId();
                        String message = "广告位列表接口 PublisherId = " + AdConstant.admobAppId;
                        if (responseAdListPositionInfo.getAdList() == null) {
                            return;
                        }
                        for (PositionIdList i : responseAdListPositionInfo.getAdList()) {
                            // Every entry with ad type 30 overwrites nativeAdPositions. Each such
                            // entry with a non-empty list asks the view, if present, to load its
                            // first position id.
                            if (i.getAdType() == 30) {
                                AdConstant.nativeAdPositions = i.getPositionIdList();
                                if (AdConstant.nativeAdPositions != null && AdConstant.nativeAdPositions.size() > 0) {
                                    message = "广告位Id = " + AdConstant.nativeAdPositions.toString();
                                    if (iView != null) {
                                        iView.loadNativeAd(AdConstant.nativeAdPositions.get(0));
                                    }
                                }
                            }
                        }
                    }

                });
    }

    /**
     * Loads the game list. Success and some failures both continue to loadHomeInfo, so the home
     * screen can still build from cached games.
     */
    public void getGameList() {
        final RequestGameInfos gameInfos = new RequestGameInfos();
        // The cached data version is sent only when the cache holds a game list; otherwise the
        // request leaves it unset.
        if (GameInfoCache.getInstance().getGameList().getGameList() != null) {
            gameInfos.setDataVer(GameInfoCache.getInstance().getGameList().getDataVer());
            String sendGameListVer = "send_GameListBean_ver:" + gameInfos.getDataVer();
        }
        RequestBean requestBean = new RequestBean();
        requestBean.setService(GameNetWork.GAME_LIST);
        requestBean.setDataContent(gameInfos);
        LogUtils.handleResult(GameListBean.class, GameNetWork.getGameApi().getGameList(requestBean)).b(b.b())
                .a(z.a.w.a.a_2.a())
                .a(new ApiSubscriber<GameListBean>() {
                    @Override
                    public void onConnectError() {
                        // A non-empty cached list lets the home load continue despite the failure.
                        // An empty or missing list calls netError instead.
                        if (GameInfoCache.getInstance().getGameList().getGameList() != null) {
                            if (GameInfoCache.getInstance().getGameList().getGameList().size() > 0) {
                                loadHomeInfo();
                            } else {
                                iView.netError();
                            }
                        } else {
                            iView.netError();
                        }
                        // A toast shows in both cases: vs_network_error4 when the device reports a
                        // network, and vs_network_error when it does not.
                        if (NetUtils.isNetWorkAvaliable()) {
                            ToastUtil.showCenterToast(context.getResources().getString(R.string.vs_network_error4));
                        } else {
                            ToastUtil.showCenterToast(context.getResources().getString(R.string.vs_network_error));
                        }
                    }

                    @Override
                    public void onBusinessError(int code, String s) {
                        LogUtils.concat("code_", code);
                        // Only code 20000 gets the cached-list fallback, and every other code goes
                        // straight to netError.
                        if (code == 20000) {
                            if (GameInfoCache.getInstance().getGameList().getGameList() != null) {
                                if (GameInfoCache.getInstance().getGameList().getGameList().size() > 0) {
                                    loadHomeInfo();
                                } else {
                                    iView.netError();
                                }
                            } else {
                                iView.netError();
                            }
                        } else {
                            iView.netError();
                        }
                    }

                    @Override
                    public void onNext(GameListBean obj) {
                        // The response is written under "game_list" before GameInfoCache.initCache
                        // runs and before home info is requested.
                        String jsonGameList = ApiJsonUtils.getJsonParser().toJson(obj);
                        PreferencesUtils.putString(ApiJsonUtils.appContext, "game_list", jsonGameList);
                        GameInfoCache.getInstance().initCache();
                        loadHomeInfo();
                    }

                });
    }

    /**
     * The LoginBean is saved and UserInfoCache reloaded before the request is sent, so the local
     * profile changes even if the server call fails. The response and all errors are ignored.
     */
    public void setPersonalData(String nickName, String photoUrl) {
        LoginBean bean = AppUtils.getLoginBean();
        bean.setPhotoUrl(photoUrl);
        bean.setNickName(nickName);
        AppUtils.saveLoginBean(bean);
        UserInfoCache.getInstance().initCache();
        RequestModifyInfo modifyInfo = new RequestModifyInfo();
        modifyInfo.setAuthToken(bean.getAuthToken());
        modifyInfo.setNickName(nickName);
        modifyInfo.setPhotoUrl(photoUrl);
        modifyInfo.setUserId(bean.getUserId());
        RequestBean requestBean = new RequestBean();
        requestBean.setService(CoreNetWork.MODIFY_USERINFO);
        requestBean.setDataContent(modifyInfo);
        LogUtils.handleResult(ReturnCommonBean.class, CoreNetWork.getCoreApi().modifyUserInfo(requestBean)).b(b.b())
                .a(z.a.w.a.a_2.a())
                .a(new ApiSubscriber<ReturnCommonBean>() {
                    @Override
                    public void onConnectError() {
                    }

                    @Override
                    public void onNext(ReturnCommonBean obj) {
                    }

                    @Override
                    public void onBusinessError(int code, String s) {
                    }

                });
    }
}
