/*
 * Runs one game session from launch parameters to exit. It makes sure the runtime module is
 * installed, initializes the game runtime, checks or installs the core and game packages, and runs
 * the game. It then relays commands between the game script and the app. Loading moves forward as
 * a chain of callbacks: each listener's success calls the next step on mSDKLaucher, which is built
 * around mSdkRunListener, giving the order module, runtime init, core check or install, game
 * check, download, install, run. Script commands enter through interpretingData and replies leave
 * through CallJSMethod, which needs mGameHandle. lifecycleStatus, mGameOver and endNotice decide
 * when pause, resume and settlement happen, and onDestroy ends by killing the process.
 */
package com.cocos.vs.runtime;

import app.core.vs.battle.room.RoomHelper;
import app.core.vs.dialog.AuthorityDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.cocos.game.CocosGame;
import com.cocos.game.CocosGameHandle;
import com.cocos.game.CocosGameRuntime;
import com.cocos.lib.R;
import com.cocos.vs.adsense.AdSenseHelper;
import com.cocos.vs.ad.google.AdActivity;
import com.cocos.vs.core.base.ui.BaseMVPActivity;
import com.cocos.vs.core.bean.SingleGameInitInfo;
import com.cocos.vs.core.bean.cache.GameInfoCache;
import com.cocos.vs.core.bean.cache.HostInfoCache;
import com.cocos.vs.core.bean.cache.UserInfoCache;
import com.cocos.vs.core.bean.cpgame.InitInfo;
import com.cocos.vs.core.bean.cpgame.PayReq;
import com.cocos.vs.core.bean.cpgame.RoomInfo;
import com.cocos.vs.core.utils.JsonParser;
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
import com.cocos.vs.platform.CKGameSDK;
import com.didiglobal.booster.instrument.ShadowThread;
import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallRequest;
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskExecutors;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import support.base.text.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.CRC32;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.android.api.base.ApiJsonUtils;
import sdk.app.core.base.util.DebugUtils;
import sdk.app.core.base.util.GameLauncher;
import sdk.internal.lib.common.log.Logger;
import sdk.app.core.common.util.AppUtils;
import sdk.game.vs.runtime.CoreDetail;
import sdk.game.vs.runtime.DynamicFeatureManager;
import sdk.game.vs.runtime.FeatureCheckListener;
import sdk.game.vs.runtime.FeatureInstallStateListener;
import sdk.game.vs.runtime.ILoadingView;
import sdk.game.vs.runtime.InstallFailureListener;
import sdk.game.vs.runtime.InstallSuccessListener;
import sdk.game.vs.runtime.RuntimePresenter;
import sdk.game.vs.runtime.RuntimeView;
import sdk.game.vs.runtime.SdkLauncher;
import sdk.game.vs.runtime.SdkRunListener;

/**
 * Serves as the presenter's view and as the receiver of ad factory results. Ad outcomes land in
 * onLoad, showAdSuccess, closeVideoAd and onError, and each is relayed to the game script as a
 * named callback.
 */
public class GameActivity extends BaseMVPActivity<RuntimePresenter> implements RuntimeView, IAdResult {

    /**
     * Delay in milliseconds before the loading text changes to the slow-loading message. It is
     * posted with DELAYED_UPDATE_LOADING_TEXT once reported progress reaches 100.
     */
    public static final int DELAYED_TIME = 6000;
    /**
     * Message code handled by myHandler. dismissLoading removes pending messages with this code,
     * so the slow-loading text never lands on a loading screen that is already hidden.
     */
    public static final int DELAYED_UPDATE_LOADING_TEXT = 6;
    public static final String TAG = "GameActivity";
    /**
     * Used twice: as the asset name to copy from and as the relative target under the app's files
     * directory. The copied certificate therefore ends up at files/cert/cacert.pem.
     */
    public static final String _CERT_FILE_DEFAULT = "cert/cacert.pem";
    public FrameLayout mFrameLayout;
    public RelativeLayout gameLoading;
    /**
     * Weak self-reference set at the start of init. Several callbacks return early when it is
     * cleared. It is null before init runs, so those callbacks must not fire earlier.
     */
    public WeakReference<GameActivity> mActivity;
    public boolean mShowFPS;
    public int mSkippedFrameWarningLimit;
    public boolean mEnableDebugger;
    public int mScreenMode;
    public int mOrientation;
    public int mRoomId;
    public int mRoomKey;
    /**
     * Opponent id and type, read only when gameType is 1. userType becomes the second user's type
     * in getRoomInfo, while the local user is always sent as type 1.
     */
    public int opUserId, userType;
    public String gameImageUrl;
    public String mUserID;
    public String mAppID;
    public String mGameMD5;
    public String gameName;
    public FloatButton floatScanView;
    public ImageView ivCloseGame;
    public LinearLayout llCloseGame;
    /**
     * A value of 1 selects the two-player path. Room and opponent extras are read, the surrender
     * dialog is built, the back key opens that dialog, and the init reply echoes the game's own
     * parameters. Any other value takes the single-player path.
     */
    public int gameType;
    public String meSex;
    public String meName;
    public String meHeadUrl;
    public String opName;
    public String opSex;
    public String openId;
    public String opHeadUrl;
    public String meAddress;
    public RecommendButton recommendGame;
    public GameCoreView vGameCoreView;
    /**
     * Created and bound in the deferred step of init. Many later handlers, onDestroy included, use
     * it without a null check, so they rely on that step having run.
     */
    public SocketManager socketManager;
    /**
     * Set when the game run succeeds. A value of 0 means the game never started, and onDestroy
     * uses this to skip the play-time statistic. The lifecycle callbacks in init move it forward
     * by the time spent stopped.
     */
    public long gameStartTime = 0;
    public boolean gameEnd = false;
    /**
     * Timestamp of the most recent activity stop in this process. onActivityStarted uses it to
     * leave background time out of gameStartTime.
     */
    public long offLineTime = 0L;
    /**
     * Kept so that showDownErrorDialog never stacks a second error dialog on one that is still
     * showing.
     */
    public CustomDialog downErrorDialog;
    public boolean isShowTestAd;

    public GameCoreView.IUpdateGiftState iUpdateGiftState;
    public MoreGameItem.IStartGame iMoreStartGame;
    public RecommendButton.ISpreadGameClick iSpreadGameClick;

    /**
     * Package description built by AppUtils.createPackageBundle from app id, version, url and
     * hash. The install, run, exit and subpackage steps read the id, version and hash back out of
     * it.
     */
    public Bundle mPackageInfo;
    /**
     * Holds the intent's "name" extra. The loading view shows it, and it is sent as package extend
     * data and as a run option.
     */
    public String mExtend;
    /**
     * Core metadata taken from the intent. It is read only when the runtime reports a dynamic
     * core; otherwise a fixed version string is used.
     */
    public CoreDetail mCoreDetail;
    /**
     * Directory returned by the core download. handleInstallCore points the installer at
     * detail.json inside it.
     */
    public String mCorePath;
    /**
     * Path of the next package to install. It is set by the game download, by the local zip path
     * in the test-tool branch, or by a subpackage download, and each of these overwrites the
     * others.
     */
    public String mGamePackagePath;

    public boolean mIsSdkLaunchTest;
    public boolean mShowGameLoadingLog;
    /**
     * Built in setEnterView around mSdkRunListener. Listeners call its handle methods to advance
     * loading, so it must exist before runtime initialization reports success.
     */
    public SdkLauncher mSDKLaucher;
    public ILoadingView mLoadingView;

    public String adType;
    public CustomDialog customDialog;
    public AuthorityDialog mDialog;
    public CocosGameRuntime mRuntime;
    public CocosGameHandle mGameHandle;
    public CocosGameHandle.GameCustomCommandListener gameCustomCommandListener;
    public RepluginWebView repluginWebView;

    /**
     * Created in the deferred step of init. wrapInitRuntime uses it to check and install the
     * runtime module, and onDestroy unregisters its install listener.
     */
    public DynamicFeatureManager dynamicFeatureManager;
    /**
     * 加载插件次数
     */
    public int loadPlugin = 0;

    public AdSenseHelper adSenseHelper;
    public BaseMVPActivity.PermissionGrantedListener onGrantedListener;
    /**
     * True while a rewarded video is on screen. While it is set, back presses skip this class's
     * back handling. closeVideoAd and a type 3 error clear it.
     */
    public boolean videoAdisShow = false;
    /**
     * Run-option key for the host advertising id. runGame sets it only when the host cache holds a
     * non-empty id.
     */
    public final String RT_KEY_RUN_OPT_ADID = "rt_run_opt_analytics_identifier";
    public boolean showAded = false;
    /**
     * Set by gameFinish. From then on interpretingData drops every command from the game.
     */
    public boolean endNotice = false;
    /**
     * 0 before the game's init command, 1 while running, 2 while paused. The only transitions are
     * 0 to 1 on init, 1 to 2 in onPause and 2 to 1 in onResume, so pause and resume messages go
     * out only after the game has initialized.
     */
    public int lifecycleStatus = 0;
    /**
     * Marks a pending game end. It is set by the finish command, or by gameFinish when the game is
     * not running; onResume then calls gameFinish(status).
     */
    public boolean mGameOver = false;
    /**
     * A value of 1 makes both surrender and gameFinish call RoomHelper.exitRoom instead of opening
     * the settlement screen. It starts at -1.
     */
    public int requestCode = -1;
    /**
     * Result that onResume hands to gameFinish. It holds the value from the game's first finish
     * command, or 1 if none arrived.
     */
    public int status = 1;
    /**
     * Replaced for each subpackage download just before handleInstallSubpackage runs, so each
     * install reports to the request that started it.
     */
    public CocosGameRuntime.PackageInstallListener mGameSubpackageInstallListener;
    /**
     * Step implementations reached through mSDKLaucher. Each step starts one runtime operation and
     * names the listener field that receives its result; that listener's success then calls the
     * next step.
     */
    public SdkRunListener mSdkRunListener = new SdkRunListener() {

        /**
         * 取消core包下载请求
         */
        public void handleCancelCorePackageRequest() {
            mRuntime.cancelCorePackageRequest();
        }

        /**
         * 取消游戏包更新请求
         */
        public void handleCancelGamePackageRequest() {
            mRuntime.cancelGamePackageRequest();
        }

        /**
         * 加载阶段:校验core版本
         */
        @Override
        public void handleCheckCoreVersion() {
            _checkCoreVersion();
        }

        /**
         * 加载阶段:checkCoreVersion 后,该方法校验游戏包版本
         */
        @Override
        public void handleCheckGameVersion() {
            // The result goes to mGamePackageCheckListener. Success runs the game; failure either
            // downloads the package or installs a local one.
            mRuntime.checkGameVersion(mPackageInfo, mGamePackageCheckListener);
        }

        @Override
        public void handleCoreDownLoad() {
        }

        /**
         * 下载game包
         */
        @Override
        public void handleGameDownLoad() {
            //下载game包
            mRuntime.downloadGamePackage(mPackageInfo, mGamePackageDownloadListener);
        }

        /**
         * checkCoreVersion后,该方法安装core
         */
        @Override
        public void handleInstallCore() {
            Bundle bundle = new Bundle();
            // Example: a core downloaded to "/data/x/core" gives "/data/x/core/detail.json". On
            // success, mCoreInstallListener continues with the game version check.
            String tmpJSONPathStr = mCorePath + File.separator + "detail.json";
            bundle.putString("rt_core_package_path", tmpJSONPathStr);
            bundle.putString("rt_core_package_version", mCoreDetail.getVersion());
            bundle.putString("rt_core_package_version_desc", mCoreDetail.getVersionDesc());
            bundle.putString("rt_core_package_hash", mCoreDetail.getHash());
            mRuntime.installCorePackage(bundle, mCoreInstallListener);
        }

        /**
         * 安装game包
         */
        @Override
        public void handleInstallGame() {
            Bundle bundle = new Bundle();
            // Id, hash and version come from mPackageInfo and the path from mGamePackagePath. The
            // path must therefore already hold the download result or the local test path.
            bundle.putString("rt_game_package_app_id", mPackageInfo.getString("rt_game_package_app_id"));
            bundle.putString("rt_game_package_extend_data", mExtend);
            bundle.putString("rt_game_package_hash", mPackageInfo.getString("rt_game_package_hash"));
            bundle.putString("rt_game_package_path", mGamePackagePath);
            bundle.putString("rt_game_package_version", mPackageInfo.getString("rt_game_package_version"));
            mRuntime.installGamePackage(bundle, mGamePackageInstallListener);
            String tmpToStringForLog = bundle.toString();
        }

        @Override
        public void handleInstallSubpackage(String subpackageRoot) {
            Bundle bundle = new Bundle();
            bundle.putString("rt_game_package_app_id", mPackageInfo.getString("rt_game_package_app_id"));
            bundle.putString("rt_game_package_extend_data", mExtend);
            bundle.putString("rt_game_package_hash", mPackageInfo.getString("rt_game_package_hash"));
            bundle.putString("rt_game_package_path", mGamePackagePath);
            bundle.putString("rt_game_package_version", mPackageInfo.getString("rt_game_package_version"));
            // Same bundle as handleInstallGame plus the subpackage root. It reports to
            // mGameSubpackageInstallListener, which the caller must set to the current request's
            // listener first.
            bundle.putString("rt_game_package_subpackage_root", subpackageRoot);
            mRuntime.installGamePackage(bundle, mGameSubpackageInstallListener);
        }

        @Override
        public void handleRunGame() {
            runGame();
        }

        public void handleUninstallCore() {
            // Removes only the core version named by mCoreDetail. Each removal phase is shown as
            // loading tip text.
            String[] cores = {mCoreDetail.getVersion()};
            mRuntime.removeCoreList(cores, new CocosGameRuntime.CoreRemoveListener() {

                @Override
                public void onFailure(final Throwable error) {
                    final String tmpStringToUI = String.format(getString(R.string.runtime_tip_core_uninstall_fail), error.getMessage());
                    mLoadingView.setTipText(tmpStringToUI);
                }

                @Override
                public void onRemoveFinish(String name) {
                    mLoadingView.setTipText(getString(R.string.runtime_tip_core_uninstall_finish));
                }

                @Override
                public void onRemoveStart(String name) {
                    mLoadingView.setTipText(getString(R.string.runtime_tip_core_uninstall_start));
                }

                @Override
                public void onSuccess(String[] name) {
                    mLoadingView.setTipText(getString(R.string.runtime_tip_core_uninstall_success));
                }
            });
        }

        public void handleUninstallGame() {
            // Removes the package of the current app id. Each phase is shown as loading tip text.
            String[] games = {mAppID};
            mRuntime.removeGameList(games, new CocosGameRuntime.GameRemoveListener() {

                @Override
                public void onFailure(Throwable error) {
                    final String tmpForUI = String.format(getString(R.string.runtime_tip_engine_uninstall_fail), error.getMessage());
                    mLoadingView.setTipText(tmpForUI);
                }

                @Override
                public void onRemoveFinish(String name, String extendData) {
                    mLoadingView.setTipText(getString(R.string.runtime_tip_engine_uninstall_finish));
                }

                @Override
                public void onRemoveStart(String name, String extendData) {
                    mLoadingView.setTipText(getString(R.string.runtime_tip_engine_uninstall_start));
                }

                @Override
                public void onSuccess(String[] name) {
                    mLoadingView.setTipText(getString(R.string.runtime_tip_engine_uninstall_success));
                }
            });
        }

        public void setLaunchTest(boolean sdkLaunchTest) {
            mSDKLaucher.isLaunchTest = sdkLaunchTest;
        }
    };

    @Override
    public void adStatistics(String adId, int type, int event, String message) {
        ADShowStatistics(adId, type, event, message);
    }

    @Override
    public int provideContentViewId() {
        return R.layout.vs_runtime_activity_game_runtime;
    }

    /**
     * Bound to the thread that constructs the activity. It handles only the slow-loading message
     * and ignores other codes; init and interpretingData also use it to post delayed runnables.
     */
    public Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Arrives DELAYED_TIME after progress reached 100, unless dismissLoading removed it
            // first.
            if (msg.what == DELAYED_UPDATE_LOADING_TEXT) {
                setLoadingText(R.string.vs_battle_opponent_loading_slow_text);
            }
        }
    };

    @Override
    public void bindView() {
        // These fields must be bound before the deferred step of init attaches click callbacks and
        // listeners to them.
        mFrameLayout = findViewById(R.id.fl_game);
        gameLoading = findViewById(R.id.rl_game_loading);
        floatScanView = findViewById(R.id.fsv_back);
        vGameCoreView = findViewById(R.id.v_game_core_view);
        ivCloseGame = findViewById(R.id.iv_close_game);
        llCloseGame = findViewById(R.id.iv_close_game2);
        recommendGame = findViewById(R.id.recommend_game);
        if(TextUtils.equals("normal", "partner_alpha")){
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
        if(TextUtils.equals("normal","partner_gamma")){
            floatScanView.setVisibility(View.GONE);
        }


    }

    public void closeAndJump() {
        // Rapid repeated taps are ignored. The home screen opens unless the host cache says
        // otherwise, then the user is logged out of the game and the activity finishes.
        if (!DebugUtils.isFastClick()) {
            if (!HostInfoCache.getInstance().isShow() && !TextUtils.equals("normal", "partner_alpha")
                    && !TextUtils.equals("normal", "partner_beta")) {
                GameLauncher.openHome(this);
            }
            FactoryManage.getInstance().getStatisticsFactory()
                    .gameLogout(this, String.valueOf(UserInfoCache.getInstance().getUserInfo().getUserId()));
            finish();
        }
    }

    /**
     * 完成包升级后设置view
     *
     * @param extras Bundle
     */
    private void setEnterView(Bundle extras) {
        // Runs synchronously inside init, before the deferred step. This guarantees mLoadingView
        // exists by the time any loading listener writes tip text.
        mSDKLaucher = new SdkLauncher(mSdkRunListener, mIsSdkLaunchTest);
        mLoadingView = mIsSdkLaunchTest ? new LoadingView(this, gameImageUrl, mExtend) : new LoadingView(this, gameImageUrl, mExtend);
        // The loading view is added as the last child of mFrameLayout. The game view is later
        // inserted at index 1.
        mFrameLayout.addView(mLoadingView.getView());
    }

    /**
     * Registered in initRuntime. An empty extra exits at once. JSON with a "win" key shows the
     * result dialog, whose button exits. JSON without it exits. Malformed JSON only prints a stack
     * trace, and the game keeps running.
     */
    public CocosGameRuntime.GameQueryExitListener mGameQueryExitListener = new CocosGameRuntime.GameQueryExitListener() {
        @Override
        public void onQueryExit(String appid, String extra) {
            if (TextUtils.isEmpty(extra)) {
                _exit();
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(extra);
                    // opt returns null only when the key is absent, so a win value of 0 still
                    // shows the dialog, as a draw.
                    if (jsonObject.opt("win") != null) {
                        showGameResultDialog(jsonObject.optInt("win"));
                    } else {
                        _exit();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }
    };

    /**
     * module 版本监听
     */
    public final CocosGameRuntime.PackageCheckVersionListener mPackageCheckVersionListener = new CocosGameRuntime.PackageCheckVersionListener() {
        @Override
        public void onCheckVersionStart(Bundle source) {
            mLoadingView.setTipText(getString(R.string.runtime_tip_check_core_version_code_start));
        }

        @Override
        public void onFailure(Throwable error) {
            if (mRuntime == null) {
                return;
            }
            // With a dynamic core, a failed check is treated as the core being absent, and control
            // goes to the launcher's core-download step. With a built-in core, the failure is
            // final and shows the error dialog.
            if (mRuntime.isCoreDynamic()) {
                mLoadingView.setTipText(getString(R.string.runtime_tip_check_core_result_is_not_exist));
                mSDKLaucher.handleCoreDownLoad();
            } else {
                String tmpTipError = String.format(Locale.US, getString(R.string.runtime_error_check_core_version_code), error);
                _prepareGameError(tmpTipError);
            }
        }

        @Override
        public void onSuccess() {
            mLoadingView.setTipText(getString(R.string.runtime_tip_check_core_version_code_finish));
            mSDKLaucher.handleCheckGameVersion();
        }
    };
    /**
     * Stores the downloaded core path before asking for core install, because handleInstallCore
     * builds its detail.json path from mCorePath. A failure shows the error dialog, whose continue
     * button restarts the whole chain.
     */
    public final CocosGameRuntime.PackageDownloadListener mCorePackageDownloadListener = new CocosGameRuntime.PackageDownloadListener() {
        @Override
        public void onDownloadProgress(long current, long total) {
            mLoadingView.updateProgress(current, total);
        }

        @Override
        public void onDownloadRetry(int retryTimes) {
            String tmpForLog = "mCorePackageDownloadListener.onDownloadRetry: " + retryTimes;
            mLoadingView.setTipText(getString(R.string.runtime_tip_core_package_download_retry));
        }

        @Override
        public void onDownloadStart() {
            mLoadingView.setTipText(getString(R.string.runtime_tip_core_package_download_start));
        }

        @Override
        public void onFailure(Throwable error) {
            String tmpTipError = String.format(Locale.US, getString(R.string.runtime_error_on_download_core_package), error);
            _prepareGameError(tmpTipError);
        }

        @Override
        public void onSuccess(String path) {
            mLoadingView.setTipText(getString(R.string.runtime_tip_core_package_download_finish));
            mCorePath = path;
            mSDKLaucher.handleInstallCore();
        }
    };
    /**
     * Used by both branches of _checkCoreVersion. A failure only changes the tip text; the chain
     * stops there without the error dialog.
     */
    public final CocosGameRuntime.PackageInstallListener mCoreInstallListener = new CocosGameRuntime.PackageInstallListener() {
        @Override
        public void onFailure(Throwable error) {
            String tmpForTip = String.format(Locale.US, getString(R.string.runtime_tip_engine_install_fail),
                    error.getMessage());
            mLoadingView.setTipText(tmpForTip);
        }

        @Override
        public void onInstallStart() {
            mLoadingView.setTipText(getString(R.string.runtime_tip_engine_install_start));
        }

        @Override
        public void onSuccess() {
            mLoadingView.setTipText(getString(R.string.runtime_tip_engine_install_success));
            mSDKLaucher.handleCheckGameVersion();
        }
    };
    /**
     * Success means the installed game package is current, so the game runs without a download.
     */
    public final CocosGameRuntime.PackageCheckVersionListener mGamePackageCheckListener = new CocosGameRuntime.PackageCheckVersionListener() {
        @Override
        public void onCheckVersionStart(Bundle source) {
            mLoadingView.setTipText(getString(R.string.runtime_tip_package_check_version_start));
        }

        @Override
        public void onFailure(Throwable error) {
            String tmpStringForTip = "mGamePackageCheckListener.onFailure:";
            tmpStringForTip += getPackageName().equals("com.cocos.tools");
            tmpStringForTip += "isTestTools:" + DebugUtils.isTest();
            tmpStringForTip += "___isUrlLoadType" + (PreferencesUtils.getInt(ApiJsonUtils.appContext, "game_load") == 2);
            // 自测工具且非 url 加载方式时, 直接安装本地游戏包
            if (DebugUtils.isTest() && PreferencesUtils.getInt(ApiJsonUtils.appContext, "game_load") != 2) {
                mLoadingView.setTipText(getString(R.string.runtime_tip_package_download_finish));
                String zipPath = mPackageInfo.getString("rt_game_package_url", "");
                String tmpForLog = "自测工具 游戏包位置  " + zipPath;
                mGamePackagePath = (zipPath);
                mSDKLaucher.handleInstallGame();

            } else {
                // A package that was never installed also reaches download through this failure
                // branch.
                mLoadingView.setTipText(String.format(getString(R.string.runtime_tip_package_check_version_fail), error.getMessage()));
                mSDKLaucher.handleGameDownLoad();
            }
        }

        @Override
        public void onSuccess() {
            mLoadingView.setTipText(getString(R.string.runtime_tip_package_check_version_finish));
            mSDKLaucher.handleRunGame();
        }
    };
    public long startDownloadTime = 0;
    public final CocosGameRuntime.PackageDownloadListener mGamePackageDownloadListener = new CocosGameRuntime.PackageDownloadListener() {
        @Override
        public void onDownloadProgress(long current, long total) {
            mLoadingView.updateProgress(current, total);
        }

        @Override
        public void onDownloadRetry(int retryTimes) {
            String tmpStringForLog = "mGamePackageDownloadListener.onDownloadRetry: " + retryTimes;
            // The start time is reset on retry, so the reported duration covers only the last
            // attempt.
            startDownloadTime = System.currentTimeMillis();
        }

        @Override
        public void onDownloadStart() {
            mLoadingView.setTipText(getString(R.string.runtime_tip_package_download_start));
            startDownloadTime = System.currentTimeMillis();
            Map<String, String> gameStartDownload = new HashMap<>();
            gameStartDownload.put("game_id", String.valueOf(mAppID));
            JSONObject jsonObjectGameStartDownload = JsonParser.mapToJson(gameStartDownload);
            LogUtils.report("cpk_download_start", jsonObjectGameStartDownload);//开始下载游戏
        }

        @Override
        public void onFailure(Throwable error) {
            String tmpStringForTip = String.format(Locale.US, getString(R.string.runtime_error_on_download_package), "");
            Map<String, String> gameDownloadFailure = new HashMap<>();
            gameDownloadFailure.put("game_id", String.valueOf(mAppID));
            JSONObject jsonObjectGameStartDownload = JsonParser.mapToJson(gameDownloadFailure);
            LogUtils.report("cpk_download_failure", jsonObjectGameStartDownload);//下载游戏失败
            _prepareGameError(tmpStringForTip);
        }

        @Override
        public void onSuccess(String path) {
            String tmpStringForLog = "mGamePackageDownloadListener.onSuccess" + path;
            // A startDownloadTime of 0 means onDownloadStart never ran, so no duration is saved.
            if (startDownloadTime != 0) {
                long delayTime = System.currentTimeMillis() - startDownloadTime;
                socketManager.saveQzStatistics("downloadGameTime", String.valueOf(delayTime));
            }
            mLoadingView.setTipText(getString(R.string.runtime_tip_package_download_finish));
            mGamePackagePath = path;
            // The install step starts before the duration report below is sent.
            mSDKLaucher.handleInstallGame();
            Long gameDownloadStart = System.currentTimeMillis();
            if (startDownloadTime != 0 && gameDownloadStart != 0) {
                long delayTime = gameDownloadStart - startDownloadTime;
                // Durations of a day or more (86,400,000 ms) are not reported. A 2,500 ms download
                // is reported as "2500".
                if (delayTime < 1000 * 60 * 60 * 24) {
                    Map<String, String> gameStartDownload = new HashMap<>();
                    gameStartDownload.put("download_game_duration", String.valueOf(delayTime));
                    gameStartDownload.put("game_id", String.valueOf(mAppID));
                    JSONObject jsonObjectGameStartDownload = JsonParser.mapToJson(gameStartDownload);
                    LogUtils.report("cpk_download_time", jsonObjectGameStartDownload);//下载游戏时长
                }
            }

        }
    };

    /**
     * game package 安装信息
     */
    public final CocosGameRuntime.PackageInstallListener mGamePackageInstallListener = new CocosGameRuntime.PackageInstallListener() {
        @Override
        public void onFailure(final Throwable error) {
            String tmpTipError = String.format(Locale.US, getString(R.string.runtime_error_on_install_package), "");
            _prepareGameError(tmpTipError);
        }

        @Override
        public void onInstallStart() {
            mLoadingView.setTipText(getString(R.string.runtime_tip_package_install_start));
        }

        @Override
        public void onSuccess() {
            mLoadingView.setTipText(getString(R.string.runtime_tip_package_install_finish));
            mSDKLaucher.handleRunGame();
        }
    };
    public final CocosGameHandle.GameChooseImageListenerV2 mChooseImageListenerV2 = new CocosGameHandle.GameChooseImageListenerV2() {

        @Override
        public void onChooseImage(CocosGameHandle.GameChooseImageHandle handle, int maxCount) {
            if (mActivity.get() == null) {
                handle.failure();
                return;
            }
        }

        @Override
        public void onChooseImage(CocosGameHandle.GameChooseImageHandle handle, Bundle options) {
        }
    };
    public final CocosGameHandle.GamePreviewImageListener mPreviewImageListener = new CocosGameHandle.GamePreviewImageListener() {

        @Override
        public void onPreviewImage(CocosGameHandle.GamePreviewImageHandle handle, final int index, ArrayList<String> urls) {
            if (mActivity.get() == null) {
                handle.failure();
                return;
            }
            handle.success();
        }
    };

    /**
     * Sends mUserID together with fixed literal profile values. Any exception while building the
     * bundle is reported to the handle as a failure.
     */
    public CocosGameHandle.GameUserInfoListener mGameUserInfoListener = new CocosGameHandle.GameUserInfoListener() {
        @Override
        public void queryUserInfo(CocosGameHandle.GameUserInfoHandle handle) {
            try {
                Bundle userInfo = new Bundle();
                userInfo.putString("rt_game_userinfo_user_id", mUserID);
                userInfo.putString("rt_game_userinfo_avatar_url", "http://google.com");
                userInfo.putString("rt_game_userinfo_nick_name", "nickName");
                userInfo.putString("rt_game_userinfo_city", "\u6df1\u5733");
                userInfo.putString("rt_game_userinfo_country", "\u4e2d\u56fd");
                userInfo.putString("rt_game_userinfo_province", "\u5e7f\u4e1c\u7701");
                userInfo.putInt("rt_game_userinfo_gender", 1);
                handle.setUserInfo(userInfo);
                handle.success();
            } catch (Exception e) {
                e.printStackTrace();
                handle.failure();
            }
        }
    };

    /**
     * Each open creates a new mDialog. onPermissionChanged writes to the dialog from the last
     * open, so it assumes one has already been opened.
     */
    public CocosGameHandle.GameOpenSettingDialogListener mGameOpenSettingDialogListener = new CocosGameHandle.GameOpenSettingDialogListener() {
        @Override
        public void onPermissionChanged(CocosGameHandle.Permission permission, boolean isGranted) {
            mDialog.updatePermission(permission, isGranted);
        }

        @Override
        public void onSettingDialogOpen(final CocosGameHandle.GameAuthoritySettingHandle handle,
                Map<CocosGameHandle.Permission, Boolean> permissions) {
            mDialog = new AuthorityDialog(GameActivity.this, handle);
            mDialog.setPermissions(permissions);
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // The handle is finished however the dialog is dismissed, so the runtime is
                    // never left waiting.
                    handle.finish();
                }
            });
            mDialog.show();
        }
    };

    /**
     * Downloads, then installs, one subpackage for the running game. Download progress and both
     * kinds of failure go straight to the handle; success is reported only after the install
     * finishes.
     */
    public CocosGameHandle.GameLoadSubpackageListener mGameLoadSubpackageListener = new CocosGameHandle.GameLoadSubpackageListener() {
        @Override
        public void onLoadSubpackage(final CocosGameHandle.GameLoadSubpackageHandle handle, final String root) {
            String version = mPackageInfo.getString("rt_game_package_version");
            String hash = mPackageInfo.getString("rt_game_package_hash");
            String appId = mAppID;
            // The name ends as appId.version.crc.cpk. For example, app "1001" with version "3"
            // gives "1001.3.<decimal CRC32 of root>.cpk", so each root gets its own file. The
            // first format argument is empty, so the URL starts with "/".
            CRC32 crc = new CRC32();
            crc.update(root.getBytes());
            String url = String.format(Locale.US, "%s/%s/cpk/%d/%s.%s.%s.cpk", "", "cocos-runtime-demo",
                    12, appId, version, crc.getValue());
            // The subpackage reuses the main package's hash from mPackageInfo.
            Bundle subpackageInfo = AppUtils.createPackageBundle(mAppID, version, url, hash);
            subpackageInfo.putString("rt_game_package_subpackage_root", root);
            // Each request keeps its own listener and hands it to the field just before
            // handleInstallSubpackage, which reports to whichever listener the field holds.
            final CocosGameRuntime.PackageInstallListener subpackageInstallListener = new CocosGameRuntime.PackageInstallListener() {
                @Override
                public void onInstallStart() {
                }

                @Override
                public void onSuccess() {
                    handle.success();
                }

                @Override
                public void onFailure(Throwable error) {
                    String errorMessage = "subpackage " + root + " install fail, error " + error;
                    handle.failure(errorMessage);
                }
            };
            mRuntime.downloadGamePackage(subpackageInfo, new CocosGameRuntime.PackageDownloadListener() {
                @Override
                public void onDownloadProgress(long current, long total) {
                    handle.progress(current, total);
                }

                @Override
                public void onDownloadRetry(int retryTimes) {
                    String tmpStringForLog = "mGameSubpackageDownloadListener.onDownloadRetry: " + retryTimes;
                }

                @Override
                public void onDownloadStart() {
                }

                @Override
                public void onFailure(Throwable error) {
                    String errorMessage = "subpackage " + root + " download fail, error " + error;
                    handle.failure(errorMessage);
                }

                @Override
                public void onSuccess(String path) {
                    // Overwrites mGamePackagePath with the subpackage path. Any later main-package
                    // install would read this value.
                    mGamePackagePath = path;
                    mGameSubpackageInstallListener = subpackageInstallListener;
                    mSDKLaucher.handleInstallSubpackage(root);
                }
            });
        }
    };

    public CocosGameHandle.GameQueryPermissionDialogListener mFirstAuthDlgListener = new CocosGameHandle.GameQueryPermissionDialogListener() {
        @Override
        public void onAuthDialogShow(final CocosGameHandle.GameAuthDialogHandle handle, final CocosGameHandle.Permission permission) {
            // The dialog cannot be cancelled, so only the two buttons close it. Each button passes
            // the user's choice to handleGamePermission and then dismisses.
            AlertDialog.Builder builder = new AlertDialog.Builder(GameActivity.this, 3);
            String title = getString(R.string.game_dlg_auth_title);
            String grantText = getString(R.string.game_dlg_grant_hint);
            String negativeText = getString(R.string.game_dlg_negative_hint);
            builder.setIcon(null);
            builder.setCancelable(false);
            builder.setTitle(title);
            // The message comes from getPermissionHint, which picks the text by the permission's
            // ordinal.
            builder.setMessage(getPermissionHint(permission));
            builder.setPositiveButton(grantText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handle.handleGamePermission(permission, true);
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }
            });
            builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handle.handleGamePermission(permission, false);
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }
            });
            builder.show();
        }
    };

    public CocosGameHandle.GameOpenSysPermTipDialogListener mSettingHadDeniedListener = new CocosGameHandle.GameOpenSysPermTipDialogListener() {
        @Override
        public void onAuthDialogShow(final CocosGameHandle.GameAuthDialogHandle handle, final CocosGameHandle.Permission permission) {
            // Shown for a permission the system has already denied. It answers through
            // handleSystemPermission instead of handleGamePermission.
            String message = getString(R.string.game_dlg_auth);
            String title = getString(R.string.game_dlg_auth_title);
            String positiveText = getString(R.string.game_dlg_positive_hint);
            String cancelText = getString(R.string.game_dlg_cancel_hint);
            AlertDialog.Builder builder = new AlertDialog.Builder(GameActivity.this, 3);
            builder.setIcon(null);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setCancelable(false);
            builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handle.handleSystemPermission(permission, true);
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }
            });
            builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handle.handleSystemPermission(permission, false);
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }
            });
            builder.show();
        }
    };

    private void _exit() {
        //通知渲染层 exitGame
        if (mRuntime == null || mGameHandle == null) {
            return;
        }
        mRuntime.exitGame(mPackageInfo.getString("rt_game_package_app_id", ""), new CocosGameRuntime.GameExitListener() {
            @Override
            public void onFailure(Throwable error) {
            }

            @Override
            public void onSuccess() {
                finish();
            }

        });


    }

    private void _prepareGameError(String tipError) {
        // Skipped once the weak self-reference is cleared. Otherwise it shows the retry or exit
        // dialog and puts the error on the loading view.
        if (mActivity.get() == null) {
            return;
        }
        showDownErrorDialog();
        mLoadingView.setTipText(tipError);
    }

    private void _checkCoreVersion() {

        if (mRuntime == null) {
            return;
        }

        Bundle core = new Bundle();
        // A dynamic core is checked against mCoreDetail first. A built-in core skips the check and
        // is installed directly, and mCoreInstallListener continues from there in both cases.
        if (mRuntime.isCoreDynamic()) {
            core.putString("rt_core_package_version", mCoreDetail.getVersion());
            core.putString("rt_core_package_version_desc", mCoreDetail.getVersionDesc());
            core.putString("rt_core_package_hash", mCoreDetail.getHash());
            String tmpStringForLog = "_checkCoreVersion = "+mCoreDetail.getName();
            mRuntime.checkCoreVersion(core, mPackageCheckVersionListener);
        } else {
            // This fixed version must match the "1.0.0" that runGame sends for a core that is not
            // dynamic.
            core.putString("rt_core_package_version", "1.0.0");
            mRuntime.installCorePackage(core, mCoreInstallListener);
        }
    }

    /**
     * 隐藏底部虚拟键
     */
    public void hideVirtualButton(boolean hideNavigationBar) {

        // Reads the View flag constants by name through reflection and applies them reflectively.
        // A flag that cannot be read comes back null and is left out.
        Activity activity = mActivity.get();
        if (activity == null) {
            return;
        }

        int layoutParams = 0;

        List<Integer> flags = new ArrayList<>();
        flags.add(getConstantValue(View.class, "SYSTEM_UI_FLAG_HIDE_NAVIGATION"));
        flags.add(getConstantValue(View.class, "SYSTEM_UI_FLAG_IMMERSIVE_STICKY"));

        if (hideNavigationBar) {
            flags.add(getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION"));
            flags.add(getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN"));
            flags.add(getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_STABLE"));
            flags.add(getConstantValue(View.class, "SYSTEM_UI_FLAG_FULLSCREEN"));
        }

        for (Integer item : flags) {
            if (item != null) {
                // Example: with hideNavigationBar false, only HIDE_NAVIGATION and IMMERSIVE_STICKY
                // are combined. With true, the four layout and fullscreen flags are added as well.
                layoutParams |= item;
            }
        }

        invokeInstanceMethod(activity.getWindow().getDecorView(), "setSystemUiVisibility", new Class[]{int.class}, new Object[]{layoutParams});
    }

    /**
     * getMethod finds public methods, inherited ones included. Each of the four reflection
     * failures is caught and null is returned, so callers get no error signal. The result is an
     * unchecked cast.
     */
    private <T> T invokeInstanceMethod(Object instance, String methodName, Class[] argsType, Object[] args) {
        Class clazz = instance.getClass();
        try {
            Method method = clazz.getMethod(methodName, argsType);
            return (T) method.invoke(instance, args);
        } catch (NoSuchMethodException e) {
            String tmpForLog = "can not find " + methodName + " in " + clazz.getName();
        } catch (IllegalAccessException e) {
            String tmpForLog = methodName + " is not accessible";
        } catch (IllegalArgumentException e) {
            String tmpForLog = "arguments are error when invoking " + methodName;
        } catch (InvocationTargetException e) {
            String tmpForLog = "an exception was thrown by the invoked method when invoking " + methodName;
        }

        return null;
    }

    /**
     * Reads a static field with get(null). Any exception yields null, so callers must null-check
     * before unboxing, as hideVirtualButton does.
     */
    private <T> T getConstantValue(Class clazz, String constantName) {
        try {
            Field field = clazz.getDeclaredField(constantName);
            return (T) field.get(null);
        } catch (NoSuchFieldException e) {
            String tmpForLog = "can not find " + constantName + " in " + clazz.getName();
        } catch (IllegalAccessException e) {
            String tmpForLog = constantName + " is not accessable";
        } catch (IllegalArgumentException e) {
            String tmpForLog = "arguments error when get " + constantName;
        } catch (Exception e) {
            String tmpForLog = "can not get constant" + constantName;
        }
        return null;
    }

    private String getPermissionHint(CocosGameHandle.Permission permission) {
        StringBuilder builder = new StringBuilder();
        // Depends on the declaration order of the Permission enum: 0 location, 1 record, 2 user
        // info, 3 photo album, 4 camera. Reordering the enum changes the text, and any other
        // ordinal inserts an empty string.
        switch (permission.ordinal()) {
            case 0:
                builder.append(getString(R.string.permission_location));
                break;
            case 1:
                builder.append(getString(R.string.permission_record));
                break;
            case 2:
                builder.append(getString(R.string.permission_userinfo));
                break;
            case 3:
                builder.append(getString(R.string.permission_write_photos_album));
                break;
            case 4:
                builder.append(getString(R.string.permission_camera));
                break;
            default:
                break;
        }
        return String.format(getString(R.string.game_dlg_auth_content), builder.toString());
    }

    private void onMyJsPrompt() {

        // Called from onGameHandleCreated, so commands sent by the game while it is still loading
        // are received.
        gameCustomCommandListener = new CocosGameHandle.GameCustomCommandListener() {
            @Override
            public void onCallCustomCommand(CocosGameHandle.GameCustomCommandHandle handle, Bundle args) {
                // Success is acknowledged before the command is handled, so the script side sees
                // success even when interpretingData ignores the command or throws. Key "0" holds
                // the command name and "1" its JSON parameters; an empty name is skipped.
                handle.success();
                if (!TextUtils.isEmpty(args.getString("0"))) {
                    String tmpForLog = "JS call Native cmd = " + args.getString("0") + " param=  " + args.getString("1");
                    interpretingData(args.getString("0"), args.getString("1"));
                }
            }

        };

        mGameHandle.setCustomCommandListener(gameCustomCommandListener);

    }

    private void runGame() {
        // Reached through the launcher after either a successful version check or a successful
        // install.
        socketManager.saveQzStatistics("startLoadGame", String.valueOf(System.currentTimeMillis()));
        Bundle options = new Bundle();
        Bundle extras = getIntent().getExtras();
        String launchOptions;
        // Launch options come from the intent extra first, otherwise from the stored preference in
        // the account file. Either source may yield null.
        if (extras == null) {
            launchOptions = null;
        } else {
            launchOptions = extras.getString("pvp_server_parameter");
        }
        if (!TextUtils.isEmpty(launchOptions)) {
            options.putString("rt_run_opt_app_launch_options", launchOptions);
        } else {
            options.putString("rt_run_opt_app_launch_options",
                    getSharedPreferences(getString(R.string.sp_file_account), MODE_PRIVATE)
                            .getString("rt_run_opt_app_launch_options", null));
        }
        options.putString("rt_run_opt_version", mPackageInfo.getString("rt_game_package_version"));
        options.putString("rt_run_opt_extend", mExtend);
        if (!TextUtils.isEmpty(HostInfoCache.getInstance().getAdId())) {
            options.putString(RT_KEY_RUN_OPT_ADID, HostInfoCache.getInstance().getAdId());
        }
        options.putBoolean("rt_run_debug_show_debug_view", mShowFPS);
        options.putInt("rt_run_debug_skipped_frame_warning_limit", mSkippedFrameWarningLimit);
        options.putBoolean("rt_run_debug_enable_debugger", mEnableDebugger);
        options.putBoolean("rt_run_debug_show_game_loading_time_log", mShowGameLoadingLog);
        options.putInt("rt_run_opt_screen_mode", mScreenMode);
        if (DebugUtils.isTest()) {
            options.putBoolean("rt_run_debug_enable_vconsole", true);
        }
        // A dynamic core passes its version, description and secret key from mCoreDetail.
        // Otherwise "1.0.0" is sent, matching the install in _checkCoreVersion.
        if (mRuntime.isCoreDynamic()) {
            options.putString("rt_run_opt_core_version", mCoreDetail.getVersion());
            options.putString("rt_run_opt_core_version_desc", mCoreDetail.getVersionDesc());
            options.putString("rt_run_opt_core_secret_key", mCoreDetail.getSecretKey());
        } else {
            options.putString("rt_run_opt_core_version", "1.0.0");
            options.putString("rt_run_opt_core_version_desc", "");
        }
        // May be null when the certificate copy failed.
        options.putString("rt_run_opt_default_cert_path", checkCopyCertPath(this, getFilesDir().getAbsolutePath()));
        String tmpStringForLog = "  runGame   " + mPackageInfo.getString("rt_game_package_app_id", "");
        mRuntime.runGame(this, mPackageInfo.getString("rt_game_package_app_id", ""), options,
                new CocosGameRuntime.GameRunListener() {
                    @Override
                    public void onFailure(Throwable error) {
                        // A run failure only updates the tip text; no error dialog is offered.
                        String tmpForTip = String.format(getString(R.string.runtime_tip_run_game_fail), error.getMessage());
                        mLoadingView.setTipText(tmpForTip);
                    }

                    @Override
                    public void onGameHandleCreated(CocosGameHandle handle) {
                        mLoadingView.setTipText(getString(R.string.runtime_tip_run_game));
                        mGameHandle = handle;
                        RelativeLayout gameView = (RelativeLayout) mGameHandle.getGameView();
                        // Inserted at child index 1 of mFrameLayout, so children after it draw
                        // above it.
                        mFrameLayout.addView(gameView, 1);
                        onMyJsPrompt();
                    }

                    @Override
                    public void onSuccess() {
                        gameStartTime = System.currentTimeMillis();
                        socketManager.saveQzStatistics("loadGameEnd", String.valueOf(gameStartTime));
                        // These handle listeners are installed only after the run succeeds.
                        // Requests the game makes earlier are not served by them.
                        mGameHandle.setPreviewImageListener(mPreviewImageListener);
                        mGameHandle.setGameUserInfoListener(mGameUserInfoListener);
                        mGameHandle.setGameOpenSettingDialogListener(mGameOpenSettingDialogListener);
                        mGameHandle.setGameQueryPermissionDialogListener(mFirstAuthDlgListener);
                        mGameHandle.setGameOpenSysPermTipDialogListener(mSettingHadDeniedListener);
                        mGameHandle.setGameLoadSubpackageListener(mGameLoadSubpackageListener);
                    }
                });
        // 拦截加载层的点击
        gameLoading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * 把 assets 中的证书复制到指定目录, 返回证书路径
     */
    private String checkCopyCertPath(Context context, String dir) {
        // The copy happens once; an existing file is reused without checking its contents. Returns
        // null when the parent directory cannot be created or the copy leaves no file.
        File certFile = new File(dir, _CERT_FILE_DEFAULT);
        if (!certFile.exists()) {
            if (!certFile.getParentFile().isDirectory() && !certFile.getParentFile().mkdirs()) {
                return null;
            }
            InputStream inputStream = null;
            FileOutputStream outputStream = null;
            try {
                inputStream = context.getAssets().open(_CERT_FILE_DEFAULT);
                outputStream = new FileOutputStream(certFile);
                byte[] buffer = new byte[1024];
                int read;
                // Copies in 1024-byte chunks until read returns -1 at end of stream.
                while ((read = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, read);
                }
                outputStream.flush();
                inputStream.close();
                outputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Exception closeError) {
                        closeError.printStackTrace();
                    }
                }
                // The partial file is deleted so the next call copies again instead of reusing
                // truncated content. The existence check below then returns null.
                certFile.delete();
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception closeError) {
                        closeError.printStackTrace();
                    }
                }
            } catch (Throwable t) {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Exception closeError) {
                        closeError.printStackTrace();
                    }
                }
                certFile.delete();
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception closeError) {
                        closeError.printStackTrace();
                    }
                }
                throw t;
            }
        }
        if (!certFile.exists()) {
            return null;
        }
        return certFile.getAbsolutePath();
    }

    private void showGameResultDialog(int result) {
        // 1 is a win and 0 a draw; any other value, such as -1 or 2, is a loss. The only button
        // calls _exit.
        String resultText = result == 1 ? getString(R.string.pvp_game_result_win)
                : result == 0 ? getString(R.string.pvp_game_result_draw) : getString(R.string.pvp_game_result_lost);
        String message = String.format(getString(R.string.pvp_game_result), resultText);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(null);
        builder.setTitle(null);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.pvp_game_result_sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                _exit();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        builder.show();
    }

    private void startOtherGame(int gameId) {
        // mAppID must parse as an integer. Choosing the game that is already running only shows a
        // toast.
        if (Integer.valueOf(mAppID) == gameId) {
            ToastUtil.showCenterToast(R.string.vs_game_running);
            return;
        }
        // A game mode other than 1 is started through GameLauncher before this activity finishes.
        // Mode 1 logs out, finishes, and then asks socketManager to start the game.
        if (GameInfoCache.getInstance().getGameInfo(gameId).getGameMode() != 1) {
            FactoryManage.getInstance().getStatisticsFactory().gameToGameLogout();
            GameLauncher.startGameById(ApiJsonUtils.appContext, gameId, GameInfoCache.getInstance().getGameInfo(gameId).getGameMode(),
                    GameInfoCache.getInstance().getGameInfo(gameId).getGameType());
            finish();
        } else {
            FactoryManage.getInstance().getStatisticsFactory().gameLogout(this, mUserID);
            finish();
            socketManager.startRuntimeGame(String.valueOf(gameId));
        }
    }

    /**
     * 运行时模块已安装则直接初始化, 否则先下载安装模块
     */
    private void wrapInitRuntime() {
        DynamicFeatureManager dynamicFeatureManager = this.dynamicFeatureManager;
        Bundle extras = getIntent().getExtras();
        // The module name comes from the intent extras. If the module is already installed,
        // initialization continues right away.
        if (dynamicFeatureManager.splitInstallManager.getInstalledModules().contains(dynamicFeatureManager.getModuleName(extras))) {
            initRuntime();
            return;
        }
        // The remote log is sent only when SDK config exists and the build is not in debug
        // logging.
        if (CKGameSDK.getConfig() != null && !LogUtils.isDebug()) {
            AppUtils.sendLog(this, new StringBuilder("https://api.gamebox.example/log?modules=install_moudle&timeStamp=")
                    .append(CKGameSDK.getConfig().getTimeStamp())
                    .append("&channelId=").append(CKGameSDK.getConfig().getChannelId())
                    .append("&ver=").append("1.2.12221")
                    .toString());
        }
        DynamicFeatureManager featureManager = this.dynamicFeatureManager;
        Bundle installExtras = getIntent().getExtras();
        DynamicFeatureManager.DynamicFeatureCallback callback = new DynamicFeatureManager.DynamicFeatureCallback() {
            @Override
            public void onCheckStart() {
                mLoadingView.setTipText(getString(R.string.runtime_tip_engine_download_start));
            }

            @Override
            public void onDownloadConfirm() {
            }

            @Override
            public void onDownloadProgress(long current, long total) {
                mLoadingView.updateProgress(current, total);
            }

            @Override
            public void onDownloadStart() {
                if (CKGameSDK.getConfig() != null && !LogUtils.isDebug()) {
                    AppUtils.sendLog(GameActivity.this, new StringBuilder("https://api.gamebox.example/log?modules=google_service_success&timeStamp=")
                            .append(CKGameSDK.getConfig().getTimeStamp())
                            .append("&channelId=").append(CKGameSDK.getConfig().getChannelId())
                            .append("&ver=").append("1.2.12221")
                            .toString());
                }
            }

            @Override
            public void onFailed(String errorMessage) {
                // 出现 -11 错误时重试安装
                if (TextUtils.equals(errorMessage, "errorCode = -11") && loadPlugin <= 5) {
                    // Each retry builds a new callback for the failure and check listeners. The
                    // state listener keeps the first callback, because it is registered only when
                    // none exists.
                    wrapInitRuntime();
                    loadPlugin++;
                    return;
                }
                if (CKGameSDK.getConfig() != null && !LogUtils.isDebug()) {
                    AppUtils.sendLog(GameActivity.this, new StringBuilder("https://api.gamebox.example/log?modules=sdk_download_failed&timeStamp=")
                            .append(CKGameSDK.getConfig().getTimeStamp())
                            .append("&channelId=").append(CKGameSDK.getConfig().getChannelId())
                            .append("&ver=").append("1.2.12221")
                            .toString());
                }
                // Any other failure shows a toast with the error text and closes the activity.
                Toast.makeText(GameActivity.this,
                        String.format(Locale.US, getString(R.string.runtime_error_on_install_package), errorMessage),
                        Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onGoogleServiceFailed(String errorMessage) {
                if (CKGameSDK.getConfig() != null && !LogUtils.isDebug()) {
                    AppUtils.sendLog(GameActivity.this, new StringBuilder("https://api.gamebox.example/log?modules=google_service_failure&timeStamp=")
                            .append(CKGameSDK.getConfig().getTimeStamp())
                            .append("&channelId=").append(CKGameSDK.getConfig().getChannelId())
                            .append("&ver=").append("1.2.12221")
                            .toString());
                }
            }

            @Override
            public void onInstallStart() {
            }

            @Override
            public void onSuccess() {
                if (CKGameSDK.getConfig() != null && !LogUtils.isDebug()) {
                    AppUtils.sendLog(GameActivity.this, new StringBuilder("https://api.gamebox.example/log?modules=sdk_install_success&timeStamp=")
                            .append(CKGameSDK.getConfig().getTimeStamp())
                            .append("&channelId=").append(CKGameSDK.getConfig().getChannelId())
                            .append("&ver=").append("1.2.12221")
                            .toString());
                }
                initRuntime();
            }
        };
        // Registered at most once. onDestroy unregisters it and clears both references.
        if (featureManager.installStateListener == null) {
            featureManager.installStateListener = new FeatureInstallStateListener(featureManager, callback);
            featureManager.splitInstallManager.registerListener(featureManager.installStateListener);
        }
        SplitInstallRequest.Builder requestBuilder = SplitInstallRequest.newBuilder();
        String moduleName = featureManager.getModuleName(installExtras);
        requestBuilder.addModule(moduleName);
        SplitInstallRequest installRequest = requestBuilder.build();
        Task<Integer> installTask = featureManager.splitInstallManager.startInstall(installRequest);
        installTask.addOnSuccessListener(new InstallSuccessListener(featureManager));
        InstallFailureListener failureListener = new InstallFailureListener(featureManager, callback);
        // The failure and completion listeners run on the main thread, so callbacks that touch the
        // loading view are on the UI thread.
        installTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, failureListener);
        FeatureCheckListener checkListener = new FeatureCheckListener(featureManager, callback);
        installTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, checkListener);
        // The tip is shown at once, before any install callback arrives.
        callback.onCheckStart();
    }


    public void interpretingData(String cmd, String param) {

        try {
            // After a game end has been handled, or while finishing, every command is dropped.
            if (endNotice) {
                return;
            }
            if (isFinishing()){
                return;
            }

            // An empty param leaves jsonObject null; the JsonParser reads below then receive a
            // null object.
            JSONObject jsonObject = null;
            if (!TextUtils.isEmpty(param)) {
                jsonObject = new JSONObject(param);
            }
            switch (cmd) {
                case "init":
                    // After 1300 ms the loading view is hidden and the close button image is
                    // swapped.
                    myHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mLoadingView.getView().setVisibility(View.GONE);
                            ((ImageView) findViewById(R.id.close_img)).setImageResource(R.drawable.vs_game_close_img2);
                        }
                    }, 1300);
                    if (gameType == 1) {
                        int version = JsonParser.getInt(jsonObject, "version");
                        //安卓端签名
                        AppUtils.storeGameKey(JsonParser.getInt(jsonObject, "gameId") + JsonParser.getString(jsonObject, "gameKey") + JsonParser.getString(jsonObject, "gameSecret"));
                        if (DebugUtils.isTest()) {
                            mGameMD5 = "gameSecret";
                        }
                        InitInfo initInfo = new InitInfo();
                        initInfo.setError(0);
                        String initResData = ApiJsonUtils.getInstance().toJson(initInfo);
                        // The two-player path answers onInit by echoing the game's own parameters
                        // back.
                        CallJSMethod("onInit", param);
                        // Only the first init moves lifecycleStatus from 0 to 1 and sends resume
                        // plus full audio. Repeated init commands do not send them again.
                        if (lifecycleStatus == 0) {
                            lifecycleStatus = 1;
                            CallJSMethod("onResume", "{}");
                            CallJSMethod("onAudio", AppUtils.audioJson(100));
                        }
                        // Games reporting version 1 or lower have the loading overlay dismissed
                        // now. Newer ones keep it until they send hideLoadProgress.
                        if (version <= 1) {
                            dismissLoading();
                        }
                    } else {
                        SingleGameInitInfo singleGameInitInfo = new SingleGameInitInfo();
                        // mUserID must be numeric, or the NumberFormatException is caught and
                        // logged below.
                        singleGameInitInfo.setUserId(Integer.valueOf(mUserID));
                        singleGameInitInfo.setError(0);
                        singleGameInitInfo.setNickName(meName);
                        singleGameInitInfo.setLocation(meAddress);
                        singleGameInitInfo.setHeadUrl(meHeadUrl);
                        singleGameInitInfo.setSex(meSex);
                        CallJSMethod("onInit", ApiJsonUtils.getInstance().toJson(singleGameInitInfo));
                        if (lifecycleStatus == 0) {
                            lifecycleStatus = 1;
                            CallJSMethod("onResume", "{}");
                            CallJSMethod("onAudio", AppUtils.audioJson(100));
                        }
                    }

                    recommendGame.setContext(this, Integer.valueOf(mAppID));
                    recommendGame.setIRecommendGameShowPostion(new RecommendButton.IRecommendGameShowPostion() {
                        @Override
                        public void sendRecommendGameShowPosition(int position) {
                            socketManager.sendRecommendGameShowPosition(position);
                        }
                    });
                    // Old package cleanup runs here, on its own background thread, once the game
                    // has initialized.
                    cleanGameCache();
                    presenter.checkUnconfirmedOrders(this, Integer.valueOf(mAppID));
                    break;

                case "ready":
                    String userData = JsonParser.getString(jsonObject, "userData");
                    break;
                case "gameOver":
                    int gameResult = JsonParser.getInt(jsonObject, "result");
                    break;
                case "setAudio":
                    boolean isOpenAudio = JsonParser.getInt(jsonObject, "enable") == 1;
                    int volume = JsonParser.getInt(jsonObject, "volume");
                    break;
                case "setOrientation":
                    int screenOrientation = JsonParser.getInt(jsonObject, "orientation");
                    // 0 means landscape and also hides the core view. Any other value means
                    // portrait. The raw value is passed on to vGameCoreView either way.
                    if (screenOrientation == 0) {
                        floatScanView.setOrientation(false,this);
                        recommendGame.setOrientation(false,this);
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏
                        if (vGameCoreView.isShown()) {
                            vGameCoreView.setVisibility(View.GONE);
                            vGameCoreView.hideGiftView();
                        }
                    } else {
                        floatScanView.setOrientation(true,this);
                        recommendGame.setOrientation(true,this);
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏
                    }
                    vGameCoreView.setOrientAtion(screenOrientation);
                    break;
                case "setMic":
                    boolean isOpenMic = JsonParser.getInt(jsonObject, "enable") == 1;
                    break;
                case "finish":
                    // Only the first finish command is recorded. Its result waits in status until
                    // onResume calls gameFinish.
                    if (!mGameOver) {
                        mGameOver = true;
                        status = JsonParser.getInt(jsonObject, "result");
                    }
                    break;
                case "getRoomInfo":
                    // Always two users: the local player as type 1, then the opponent with
                    // userType.
                    RoomInfo roomInfo = new RoomInfo();
                    roomInfo.setError(0);
                    roomInfo.setGameId(Integer.valueOf(mAppID));
                    roomInfo.setRoomId(mRoomId);
                    roomInfo.setRoomKey(mRoomKey);
                    List<RoomInfo.User> users = new ArrayList<>();
                    RoomInfo.User user = new RoomInfo.User();
                    user.setNickname(meName);
                    user.setHeadUrl(meHeadUrl);
                    user.setUserId(Integer.valueOf(mUserID));
                    user.setSex(meSex);
                    user.setType(1);
                    users.add(user);
                    RoomInfo.User opUser = new RoomInfo.User();
                    opUser.setNickname(opName);
                    opUser.setHeadUrl(opHeadUrl);
                    opUser.setUserId(opUserId);
                    opUser.setSex(opSex);
                    opUser.setType(userType);
                    users.add(opUser);
                    roomInfo.setUsers(users);
                    CallJSMethod("onRoomInfo", ApiJsonUtils.getInstance().toJson(roomInfo));
                    break;
                case "broadcast": //发送消息
                    String message = JsonParser.getString(jsonObject, "message");
                    boolean isIncludeMe = JsonParser.getInt(jsonObject, "includeMe") == 1;
                    break;

                case "setLoadProgress": //更新加载进度
                    int progress = JsonParser.getInt(jsonObject, "progress");
                    // At 100 or more the opponent-loading text appears. DELAYED_TIME later it
                    // turns into the slow text, unless loading is dismissed first.
                    if (progress >= 100) {
                        setLoadingText(R.string.vs_battle_opponent_loading_text);
                        myHandler.sendEmptyMessageDelayed(DELAYED_UPDATE_LOADING_TEXT, DELAYED_TIME);
                    }
                    break;
                case "hideLoadProgress": //隐藏加载进度
                    dismissLoading();
                    break;

                case "pay": //支付通知
                    // A rapid repeat returns from interpretingData without paying. Otherwise a
                    // transparent overlay covers the game, and the result comes back through
                    // payResult as onPay.
                    if (DebugUtils.isFastClick()) {
                        return;
                    }
                    showLoading(true, true);
                    String orderId = JsonParser.getString(jsonObject, "orderId");
                    String goodsName = JsonParser.getString(jsonObject, "goodsName");
                    String goodsDesc = JsonParser.getString(jsonObject, "goodsDesc");
                    int amount = JsonParser.getInt(jsonObject, "orderAmount");
                    String extension = JsonParser.getString(jsonObject, "extension");
                    String sign = JsonParser.getString(jsonObject, "sign");
                    String notify_url = JsonParser.getString(jsonObject, "notifyURL");
                    presenter.gamePayOrderQuery(this, orderId, String.valueOf(mAppID), notify_url, String.valueOf(amount), extension, goodsName, goodsDesc, sign);
                    break;
                case "ad_banner_create"://创建banner广告
                    String bannerAdId = JsonParser.getString(jsonObject, "bannerAdId");
                    String bannerAdCpId = JsonParser.getString(jsonObject, "adId");
                    int bannerPosition = JsonParser.getInt(jsonObject, "position");
                    // Maps the game's ad id to the platform ad id, so ADShowStatistics can report
                    // both. adIdCache is null until the deferred init step runs.
                    adIdCache.put(bannerAdCpId, bannerAdId);
                    HashMap<String, Object> bannerMap = new HashMap<>();
                    bannerMap.put("adId", bannerAdCpId);
                    bannerMap.put("position", bannerPosition);

                    // Test or debug builds, or the isShowTestAd extra, check the platform ad unit;
                    // otherwise the ad position list is requested. Type codes are 1 banner, 2
                    // interstitial, 3 rewarded video, matching show, hide and destroy.
                    if (DebugUtils.isTest() || DebugUtils.isDebug() | isShowTestAd) {
                        ToastUtil.showCenterToast("测试广告");
                        presenter.checkCocosAdUnit(Integer.valueOf(mAppID), 1, bannerAdId, bannerMap);
                    } else {
                        presenter.adPositionList(bannerAdId, 1, Integer.valueOf(mAppID), bannerMap);
                    }
                    break;
                case "ad_interstitial_create"://创建插屏广告
                    String interId = JsonParser.getString(jsonObject, "interstitialAdId");
                    String interCPId = JsonParser.getString(jsonObject, "adId");
                    adIdCache.put(interCPId, interId);
                    int insertPosition = JsonParser.getInt(jsonObject, "style");//横竖屏类型
                    HashMap<String, Object> insertionMap = new HashMap<>();
                    insertionMap.put("adId", interCPId);
                    insertionMap.put("style", insertPosition);

                    if (DebugUtils.isTest() || DebugUtils.isDebug() || isShowTestAd) {
                        ToastUtil.showCenterToast("测试广告");
                        presenter.checkCocosAdUnit(Integer.valueOf(mAppID), 2, interId, insertionMap);
                    } else {
                        presenter.adPositionList(interId, 2, Integer.valueOf(mAppID), insertionMap);
                    }
                    break;
                case "ad_rewardedVideo_create": //创建视频广告
                    String videoId = JsonParser.getString(jsonObject, "videoAdId");
                    String videoCpId = JsonParser.getString(jsonObject, "adId");
                    adIdCache.put(videoCpId, videoId);
                    int videoPosition = JsonParser.getInt(jsonObject, "screenOrientation");//横竖屏类型
                    HashMap<String, Object> videoMap = new HashMap<>();
                    videoMap.put("adId", videoCpId);
                    videoMap.put("screenorientation", videoPosition);

                    if (DebugUtils.isTest() || DebugUtils.isDebug() || isShowTestAd) {
                        ToastUtil.showCenterToast("测试广告");
                        presenter.checkCocosAdUnit(Integer.valueOf(mAppID), 3, videoId, videoMap);
                    } else {
                        presenter.adPositionList(videoId, 3, Integer.valueOf(mAppID), videoMap);
                    }
                    break;
                case "ad_banner_show": //显示banner广告
                    String showBanner = JsonParser.getString(jsonObject, "adId");
                    FactoryManage.getInstance().getAdFactory().showAd(1, showBanner);
                    break;
                case "ad_interstitial_show":  //显示插屏广告
                    String showInter = JsonParser.getString(jsonObject, "adId");
                    FactoryManage.getInstance().getAdFactory().showAd(2, showInter);
                    break;
                case "ad_rewardedVideo_show": //显示视频广告
                    String showVideoId = JsonParser.getString(jsonObject, "adId");
                    // Game audio is muted before the video shows. The flag makes back presses skip
                    // this class's back handling until the video closes or fails.
                    CallJSMethod("onAudio", AppUtils.muteAudioJson());
                    videoAdisShow = true;
                    FactoryManage.getInstance().getAdFactory().showAd(3, showVideoId);
                    break;
                case "ad_banner_hide": //隐藏banner广告
                    String hideBanner = JsonParser.getString(jsonObject, "adId");
                    FactoryManage.getInstance().getAdFactory().hideAd(1, hideBanner);
                    break;
                case "ad_interstitial_hide": //隐藏插屏广告
                    String hideInter = JsonParser.getString(jsonObject, "adId");
                    FactoryManage.getInstance().getAdFactory().hideAd(2, hideInter);
                    break;
                case "ad_rewardedVideo_hide": //隐藏视频广告
                    String hideVideo = JsonParser.getString(jsonObject, "adId");
                    FactoryManage.getInstance().getAdFactory().hideAd(3, hideVideo);
                    break;
                case "ad_banner_destroy"://销毁banner广告
                    String destoryBanner = JsonParser.getString(jsonObject, "adId");
                    FactoryManage.getInstance().getAdFactory().destroy(1, destoryBanner);
                    break;
                case "ad_interstitial_destroy"://销毁插屏广告
                    String destoryInter = JsonParser.getString(jsonObject, "adId");
                    FactoryManage.getInstance().getAdFactory().destroy(2, destoryInter);
                    break;
                case "ad_rewardedVideo_destroy"://销毁视频广告

                    String destoryVideo = JsonParser.getString(jsonObject, "adId");
                    FactoryManage.getInstance().getAdFactory().destroy(3, destoryVideo);
                    break;
                case "quit":
                    // Logs the user out of the game and closes the activity; onDestroy then
                    // reports and kills the process.
                    FactoryManage.getInstance().getStatisticsFactory().gameLogout(this, mUserID);
                    finish();
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            // An exception from any command is logged and swallowed, so one bad command never
            // reaches the runtime.
            Logger.setTag("JS->NATIVE");
            Logger.debug("JS call Native Exception %s ", e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void init() {

        // The synchronous part of startup: it sets fullscreen, initializes the helper, records the
        // weak reference, applies the display extras and creates the loading view. With no extras
        // it returns before the loading view exists, and nothing is started.
        AppUtils.setFullScreen(this);
        ApiJsonUtils.initHelper.init(getApplication());
        mActivity = new WeakReference<>(this);
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        mShowFPS = extras.getBoolean("show-fps", false);
        mSkippedFrameWarningLimit = extras.getInt("skipped-frame-warning-limit", 0);
        mEnableDebugger = extras.getBoolean("enable-debugger", false);
        String serviceURL = extras.getString("dev-service-url");
        if (null != serviceURL) {
            String tmpForLog = "GameEnv.setServiceURL:" + serviceURL;
        }
        mIsSdkLaunchTest = extras.getBoolean("sdk_launch_test", false);
        mShowGameLoadingLog = extras.getBoolean("show-loading-time-log", false);
        mScreenMode = extras.getInt("screen_mode", 0);
        mOrientation = extras.getInt("orientation", 1);
        adType = extras.getString("adType");
        // Throws for a screen mode other than 0 or 1, or an orientation other than 0 or 1.
        setScreenProperties(mScreenMode, mOrientation);
        gameImageUrl = extras.getString("icon", "");
        mExtend = extras.getString("name", "");
        setEnterView(extras);

        // The deferred step reads identity and room extras, creates the socket manager, package
        // info and feature manager, and starts the loading chain. It then wires UI callbacks and
        // the ad factory; adIdCache is created last.
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PermissionRequest();
                isShowTestAd = extras.getBoolean("isShowTestAd");
                mUserID = extras.getString("user-id", "");
                System.out.println("----------------:userId runtime init "+mUserID);
                mAppID = extras.getString("app_id", "");
                gameName = extras.getString("name", "");
                meSex = extras.getString("me_sex", "");
                meName = extras.getString("me_nick_name", "");
                meHeadUrl = extras.getString("me_head_url", "");
                openId = extras.getString("open_id", "");
                meAddress = extras.getString("me_address", "");
                gameType = extras.getInt("game_type");
                socketManager = new SocketManager();
                socketManager.bindService(GameActivity.this);
                // Room, opponent and surrender-dialog setup happen only for the two-player path.
                if (gameType == 1) {
                    mRoomId = extras.getInt("op_room_id");
                    mRoomKey = extras.getInt("op_room_key");
                    opUserId = extras.getInt("op_user_id");
                    opSex = extras.getString("op_sex", "");
                    opName = extras.getString("op_nick_name", "");
                    opHeadUrl = extras.getString("op_head_url", "");
                    userType = extras.getInt("op_user_type");
                    initcustomDialog();
                }
                String url = extras.getString("url", "");
                String hash = extras.getString("hash");
                String version = extras.getString("version_code", "");
                // The hash extra has no default and may be null in the package bundle.
                mPackageInfo = AppUtils.createPackageBundle(mAppID, version, url, hash);
                mCoreDetail = (CoreDetail) extras.getSerializable("core-selected-object");
                dynamicFeatureManager = new DynamicFeatureManager(GameActivity.this);
                // The loading chain starts here, before the UI callbacks below are attached.
                wrapInitRuntime();
                floatScanView.setFloatScanClick(new FloatButton.IFloatScanClick() {
                    @Override
                    public void floatScanClick() {
                        vGameCoreView.setVisibility(View.VISIBLE);
                        vGameCoreView.showGiftView();
                        socketManager.onEvent("explorebutton_click", AppUtils.openParams("floating button", String.valueOf(mAppID)));
                        socketManager.onEvent("splash_page_view", AppUtils.gameParams(mAppID, gameName, String.valueOf(gameType)));
                    }
                });
                vGameCoreView.setIGiftViewClick(new GameCoreView.IGiftViewClick() {
                    @Override
                    public void closeViewClick() {
                        vGameCoreView.setVisibility(View.GONE);
                        vGameCoreView.hideGiftView();
                        socketManager.onEvent("explorebutton_click", AppUtils.closeParams("playing", mAppID));
                    }

                    @Override
                    public void quitGameClick() {
                        String tmpForLog = "退出游戏：" + gameStartTime;
                        socketManager.onEvent("explorebutton_click", AppUtils.closeParams("back to cocos home", mAppID));
                        if (!DebugUtils.isTest() && !DebugUtils.isDebug() && !socketManager.isShowHome()) {
                            // After the optional closeAndJump, the method goes on: if the end ad
                            // is available it opens AdActivity with the game id and ad type, then
                            // logs out and finishes.
                            closeAndJump();
                        }
                        final String cocosGameId = mAppID;
                        String tmpAdLog = "gameId = " + cocosGameId + "  adType = " + adType;
                        if (AdSenseHelper.isAdAvailable("end")){
                            Intent adIntent = new Intent(GameActivity.this, AdActivity.class);
                            adIntent.putExtra("gameId", cocosGameId);
                            adIntent.putExtra("adType", adType);
                            startActivity(adIntent);
                            overridePendingTransition(0, 0);
                        }
                        FactoryManage.getInstance().getStatisticsFactory().gameLogout(GameActivity.this, mUserID);
                        finish();
                    }
                });
                vGameCoreView.setISetGiftMaxId(new GameCoreView.ISetGiftMaxId() {
                    @Override
                    public void setGiftMaxId(int category, int maxId) {
                        socketManager.setGiftMaxId(category, maxId);
                    }
                });

                iMoreStartGame = new MoreGameItem.IStartGame() {
                    @Override
                    public void startGame(int gameId) {
                        startOtherGame(gameId);
                    }
                };

                floatScanView.setGoneView();
                iUpdateGiftState = new GameCoreView.IUpdateGiftState() {
                    @Override
                    public void updateGiftState(boolean isHaveGift) {
                        floatScanView.setIsHaveGiftPackage(isHaveGift);
                    }
                };
                iSpreadGameClick = new RecommendButton.ISpreadGameClick() {
                    @Override
                    public void spreadGameClick(int gameId) {
                        startOtherGame(gameId);
                    }
                };
                recommendGame.setSpreadGameClick(iSpreadGameClick);
                vGameCoreView.initView(GameActivity.this.getSupportFragmentManager(), Integer.valueOf(mAppID), iUpdateGiftState, iMoreStartGame);

                FactoryManage.getInstance().getAdFactory().init(GameActivity.this);
                FactoryManage.getInstance().getAdFactory().setLoadAdResult(GameActivity.this);
                gameInitUploadService();
                FactoryManage.getInstance().getStatisticsFactory().gameInit(GameActivity.this, mUserID, String.valueOf(mAppID));
                adIdCache = new HashMap<>();
            }
        }, 50);

        // Registered on the Application, so it fires for every activity in the process. Example:
        // start at 1,000,000, stop at 1,060,000, restart at 1,090,000 gives gameStartTime
        // 1,030,000; at 1,150,000 the play time is 120,000 ms instead of 150,000.
        getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override

            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (gameStartTime != 0 && offLineTime != 0) {
                    gameStartTime = gameStartTime + (System.currentTimeMillis() - offLineTime);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                offLineTime = System.currentTimeMillis();
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    private void setScreenProperties(int screenMode, int screenOrientation) {
        // Mode 0 is fullscreen and mode 1 changes nothing. Orientation 0 is landscape and 1 is
        // portrait. Any other value throws UnsupportedOperationException.
        switch (screenMode) {
            case 0:
                AppUtils.setFullScreen(this);
                break;
            case 1:
                break;
            default:
                throw new UnsupportedOperationException(String.format(Locale.US, "unsupported screen mode: %d", screenMode));
        }

        switch (screenOrientation) {
            case 0:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case 1:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            default:
                throw new UnsupportedOperationException(String.format(Locale.US, "unsupported screen orientation %d", screenOrientation));
        }
    }


    /**
     * 广告打点
     *
     * @param adId
     * @param type
     * @param event
     * @param message
     */
    private void ADShowStatistics(String adId, int type, int event, String message) {
        // 事件：0 广告开始加载，1 广告展示成功，2 广告展示失败
        Map<String, String> map = new HashMap<>();
        map.put("user_id", String.valueOf(UserInfoCache.getInstance().getUserInfo().getUserId()));
        map.put("game_id", mAppID);
        map.put("ad_type", String.valueOf(type));
        map.put("channel_id", HostInfoCache.getInstance().getChannelId());
        map.put("cp_ad_id", adId);
        // cocos_ad_id is added only when a create command recorded a mapping for this game ad id.
        // Events other than 0, 1 and 2 send no report.
        if (adIdCache != null && adIdCache.containsKey(adId)) {
            map.put("cocos_ad_id", adIdCache.get(adId));
        }
        if (adIdCache != null && adIdCache.containsKey(adId)) {
            map.put("cocos_ad_id", adIdCache.get(adId));
        }
        if (event == 0) {
            LogUtils.report("cocos_ad_start_loading", JsonParser.mapToJson(map));//开始加载广告
        } else if (event == 1) {
            LogUtils.report("cocos_ad_show_success", JsonParser.mapToJson(map));//广告展示成功
        } else if (event == 2) {
            map.put("ad_error_message", message);
            LogUtils.report("cocos_ad_show_fail", JsonParser.mapToJson(map));//广告展示失败
        }

    }

    private void gameInitUploadService() {

        String gameId = mAppID;
        // The two log URLs differ only in the timeStamp parameter, which is included only when SDK
        // config exists and the build is not in debug logging.
        if (CKGameSDK.getConfig() != null && !LogUtils.isDebug()) {
            AppUtils.sendLog(this, new StringBuilder("https://api.gamebox.example/log?modules=game_init&userId=")
                    .append(AppUtils.getStoredUserId())
                    .append("&timeStamp=").append(CKGameSDK.getConfig().getTimeStamp())
                    .append("&channelId=").append(HostInfoCache.getInstance().getChannelId())
                    .append("&ver=").append("1.2.12221")
                    .append("&gameId=").append(gameId)
                    .toString());
        } else {
            AppUtils.sendLog(this, new StringBuilder("https://api.gamebox.example/log?modules=game_init&userId=")
                    .append(AppUtils.getStoredUserId())
                    .append("&channelId=").append(HostInfoCache.getInstance().getChannelId())
                    .append("&ver=").append("1.2.12221")
                    .append("&gameId=").append(gameId)
                    .toString());
        }

    }

    private void exitRuntime() {

        //通知渲染层 exitGame
        if (mRuntime == null || mGameHandle == null) {
            FactoryManage.getInstance().getStatisticsFactory().gameLogout(GameActivity.this, mUserID);
            finish();
            System.exit(0);
            return;
        }
        mRuntime.exitGame(mPackageInfo.getString("rt_game_package_app_id", ""), new CocosGameRuntime.GameExitListener() {
            @Override
            public void onFailure(Throwable error) {
            }

            @Override
            public void onSuccess() {
                mGameHandle = null;
                FactoryManage.getInstance().getStatisticsFactory().gameLogout(GameActivity.this, mUserID);
                finish();
                System.exit(0);
            }

        });

    }

    /**
     * Filled by the ad create commands and read by ADShowStatistics. It is null until the deferred
     * init step assigns it.
     */
    public Map<String, String> adIdCache;

    /**
     * 初始化runtime
     */
    private void initRuntime() {

        String userId = mUserID;
        Bundle options = new Bundle();
        // Storage is split into app, core and user directories under the files directory, with the
        // cache in the cache directory.
        File cacheDir = getFilesDir();
        File appDir = new File(cacheDir, "app");
        File coreDir = new File(cacheDir, "core");
        File userDir = new File(cacheDir, "user");
        options.putString("rt_storage_path_app", appDir.getAbsolutePath());
        options.putString("rt_storage_path_cache", getCacheDir().getAbsolutePath());
        options.putString("rt_storage_path_core", coreDir.getAbsolutePath());
        options.putString("rt_storage_path_user", userDir.getAbsolutePath());
        CocosGame.initRuntime(this, userId, options, new CocosGameRuntime.RuntimeInitializeListener() {
            @Override
            public void onFailure(Throwable throwable) {
            }

            @Override
            public void onSuccess(CocosGameRuntime runtime) {
                // mRuntime must be set before the core check starts, because _checkCoreVersion
                // returns early while it is null. A failed initialization does nothing, and the
                // loading screen stays up.
                mRuntime = runtime;
                mSDKLaucher.handleCheckCoreVersion();
                mLoadingView.setCoreDynamic(mRuntime.isCoreDynamic());
                mRuntime.setGameQueryExitListener(mGameQueryExitListener);
            }
        });

    }


    /**
     * 后台清理 15 天未玩的游戏包
     */
    private void cleanGameCache() {
        // Runs on a background thread. It removes packages of games not played for fifteen days,
        // then trims their records from the preference. Nothing happens when getUninstallGames
        // returns null.
        Thread thread = new ShadowThread(new Runnable() {
            @Override
            public void run() {
                String windowsGameId = mAppID;
                String getRecGames = PreferencesUtils.getString(ApiJsonUtils.appContext, "recGames");
                final String[] games = getUninstallGames(windowsGameId, getRecGames);
                if (games != null) {
                    mRuntime.removeGameList(games, new CocosGameRuntime.GameRemoveListener() {
                        @Override
                        public void onFailure(Throwable throwable) {

                        }

                        @Override
                        public void onRemoveFinish(String s, String s1) {

                        }

                        @Override
                        public void onRemoveStart(String s, String s1) {

                        }

                        @Override
                        public void onSuccess(String[] strings) {
                            removeRecord(windowsGameId, strings);
                        }
                    });
                }

            }
        }, "\u200bcom.cocos.vs.runtime.GameActivity");
        thread.setName(ShadowThread.makeThreadName(thread.getName(), "\u200bcom.cocos.vs.runtime.GameActivity"));
        thread.start();
    }

    private void removeRecord(String windowsGameId, String[] strings) {
        // Re-reads the preference, whose records have the form "id:timestamp" separated by commas.
        String getRecGames = PreferencesUtils.getString(ApiJsonUtils.appContext, "recGames");

        String tmpForLog = "removeRecord  begin = " + getRecGames;
        String[] games = getRecGames.split(",");
        String tmpContentLog = "removeRecord  get content = " + games;
        int numOfgames = games.length;
        for (String reGame : strings) {
            for (int i = 0; i < numOfgames; i++) {
                String tmpGameLog = "removeRecord  reGame = " + reGame + "," + games[i];
                // Matching on "id:" keeps id "7" from removing a "70:..." record. Only the first
                // match per removed id is cleared.
                if (games[i].startsWith(reGame + ":")) {
                    games[i] = null;
                    break;
                }
            }
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < numOfgames; i++) {
            if (games[i] != null) {
                String tmpRebuildLog = "removeRecord  rebuild game[i] = " + games[i];
                stringBuilder.append(games[i]).append(",");
            }
        }
        String tmpBeforeLog = "removeRecord end before= " + stringBuilder.toString();
        // 所有记录都被删除时不再去掉末尾的逗号
        String records = stringBuilder.length() > 0 ? stringBuilder.deleteCharAt(stringBuilder.length() - 1).toString() : "";
        PreferencesUtils.putString(ApiJsonUtils.appContext, "recGames", records);
        String tmpAfterLog = "removeRecord end after= " + PreferencesUtils.getString(ApiJsonUtils.appContext, "recGames");

    }

    private String[] getUninstallGames(String windowsGameId, String getRecGames) {
        String tmpForLog = "getUninstallGames before= " + getRecGames;
        // An empty preference yields null, so cleanGameCache skips removal.
        if (TextUtils.isEmpty(getRecGames)) {
            return null;
        }
        // FIFTEEN_DAYS is 1,296,000,000 ms. With records "7:<20 days ago>,9:<1 day ago>" and
        // current game 9, only "7" is returned. The current game is never returned, however old.
        final long ONE_DAY = 24 * 60 * 60 * 1000L;
        final long FIFTEEN_DAYS = 15 * ONE_DAY;
        String[] games = getRecGames.split(",");
        List<String> tempRecord = new ArrayList<>();
        for (int i = games.length - 1; i >= 0; i--) {
            // A record without ":" or with a non-numeric time throws here, on the cleanup thread.
            String[] tmp = games[i].split(":");

            if (!windowsGameId.equals(tmp[0])) {
                if (System.currentTimeMillis() - Long.parseLong(tmp[1]) > FIFTEEN_DAYS) {
                    tempRecord.add(tmp[0]);
                }
            }

        }

        // Records are scanned from last to first, so ids come back in reverse record order. An
        // empty result becomes null.
        return tempRecord.size() > 0 ? tempRecord.toArray(new String[0]) : null;
    }

    /**
     * 显示Loading
     */
    @Override
    public void showLoading() {
        showLoading(true, true);
    }

    public void initADView() {
    }

    /**
     * 显示Loading
     */
    public void showLoading(boolean show, boolean transparent) {
        // The background is chosen first, then visibility. The transparent variant lets the game
        // show through while a payment is pending.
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
        showLoading(false, false);
    }

    private void initcustomDialog() {
        // The two-player surrender dialog. Continue just closes it. Defeat unbinds the socket,
        // marks the end, reports result 2 to the room or the settlement screen, logs out and
        // finishes.
        customDialog = new CustomDialog.Builder(this)
                .setTitle(getString(R.string.vs_prompt))
                .setMessage(getString(R.string.vs_quick_game))
                .setNegativeButton(getString(R.string.vs_continue_play), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        customDialog.dismiss();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }).setPositiveButton(getString(R.string.vs_defeat_exit), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        socketManager.unbindService();
                        gameEnd = true;
                        if (requestCode == 1) {
                            RoomHelper.getInstance().exitRoom(2, mRoomId);
                        } else {
                            GameLauncher.startSettlement(GameActivity.this, mRoomId, Integer.valueOf(mAppID), 2, opName, opSex, opHeadUrl, opUserId, userType);
                        }

                        Logger.setTag("Settlements");
                        Logger.debug("认输跳转结算界面");
                        FactoryManage.getInstance().getStatisticsFactory().gameLogout(GameActivity.this, mUserID);
                        finish();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }).create();
    }

    /**
     * 记录已玩过的游戏
     */
    private void initquitGameDialog() {
        if (TextUtils.isEmpty(mAppID)){
            return;
        }
        // mAppID must be numeric when it is non-empty.
        presenter.RecordPlayedGame(Integer.valueOf(mAppID));
    }

    @Override
    public void dismissLoading() {
        // The pending slow-loading message is removed first, so it cannot change text on a hidden
        // overlay.
        myHandler.removeMessages(DELAYED_UPDATE_LOADING_TEXT);
        showLoading(false, false);
    }


    private void CallJSMethod(final String cmd, final String params) {
        // Example: cmd "onPay" with params {"result":0} becomes
        // GameSDK.nativeCallback("onPay","{\"result\":0}"). mGameHandle must already exist, and
        // script results are discarded.
        String finishUrl = "GameSDK.nativeCallback(" + toJsStringLiteral(cmd) + "," + toJsStringLiteral(params) + ")";
        final String s = " Native call JS cmd= " + cmd + "  param=  " + params;
        mGameHandle.runScript(finishUrl, new CocosGameHandle.GameRunScriptListener() {
            @Override
            public void onFailure(Throwable throwable) {

            }

            @Override
            public void onSuccess(String s, Bundle bundle) {

            }
        });

    }

    private static String toJsStringLiteral(String value) {
        // JSONObject.quote adds quotes and escapes quotes, backslashes and control characters.
        // U+2028 and U+2029 are escaped too, because raw line separators inside a string literal
        // break script engines before ES2019. A null value becomes the quoted text "null".
        return JSONObject.quote(String.valueOf(value))
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only back key presses are handled, and not while a rewarded video is on screen. Key
        // releases and other keys go to the default dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK && !videoAdisShow) {
            if (gameType == 1) {
                // The two-player path always opens the surrender dialog instead of leaving.
                if (customDialog != null && !customDialog.isShowing()) {
                    customDialog.show();
                }
            } else {
                if (repluginWebView != null && repluginWebView.getVisibility() == View.VISIBLE) {
                    repluginWebView.setVisibility(View.GONE);
                    // Returns false without passing the event on, so hiding the web view is the
                    // only effect.
                    return false;
                }
                if (vGameCoreView.isShown()) {
                    vGameCoreView.setVisibility(View.GONE);
                    vGameCoreView.hideGiftView();
                    return true;
                }
                // The back key toggles the core view: a shown view is hidden, a hidden one is
                // shown and the open events are logged.
                if (vGameCoreView != null && !vGameCoreView.isShown()) {
                    vGameCoreView.setVisibility(View.VISIBLE);
                    vGameCoreView.showGiftView();
                    socketManager.onEvent("explorebutton_click", AppUtils.openParams("back", String.valueOf(mAppID)));
                    socketManager.onEvent("splash_page_view", AppUtils.gameParams(mAppID, gameName, String.valueOf(gameType)));
                }
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void finish() {
        // The transition animation is disabled on every finish.
        super.finish();
        overridePendingTransition(0, 0);
    }

    public void gameFinish(int result) {
        // Blocks further script commands. Settlement happens only while the game is running
        // (lifecycleStatus 1); otherwise the end is deferred through mGameOver until onResume.
        endNotice = true;
        if (lifecycleStatus == 1) {
            socketManager.unbindService();
            Logger.setTag("Settlements");
            Logger.debug("收到游戏结束notice  再次跳转");
            if (requestCode == 1) {
                RoomHelper.getInstance().exitRoom(result, mRoomId);
            } else {
                GameLauncher.startSettlement(this, mRoomId, Integer.valueOf(mAppID), result, opName, opSex, opHeadUrl, opUserId, userType);
            }
            finish();
        } else {
            mGameOver = true;
        }
    }

    @Override
    public void payResult(String result, String errMsg) {
        PayReq payReq = new PayReq();
        // result must parse as an integer before it is sent to the game as onPay.
        payReq.setResult(Integer.valueOf(result));
        payReq.setMessage(errMsg);
        CallJSMethod("onPay", ApiJsonUtils.getInstance().toJson(payReq));
    }

    @Override
    public RuntimePresenter getPresenter() {
        return new RuntimePresenter(this, this);
    }


    @Override
    public void onLoad(int adType, String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("adId", id);
        String initRes = ApiJsonUtils.getInstance().toJson(map);
        switch (adType) {
            case 1:
                CallJSMethod("ad_banner_onLoad", initRes);
                break;
            case 2:
                CallJSMethod("ad_interstitial_onLoad", initRes);
                break;
            case 3:
                CallJSMethod("ad_rewardedVideo_onLoad", initRes);
                break;
            default:
                break;
        }
    }

    @Override
    public void showAdSuccess(int adType, String adId) {

        // All three ad types send the same ad_onShow callback, with success set to "0".
        HashMap<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(adType));
        map.put("adId", adId);
        map.put("success", "0");
        String initRes = ApiJsonUtils.getInstance().toJson(map);
        switch (adType) {
            case 1:
                CallJSMethod("ad_onShow", initRes);
                break;
            case 2:
                CallJSMethod("ad_onShow", initRes);
                break;
            case 3:
                CallJSMethod("ad_onShow", initRes);
                break;
            default:
                break;
        }
    }

    @Override
    public void closeVideoAd(int adType, String adId) {
        // Clears the video flag and restores full audio before telling the game the video closed.
        videoAdisShow = false;
        HashMap<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(adType));
        map.put("adId", adId);
        String initRes = ApiJsonUtils.getInstance().toJson(map);
        CallJSMethod("onAudio", AppUtils.audioJson(100));
        CallJSMethod("ad_rewardedVideo_onClose", initRes);

    }

    @Override
    public void adError(String error, int errorType, String id, int aderrorType, int type, String adId) {
        onError(error, errorType, id, aderrorType, type, adId);
    }

    @Override
    public void onError(String error, int errortType, final String id, final int aderrorType, final int type, String adId) {

        HashMap<String, String> map = new HashMap<>();
        map.put("adId", id);
        map.put("errorCode", String.valueOf(type));
        String initRes = ApiJsonUtils.getInstance().toJson(map);
        switch (errortType) {
            case 1:
                FactoryManage.getInstance().getAdFactory().destroy(errortType, id);
                //广告位不为空该广告位还有广告位的情况下 就再次创建一次广告位
                if (AdConstant.bannerAdPositions != null && !AdConstant.bannerAdPositions.isEmpty()) {
                    AdConstant.bannerAdPositions.remove(0);//移除掉第一个
                    //出错也需要重试
                    String s1 = "创建 banner 出现错误 onError  ，重新尝试创建banner   banner广告位  " + AdConstant.bannerAdPositions.toString() + "  插屏广告位   " + AdConstant.interstitialAdPositions.toString() + "  视频广告位  " + AdConstant.videoAdPositions.toString();
                }
                if (AdConstant.bannerAdPositions != null && !AdConstant.bannerAdPositions.isEmpty()) {
                    createBannerAd(error, AdConstant.admobAppId, AdConstant.bannerAdPositions.get(0), id, aderrorType);
                } else {
                    CallJSMethod("ad_banner_onError", initRes);
                }
                break;
            case 2:
                FactoryManage.getInstance().getAdFactory().destroy(errortType, id);
                if (AdConstant.interstitialAdPositions != null && !AdConstant.interstitialAdPositions.isEmpty()) {
                    AdConstant.interstitialAdPositions.remove(0);//移除掉第一个
                    String s1 = "创建 插屏 出现错误 onError  ，重新尝试创建插屏   banner广告位  " + AdConstant.bannerAdPositions.toString() + "  插屏广告位   " + AdConstant.interstitialAdPositions.toString() + "  视频广告位  " + AdConstant.videoAdPositions.toString();
                }
                if (AdConstant.interstitialAdPositions != null && !AdConstant.interstitialAdPositions.isEmpty()) {
                    createInterstitialAd(error, AdConstant.admobAppId, AdConstant.interstitialAdPositions.get(0), id, aderrorType);
                } else {
                    CallJSMethod("ad_interstitial_onError", initRes);
                }

                break;
            case 3:
                videoAdisShow = false;
                FactoryManage.getInstance().getAdFactory().destroy(errortType, id);
                if (AdConstant.videoAdPositions != null && !AdConstant.videoAdPositions.isEmpty()) {
                    AdConstant.videoAdPositions.remove(0);//移除掉第一个
                    String s1 = "创建 视频 出现错误 onError  ，重新尝试创建视频   banner广告位  " + AdConstant.bannerAdPositions.toString() + "  插屏广告位   " + AdConstant.interstitialAdPositions.toString() + "  视频广告位  " + AdConstant.videoAdPositions.toString();
                }
                if (AdConstant.videoAdPositions != null && !AdConstant.videoAdPositions.isEmpty()) {
                    createVideoAd(error, AdConstant.admobAppId, AdConstant.videoAdPositions.get(0), id, aderrorType);
                } else {
                    // When rewarded video runs out of positions, audio is restored before the
                    // error callback, matching the mute applied on show.
                    CallJSMethod("onAudio", AppUtils.audioJson(100));
                    CallJSMethod("ad_rewardedVideo_onError", initRes);
                }
                break;
        }
    }

    @Override
    public void hideAdSuccess(int adType, String adId) {

    }

    @Override
    public void createBannerAd(String adChanel, String adAppId, String id, String adId, int sencePosition) {
        FactoryManage.getInstance().getAdFactory().createBannerAd(adChanel, adAppId, id, adId, sencePosition, mFrameLayout);
    }

    @Override
    public void createInterstitialAd(String adChanel, String adAppId, String id, String adId, int sencePosition) {
        FactoryManage.getInstance().getAdFactory().createInterstitialAd(adChanel, adAppId, id, adId, sencePosition);
    }

    @Override
    public void createVideoAd(String adChanel, String adAppId, String id, String adId, int sencePosition) {
        FactoryManage.getInstance().getAdFactory().createVideoAd(adChanel, adAppId, id, adId, sencePosition);
    }

    @Override
    public void onADExposure(String adId, String adChannel, String adPosition) {
        // mAppID must parse as an integer.
        presenter.recordShowSuccessAd(adId, Integer.parseInt(mAppID), adChannel, adPosition, AppUtils.getTimestamp());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Two request codes are forwarded to the game handle. Code 1001 with a cancelled result
        // closes the activity, and other results are ignored.
        if (65502 != requestCode && 65504 != requestCode) {
            if (requestCode == 1001 && resultCode == Activity.RESULT_CANCELED) {
                finish();
            }
        } else {
            mGameHandle.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ad web view, recommendations, game handle, surrender dialog and install
        // listener, then reports closing statistics.
        AdSenseHelper adSenseHelper = this.adSenseHelper;
        if (adSenseHelper != null) {
            WebView webView = adSenseHelper.adWebView;
            if (webView != null) {
                webView.destroy();
                adSenseHelper.adWebView = null;
                adSenseHelper.listener = null;
            }
        }
        if (recommendGame != null) {
            recommendGame.setStopShowRecommendGame();
        }
        if (mGameHandle != null) {
            mGameHandle.onDestroy();
        }
        if (customDialog != null && customDialog.isShowing()) {
            customDialog.dismiss();
            customDialog = null;
        }
        DynamicFeatureManager featureManager = this.dynamicFeatureManager;
        if (featureManager != null) {
            SplitInstallManager splitInstallManager = featureManager.splitInstallManager;
            if (splitInstallManager != null) {
                SplitInstallStateUpdatedListener installStateListener = featureManager.installStateListener;
                if (installStateListener != null) {
                    splitInstallManager.unregisterListener(installStateListener);
                    featureManager.installStateListener = null;
                    featureManager.splitInstallManager = null;
                }
            }
        }
        Map<String, String> gameClose = new HashMap<>();
        gameClose.put("game_id", String.valueOf(mAppID));
        JSONObject jsonObjectGameClose = JsonParser.mapToJson(gameClose);
        FactoryManage.getInstance().getStatisticsFactory().onCustom("game_close", jsonObjectGameClose);
        FactoryManage.getInstance().getAdFactory().destroy(9, "");
        if (gameStartTime != 0L) {
            // Play time in milliseconds, already reduced by time spent stopped through the
            // lifecycle callbacks.
            int gameTime = (int) (System.currentTimeMillis() - gameStartTime);
            socketManager.sendQzStatistics("gameTime", String.valueOf(gameTime));
        }
        socketManager.onEvent("game_played", AppUtils.gamePlayedParams(mAppID, gameName, String.valueOf(gameType),
                String.valueOf(gameStartTime), String.valueOf(System.currentTimeMillis())));
        FactoryManage.getInstance().getAdFactory().destroy(9, "");
        AppUtils.release();
        // The process is killed last, so every report above must already have been issued; nothing
        // after this point runs.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and mute are sent only while running (status 1), which moves it to 2 so onResume
        // can send the matching resume.
        if (lifecycleStatus == 1) {
            CallJSMethod("onPause", "{}");
            CallJSMethod("onAudio", AppUtils.muteAudioJson());
            lifecycleStatus = 2;
        }
        if (mGameHandle != null) {
            mGameHandle.onPause();
        }
        FactoryManage.getInstance().getStatisticsFactory().onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only these two request codes reach the game handle; other permission results are
        // ignored.
        if (65501 == requestCode || 65503 == requestCode) {
            mGameHandle.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mGameHandle != null) {
            mGameHandle.onResume();
        }
        // Resume and full audio are sent only when onPause paused the game first.
        if (lifecycleStatus == 2) {
            CallJSMethod("onResume", "{}");
            CallJSMethod("onAudio", AppUtils.audioJson(100));
            lifecycleStatus = 1;
        }
        // Completes an end that arrived while the game was not running, using the stored status.
        if (mGameOver) {
            gameFinish(status);
            socketManager.unbindService();
        }
        FactoryManage.getInstance().getStatisticsFactory().onResume(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mGameHandle != null) {
            mGameHandle.onStop();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        try {
            if (mGameHandle != null) {
                mGameHandle.onWindowFocusChanged(hasFocus);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showDownErrorDialog() {
        // While one error dialog is showing, further errors only update the tip text.
        if (downErrorDialog != null && downErrorDialog.isShowing()) {
            return;
        }
        downErrorDialog = new CustomDialog.Builder(this)
                .setTitle(getString(R.string.vs_prompt))
                .setMessage(getString(R.string.vs_download_reload_exit))
                .setNegativeButton(getString(R.string.vs_constant_continue), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        downErrorDialog.dismiss();
                        // Continue restarts the whole chain from the module check, so runtime init
                        // and core check run again.
                        wrapInitRuntime();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }).setPositiveButton(getString(R.string.vs_download_return_home), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        downErrorDialog.dismiss();
                        exitRuntime();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }).create();
        downErrorDialog.setCancelable(false);
        downErrorDialog.show();
    }

    @Override
    public void videoStartPlay() {
        // Set here as well as in the show command, so the back key stays with the ad while the
        // video plays.
        videoAdisShow = true;
    }

}
