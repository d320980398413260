/*
 * A screen that lists one module's games and launches the one tapped. start packs the game ids and
 * module fields into the Intent and tracks a click event. init reads them back, resolves each id
 * through GameInfoCache into gameInfos, and backs a ListView with FictitiousAdapter. A row tap or
 * onGameClick goes through runAfterLogin, which runs the launch callback either at once or after a
 * channel login followed by a server login. The callback shows the loading overlay, launches the
 * game and reports a click event, and onResume hides the overlay again.
 */
package com.cocos.vs.game.module.gamelist;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.cocos.lib.R;
import com.cocos.vs.core.base.ui.BaseMVPActivity;
import com.cocos.vs.core.bean.GameIdBean;
import com.cocos.vs.core.bean.GameListBean;
import com.cocos.vs.core.bean.LoginBean;
import com.cocos.vs.core.bean.cache.GameInfoCache;
import com.cocos.vs.core.bean.cache.GameSource;
import com.cocos.vs.core.bean.cache.UserInfoCache;
import com.cocos.vs.core.bean.requestbean.RequestBean;
import com.cocos.vs.core.bean.requestbean.RequestLogin;
import com.cocos.vs.core.net.CoreNetWork;
import com.cocos.vs.core.utils.JsonParser;
import com.cocos.vs.core.utils.ToastUtil;
import com.cocos.vs.game.module.game.FictitiousAdapter;
import com.cocos.vs.interfacecore.login.ILoginResult;
import com.cocos.vs.interfacefactory.FactoryManage;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import sdk.app.core.common.util.AppUtils;
import sdk.internal.lib.common.log.Logger;
import sdk.app.lib.game.login.LoginCallback;
import sdk.android.api.base.net.callback.BaseObserver;
import sdk.app.lib.game.often.manager.OftenGameListener;
import sdk.app.lib.game.often.manager.OftenGameManager;
import sdk.app.core.base.util.DebugUtils;
import sdk.app.core.base.util.GameLauncher;
import sdk.app.lib.module.gamelist.contract.GameListPresenter;
import sdk.app.lib.module.gamelist.contract.GameListView;
import support.base.text.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GameListActivity extends BaseMVPActivity<GameListPresenter> implements GameListView {

    public RelativeLayout loadingLayout;
    public List<GameListBean.GameInfo> gameInfos;
    /**
     * These three are read from the Intent in init. When moduleId and modulePosition are both
     * non-empty, a launch reports module_banner_click with module fields; otherwise it reports
     * recently_play_click.
     */
    public String moduleId, modulePosition, moduleTitle;

    /**
     * Only the game ids travel in the Intent; the receiving screen looks the details up again in
     * GameInfoCache. A null gameList throws in the loop before anything is started.
     */
    public static void start(Context packageContext, List<GameIdBean> gameList, String moduleId, String modulePosition, String moduleTitle) {
        Intent intent = new Intent(packageContext, GameListActivity.class);
        List<Integer> gameIds = new ArrayList<>();
        for (GameIdBean gameIdBean : gameList) {
            gameIds.add(gameIdBean.getGameId());
        }
        // The cast holds because gameIds was created as an ArrayList, which is the type
        // putIntegerArrayListExtra takes.
        intent.putIntegerArrayListExtra("gameList", (ArrayList<Integer>) gameIds);
        intent.putExtra("moduleId", moduleId);
        intent.putExtra("modulePosition", modulePosition);
        intent.putExtra("moduleTitle", moduleTitle);

        // If building the JSON object throws, the event below is still tracked with the initial
        // value of json.
        String json = "";
        try {
            JSONObject object = new JSONObject();
            object.put("type", moduleTitle);
            json = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppUtils.trackEvent("explorebutton_click", json);

        packageContext.startActivity(intent);
    }

    @Override
    public void onGameClick(final GameListBean.GameInfo gameInfo, final int position) {
        runAfterLogin(new LoginCallback() {
            @Override
            public void onLoginSucceeded() {
                // In debug builds the callback returns here, so no overlay, launch or report
                // happens.
                if (DebugUtils.isDebug()) return;
                showLoading(true);
                GameSource.getInstance().setSource("game_list");
                // The order is: show the overlay, set the source, log out of platform statistics,
                // launch, then report.
                FactoryManage.getInstance().getStatisticsFactory().platformLogout();
                GameLauncher.startGameById(GameListActivity.this, gameInfo.getGameId(), gameInfo.getGameMode(), gameInfo.getGameType());

                if (!TextUtils.isEmpty(moduleId)&&!TextUtils.isEmpty(modulePosition)) {
                    Map<String, String> map = new HashMap<>();
                    map.put("game_id", String.valueOf(gameInfo.getGameId()));
                    // position is zero-based and is reported one-based, so the first row is sent
                    // as "1".
                    map.put("position", String.valueOf(position + 1));
                    map.put("moduleId", moduleId);
                    map.put("module_postion", modulePosition);
                    map.put("type", String.valueOf(3));
                    LogUtils.report("module_banner_click", JsonParser.mapToJson(map));
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("game_id", String.valueOf(gameInfo.getGameId()));
                    map.put("position", String.valueOf(position + 1));
                    LogUtils.report("recently_play_click", JsonParser.mapToJson(map));
                }
            }
        });
    }

    // Runs the callback at once when a user is logged in; otherwise starts the channel login and runs it afterwards.
    public boolean isLogin(final LoginCallback loginCallback) {
        // A null callback logs an error with a new Throwable for its stack trace and returns false
        // without starting a login.
        if (loginCallback == null) {
            Logger.error("isLogin loginResult is null ", new Throwable());
            return false;
        }
        if (UserInfoCache.getInstance().isHaveUserInfo()) {
            loginCallback.onLoginSucceeded();
            // true is returned only on this immediate path. After a login is started, the method
            // returns false even though the callback may still run later.
            return true;
        }
        // The result handler is registered before login(this) is called on the same factory
        // object. A failed channel login is ignored here, so the callback does not run.
        FactoryManage.getInstance().getLoginFactory().setLoginResult(new ILoginResult() {
            @Override
            public void onLoginFailed(String message) {
            }

            @Override
            public void onLoginSucceeded(String openId, String authToken, final String nickName, final String headImage) {
                // The channel's openId and authToken are sent to the server through
                // CoreNetWork.LOGIN. The request runs on the io scheduler and its results arrive
                // on the main thread, where the toasts, the callback and the presenter call run.
                RequestLogin requestLogin = new RequestLogin();
                requestLogin.setDeviceId(AppUtils.getDeviceId(GameListActivity.this));
                requestLogin.setChannelAuthToken(authToken);
                requestLogin.setChannelNickName("");
                requestLogin.setChannelOpenId(openId);
                requestLogin.setDeviceType("1");
                RequestBean requestBean = new RequestBean<>();
                requestBean.setService(CoreNetWork.LOGIN);
                requestBean.setDataContent(requestLogin);
                LogUtils.convertResponse(LoginBean.class, CoreNetWork.getCoreApi().login(requestBean))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver() {
                            @Override
                            public void onBusinessError(int code, String message) {
                                ToastUtil.showCenterToast(GameListActivity.this.getString(R.string.vs_constant_login_failed));
                            }

                            @Override
                            public void onConnectError() {
                                ToastUtil.showCenterToast(GameListActivity.this.getString(R.string.vs_network_error4));
                            }

                            @Override
                            public void onNext(Object o) {
                                LoginBean loginBean = (LoginBean) o;
                                ToastUtil.showCenterToast(GameListActivity.this.getString(R.string.vs_constant_login_succeful));
                                // The bean is saved and UserInfoCache is re-initialised before the
                                // callback runs and before the user-id calls below read
                                // UserInfoCache.
                                AppUtils.saveLoginBean(loginBean);
                                UserInfoCache.getInstance().initCache();
                                Logger.setTag("SOCKETLOGIN");
                                Logger.debug("socket connect in AccountSDKLoginImpl ", new Object[0]);
                                OftenGameListener oftenGameListener = OftenGameManager.getInstance().listener;
                                if (oftenGameListener != null) {
                                    oftenGameListener.updateOftenGame("");
                                }
                                if (loginCallback != null) {
                                    loginCallback.onLoginSucceeded();
                                }
                                // Personal data is passed to the presenter only when the channel
                                // gave both a nickname and a head image.
                                if (!TextUtils.isEmpty(nickName) && !TextUtils.isEmpty(headImage)) {
                                    presenter.setPersonalData(nickName, headImage);
                                }
                                // The user is reported as newly registered only when getIsRegister
                                // returns 1. Platform login and account are set on every
                                // successful login.
                                if (loginBean.getIsRegister() == 1) {
                                    FactoryManage.getInstance().getTripartiteStatisticsFactory()
                                            .setRegisterUser(String.valueOf(UserInfoCache.getInstance().getUserInfo().getUserId()));
                                }
                                FactoryManage.getInstance().getStatisticsFactory()
                                        .platformLogin(String.valueOf(UserInfoCache.getInstance().getUserInfo().getUserId()));
                                FactoryManage.getInstance().getTripartiteStatisticsFactory()
                                        .setAccount(String.valueOf(UserInfoCache.getInstance().getUserInfo().getUserId()));
                            }
                        });
            }
        }).login(this);
        // Reached whenever a login was started, whatever its later outcome.
        return false;
    }

    public void runAfterLogin(LoginCallback loginCallback) {
        // Discards isLogin's boolean; callers act only through the callback.
        isLogin(loginCallback);
    }

    @Override
    public int provideContentViewId() {
        return R.layout.vs_game_activity_game_list;
    }

    @Override
    public GameListPresenter getPresenter() {
        // Each call builds a new presenter, with this activity as both the context and the view.
        return new GameListPresenter(this, this);
    }

    @Override
    public void bindView() {
        loadingLayout = (RelativeLayout) findViewById(R.id.rl_game_loading);
    }

    @Override
    public void init() {
        // start always puts this extra. An Intent without it yields null, and the loop below would
        // throw.
        List<Integer> gameIds = getIntent().getIntegerArrayListExtra("gameList");
        moduleId = getIntent().getStringExtra("moduleId");
        modulePosition = getIntent().getStringExtra("modulePosition");
        moduleTitle = getIntent().getStringExtra("moduleTitle");
        ((RelativeLayout) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameListActivity.this.finish();
            }
        });

        ListView listView = (ListView) findViewById(R.id.lv_game);
        gameInfos = new ArrayList<>();
        for (Integer id : gameIds) {
            // gameInfos lines up with gameIds by index, and row clicks index it by list position.
            // Each entry is whatever the cache returns for that id.
            gameInfos.add(GameInfoCache.getInstance().getGameInfo(id));
        }
        listView.setAdapter(new FictitiousAdapter(GameListActivity.this, gameInfos, GameListActivity.this, moduleTitle));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                runAfterLogin(new LoginCallback() {
                    @Override
                    public void onLoginSucceeded() {
                        if (DebugUtils.isDebug()) return;
                        showLoading(true);
                        GameSource.getInstance().setSource("game_list");
                        // The list position selects the id, and the details are then looked up
                        // again in the cache by that id.
                        int gameId = gameInfos.get(position).getGameId();
                        GameListBean.GameInfo gameInfo = GameInfoCache.getInstance().getGameInfo(gameId);

                        FactoryManage.getInstance().getStatisticsFactory().platformLogout();
                        GameLauncher.startGameById(GameListActivity.this, gameId, gameInfo.getGameMode(), gameInfo.getGameType());

                        if (!TextUtils.isEmpty(moduleId) && !TextUtils.isEmpty(modulePosition)) {
                            Map<String, String> map = new HashMap<>();
                            map.put("game_id", String.valueOf(gameId));
                            map.put("position", String.valueOf(position + 1));
                            map.put("moduleId", moduleId);
                            map.put("module_postion", modulePosition);
                            map.put("type", String.valueOf(3));
                            LogUtils.report("module_banner_click", JsonParser.mapToJson(map));
                        } else {
                            Map<String, String> map = new HashMap<>();
                            map.put("game_id", String.valueOf(gameId));
                            map.put("position", String.valueOf(position + 1));
                            LogUtils.report("recently_play_click", JsonParser.mapToJson(map));
                        }

                        // Only the row-tap path tracks this card event, using the title passed to
                        // start.
                        AppUtils.trackEvent("entity_card_click", AppUtils.buildEventJson(String.valueOf(gameInfo.getGameId()), gameInfo.getGameName(), moduleTitle, gameInfo.getGameType()));
                    }
                });
                // Runs on every tap, right after runAfterLogin returns, whether or not a login is
                // still pending.
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        // Tapping the overlay hides it, so the user can dismiss a stuck loading state.
        loadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading(false);
            }
        });
        AppUtils.trackEvent("story_list_view", AppUtils.buildPageJson("gamelist"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to this screen, for example after the launched game, clears the overlay shown
        // when the game was tapped.
        showLoading(false);
    }


    @Override
    public void showLoading(boolean isLoading) {
        // The background colour is set again on each call, before the visibility is switched.
        loadingLayout.setBackgroundColor(getResources().getColor(R.color.vs_health_transparent2));
        if (isLoading) {
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            loadingLayout.setVisibility(View.GONE);
        }
    }
}
