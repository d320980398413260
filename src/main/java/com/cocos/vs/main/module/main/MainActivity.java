/*
 * Runs the home screen. It builds up to three tabs (game, accompany, mine) from the fragment
 * providers that ModuleConfig enables, switches between them, and requires a login before the
 * accompany and mine tabs are shown. init calls its setup steps in a fixed order, and initView
 * relies on the views that bindView looks up. A login that succeeds while the activity is paused
 * is stored in pendingTab and applied in onResume. onDestroy clears shared caches, stops the
 * upgrade and reports the close event and the time spent.
 */
package com.cocos.vs.main.module.main;

import android.location.LocationListener;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.vs.main.view.tab.listener.TabClickListener;

import com.cocos.lib.R;
import com.cocos.vs.MainActivity$home$mvp.presenter.MainPresenter;
import com.cocos.vs.MainActivity$home$mvp.presenter.MainView;
import com.cocos.vs.base.ui.ActivityStack;
import com.cocos.vs.base.ui.BaseFragment;
import com.cocos.vs.core.RuntimeMessageService$Callbacks$HostCallback;
import com.cocos.vs.core.RuntimeMessageService$Callbacks$MessageCallback;
import com.cocos.vs.core.base.ui.BaseMVPActivity;
import com.cocos.vs.core.bean.LoginBean;
import com.cocos.vs.core.bean.RefreshHomeNumBean;
import com.cocos.vs.core.bean.cache.HostInfoCache;
import com.cocos.vs.core.bean.cache.UserInfoCache;
import com.cocos.vs.core.bean.requestbean.RequestBean;
import com.cocos.vs.core.bean.requestbean.RequestLogin;
import com.cocos.vs.core.net.CoreNetWork;
import com.cocos.vs.core.utils.JsonParser;
import com.cocos.vs.core.utils.ToastUtil;
import com.cocos.vs.game.module.game.GameFragment;
import com.cocos.vs.interfacecore.login.ILoginResult;
import com.cocos.vs.interfacefactory.FactoryManage;
import com.cocos.vs.main.widget.SelectableLayout;
import com.cocos.vs.main.widget.SelectableRelativeLayout;
import com.cocos.vs.platform.CKGameSDK;
import com.cocos.vs.platform.CocosStatisticsManager;

import e.k.a.a.f;

import ext.support.base.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

import org.json.JSONObject;

import sdk.vs.core.UpgradeHolder$HostUpgrade;
import sdk.vs.core.base.log.Logger;
import sdk.vs.core.base.utils.AppUtils;
import sdk.vs.core.common.ApiJsonUtils;
import sdk.vs.core.common.config.ModuleConfig;
import sdk.vs.core.common.data.cache.GameListCache;
import sdk.vs.core.common.data.cache.GameListObserver;
import sdk.vs.core.common.data.message.MessageListener;
import sdk.vs.core.common.data.message.MessageManager;
import sdk.vs.core.common.data.statistics.GameStatisticsUtils;
import sdk.vs.core.common.data.statistics.OftenGameListener;
import sdk.vs.core.common.fragment.CallbackFragmentProvider;
import sdk.vs.core.common.fragment.FragmentProvider;
import sdk.vs.core.common.fragment.FragmentProviders;
import sdk.vs.core.common.login.AccompanyCallback;
import sdk.vs.core.common.login.LoginCallback;
import sdk.vs.core.common.net.observer.BaseObserver;
import sdk.vs.core.common.ui.tab.TabContainer;
import sdk.vs.core.common.upgrade.UpgradeInterface;
import sdk.vs.core.common.vim.VimProviders;
import sdk.vs.core.game.provider.GameFragmentProvider;

import u.l.a.e0_2;

/**
 * 首页
 */
public class MainActivity extends BaseMVPActivity<MainPresenter> implements RuntimeMessageService$Callbacks$HostCallback,
        RuntimeMessageService$Callbacks$MessageCallback, MainView, TabContainer {

    public TextView newsNumText;
    public SelectableLayout gameTab;
    public SelectableRelativeLayout accompanyTab;
    public SelectableLayout mineTab;
    public FrameLayout fragmentRoot;
    public RelativeLayout backLayout;

    /**
     * fragments, tabViews and tabIndexMap are filled together, so one index addresses the same tab
     * in all three. Only enabled tabs with a non-null fragment get an index, so with game
     * disabled, accompany is 0 and mine is 1.
     */
    public List<BaseFragment> fragments;
    public List<ViewGroup> tabViews;
    public Map<String, Integer> tabIndexMap;
    /**
     * -1 means no fragment is shown yet; switchFragment treats any out-of-range value as having
     * nothing to hide.
     */
    public int currentTabIndex = -1;
    public String defaultHost = "portal.example";

    public double latitude = 0.0;
    public double longitude = 0.0;
    public LocationListener locationListener;
    public long startTime;

    /**
     * Starts true, so a login that completes before the first onResume is deferred instead of
     * switching fragments.
     */
    public boolean paused = true;
    /**
     * Holds only the most recent deferred tab name; a later deferred login overwrites an earlier
     * one.
     */
    public String pendingTab = null;
    /**
     * Static, so the back-press window is shared across instances; it is true for two seconds
     * after the first back press.
     */
    public static Boolean exiting = false;

    /**
     * Shared by the three tabs and the back layout in bindView; initView later replaces the
     * accompany tab's listener.
     */
    public View.OnClickListener tabClickListener = new TabClickListener(this);

    public final void reportGameCenterOpen() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("source", "game_center_open");
        JSONObject jsMap = JsonParser.mapToJson(hashMap);
        LogUtils.logEvent("game_center_open", jsMap);
    }

    /**
     * Only the tab at index ends up selected; an index outside the list leaves every tab
     * deselected.
     */
    public void updateTabSelection(int index) {
        for (int i = 0; i < tabViews.size(); i++) {
            ViewGroup tab = tabViews.get(i);
            if (index == i) {
                tab.setSelected(true);
            } else {
                tab.setSelected(false);
            }
        }
    }

    public final void selectTabByName(String tabName) {
        // Unknown or empty names are ignored, for example "accompany" when that tab was not
        // created.
        if (TextUtils.isEmpty(tabName)) {
            return;
        }
        if (!tabIndexMap.containsKey(tabName)) {
            return;
        }
        // The containsKey check guarantees a stored Integer, so unboxing never meets null.
        int index = tabIndexMap.get(tabName);
        updateTabSelection(index);
        switchFragment(index);
    }

    public void resetFragmentMargin(boolean isGameList) {
        // Margins are only ever cleared, never restored; false leaves the layout as it is.
        if (isGameList) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) fragmentRoot.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            fragmentRoot.setLayoutParams(params);
        }
    }

    /**
     * Returns true only when user info is already cached, and in that case the callback runs at
     * once. Otherwise it starts the host login, returns false, and the callback runs later, after
     * the server login response arrives.
     */
    public boolean checkLogin(final LoginCallback loginResult) {
        if (loginResult == null) {
            Logger.error("isLogin loginResult is null", new Throwable());
            return false;
        }
        if (UserInfoCache.getInstance().isHaveUserInfo()) {
            loginResult.onLoginSucceeded();
            return true;
        } else {
            // Each call replaces the login factory's result listener, so only the most recent
            // callback receives the outcome.
            FactoryManage.getInstance().getLoginFactory().setLoginResult(new ILoginResult() {

                @Override
                public void onLoginSucceeded(String accessToken, String refreshToken, String region, String expiresToken) {
                    // The host's access token becomes the channel open id and its refresh token
                    // becomes the channel auth token; with HostLogin both are the same stored user
                    // id.
                    RequestLogin request = new RequestLogin();
                    request.setDeviceId(AppUtils.getDeviceId(MainActivity.this));
                    request.setChannelAuthToken(refreshToken);
                    request.setChannelNickName("");
                    request.setChannelOpenId(accessToken);
                    request.setDeviceType("1");

                    RequestBean<RequestLogin> bean = new RequestBean();
                    bean.setService(CoreNetWork.LOGIN);
                    bean.setDataContent(request);
                    BaseObserver observer = new BaseObserver() {
                        @Override
                        public void onNext(Object response) {
                            LoginBean loginBean = (LoginBean) response;
                            ToastUtil.showCenterToast(getString(R.string.vs_constant_login_succeful));
                            // The login is saved and the cache is reloaded before the statistics
                            // calls below, because they read the user id from UserInfoCache.
                            AppUtils.saveLoginInfo(loginBean);
                            UserInfoCache.getInstance().initCache();

                            Logger.tag("SOCKETLOGIN");
                            Logger.debug("socket connect in AccountSDKLoginImpl ", new Object[0]);

                            OftenGameListener oftenGameListener = GameStatisticsUtils.getInstance().oftenGameListener;
                            if (oftenGameListener != null) {
                                oftenGameListener.updateOftenGame("");
                            }
                            if (loginResult != null) {
                                // For the tab callbacks, this either selects the tab or defers it
                                // until resume.
                                loginResult.onLoginSucceeded();
                            }
                            //更新个人信息
                            if (!TextUtils.isEmpty(region) && !TextUtils.isEmpty(expiresToken)) {
                                presenter.setPersonalData(region, expiresToken);
                            }
                            //==================  统计-登录相关 start ===============================
                            if (loginBean.getIsRegister() == 1) {
                                FactoryManage.getInstance().getTripartiteStatisticsFactory().setRegisterUser(String.valueOf(UserInfoCache.getInstance().getUserInfo().getUserId()));
                            }
                            FactoryManage.getInstance().getStatisticsFactory().platformLogin(String.valueOf(UserInfoCache.getInstance().getUserInfo().getUserId()));
                            FactoryManage.getInstance().getTripartiteStatisticsFactory().setAccount(String.valueOf(UserInfoCache.getInstance().getUserInfo().getUserId()));
                            //==================  统计-登录相关 end ===============================
                        }

                        // Connection and business errors do nothing, so the callback never fires
                        // and the current tab stays selected.
                        @Override
                        public void onConnectError() {

                        }

                        @Override
                        public void onBusinessError(int code, String msg) {

                        }
                    };
                    LogUtils.mapResponse(LoginBean.class, CoreNetWork.getCoreApi().login(bean)).b(z.a.c0.b.b()).a(z.a.w.a.a_2.a()).a(observer);
                }

                @Override
                public void onLoginFailed(String errorMessage) {
                    // On host failure only the message is shown; the caller's callback is not
                    // invoked.
                    ToastUtil.longShowCenterToast(errorMessage);
                }
            }).login(this);
            // false here does not mean failure; the result comes through the callback.
            return false;
        }
    }

    /**
     * 库初始化
     */
    public final void initUpgrade() {
        try {
            // 宿主的升级初始化
            UpgradeInterface registered = AppUtils.upgradeInterface;
            if (registered == null) {
                throw new InterruptedException("no UpgradeInterface registered");
            }
            UpgradeInterface upgrade = (UpgradeHolder$HostUpgrade) registered;
            upgrade.start(this, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This reads standalone before init forces it to false, so the provider initializes only
        // if standalone was true on entry.
        if (ModuleConfig.getInstance().standalone) {
            try {
                VimProviders.getProvider("vim_provider_name").initialize();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void switchFragment(int index) {
        // Selecting the current tab does nothing, which avoids calling onShow again on an already
        // visible fragment.
        if (currentTabIndex == index) {
            return;
        }
        BaseFragment from = null;
        if (currentTabIndex >= 0 && currentTabIndex < fragments.size()) {
            from = fragments.get(currentTabIndex);
        }
        // The index is recorded before the transaction, so a call re-entered from the show or hide
        // hooks sees the new tab as current.
        currentTabIndex = index;
        // Throws if index is out of range; the callers pass only indices taken from tabIndexMap.
        BaseFragment to = fragments.get(index);
        e0_2 fragmentTransaction = getSupportFragmentManager().a();
        if (from != null) {
            fragmentTransaction.c(from);
        }
        // A fragment that was already added goes through a different transaction call from a new
        // one, which is placed into fragment_root.
        if (to.isAdded()) {
            fragmentTransaction.e(to);
        } else {
            fragmentTransaction.a(R.id.fragment_root, to);
        }
        fragmentTransaction.a();
        // The new fragment's onShow runs before the old fragment's onHide.
        to.onShow();
        if (from != null) {
            from.onHide();
        }
    }

    @Override
    public void bindView() {
        gameTab = (SelectableLayout) findViewById(R.id.sl_game);
        accompanyTab = (SelectableRelativeLayout) findViewById(R.id.sl_accompany);
        mineTab = (SelectableLayout) findViewById(R.id.sl_mine);
        newsNumText = (TextView) findViewById(R.id.news_num);
        fragmentRoot = (FrameLayout) findViewById(R.id.fragment_root);
        // Every view looked up here must exist in vs_main_activity_main, because the listeners
        // below are set without null checks.
        backLayout = (RelativeLayout)findViewById(R.id.rl_back);

        gameTab.setOnClickListener(tabClickListener);
        accompanyTab.setOnClickListener(tabClickListener);
        mineTab.setOnClickListener(tabClickListener);
        backLayout.setOnClickListener(tabClickListener);
    }

    @Override
    public MainPresenter getPresenter() {
        return new MainPresenter(this, this);
    }

    @Override
    public int provideContentViewId() {
        return R.layout.vs_main_activity_main;
    }

    @Override
    public void init() {
        // Order matters: the user cache is loaded before initView and initStatistics check for a
        // logged-in user, and initUpgrade reads standalone before the line below resets it.
        initData();
        initUpgrade();
        initView();
        initStatistics();
        reportGameCenterOpen();
        initMessageHandler();

        //权限申请
        PermissionRequest();
        // After this, onKeyDown passes keys to the default handler unless something sets
        // standalone to true again.
        ModuleConfig.getInstance().standalone = false;
        // standalone was just set to false, so the argument is true and the fragment margins are
        // cleared.
        resetFragmentMargin(!ModuleConfig.getInstance().standalone);
        HostInfoCache.getInstance().setShow(true);
        AppUtils.reportEvent("story_list_view", AppUtils.createEventParams("home"));

        // onDestroy subtracts this value to report the time spent in milliseconds.
        startTime = System.currentTimeMillis();
    }

    public final void initData() {
        if (ApiJsonUtils.application == null) {
            // The application is set only if no one has set it yet; an existing value is kept.
            ApiJsonUtils.application = getApplication();
        }
        UserInfoCache.getInstance().initCache();
    }

    /**
     * 添加界面
     */
    public final void initView() {
        // New containers on each call, so a repeated call rebuilds the tabs from scratch rather
        // than appending.
        fragments = new ArrayList<>();
        tabViews = new ArrayList<>();
        tabIndexMap = new HashMap<>();

        // Counts the tabs actually added, so each tab's index matches its position in fragments
        // and tabViews.
        int tabIndex = 0;
        if (ModuleConfig.getInstance().gameEnabled) {
            BaseFragment gameFragment = FragmentProviders.getFragment("game_provider_name");
            if (gameFragment != null) {
                gameTab.setVisibility(View.VISIBLE);
                fragments.add(gameFragment);
                tabViews.add(gameTab);
                tabIndexMap.put("game", tabIndex);
                tabIndex++;
            }
        }

        if (ModuleConfig.getInstance().accompanyEnabled) {
            AccompanyCallback gameFragmentFactory = new AccompanyCallback() {
            };
            FragmentProvider provider = FragmentProviders.providers.get("accom_provider_name");
            BaseFragment accompanyFragment;
            // With no provider there is no tab. A callback-based provider builds the fragment from
            // the empty callback. Any other provider must be a GameFragmentProvider, or the cast
            // throws, and then a GameFragment instance is used.
            if (provider == null) {
                accompanyFragment = null;
            } else if (provider instanceof CallbackFragmentProvider) {
                accompanyFragment = ((CallbackFragmentProvider) provider).createFragment(gameFragmentFactory);
            } else {
                GameFragmentProvider gameFragmentProvider = (GameFragmentProvider) provider;
                accompanyFragment = GameFragment.instance();
            }
            if (accompanyFragment != null) {
                accompanyTab.setVisibility(View.VISIBLE);
                fragments.add(accompanyFragment);
                tabViews.add(accompanyTab);
                tabIndexMap.put("accompany", tabIndex);
                // Replaces the shared listener from bindView. Tapping this tab starts a login, and
                // the tab is shown only through accompanyLoginCallback.
                accompanyTab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        releaseVimProvider();
                        checkLogin(accompanyLoginCallback);
                    }
                });
                tabIndex++;
            }
        }

        if (ModuleConfig.getInstance().mineEnabled) {
            BaseFragment mineFragment = FragmentProviders.getFragment("mine_provider_name");
            if (mineFragment != null) {
                mineTab.setVisibility(View.VISIBLE);
                fragments.add(mineFragment);
                tabViews.add(mineTab);
                // No increment is needed because mine is the last tab.
                tabIndexMap.put("mine", tabIndex);
            }
        }

        // An existing user selects accompany first, but the game selection below overrides it, so
        // accompany stays shown only when the game tab is disabled.
        if (UserInfoCache.getInstance().isHaveUserInfo() && ModuleConfig.getInstance().accompanyEnabled) {
            selectTabByName("accompany");
        }

        if (ModuleConfig.getInstance().gameEnabled) {
            selectGameTab();
        }
    }

    public void selectGameTab() {
        // Does nothing if no game tab exists, but the online count is still refreshed.
        selectTabByName("game");
        presenter.refreshonlinenum();
    }

    public void loginAndShowAccompany() {
        // Does the same as tapping the accompany tab: it releases the provider and then logs in.
        releaseVimProvider();
        checkLogin(accompanyLoginCallback);
    }

    public void loginAndShowMine() {
        checkLogin(mineLoginCallback);
    }

    public LoginCallback accompanyLoginCallback = new LoginCallback() {
        @Override
        public void onLoginSucceeded() {
            // Fragment switches happen only while resumed; otherwise the tab name waits in
            // pendingTab for onResume.
            if (!paused) {
                selectTabByName("accompany");
            } else {
                pendingTab = "accompany";
            }
        }
    };

    public LoginCallback mineLoginCallback = new LoginCallback() {
        @Override
        public void onLoginSucceeded() {
            if (!paused) {
                selectTabByName("mine");
            } else {
                pendingTab = "mine";
            }
        }
    };

    public final void releaseVimProvider() {
        // Does nothing when accompany is disabled. A missing provider or a failed release is
        // caught and only printed.
        if (!ModuleConfig.getInstance().accompanyEnabled) {
            return;
        }
        try {
            VimProviders.getProvider("vim_provider_name").release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationListener != null) {
            locationListener = null;
        }
        // Clearing the user info means the next checkLogin in a new instance runs the host login
        // again.
        UserInfoCache.getInstance().clearUserInfo();

        //调用销毁清理方法
        GameListCache gameListCache = GameListCache.getInstance();
        HashMap<Integer, RefreshHomeNumBean.GameList> gameMap = gameListCache.gameMap;
        if (gameMap != null) {
            gameMap.clear();
        }
        ArrayList<GameListObserver> observers = gameListCache.observers;
        if (observers != null) {
            observers.clear();
        }
        // The shared instance is detached and its fields nulled after clearing, so a later
        // getInstance call does not see the old map or observers.
        GameListCache.instance = null;
        gameListCache.gameMap = null;
        gameListCache.observers = null;
        // An instance is created if missing only so that clear can run without a null check.
        if (MessageManager.instance == null) {
            MessageManager.instance = new MessageManager();
        }
        MessageManager.instance.clear();
        //清理升级
        try {
            // Uses the same registration check and cast as initUpgrade; any failure is printed and
            // teardown continues.
            UpgradeInterface registered = AppUtils.upgradeInterface;
            if (registered == null) {
                throw new InterruptedException("no UpgradeInterface registered");
            }
            UpgradeInterface upgrade = (UpgradeHolder$HostUpgrade) registered;
            upgrade.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("source", "game_center_close");
        JSONObject jsMap = JsonParser.mapToJson(hashMap);
        FactoryManage.getInstance().getStatisticsFactory().onCustom("game_center_close", jsMap);
        //时长上传-平台统计
        FactoryManage.getInstance().getStatisticsFactory().platformTimeUpload();
        //登出-平台统计
        FactoryManage.getInstance().getStatisticsFactory().platformLogout();

        // For example, a startTime of 1000 and a current time of 61000 report "60000". If JSON
        // building fails, an empty string is reported.
        String time = String.valueOf(System.currentTimeMillis() - startTime);
        String params = "";
        try {
            JSONObject pramObject = new JSONObject();
            pramObject.put("timespent", time);
            params = pramObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //游戏停留时长-平台统计
        AppUtils.reportEvent("timespent_pvactivity", params);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Outside standalone mode all keys use the default handling, including the back key.
        if (!ModuleConfig.getInstance().standalone) {
            return super.onKeyDown(keyCode, event);
        }

        // In standalone mode the back key goes to confirmExit, and every key returns false without
        // calling the default handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
        }
        return false;
    }

    // 两秒内再次按返回键退出应用
    public final void confirmExit() {
        // The first press shows a toast and opens a 2000 ms window; a second press within that
        // window exits the application.
        if (!exiting) {
            exiting = true;
            showToast(getString(R.string.vs_main_app_exit));
            f timer = new f("\u200bcom.cocos.vs.main.module.main.MainActivity");
            // The scheduled task only clears the flag, so a back press after the window starts the
            // sequence again.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    exiting = false;
                }
            }, 2000);
        } else {
            ActivityStack.exitApplication();
        }
    }

    public final void checkAccompanyProvider(int remaind) {
        boolean check = ModuleConfig.getInstance().accompanyEnabled;
    }

    //首次进入判断
    public final void handleFirstLaunch() {
        // firstLaunch is a shared flag, so this runs once per process and is skipped on later
        // resumes.
        if (AppUtils.firstLaunch) {
            selectGameTab();
            checkAccompanyProvider(0);
            AppUtils.firstLaunch = false;
        }
    }

    public final void applyPendingTab() {
        // Runs after handleFirstLaunch in onResume, so a deferred login tab overrides the game tab
        // chosen on first launch.
        if (!TextUtils.isEmpty(pendingTab)) {
            selectTabByName(pendingTab);
            pendingTab = null;
        }
    }

    public final void initMessageHandler() {
        // Creates the shared manager lazily, the same way onDestroy does.
        if (MessageManager.instance == null) {
            MessageManager.instance = new MessageManager();
        }
        MessageManager.instance.addListener(new MessageListener() {
        });
    }

    public final void initStatistics() {
        reportPlatformInit(); //平台初始化统计
        FactoryManage.getInstance().getStatisticsFactory().platformInit(this); //平台初始化统计-启动

        // With a cached user, the platform login is reported at startup as well, because
        // checkLogin reports it only after a fresh login.
        if (UserInfoCache.getInstance().isHaveUserInfo()) {
            CocosStatisticsManager.setCocosStatisticsEvent("cocos_load_statistics", "isHaveUser:" + UserInfoCache.getInstance().isHaveUserInfo() + "_userId:" + UserInfoCache.getInstance().getUserInfo().getUserId());
            FactoryManage.getInstance().getStatisticsFactory().platformLogin(String.valueOf(UserInfoCache.getInstance().getUserInfo().getUserId()));
            FactoryManage.getInstance().getTripartiteStatisticsFactory().setAccount(String.valueOf(UserInfoCache.getInstance().getUserInfo().getUserId()));
        } else {
            CocosStatisticsManager.setCocosStatisticsEvent("cocos_load_statistics_no_user", "isHaveUser:" + UserInfoCache.getInstance().isHaveUserInfo());
        }
    }

    public final void reportPlatformInit() {
        // The timestamp is included only when the SDK config exists and timestamps are not
        // skipped; both variants report the device id and the channel id.
        if (CKGameSDK.getConfig() != null && !LogUtils.skipTimeStamp()) {
            AppUtils.reportLog(this, "https://api.portal.example/log?modules=platform_init&userId=" + AppUtils.getDeviceId(this) + "&timeStamp=" + CKGameSDK.getConfig().getTimeStamp() + "&channelId=" + HostInfoCache.getInstance().getChannelId() + "&ver=" + "1.2.12221");
        } else {
            AppUtils.reportLog(this, "https://api.portal.example/log?modules=platform_init&userId=" + AppUtils.getDeviceId(this) + "&channelId=" + HostInfoCache.getInstance().getChannelId() + "&ver=" + "1.2.12221");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Set after the superclass call; login callbacks read it to decide whether to switch now
        // or defer.
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared before the pending work below, so selectTabByName runs immediately instead of
        // deferring again.
        paused = false;
        handleFirstLaunch();
        applyPendingTab();
    }
}
