package com.cocos.vs.h5.module.singlegame;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cocos.lib.R;
import com.cocos.vs.adsense.AdSenseHelper;
import com.cocos.vs.ad.google.AdActivity;
import com.cocos.vs.core.base.ui.BaseMVPActivity;
import com.cocos.vs.core.bean.AdParams;
import com.cocos.vs.core.bean.GameListBean;
import com.cocos.vs.core.bean.LoginBean;
import com.cocos.vs.core.bean.SingleGameInitInfo;
import com.cocos.vs.core.bean.cache.GameInfoCache;
import com.cocos.vs.core.bean.cache.HostInfoCache;
import com.cocos.vs.core.bean.cache.UserInfoCache;
import com.cocos.vs.core.bean.cpgame.PayReq;
import com.cocos.vs.core.utils.JsonParser;
import com.cocos.vs.core.utils.NetUtils;
import com.cocos.vs.core.utils.PreferencesUtils;
import com.cocos.vs.core.utils.ToastUtil;
import com.cocos.vs.core.widget.FloatButton;
import com.cocos.vs.core.widget.customdialog.CustomDialog;
import com.cocos.vs.core.widget.giftview.GameCoreView;
import com.cocos.vs.core.widget.giftview.moregame.MoreGameItem;
import com.cocos.vs.core.widget.recommendgame.RecommendButton;
import com.cocos.vs.core.widget.webview.RepluginWebView;
import com.cocos.vs.interfacecore.ad.AdConstant;
import com.cocos.vs.interfacecore.ad.IAdResult;
import com.cocos.vs.interfacefactory.FactoryManage;
import com.cocos.vs.platform.PointsDeduction;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import app.media.core.audio.volume.VolumeChangeObserver;
import support.base.text.util.LogUtils;
import sdk.app.core.common.util.AppUtils;
import sdk.internal.lib.common.log.Logger;
import sdk.platform.core.base.ui.NavigationBarUtils;
import sdk.android.api.base.ApiJsonUtils;
import sdk.platform.core.common.mime.MimeTypes;
import sdk.platform.core.common.stats.game.GameStatisticsUtils;
import sdk.platform.core.common.utils.ConsoleLogUtils;
import sdk.app.core.base.util.DebugUtils;
import sdk.app.core.base.util.GameLauncher;
import sdk.platform.core.common.utils.context.ContextWrapperUtils;

/**
 * The view side of GamePresenter. It also listens for system volume changes and receives ad load,
 * show and error results from the ad factory.
 */
public class SingleGameWebActivity extends BaseMVPActivity<GamePresenter> implements IGameView, VolumeChangeObserver.VolumeChangeListener, IAdResult {
    public static final String TAG = "SingleGameWebActivity";
    public FloatButton floatScanView;
    public RecommendButton recommendGame;
    public RelativeLayout gameLoading;
    public RepluginWebView repluginWebView;
    public FrameLayout mFrame;
    public GameCoreView vGameCoreView;
    public RelativeLayout mLayoutRoot;
    public CustomDialog quitGameDialog;
    public RepluginWebView webView;
    public NetworkChangeReceiver networkChangeReceiver;
    /**
     * Set from the "gameUrl" extra. onJsPrompt compares each page's scheme and authority against
     * this URL, so bridge calls are accepted only from the game's own origin.
     */
    public String gameUrl; //游戏链接
    public int mGameId; //游戏id
    public String gameVersion; //游戏版本
    public String mGameMD5; //游戏的MD5值
    /**
     * Moves 0 to 1 on the first "init" command, 1 to 2 in onPause and 2 to 1 in onResume. This
     * keeps onPause/onResume calls to the page paired and stops either from being sent before the
     * game has initialised.
     */
    public int lifecycleStatus = 0; // 0:初始状态 1:Resume状态 2:Pause状态
    public AudioManager mAudioManager;  //媒体音量管理器
    public AudioFocusRequest mAudioFocusRequest;  //音频焦点请求，声明获取音频焦点的请求。
    public AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener; //音频焦点变化通知，包含音频变化的回调方法
    public VolumeChangeObserver mVolumeChangeObserver;// 执行获得系统音量的实例
    public boolean isLandscape = false; //是否横屏
    /**
     * Set when the page sends "init" and moved forward in onStart by the time spent in the
     * background. It is reported as the start time in closeAndJump.
     */
    public long gameStartTime = 0;//游戏启动时间
    public long offLineTime = 0; //游戏切到后台的时间
    /**
     * Becomes true when the page sends "hideLoadProgress". After that, NetworkChangeReceiver stops
     * showing the network error, and reTryLoad no longer reloads the page.
     */
    public boolean loadSuccess; //游戏加载成功
    public MoreGameItem.IStartGame iMoreStartGame; //更多游戏点击事件回调
    public GameCoreView.IUpdateGiftState iUpdateGiftState; //更新礼包状态回调
    public RecommendButton.ISpreadGameClick iSpreadGameClick; //推广游戏点击事件回调
    public boolean isShowTestAd;
    public ImageView ivCloseGame;
    /**
     * Read from the cached game info in initData. The value "1" makes initADView load the "start"
     * AdSense ad, and the value is passed on to AdActivity when the player quits.
     */
    public String adType; //广告类型
    public AdSenseHelper adSenseHelper;
    public LinearLayout llCloseGame;

    public boolean showAded = false; //是否广告曝光

    /**
     * 广告对应的ID，key = 平台ID  value = 平台对应后台配置的ID
     */
    public Map<String, String> adIdCache;

    /**
     * Puts the URL and game id in a Bundle under the keys that initData reads back. The request
     * code is also stored as an extra and is used to start the Activity for a result.
     */
    public static void toSingleGameWebActivity(Activity activity, String url, int gameId, int requestCode) {
        Bundle b = new Bundle();
        b.putString("gameUrl", url);
        b.putInt("gameId", gameId);
        Intent intent = new Intent(activity, com.cocos.vs.h5.module.singlegame.SingleGameWebActivity.class);
        intent.putExtras(b);
        intent.putExtra("requestCode", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 统计广告创建失败
     *
     * @param adID 广告ID
     */
    private void ADShowErrorStatistics(String adID, int adType) {
        // Builds the same user, game, type, channel and ad id fields as ADShowStatistics and
        // reports them as "ad_show_error". It assumes UserInfoCache already holds a user.
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", String.valueOf(UserInfoCache.getInstance().getUserInfo().getUserId()));
        map.put("game_id", String.valueOf(mGameId));
        map.put("ad_type", String.valueOf(adType));
        map.put("channel_id", HostInfoCache.getInstance().getChannelId());
        map.put("cp_ad_id", adID);
        // adIdCache maps the page's adId to the platform ad id sent with the create command. The
        // platform id is added only when the page created this ad earlier.
        if (adIdCache != null && adIdCache.containsKey(adID)) {
            map.put("cocos_ad_id", adIdCache.get(adID));
        }
        LogUtils.report("ad_show_error", JsonParser.mapToJson(map));
    }

    /**
     * 统计广告
     *
     * @param adID      广告ID
     * @param adType    1 banner 2 插屏 3 视频
     * @param isSuccess 0 加载  1 成功 2 失败
     * @param msg       成功失败的消息
     */
    private void ADShowStatistics(String adID, int adType, int isSuccess, String msg) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", String.valueOf(UserInfoCache.getInstance().getUserInfo().getUserId()));
        map.put("game_id", String.valueOf(mGameId));
        map.put("ad_type", String.valueOf(adType));
        map.put("channel_id", HostInfoCache.getInstance().getChannelId());
        map.put("cp_ad_id", adID);
        if (adIdCache != null && adIdCache.containsKey(adID)) {
            map.put("cocos_ad_id", adIdCache.get(adID));
        }
        //统计广告状态
        if (isSuccess == 0) {
            LogUtils.report("cocos_ad_start_loading", JsonParser.mapToJson(map));
        } else if (isSuccess == 1) {
            LogUtils.report("cocos_ad_show_success", JsonParser.mapToJson(map));
        } else if (isSuccess == 2) {
            map.put("ad_error_message", msg);
            LogUtils.report("cocos_ad_show_fail", JsonParser.mapToJson(map));
        }
    }

    @Override
    public void adError(String adPlatform, int adType, String adId, int adStyle, int errorCode, String msg) {
        // Failures reported through the statistics path get the same retry-and-notify handling as
        // failures reported by the ad factory.
        onError(adPlatform, adType, adId, adStyle, errorCode, msg);
    }

    @Override
    public void adStatistics(String adId, int adType, int isSuccess, String msg) {
        ADShowStatistics(adId, adType, isSuccess, msg);
    }

    @Override
    public int provideContentViewId() {
        return R.layout.vs_h5_activity_web;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Every resource and system-service lookup in this Activity goes through the
        // ContextWrapperUtils wrapper.
        super.attachBaseContext(new ContextWrapperUtils(newBase));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A rotation or resize can change the screen ratio and the side where the navigation bar
        // sits, so the root padding and the margins are both worked out again.
        initLayoutForNonNormalUI();
        updateViewOnConfigChanged();
    }

    @Override
    public void bindView() {
        // mLayoutRoot has to be assigned before initLayoutForNonNormalUI runs, because that method
        // returns at once while the root is null.
        mLayoutRoot = (RelativeLayout) findViewById(R.id.rv_root);
        gameLoading = (RelativeLayout) findViewById(R.id.rl_game_loading);
        floatScanView = (FloatButton) findViewById(R.id.fsv_back);
        mFrame = (FrameLayout) findViewById(R.id.web_parent);
        vGameCoreView = (GameCoreView) findViewById(R.id.v_game_core_view);
        recommendGame = (RecommendButton) findViewById(R.id.recommend_game);
        ivCloseGame = (ImageView) findViewById(R.id.iv_close_game);
        llCloseGame = (LinearLayout) findViewById(R.id.iv_close_game2);
        initLayoutForNonNormalUI();
        if (TextUtils.equals("normal", "partner_a")) { //显示关闭按钮，隐藏浮窗
            llCloseGame.setVisibility(View.VISIBLE);
            floatScanView.setVisibility(View.INVISIBLE);
            llCloseGame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeAndJump();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
        if (TextUtils.equals("normal", "partner_c")) { //隐藏浮窗
            floatScanView.setVisibility(View.GONE);
        }
    }

    /**
     * 关闭游戏 退出游戏跳转页面
     */
    public void closeAndJump() {
        // Reports the play session, from gameStartTime to now, before leaving. gameInfo is
        // dereferenced without a null check, so the game must be in GameInfoCache.
        GameListBean.GameInfo gameInfo = GameInfoCache.getInstance().getGameInfo(mGameId);
        //上报游戏游玩记录
        AppUtils.trackEvent("game_played", AppUtils.gamePlayedParams(String.valueOf(mGameId),
            gameInfo.getGameName(), String.valueOf(gameInfo.getGameType()),
            String.valueOf(gameStartTime), String.valueOf(System.currentTimeMillis())));
        // In a debug build this method reports only the play event; it neither logs out nor
        // finishes.
        if (!DebugUtils.isDebug()) {
            if (!HostInfoCache.getInstance().isShow() && !TextUtils.equals("normal", "partner_a") && !TextUtils.equals("normal", "partner_b")) {
                GameLauncher.openHome((Context) SingleGameWebActivity.this);
            }
            FactoryManage.getInstance().getStatisticsFactory().gameLogout(this, String.valueOf(UserInfoCache.getInstance().getUserInfo().getUserId()));
            finish();
        }
    }

    @Override
    public void createBannerAd(String adPlatform, String appId, String adUnitId, String adId, int adStyle) {
        // Banner ads are placed inside mFrame, the same container that holds the game WebView.
        // Interstitial and video ads take no container.
        FactoryManage.getInstance().getAdFactory().createBannerAd(adPlatform, appId, adUnitId, adId, adStyle, mFrame);
    }

    @Override
    public void createInterstitialAd(String adPlatform, String appId, String adUnitId, String adId, int adStyle) {
        FactoryManage.getInstance().getAdFactory().createInterstitialAd(adPlatform, appId, adUnitId, adId, adStyle);
    }

    @Override
    public void createVideoAd(String adPlatform, String appId, String adUnitId, String adId, int adStyle) {
        FactoryManage.getInstance().getAdFactory().createVideoAd(adPlatform, appId, adUnitId, adId, adStyle);
    }

    @Override
    public void dismissLoading() {
        // The opaque white background is used here, the same call the "hideLoadProgress" command
        // makes.
        showLoading(false, false);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the transition for every path that closes this
        // screen.
        overridePendingTransition(0, 0);
    }

    @Override
    public GamePresenter getPresenter() {
        return new GamePresenter(this, this);
    }

    @Override
    public void init() {
        // The order of the following calls matters. initView creates the WebView that initData
        // loads the URL into. initData sets mGameId and adType, which initADView then reads.
        hideVirtualButton(true);
        isShowTestAd = HostInfoCache.isTestAd();
        initView();
        initData();
        initADView();
    }

    /**
     * Sets up the separate AdSense WebView for this game. The helper's close callback ends the
     * game only when showAded is true.
     */
    public void initADView(){
        repluginWebView = (RepluginWebView) findViewById(R.id.webview_ad);
        adSenseHelper = new AdSenseHelper();

        adSenseHelper.init(repluginWebView, String.valueOf(mGameId), new AdSenseHelper.AdSenseListener() {
            @Override
            public void hideLoading() {
            }

            @Override
            public void onAdClose() {
                if (showAded) {
                    closeAndJump();
                }
            }
        });

        // The check for an empty value also covers null, which happens when the game is not in
        // GameInfoCache.
        if (TextUtils.isEmpty(adType)){
            return;
        }
        if (adType.equals("1") ) {
            adSenseHelper.loadAd("start");
        }
    }

    /**
     * 初始化网络请求
     */
    public void initData() {
        //注册监听事件
        networkChangeReceiver = new NetworkChangeReceiver();
        // Registered for every launch and unregistered in destroyGame, so the receiver stays
        // active for the whole life of the Activity.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeReceiver, intentFilter);

        Intent intent = getIntent();
        // With no extras, mGameId stays 0 and nothing is loaded, but the views and statistics
        // below are still set up.
        if (intent.getExtras() != null) {
            //获取游戏链接 和游戏id
            gameUrl = intent.getStringExtra("gameUrl");
            mGameId = intent.getIntExtra("gameId", 0);
            GameListBean.GameInfo gameInfo = GameInfoCache.getInstance().getGameInfo(mGameId);
            if (gameInfo != null) {
                adType = gameInfo.getAdType();
                gameVersion = gameInfo.getGameVer(); //游戏的版本
                mGameMD5 = gameInfo.getGameValidate(); //游戏的MD5
                LogUtils.newBuilder("unbattlegame url is --->  ").append(gameUrl).toString();

                // When the device is offline the page is not loaded; the error view is shown
                // instead, and reTryLoad loads the page later.
                if (NetUtils.isNetWorkAvaliable()) {
                    showLoading(true, false);
                    webView.loadUrl(gameUrl);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, gameUrl);
                } else {
                    setNetErrorText(R.string.vs_network_error);
                    showNetError(true);
                }
            }
            //初始化Ad
            FactoryManage.getInstance().getAdFactory().init(this);
            FactoryManage.getInstance().getAdFactory().setLoadAdResult(this);
        }

        //更多游戏的点击事件
        iMoreStartGame = new MoreGameItem.IStartGame() {
            @Override
            public void startGame(int gameId) {
                startOtherGame(gameId);
            }
        };

        //更新礼包的红点
        iUpdateGiftState = new GameCoreView.IUpdateGiftState() {
            @Override
            public void updateGiftState(boolean state) {
                floatScanView.setIsHaveGiftPackage(state);
            }
        };

        //游戏核心视图
        vGameCoreView.initView(getSupportFragmentManager(), mGameId, iUpdateGiftState, iMoreStartGame);

        //统计游戏初始化
        FactoryManage.getInstance().getStatisticsFactory().gameInit(this, String.valueOf(UserInfoCache.getInstance().getUserInfo().getUserId()), String.valueOf(mGameId));
        //推广游戏
        iSpreadGameClick = new RecommendButton.ISpreadGameClick() {
            @Override
            public void spreadGameClick(int gameId) {
                startOtherGame(gameId);
            }
        };
        recommendGame.setSpreadGameClick(iSpreadGameClick);

    }

    /**
     * 打开其他游戏并关闭当前游戏
     *
     * @param gameId
     */
    private void startOtherGame(int gameId) {
        // Choosing the game that is already running only shows a toast, so the Activity is not
        // restarted.
        if (mGameId == gameId) {
            ToastUtil.showCenterToast(R.string.vs_game_running);
            return;
        }
        // A game mode of 1 is taken here as needing portrait. When the current game is landscape,
        // the orientation is switched before launching so the next game does not start sideways.
        // The target game must be in GameInfoCache.
        if (isLandscape && GameInfoCache.getInstance().getGameInfo(gameId).getGameMode() == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        FactoryManage.getInstance().getStatisticsFactory().gameToGameLogout();
        GameLauncher.startGameById(this, gameId, GameInfoCache.getInstance().getGameInfo(gameId).getGameMode(),
            GameInfoCache.getInstance().getGameInfo(gameId).getGameType());
        // The new game is started before this Activity finishes. The current game's teardown then
        // runs in onStop through destroyGame.
        finish();
    }

    public void initView() {
        //保持App常亮
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //设置ViewGroup为全屏的样式(是否沉浸式的控制)
        AppUtils.setImmersive(this);

        // The WebView is built with the application context and added to mFrame by code rather
        // than from the layout. destroyGame removes and destroys it.
        webView = new RepluginWebView(getApplicationContext());
        mFrame.addView(webView);

        WebSettings webSetting = webView.getSettings();

        webSetting.setJavaScriptEnabled(true);     //设置支持Webview JavaScript
        String defaultUa = webSetting.getUserAgentString();//在UA原信息中加入自己的信息

        // The fixed suffix lets the game page recognise this host from its user-agent string.
        defaultUa += " cocosplay/1.2.12221";
        webSetting.setUserAgentString(defaultUa);

        webSetting.setAllowFileAccess(true);
        webSetting.setAllowContentAccess(true);

        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        webSetting.setDomStorageEnabled(true);/*启用或禁用DOM缓存*/
        webSetting.setAppCacheEnabled(true);//开启或禁用缓存功能
        webSetting.setUseWideViewPort(true); //将图片调整到适合webview的大小

        /*webview的自定义设置*/
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String urlStr) {
                try {
                    if (urlStr.startsWith("file:///")) {

                        String filePath = Uri.parse(urlStr).getPath();

                        String fileName = filePath;
                        String mimeType;
                        if ((fileName != null) && (fileName.length() > 0)) {
                            int dotIndex = fileName.lastIndexOf('.');
                            if ((dotIndex > -1) && (dotIndex < fileName.length() - 1)) {
                                fileName = fileName.substring(dotIndex + 1);
                            }
                        }
                        mimeType = MimeTypes.mimeTypes.get(fileName);

                        WebResourceResponse wr;
                        // A null MIME type, or an exception such as a missing file, falls back to
                        // the default WebView handling.
                        if (mimeType != null) {
                            wr = new WebResourceResponse(mimeType, "UTF-8", new FileInputStream(filePath));
                            return wr;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return super.shouldInterceptRequest(view, urlStr);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // These URLs, which use app schemes or contain a marker, are only logged.
                // Returning true stops the WebView from trying to load a scheme it cannot open.
                if (url.startsWith("weixin://wap/pay?")
                    || url.startsWith("weixin")
                    || url.startsWith("wechat")
                    || url.contains("tenpay")
                    || url.startsWith("mqqapi")
                    || url.startsWith("mqqwpa")
                    || url.startsWith("alipays:")
                    || url.startsWith("alipay")) {
                    LogUtils.join("url is %s .", url);
                    return true;
                }
                return false;
            }

        });

        webView.setWebChromeClient(new WebChromeClient() {

            /**
             * Console 日志信息的监听
             *
             * @param consoleMessage
             * @return
             */
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                LogUtils.newBuilder(" console message = ").append(consoleMessage.message()).toString();
                // Console messages are shown only in debug builds with the "log_info" preference
                // set to 1. JS alerts use the value 2 in the same preference.
                if (DebugUtils.isDebug() && (PreferencesUtils.getInt(ApiJsonUtils.appContext, "log_info") == 1)) {
                    try {
                        String sourceId = consoleMessage.sourceId();
                        String url = URLDecoder.decode(sourceId, "UTF-8");
                        ConsoleLogUtils.show("Console ", " method ->  "
                            + consoleMessage.message()
                            + " at " + url + " line: "
                            + consoleMessage.lineNumber());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return super.onConsoleMessage(consoleMessage);
            }

            //处理javascript中的alert
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                if (DebugUtils.isDebug() && (PreferencesUtils.getInt(ApiJsonUtils.appContext, "log_info") == 2)) {
                    ConsoleLogUtils.show("JsAlert ", " JsAlert message ->  " + message);
                }
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                // Prompt messages whose scheme is not "js" are treated as ordinary prompt dialogs.
                Uri uri = Uri.parse(message);

                if (!"js".equals(uri.getScheme())) {
                    return super.onJsPrompt(view, url, message, defaultValue, result);
                }
                Uri pageUri = url == null ? null : Uri.parse(url);
                Uri gameUri = gameUrl == null ? null : Uri.parse(gameUrl);
                // A bridge message from a page whose scheme and authority differ from gameUrl's is
                // rejected with result.cancel(). Returning true stops the default dialog from
                // showing.
                if (pageUri == null || gameUri == null
                    || !TextUtils.equals(pageUri.getScheme(), gameUri.getScheme())
                    || !TextUtils.equals(pageUri.getAuthority(), gameUri.getAuthority())) {
                    result.cancel();
                    return true;
                }
                if ("callNative".equals(uri.getAuthority())) {
                    String methodName = uri.getQueryParameter("cmd");
                    String dataStr = uri.getQueryParameter("param");

                    String logStr = "JS call Native cmd = " + methodName + " param= " + dataStr;
                    interpretingData(methodName, dataStr);
                    if (DebugUtils.isDebug() || DebugUtils.isTest()) {
                        ConsoleLogUtils.show("JS->NATIVE", "message -> " + logStr);
                    }
                    result.confirm("JS call Native method succeful ~~~");
                }

                // For the "js" scheme, true is returned in every case, so a bridge message never
                // shows a prompt dialog.
                return true;
            }
        });

        /*初始化获得系统音量的实例*/
        mVolumeChangeObserver = new VolumeChangeObserver(getApplicationContext());
        /*给mVolumeChangeObserver设置监听者*/
        mVolumeChangeObserver.listener = this;

        //返回获取系统当前音量
        final AudioManager audio = mVolumeChangeObserver.audioManager;
        if (audio != null) {
            audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        }

        //点击屏幕的浮动按钮
        floatScanView.setFloatScanClick(new FloatButton.IFloatScanClick() {
            @Override
            public void floatScanClick() {
                // The gift view is opened and both an open event and a page-view event are
                // reported. The page-view event is sent only when the game is in the cache.
                vGameCoreView.setVisibility(View.VISIBLE);
                vGameCoreView.showGiftView();
                AppUtils.trackEvent("explorebutton_click", AppUtils.openParams("floating button", String.valueOf(mGameId)));
                //统计游戏首次到达并打开浮窗的displayname
                GameListBean.GameInfo gameInfo = GameInfoCache.getInstance().getGameInfo(mGameId);
                if (gameInfo != null) {
                    AppUtils.trackEvent("splash_page_view", AppUtils.gameParams(String.valueOf(mGameId),
                        gameInfo.getGameName(), String.valueOf(gameInfo.getGameType())));
                }
            }
        });

        //礼包布局视图的操作按钮
        vGameCoreView.setIGiftViewClick(new GameCoreView.IGiftViewClick() {
            @Override
            public void closeViewClick() {
                vGameCoreView.setVisibility(View.GONE);
                vGameCoreView.hideGiftView();
                AppUtils.trackEvent("explorebutton_click", AppUtils.closeParams("playing", String.valueOf(mGameId)));
            }

            @Override
            public void quitGameClick() {
                AppUtils.trackEvent("explorebutton_click", AppUtils.closeParams("back to cocos home", String.valueOf(mGameId)));
                // Debug and test builds exit directly. Other builds first start the full-screen
                // end ad when one is available, then log out and finish in both cases.
                if (DebugUtils.isDebug() || DebugUtils.isTest()) {
                    FactoryManage.getInstance().getStatisticsFactory().gameLogout(SingleGameWebActivity.this,
                        String.valueOf(UserInfoCache.getInstance().getUserInfo().getUserId()));
                    finish();
                } else {
                    LogUtils.newBuilder("gameId = ").append(mGameId).toString();
                    if (AdSenseHelper.isAdAvailable("end")){
                        Intent intent = new Intent(SingleGameWebActivity.this, AdActivity.class);
                        intent.putExtra("adType", adType);
                        intent.putExtra("gameId", String.valueOf(mGameId));
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                    }
                    FactoryManage.getInstance().getStatisticsFactory().gameLogout(SingleGameWebActivity.this,
                            String.valueOf(UserInfoCache.getInstance().getUserInfo().getUserId()));
                    finish();
                }
            }
        });

        // The floating button starts hidden, and FloatButton decides when to show it.
        floatScanView.setGoneView();

        adIdCache = new HashMap<>();

        // The click listener consumes taps on the loading overlay, so controls under it cannot be
        // reached while it is visible.
        gameLoading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //加载转圈圈过程中不允许点击任何控件
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * 与js交互
     *
     * @param cmd  js给native的指令
     * @param data js传输的数据
     */
    public void interpretingData(String cmd, String data) {
        // An empty or missing param leaves jsonObjectData null, and the JsonParser getters are
        // called with that null. A null cmd makes the string switch throw, and the catch below
        // logs it.
        JSONObject jsonObjectData = null;
        try {
            if (!TextUtils.isEmpty(data)) {
                jsonObjectData = new JSONObject(data);
            }
            String strValue = "";
            switch (cmd) {
                case "init":
                    //初始化
                    SingleGameInitInfo gameInitInfo = new SingleGameInitInfo();
                    LoginBean userInfoBean = UserInfoCache.getInstance().getUserInfo();
                    gameInitInfo.setUserId(userInfoBean.getUserId());
                    gameInitInfo.setError(0);
                    gameInitInfo.setNickName(userInfoBean.getNickName());
                    gameInitInfo.setLocation(userInfoBean.getAddress());
                    gameInitInfo.setHeadUrl(userInfoBean.getPhotoUrl());
                    gameInitInfo.setSex(userInfoBean.getSex());
                    strValue = ApiJsonUtils.getInstance().toJson(gameInitInfo);
                    // The page receives the user profile as JSON through "onInit". Each later
                    // "init" resets gameStartTime and asks for recommendations and
                    // unconfirmed-order checks again.
                    CallJSMethod("onInit", strValue);

                    //初始化完成后触发onResume onAudio
                    if (lifecycleStatus == 0) {
                        lifecycleStatus = 1;
                        CallJSMethod("onResume", "{}");
                        CallJSMethod("onAudio", AppUtils.audioJson(100));
                    }
                    gameStartTime = System.currentTimeMillis();
                    showLoading(false, false);
                    //游戏启动后的数据请求
                    recommendGame.setContext(this, mGameId);    //推荐游戏
                    presenter.checkUnconfirmedOrders(this, mGameId);//订单支付的处理
                    break;
                case "quit":
                    //退出
                    FactoryManage.getInstance().getStatisticsFactory().gameLogout(SingleGameWebActivity.this,
                        String.valueOf(UserInfoCache.getInstance().getUserInfo().getUserId()));
                    finish();
                    break;
                case "setOrientation":
                    //设置屏幕方向
                    int orientation = JsonParser.getOrientationInt(jsonObjectData, "orientation");
                    // An orientation of 0 means landscape and any other value means portrait. The
                    // gift view is hidden when switching to landscape, and isLandscape is later
                    // read by startOtherGame.
                    if (orientation == 0) {
                        floatScanView.setOrientation(false,SingleGameWebActivity.this);
                        recommendGame.setOrientation(false,SingleGameWebActivity.this);
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        isLandscape = true;
                        if (vGameCoreView.isShown()) {
                            vGameCoreView.setVisibility(View.GONE);
                            vGameCoreView.hideGiftView();
                        }
                    } else {
                        isLandscape = false;
                        floatScanView.setOrientation(true, this);
                        recommendGame.setOrientation(true, this);
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    vGameCoreView.setOrientAtion(orientation);
                    break;
                case "setAudio":
                    //设置音乐开关和音量
                    int enable = JsonParser.getInt(jsonObjectData, "enable");
                    int volume = JsonParser.getInt(jsonObjectData, "volume");
                    break;
                case "setMic":
                    //设置Mic开关是否打开
                    int micEnable = JsonParser.getInt(jsonObjectData, "enable");
                    break;
                case "setLoadProgress":
                    //设置加载进度
                    int progress = JsonParser.getInt(jsonObjectData, "progress");
                    // At 100 or more, only the loading text changes. The overlay stays up until
                    // "init" or "hideLoadProgress" arrives.
                    if (progress >= 100) {
                        setLoadingText(R.string.vs_h5_loading_finish);
                    }
                    break;
                case "hideLoadProgress":
                    //隐藏加载进度
                    loadSuccess = true;
                    showLoading(false, false);
                    break;
                // In debug builds payment requests are ignored. Otherwise the transparent overlay
                // blocks input while the presenter queries the order. The page's "goodsName" is
                // sent as the product id and "goodsDesc" as the product name.
                case "pay":
                    //订单支付的接口
                    if (!DebugUtils.isDebug()) {
                        //不是调试模式
                        showLoading(true, true);
                        String orderId = JsonParser.getString(jsonObjectData, "orderId");
                        String productId = JsonParser.getString(jsonObjectData, "goodsName");
                        String productName = JsonParser.getString(jsonObjectData, "goodsDesc");
                        int productPrice = JsonParser.getInt(jsonObjectData, "orderAmount");
                        String productAttach = JsonParser.getString(jsonObjectData, "extension");
                        String sign = JsonParser.getString(jsonObjectData, "sign");
                        String callBackUrl = JsonParser.getString(jsonObjectData, "notifyURL");
                        //查询订单状态
                        presenter.gamePayOrderQuery(this, orderId, String.valueOf(mGameId), callBackUrl, String.valueOf(productPrice),
                            productAttach, productId, productName, sign);
                    }
                    break;
                case "ad_banner_create":
                    //创建Banner广告
                    String bannerAdId = JsonParser.getString(jsonObjectData, "bannerAdId");
                    String bannerId = JsonParser.getString(jsonObjectData, "adId");
                    // Records the page's adId next to the platform ad id so that the statistics
                    // reports can include both.
                    adIdCache.put(bannerId, bannerAdId);
                    int bannerPosition = JsonParser.getInt(jsonObjectData, "position");
                    HashMap<String, Object> bannerParams = new HashMap<>();
                    bannerParams.put("adId", bannerId);
                    bannerParams.put("position", bannerPosition);
                    // Type codes are 1 for banner, 2 for interstitial and 3 for rewarded video,
                    // used the same way for every create, show, hide and destroy. Test-ad mode
                    // checks the ad unit through checkCocosAdUnit; otherwise the presenter
                    // requests the ad position list.
                    if (isShowTestAd) {
                        ToastUtil.showCenterToast("测试广告");
                        presenter.checkCocosAdUnit(mGameId, 1, bannerAdId, bannerParams);
                        break;
                    }
                    presenter.adPositionList(bannerAdId, 1, mGameId, bannerParams);
                    break;
                case "ad_banner_show":
                    //显示Banner广告
                    String showBannerAdId = JsonParser.getString(jsonObjectData, "adId");
                    FactoryManage.getInstance().getAdFactory().showAd(1, showBannerAdId);
                    break;
                case "ad_banner_hide":
                    //隐藏Banner广告
                    String hideBannerAdId = JsonParser.getString(jsonObjectData, "adId");
                    FactoryManage.getInstance().getAdFactory().hideAd(1, hideBannerAdId);
                    break;
                case "ad_banner_destroy":
                    //销毁Banner广告
                    String destroyBannerId = JsonParser.getString(jsonObjectData, "adId");
                    FactoryManage.getInstance().getAdFactory().destroy(1, destroyBannerId);
                    break;
                case "ad_interstitial_create":
                    //创建插屏广告
                    String interstitialAdId = JsonParser.getString(jsonObjectData, "interstitialAdId");
                    String interstitialId = JsonParser.getString(jsonObjectData, "adId");
                    adIdCache.put(interstitialId, interstitialAdId);
                    int interstitialStyle = JsonParser.getInt(jsonObjectData, "style");
                    HashMap<String, Object> interstitialParams = new HashMap<>();
                    interstitialParams.put("adId", interstitialId);
                    interstitialParams.put("style", interstitialStyle);
                    if (isShowTestAd) {
                        ToastUtil.showCenterToast("测试广告");
                        presenter.checkCocosAdUnit(mGameId, 2, interstitialAdId, interstitialParams);
                        break;
                    }
                    presenter.adPositionList(interstitialAdId, 2, mGameId, interstitialParams);
                    break;
                case "ad_interstitial_show":
                    //显示插屏广告
                    String showInterstitialId = JsonParser.getString(jsonObjectData, "adId");
                    FactoryManage.getInstance().getAdFactory().showAd(2, showInterstitialId);
                    break;
                case "ad_interstitial_hide":
                    //隐藏插屏广告
                    String hideInterstitialId = JsonParser.getString(jsonObjectData, "adId");
                    FactoryManage.getInstance().getAdFactory().hideAd(2, hideInterstitialId);
                    break;
                case "ad_interstitial_destroy":
                    //销毁插屏广告
                    String destroyInterstitialAdId = JsonParser.getString(jsonObjectData, "adId");
                    FactoryManage.getInstance().getAdFactory().destroy(2, destroyInterstitialAdId);
                    break;
                case "ad_rewardedVideo_create":
                    //创建视频广告
                    String videoAdId = JsonParser.getString(jsonObjectData, "videoAdId");
                    String videoId = JsonParser.getString(jsonObjectData, "adId");
                    adIdCache.put(videoId, videoAdId);
                    int screenOrientation = JsonParser.getInt(jsonObjectData, "screenOrientation");
                    HashMap<String, Object> videoParams = new HashMap<>();
                    videoParams.put("adId", videoId);
                    videoParams.put("screenorientation", screenOrientation);
                    if (isShowTestAd) {
                        ToastUtil.showCenterToast("测试广告");
                        presenter.checkCocosAdUnit(mGameId, 3, videoAdId, videoParams);
                        break;
                    }
                    presenter.adPositionList(videoAdId, 3, mGameId, videoParams);
                    break;
                case "ad_rewardedVideo_show":
                    //显示视频广告
                    String showVideoId = JsonParser.getString(jsonObjectData, "adId");
                    // The game's audio is muted before a video ad plays. closeVideoAd or a final
                    // video error sets it back to 100.
                    CallJSMethod("onAudio", AppUtils.muteAudioJson());
                    FactoryManage.getInstance().getAdFactory().showAd(3, showVideoId);
                    break;
                case "ad_rewardedVideo_hide":
                    //隐藏视频广告
                    String hideVideoId = JsonParser.getString(jsonObjectData, "adId");
                    FactoryManage.getInstance().getAdFactory().hideAd(3, hideVideoId);
                    break;
                case "ad_rewardedVideo_destroy":
                    //销毁视频广告
                    String destroyVideoId = JsonParser.getString(jsonObjectData, "adId");
                    FactoryManage.getInstance().getAdFactory().destroy(3, destroyVideoId);
                    break;
                case "getAdRelatedParams":
                    //广告相关参数的初始化
                    AdParams adParams = new AdParams();
                    adParams.setChannelId(HostInfoCache.getInstance().getChannelId());
                    adParams.setGameId(String.valueOf(mGameId));
                    adParams.setAuthToken(UserInfoCache.getInstance().getUserInfo().getAuthToken());
                    String adParamsJson = ApiJsonUtils.getInstance().toJson(adParams);
                    CallJSMethod("onAdParams", adParamsJson);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            LogUtils.appendError(e, LogUtils.newBuilder("JS call Native Exception  "));
        }
    }

    /**
     * 调用js方法
     *
     * @param key
     * @param value
     */
    public void CallJSMethod(String key, String value) {
        String logStr = "Native call JS cmd= " + key + ", param=  " + value;
        // JSONObject.quote turns the value into an escaped string literal. Example: key "onResume"
        // with "{}" becomes GameSDK.nativeCallback('onResume',"{}"). The key is not escaped, so it
        // must not contain a quote.
        String js = "GameSDK.nativeCallback('" + key + "'," + JSONObject.quote(value) + ")";

        // Once destroyGame has cleared webView, calls are only logged.
        if (webView != null) {
            webView.evaluateJavascript(js, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    LogUtils.join("Call JS method succeful , return data is = ", s);
                }
            });
        }
        if (DebugUtils.isDebug() || DebugUtils.isTest()) {
            ConsoleLogUtils.show("NATIVE->JS", " message -> " + logStr);
        }
    }

    @Override
    public void videoStartPlay() {
    }

    @Override
    public void showAdSuccess(int adType, String adId) {
        //隐藏虚拟按键
        hideVirtualButton(true);
        HashMap<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(adType));
        map.put("adId", adId);
        map.put("success", "0");
        String adInfo = ApiJsonUtils.getInstance().toJson(map);
        // Types 1, 2 and 3 all send the same "ad_onShow" event with success "0". Any other type
        // sends nothing.
        switch (adType) {
            case 3:
                CallJSMethod("ad_onShow", adInfo);
                break;
            case 1:
                CallJSMethod("ad_onShow", adInfo);
                break;
            case 2:
                CallJSMethod("ad_onShow", adInfo);
                break;

        }
    }

    @Override
    public void hideAdSuccess(int adType, String adId) {

    }


    /**
     * If the deduction succeeds, the page is told a video was shown (type 3) without playing one.
     * If it fails, the game is muted and the real video ad is shown.
     */
    public void pointsDeduction(String adId) {
        //调用积分
        PointsDeduction.startDeduction(new PointsDeduction.PointsDeductionCallBack() {
            @Override
            public void onSuccess() {
                showAdSuccess(3, adId);
            }

            @Override
            public void onFailed(String msg) {
                CallJSMethod("onAudio", AppUtils.muteAudioJson());
                FactoryManage.getInstance().getAdFactory().showAd(3, adId);
            }
        });
    }

    @Override
    public void onADExposure(String adId, String adSource, String adPosition) {
        presenter.recordShowSuccessAd(adId, mGameId, adSource, adPosition, AppUtils.getSessionId());
    }

    @Override
    public void onError(String adPlatform, int adType, String adId, int adStyle, int errorCode, String msg) {
        // The page gets only the adId and error code, and only once every fallback position has
        // failed.
        HashMap<String, String> map = new HashMap<>();
        map.put("adId", adId);
        map.put("errorCode", String.valueOf(errorCode));
        String adInfo = ApiJsonUtils.getInstance().toJson(map);
        ADShowErrorStatistics(adId, adType);

        switch (adType) {
            case 3:
                // The failed ad is destroyed, then the first entry of the shared static position
                // list is removed, on the assumption that it is the unit that just failed.
                // Example: [A, B] with A failing leaves [B] and retries with B. If B then fails,
                // the list is empty and the page is notified.
                FactoryManage.getInstance().getAdFactory().destroy(3, adId);

                //去掉失败的广告位，换下一个广告位重试
                if (AdConstant.videoAdPositions != null
                    && !AdConstant.videoAdPositions.isEmpty()) {
                    AdConstant.videoAdPositions.remove(0);
                }

                if (AdConstant.videoAdPositions != null
                    && !AdConstant.videoAdPositions.isEmpty()) {
                    createVideoAd(adPlatform, AdConstant.admobAppId, AdConstant.videoAdPositions.get(0), adId, adStyle);
                } else {
                    // The audio muted before the video is restored, because no video will play.
                    CallJSMethod("onAudio", AppUtils.audioJson(100));
                    CallJSMethod("ad_rewardedVideo_onError", adInfo);
                }
                break;
            case 1:
                FactoryManage.getInstance().getAdFactory().destroy(1, adId);

                //去掉失败的广告位，换下一个广告位重试
                if (AdConstant.bannerAdPositions != null
                    && !AdConstant.bannerAdPositions.isEmpty()) {
                    AdConstant.bannerAdPositions.remove(0);
                }

                if (AdConstant.bannerAdPositions != null
                    && !AdConstant.bannerAdPositions.isEmpty()) {
                    createBannerAd(adPlatform, AdConstant.admobAppId, AdConstant.bannerAdPositions.get(0), adId, adStyle);
                } else {
                    CallJSMethod("ad_banner_onError", adInfo);
                }
                break;
            case 2:
                FactoryManage.getInstance().getAdFactory().destroy(2, adId);

                //去掉失败的广告位，换下一个广告位重试
                if (AdConstant.interstitialAdPositions != null
                    && !AdConstant.interstitialAdPositions.isEmpty()) {
                    AdConstant.interstitialAdPositions.remove(0);
                }

                if (AdConstant.interstitialAdPositions != null
                    && !AdConstant.interstitialAdPositions.isEmpty()) {
                    createInterstitialAd(adPlatform, AdConstant.admobAppId, AdConstant.interstitialAdPositions.get(0), adId, adStyle);
                } else {
                    CallJSMethod("ad_interstitial_onError", adInfo);
                }
                break;
        }
    }

    @Override
    public void onLoad(int adLibType, String adId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("adId", adId);
        String hideInfo = ApiJsonUtils.getInstance().toJson(map);
        // Each ad type's load result is sent to the page as its own onLoad event carrying only the
        // adId.
        switch (adLibType) {
            case 3:
                //视频广告
                CallJSMethod("ad_rewardedVideo_onLoad", hideInfo);
                break;
            case 1:
                //banner广告
                CallJSMethod("ad_banner_onLoad", hideInfo);
                break;
            case 2:
                //插屏广告
                CallJSMethod("ad_interstitial_onLoad", hideInfo);
                break;
        }
    }

    @Override
    public void closeVideoAd(int adLibType, String adId) {
        hideVirtualButton(true);
        HashMap<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(adLibType));
        map.put("adId", adId);
        String adInfo = ApiJsonUtils.getInstance().toJson(map);
        // The game's audio is set back to 100 before the page hears that the video closed.
        CallJSMethod("onAudio", AppUtils.audioJson(100));
        CallJSMethod("ad_rewardedVideo_onClose", adInfo);
    }

    private void destroyGame() {
        if (recommendGame != null) {
            recommendGame.setStopShowRecommendGame(); //销毁推荐游戏
        }

        if (webView != null) {
            // The page is replaced with empty content and its history cleared before the WebView
            // is detached and destroyed, so the game's scripts and audio stop first. webView is
            // then set to null, which later calls check for.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            SensorsDataAutoTrackHelper.loadDataWithBaseURL2(webView, null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            mFrame.removeView(webView);
            webView.destroy();
            webView = null;
        }
        if (mVolumeChangeObserver != null) {
            mVolumeChangeObserver.listener = null;
            mVolumeChangeObserver = null;
        }
        //注销广播接收者
        if (networkChangeReceiver != null) {
            // This matches the registerReceiver call in initData.
            unregisterReceiver(networkChangeReceiver);
        }

        if (mAudioFocusChangeListener != null) {
            mAudioFocusChangeListener = null;
        }
        if (mAudioManager != null) {
            mAudioManager = null;
        }

        //统计游戏的关闭事件
        HashMap<String, String> diam = new HashMap<>();
        diam.put("game_id", String.valueOf(mGameId));
        JSONObject object = JsonParser.mapToJson(diam);
        // The ad factory is told to destroy with type 9 and an empty id. onDestroy makes the same
        // call.
        FactoryManage.getInstance().getAdFactory().destroy(9, "");
        FactoryManage.getInstance().getStatisticsFactory().onCustom("game_close", object);
        GameStatisticsUtils.getInstance().onGameClose(String.valueOf(mGameId));
    }

    //隐藏或显示虚拟按键、全屏显示
    public void hideVirtualButton(boolean allScreen) {
        List<Integer> lists = new ArrayList<>();
        // The flags are read by name through reflection. Constants the platform lacks come back
        // null and are left out of the mask instead of throwing.
        lists.add(getConstantValue(View.class, "SYSTEM_UI_FLAG_HIDE_NAVIGATION"));
        lists.add(getConstantValue(View.class, "SYSTEM_UI_FLAG_IMMERSIVE_STICKY"));

        //全屏时追加布局相关的标记
        if (allScreen) {
            lists.add(getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION"));
            lists.add(getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN"));
            lists.add(getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_STABLE"));
            lists.add(getConstantValue(View.class, "SYSTEM_UI_FLAG_FULLSCREEN"));
        }

        int systemUiFlag = 0;
        for (Integer constantContent : lists) {
            if (constantContent != null) {
                // Example: with allScreen false, only the hide-navigation and immersive-sticky
                // flags are combined.
                systemUiFlag = systemUiFlag | constantContent;
            }
        }

        // setSystemUiVisibility is also called through reflection. Failures are logged and
        // ignored.
        invokeInstanceMethod(getWindow().getDecorView(), "setSystemUiVisibility", new Class[]{Integer.TYPE}, new Object[]{systemUiFlag});
    }

    private <T> T getConstantValue(final Class<?> clz, final String constantName) {
        try {
            final Field field = clz.getDeclaredField(constantName);
            // Passing null reads a static field. On any failure the method logs and returns null,
            // which the caller skips.
            return (T) field.get(null);
        } catch (final NoSuchFieldException e) {
            LogUtils.joinToBuilder("can not find ", constantName, " in ").append(clz.getName()).toString();
        } catch (final IllegalAccessException e) {
            LogUtils.join(constantName, " is not accessable");
        } catch (final IllegalArgumentException e) {
            LogUtils.join("arguments error when get ", constantName);
        } catch (final Exception e) {
            LogUtils.join("can not get constant", constantName);
        }
        return null;
    }

    private <T> T invokeInstanceMethod(final Object obj, final String methodName, final Class<?>[] params,
                                       final Object[] values) {

        final Class<?> clz = obj.getClass();

        try {
            final Method method = clz.getMethod(methodName, params);
            // Any failure from lookup, access, arguments or the invoked method is logged, and null
            // is returned.
            return (T) method.invoke(obj, values);
        } catch (final NoSuchMethodException e) {
            LogUtils.joinToBuilder("can not find ", methodName, " in ").append(clz.getName()).toString();
        } catch (final IllegalAccessException e) {
            LogUtils.join(methodName, " is not accessible");
        } catch (final IllegalArgumentException e) {
            LogUtils.join("arguments are error when invoking ", methodName);
        } catch (final InvocationTargetException e) {
            LogUtils.join("an exception was thrown by the invoked method when invoking ", methodName);
        }

        return null;
    }


    public void updateViewOnConfigChanged() {
        if (webView == null) {
            return;
        }
        // Only builds a log line. The hasNav value worked out below, from the platform resource
        // and the system property override, is logged but not used for the layout.
        StringBuilder builder = LogUtils.newBuilder("是否有虚拟导航栏    ").append(NavigationBarUtils.hasNavigationBar(this))
            .append(" 是否展示导航栏   ").append((Settings.Secure.getInt(this.getContentResolver(), "navigation_gesture_on", 0) != 0))
            .append("   ").append(NavigationBarUtils.getNavigationBarHeight(this)).append("   ");
        //判断是否有虚拟导航栏，系统属性可覆盖资源配置
        Resources res = getResources();
        int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasNav = resourceId > 0 ? res.getBoolean(resourceId) : false;
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            String sNavBarOverride = (String) systemProperties.getMethod("get", String.class).invoke(systemProperties, "qemu.hw.mainkeys");
            if ("1".equals(sNavBarOverride)) {
                hasNav = false;
            } else if ("0".equals(sNavBarOverride)) {
                hasNav = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        builder.append(hasNav).toString();

        // Margins are changed only when NavigationBarUtils reports a navigation bar.
        if (!NavigationBarUtils.hasNavigationBar(this)) {
            return;
        }

        int leftSpace = 0;
        int rightSpace = 0;
        int bottomSpace = 0;
        //判断屏幕的方向 getRotation返回的值是 Surface.ROTATION_90, Surface.ROTATION_180, Surface.ROTATION_270
        //表示增量绘制旋转, 与手机本身的方向是反向的。
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        // The margin goes on the side where the bar sits for each rotation. Example: ROTATION_90
        // sets a right margin equal to the bar height, and ROTATION_0 or ROTATION_180 sets a
        // bottom margin.
        switch (rotation) {
            case Surface.ROTATION_0: //拇指朝上
                bottomSpace = NavigationBarUtils.getNavigationBarHeight(this);
                break;
            case Surface.ROTATION_90: //拇指向右
                rightSpace = NavigationBarUtils.getNavigationBarHeight(this);
                break;
            case Surface.ROTATION_180: //拇指向下
                bottomSpace = NavigationBarUtils.getNavigationBarHeight(this);
                break;
            case Surface.ROTATION_270: //拇指向左
                leftSpace = NavigationBarUtils.getNavigationBarHeight(this);
                break;
            default:
                break;
        }

        // The WebView's width and height are copied into new FrameLayout params, and the result is
        // applied to the root layout.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(webView.getLayoutParams());
        layoutParams.setMargins(leftSpace, 0, rightSpace, bottomSpace);
        mLayoutRoot.setLayoutParams(layoutParams);
    }

    /**
     * 横屏全面屏适配
     */
    private void initLayoutForNonNormalUI() {
        if (mLayoutRoot == null || !DebugUtils.isWideScreen(this)) {
            return;
        }

        final ViewTreeObserver viewTreeObserver = mLayoutRoot.getViewTreeObserver();
        // The padding is worked out after the next layout pass, when the display metrics are
        // settled. The listener removes itself after one run, so each call pads once.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                // Excess width is width minus height × 9/16. Example: 2400×1080 gives 2400 − 607.5
                // = 1792.5, so about 896 px of padding on each side. A portrait 1080×2400 gives a
                // negative value, so no padding is added.
                float ratio = ((float) metrics.widthPixels - ((float) metrics.heightPixels * 9f / 16f));
                if (ratio > 0.0f) {
                    if (mLayoutRoot != null) {
                        mLayoutRoot.setPadding((int) (ratio / 2), 0, (int) (ratio / 2), 0);
                    }
                }
                mLayoutRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void recoverLayoutForNonNormalUI() {
        if (mLayoutRoot != null) {
            mLayoutRoot.setPadding(0, 0, 0, 0);
        }
    }


    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        // When the Activity leaves multi-window mode, the wide-screen padding is removed.
        if (!isInMultiWindowMode) {
            recoverLayoutForNonNormalUI();
        }
    }

    @Override
    public void showLoading() {
        showLoading(true, true);
    }

    /**
     * 显示或隐藏加载视图
     *
     * @param show        是否显示
     * @param transparent 是否使用透明背景
     */
    public void showLoading(boolean show, boolean transparent) {
        // A transparent overlay is used while waiting on payment or the presenter, so the game
        // stays visible. The white one hides the page while it loads.
        if (transparent) {
            gameLoading.setBackgroundColor(getResources().getColor(R.color.vs_health_transparent2));
        } else {
            gameLoading.setBackgroundColor(getResources().getColor(R.color.vs_white));
        }
        if (show) {
            gameLoading.setVisibility(View.VISIBLE);
        } else {
            gameLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void onResume() {
        // Immersive mode is applied again before resuming, because the system bars can come back
        // when the Activity returns.
        hideVirtualButton(true);
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
        // Only a pause passed to the page earlier is followed by a resume. Before init,
        // lifecycleStatus is 0, so nothing is sent.
        if (lifecycleStatus == 2) {
            CallJSMethod("onResume", "{}");
            CallJSMethod("onAudio", AppUtils.audioJson(100));
            lifecycleStatus = 1;
        }
        // The observer is created in initView, and the receiver is registered on every resume. The
        // matching unregister is in onPause.
        mVolumeChangeObserver.registerVolumeReceiver();

        if (AppUtils.isMute()&&requestTheAudioFocus() == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            AppUtils.saveVolume(getApplicationContext(), true);
            AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                if (AppUtils.isMute()) {
                    Logger.setTag("VOLUME_SIZE");
                    Logger.debug("MUTE  VOLUME_SIZE  " + AppUtils.volumeSize);
                } else {
                    Logger.setTag("VOLUME_SIZE");
                    Logger.debug("MUTE  VOLUME_SIZE  " + AppUtils.volumeSize);
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                }

            }
        }

        FactoryManage.getInstance().getStatisticsFactory().onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
        // The page is paused and muted only after init. lifecycleStatus 2 then lets onResume send
        // the matching resume.
        if (lifecycleStatus == 1) {
            CallJSMethod("onPause", "{}");
            CallJSMethod("onAudio", AppUtils.muteAudioJson());
            lifecycleStatus = 2;
        }
        //暂停的时候释放音频焦点
        releaseTheAudioFocus(mAudioFocusChangeListener);
        //注销音量变化的监听
        if (mVolumeChangeObserver.registered) {
            try {
                // The registered flag is cleared only after a successful unregister, so a failed
                // attempt is tried again on the next pause.
                mVolumeChangeObserver.context.unregisterReceiver(mVolumeChangeObserver.volumeReceiver);
                mVolumeChangeObserver.registered = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        FactoryManage.getInstance().getStatisticsFactory().onPause(this);
    }


    @Override
    public void onStart() {
        super.onStart();
        //扣除切到后台的时间
        if (gameStartTime != 0 && offLineTime != 0) {
            gameStartTime += System.currentTimeMillis() - offLineTime;
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        offLineTime = System.currentTimeMillis();
        // Teardown runs here rather than in onDestroy, so the WebView and receivers are released
        // as soon as a finishing Activity stops.
        if (isFinishing()) {
            destroyGame();
        }

        AudioManager audioManager = (android.media.AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // When leaving, the music volume is restored: volumeSize when muted, otherwise
            // tempVolumeSize if volumeSize is 0, else volumeSize.
            if (AppUtils.isMute()) {
                Logger.setTag("VOLUME_SIZE");
                Logger.debug("UNMUTE  RINGER_SIZE  " + AppUtils.volumeSize);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, AppUtils.volumeSize, 0);
            } else {
                if (AppUtils.volumeSize == 0) {
                    Logger.setTag("VOLUME_SIZE");
                    Logger.debug("UNMUTE  TEMP_RINGER_SIZE  " + AppUtils.tempVolumeSize);
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, AppUtils.tempVolumeSize, 0);
                } else {
                    Logger.setTag("VOLUME_SIZE");
                    Logger.debug("UNMUTE  TEMP_RINGER_SIZE  " + AppUtils.volumeSize);
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, AppUtils.volumeSize, 0);
                }

            }
        }
    }

    @Override
    public void reTryLoad() {
        super.reTryLoad();
        if (NetUtils.isNetWorkAvaliable()) {
            showLoading(false, false);
            showNetError(false);
            // Once the page has reported loading finished, a retry clears the error view but does
            // not reload the game.
            if (!loadSuccess) {
                webView.loadUrl(gameUrl);
                SensorsDataAutoTrackHelper.loadUrl2(webView, gameUrl);
            }
        } else {
            showToast(getString(R.string.vs_network_error));
        }
    }

    /**
     * 每次加载都要销毁
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The AdSense WebView is destroyed and the helper's references cleared. The game WebView
        // has already gone through destroyGame.
        FactoryManage.getInstance().getAdFactory().destroy(9, "");
        AppUtils.release();
        if (adSenseHelper != null) {
            WebView adWebView = adSenseHelper.adWebView;
            if (adWebView != null) {
                adWebView.destroy();
                adSenseHelper.adWebView = null;
                adSenseHelper.listener = null;
            }
        }
    }

    /**
     * 接收网络的监听
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //当加载不成功并且网络断开
            if (!loadSuccess && !NetUtils.isNetWorkAvaliable()) {
                setNetErrorText(R.string.vs_network_error);
                showNetError(true);
                showLoading(false, false);
                Logger.setTag("SocketStatus");
                Logger.debug(" net work disconnection ");
            }
        }
    }

    /**
     * 获取系统当前音量
     *
     * @param volume
     */
    @Override
    public void onVolumeChanged(int volume) {
        Logger.setTag("VolumeSize");
        Logger.debug("onVolumeChanged()--->volume = " + volume);
        // Any system volume change is saved through AppUtils with false.
        AppUtils.saveVolume(getApplicationContext(), false);
    }

    /**
     * 点击back 返回键所做出的反应
     *
     * @param keyCode
     * @param event
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys adjust the music stream directly and return true. Back is handled here and
        // returns false without calling the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                // 调用AudioManager.adjustStreamVolume()方法，
                // 传入的第一个参数使用AudioManager.ADJUST_RAISE 增大音量，
                // 传入AudioManager.ADJUST_LOWER减小音量。
                ensureAudioManager();
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                Logger.setTag("VolumeSize");
                Logger.debug("声音大小--->增加");
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                ensureAudioManager();
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.
                    ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                Logger.setTag("VolumeSize");
                Logger.debug("声音大小--->减少");
                return true;
            case KeyEvent.KEYCODE_BACK: //返回值判断
                // Back first moves through the WebView's history, then hides the AdSense WebView
                // if it is showing, and finally opens or closes the gift view. It never closes the
                // Activity.
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                    return false;
                } else if (repluginWebView.getVisibility() == View.VISIBLE){
                    repluginWebView.setVisibility(View.GONE);
                    return false;
                } else {
                    //点击返回键做出的反应
                    if (vGameCoreView.isShown()) {
                        vGameCoreView.setVisibility(View.GONE);
                        vGameCoreView.hideGiftView();
                    } else {
                        vGameCoreView.setVisibility(View.VISIBLE);
                        vGameCoreView.showGiftView();
                        AppUtils.trackEvent("explorebutton_click", AppUtils.openParams("back", String.valueOf(mGameId)));

                        //统计游戏首次到达并打开浮窗的displayname
                        GameListBean.GameInfo gameInfo = GameInfoCache.getInstance().getGameInfo(mGameId);
                        if (gameInfo != null) {
                            AppUtils.trackEvent("splash_page_view", AppUtils.gameParams(String.valueOf(mGameId),
                                gameInfo.getGameName(), String.valueOf(gameInfo.getGameType())));
                        }
                    }
                }
                break;

        }
        return false;
    }

    // 音量键可能在请求音频焦点之前按下，此时媒体音量管理器尚未创建
    private void ensureAudioManager() {
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        }
    }

    @Override
    public void payResult(String result, String msg) {
        PayReq payReq = new PayReq();
        // result must be a numeric string, because Integer.valueOf throws NumberFormatException
        // otherwise. The page receives it as "onPay".
        payReq.setResult(Integer.valueOf(result));
        payReq.setMessage(msg);
        CallJSMethod("onPay", ApiJsonUtils.getInstance().toJson(payReq));
    }

    /**
     * 请求音频焦点，不获得焦点则不播放音频
     * requestAudioFocus(OnAudioFocusChangeListener l, int streamType, int durationHint)
     * 参数1:处理焦点改变监听的对象
     * 参数2:
     * 参数3:请求焦点的类型 AUDIOFOCUS_GAIN_TRANSIENT 暂时获取焦点
     */
    private int requestTheAudioFocus() {
        // The AudioManager and a no-op focus listener are created on first use and reused
        // afterwards. onPause passes the same listener to releaseTheAudioFocus.
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        }
        if (mAudioFocusChangeListener == null) {
            mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                }
            };
        }
        int result;
        // Before API 26 the legacy call asks for transient focus on the music stream. From API 26
        // one AudioFocusRequest is built with full gain and delayed gain allowed, cached and
        // reused. The request result is returned as is.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            result = mAudioManager.requestAudioFocus(
                    mAudioFocusChangeListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            LogUtils.joinInt("requestAudioFocus: SDK_INT < 26 =", result);
        } else {
            if (mAudioFocusRequest == null) {
                AudioAttributes mPlaybackAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                    .build();

                mAudioFocusRequest = new AudioFocusRequest.Builder(
                    AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(mPlaybackAttributes)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(mAudioFocusChangeListener)
                    .build();
            }
            result = mAudioManager.requestAudioFocus(mAudioFocusRequest);
            LogUtils.joinInt("requestAudioFocus: SDK_INT >= 26 =", result);
        }
        return result;
    }

    /**
     * 如果音频正在播放的话，那么我们主动放弃焦点
     * abandonAudioFocus(OnAudioFocusChangeListener l, int streamType, int durationHint)
     * 路过放弃焦点，如果不存在焦点监听则放弃焦点。
     */
    private void releaseTheAudioFocus(AudioManager.OnAudioFocusChangeListener listener) {
        // Nothing is released until requestTheAudioFocus has created both the manager and the
        // listener.
        if (mAudioManager != null && listener != null) {
            mAudioManager.abandonAudioFocus(listener);
        }
    }

}
