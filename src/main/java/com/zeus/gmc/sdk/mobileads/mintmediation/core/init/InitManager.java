/*
 * Drives SDK start-up on one shared scheduled executor. initialize marks a run as active, stores
 * the options and callback, reports a start event and queues doInit, which checks whether the run
 * may proceed, caches device and app data and requests the remote configuration.
 * ConfigRequestCallback turns the answer into Configurations; when no response arrives it uses a
 * cached or bundled fallback instead. It then posts success to the UI thread and starts ad network
 * setup. Failures go through handleInitError, which records them and schedules retryInit with a
 * growing delay until the retry limit, then reports failure. The static flags, retry counters,
 * stored options and callback are the state these steps share.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.core.init;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegateImpl;

import com.zeus.gmc.sdk.mobileads.mintmediation.InitCallback;
import com.zeus.gmc.sdk.mobileads.mintmediation.InitOptions;
import com.zeus.gmc.sdk.mobileads.mintmediation.bid.MintAuctionManager;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.ContextProvider;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.HandlerUtil;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.IOUtil;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.MLog;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.SdkUtil;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.cache.DataCache;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.cache.SharedPreferencesUtils;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.crash.CrashUtil;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.debug.Debugger;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.device.AdvertisingIdClient;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.device.AdvertisingIdUtil;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.device.DeviceUtil;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.error.Error;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.error.ErrorBuilder;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.event.EventUploadManager;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.event.EventUtil;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.helper.ConfigurationHelper;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.helper.InitAllAdNetworkHelper;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.model.Configurations;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.request.network.Request;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.request.network.Response;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Lazy;
import k1.a0.h;
import k1.w.c.n;
import k1.x.c;

/**
 * Manages SDK initialization.
 */
public final class InitManager {

    private static final String TAG = InitManager.class.getSimpleName();
    /**
     * Counts the retries scheduled so far. handleInitError gives up once it exceeds 10, so at most
     * 11 retries follow the first attempt. Only resetRetryState sets it back to 0.
     */
    private static volatile int retryCount = 0;
    /**
     * Delay before the next retry, in seconds. Across the 11 retries it runs 1, 1, 1, 1, 2, 4, 8,
     * 16, 32, 64, 128.
     */
    private static volatile int retryDelaySeconds = 1;
    /**
     * 存储一次操作中所有错误
     */
    private static final List<Error> errors = new ArrayList<>();

    /**
     * Lazy whose value comes from InitExecutorFactory. Every init step, retry and component setup
     * runs on this one executor, so they never overlap.
     */
    private static final Lazy initExecutor$delegate = AppCompatDelegateImpl.h.j0(InitExecutorFactory.INSTANCE);

    // Flags
    private static final Lazy initedFlag$delegate = AppCompatDelegateImpl.h.j0(InitFlagFactory.INSTANCE);
    /**
     * Set once a config request gets HTTP 200, before the body is parsed; isSuccess reads it.
     */
    private static final Lazy successFlag$delegate = AppCompatDelegateImpl.h.j0(SuccessFlagFactory.INSTANCE);
    /**
     * True from initialize until notifyInitSuccess or notifyInitError clears it. It stays set
     * while retries are pending, and while it is set, initialize and restartInit return at once.
     */
    private static final Lazy runningFlag$delegate = AppCompatDelegateImpl.h.j0(RunningFlagFactory.INSTANCE);
    /**
     * Set by notifyInitSuccess and only ever set to true here. onConfigApplied checks it, so later
     * config rounds skip the success callback.
     */
    private static final Lazy sdkReadyFlag$delegate = AppCompatDelegateImpl.h.j0(SdkReadyFlagFactory.INSTANCE);

    /** 初始化统计信息 */
    private static final c initStatStore = new k1.x.a();
    /**
     * Holds one entry, for sInitStat. setInitStat passes delegatedProperties[0] with each
     * start-time write to initStatStore.
     */
    public static final h<Object>[] delegatedProperties = new h[]{new n(InitManager.class, "sInitStat", "getSInitStat()J",  0)};

    /**
     * Set only by initialize. doInit reads the app key and channel from it, so restartInit relies
     * on an earlier initialize call.
     */
    private static   InitOptions    initOptions;
    /**
     * Replaced by initialize and restartInit. Retries and the UI-thread notices call whichever
     * callback is stored at the moment they run.
     */
    private static   InitCallback    callback;

    private InitManager() {
    }

    public static final String getTag() {
        return TAG;
    }

    /**
     * Reports success on the UI thread unless the SDK is already marked ready.
     */
    private final void onConfigApplied(int configSource) {
        // Checked on the executor thread, while the ready flag itself is set later, on the UI
        // thread, inside notifyInitSuccess.
        if (!getSdkReadyFlag().get()) {
            HandlerUtil.runOnUiThread(() -> notifyInitSuccess());
        }
    }


    /**
     * Records the current attempt's start time in initStatStore.
     */
    private final void setInitStat(long val) {
        initStatStore.a(this, delegatedProperties[0], val);
    }


    /**
     * Common failure path for doInit and the config callbacks. It keeps the error, reports a
     * failed completion, then either schedules a retry or, past the limit, hands the failure to
     * the callback.
     */
    private final void handleInitError(Error error) {
        errors.add(error);
        // Reported before the limit check, so every failed attempt, including the last, sends a
        // completion event with the current retryCount.
        reportInitComplete(false, error);

        // Trace: the error that arrives with retryCount at 11, after 11 retries, lands here, and
        // the callback gets error 122 carrying the text of all stored errors.
        if (retryCount > 10) {
            MLog.d(TAG, "retry over limit, return.");
            Error transfer = ErrorBuilder.build(122, errors.toString());
            notifyInitFailed(transfer);
            return;
        }

        // The first four retries wait 1 second. At retryCount 4 the delay doubles to 2, at 5 to 4,
        // and so on up to 128 at retryCount 10.
        if (retryCount > 3) {
            retryDelaySeconds = retryDelaySeconds * 2;
        }
        retryCount++;
        // retryInit runs later on the same executor. The running flag stays set meanwhile, so new
        // initialize or restartInit calls are ignored until the run ends.
        getInitExecutor().schedule(() -> retryInit(), retryDelaySeconds, TimeUnit.SECONDS);
    }

    private static final void saveAdvertisingId(String advertisingId) {
        SharedPreferencesUtils.getInstance().put("AdvertisingId", advertisingId);
    }

    /**
     * Called after onConfigApplied, so the success notice is already queued for the UI thread when
     * ad network initialization starts.
     */
    private final void applyConfigurations(String apiKey, Configurations configurations) {
        SharedPreferencesUtils.getInstance().putInt("InitType", configurations.getIt());
        
        InitAllAdNetworkHelper.getInstance().startAllAdNetworkInit();
        EventUploadManager.getInstance().updateReportSettings(configurations);
    }

    private final void reportInitComplete(boolean success, Error error) {
        EventUtil.getInstance().initCompleteReport(success, retryCount, error);
    }

    /**
     * Retries initialization with the stored callback, keeping the retry state.
     */
    private static final void retryInit() {
        // Unlike restartInit, this changes neither the retry counters nor the callback, so the
        // backoff continues where handleInitError left it.
        instance.setInitStat(System.currentTimeMillis());
        instance.reportInitStart();
        instance.getInitExecutor().execute(() -> runInitTaskDelayed());
    }

    /**
     * ContextProvider is set here, and doInit later reads its context. Because both run on the
     * single init executor, calling init2 before initialize has the context ready in time.
     */
    private static final void initSdkComponents( Application application) {
        Debugger.register(application);
        ContextProvider.INSTANCE.init(application);
        CrashUtil.getSingleton().init(application);
        EventUploadManager.getInstance().init(application);
        DataCache.getInstance().init(application);
    }

    private final void notifyInitFailed( Error error) {
        MLog.e(TAG, "Init Failed: " + error);
        // The log is written on the calling thread; the callback itself runs on the UI thread.
        HandlerUtil.runOnUiThread(() -> notifyInitError(error));
    }

    /**
     * SDK初始化完成
     */
    private static final void notifyInitSuccess() {
        MLog.d(TAG, "Mint init Success ");
        // The flags are updated before onSuccess, so code inside the callback already sees
        // isInited true and isRunning false.
        instance.getInitedFlag().set(true);
        instance.getSdkReadyFlag().set(true);
        instance.getRunningFlag().set(false);
        callback.onSuccess();

        // Completion is reported after the callback, with the retryCount of the attempt that
        // succeeded.
        instance.reportInitComplete(true, null);
    }

    private static final void notifyInitError( Error error) {
        MLog.d(TAG, "Mint init error  " + error);
        // Clearing running while inited stays false lets a later initialize or restartInit start a
        // new run.
        instance.getRunningFlag().set(false);
        callback.onError(error);
    }

    /**
     * Shared instance that the static helpers and ConfigRequestCallback call into; all the state
     * it works on is static.
     */
    public static final InitManager instance = new InitManager();

    private final AtomicBoolean getInitedFlag() {
        return (AtomicBoolean) initedFlag$delegate.getValue();
    }

    private final AtomicBoolean getSuccessFlag() {
        return (AtomicBoolean) successFlag$delegate.getValue();
    }

    private final AtomicBoolean getSdkReadyFlag() {
        return (AtomicBoolean) sdkReadyFlag$delegate.getValue();
    }

    private final ScheduledExecutorService getInitExecutor() {
        return (ScheduledExecutorService) initExecutor$delegate.getValue();
    }

    /**
     * runInitTask and runInitTaskDelayed both just call doInit. initialize queues the first;
     * restartInit and retryInit queue the second.
     */
    private static final void runInitTask() {
        instance.doInit();
    }

    /**
     * Performs one init attempt on the executor thread. Its outcome arrives through
     * ConfigRequestCallback or handleInitError, not through a return value.
     */
    private final void doInit() {
        // 获取 Android 上下文信息
        Context context = ContextProvider.INSTANCE.getContext();

        // 检查是否需要限制初始化，根据运行环境和应用密钥
        Error banRun = SdkUtil.banRun(context, initOptions.getAppKey());
        // A non-null ban result counts as an ordinary failure, so it also goes through the retry
        // schedule.
        if (banRun != null) {
            handleInitError(banRun);
            return;
        }

        // 预先获取设备信息并存储在缓存中
        DataCache.getInstance().set(DeviceUtil.preFetchDeviceInfo(context));
        DataCache.getInstance().setMEM("AppKey", initOptions.getAppKey());
        // A null channel is stored as an empty string.
        DataCache.getInstance().setMEM("AppChannel", initOptions.getChannel() != null ? initOptions.getChannel() : "");

        // 获取广告 ID，如果已存在则不重新获取
        if (AdvertisingIdUtil.getGaid() == null) {
    
            // The ID is saved only when this callback delivers it; doInit goes straight on to the
            // config request without waiting for it.
            AdvertisingIdClient.getGaid(context, advertisingId -> saveAdvertisingId(advertisingId));
        }

        // 发送配置请求以获取应用程序设置
        ConfigurationHelper.getConfiguration(initOptions.getAppKey(), new ConfigRequestCallback(initOptions.getAppKey()));
    }

    private final void reportInitStart() {
        EventUtil.getInstance().initStartReport(retryCount);
    }


    private final AtomicBoolean getRunningFlag() {
        return (AtomicBoolean) runningFlag$delegate.getValue();
    }

    private static final void runInitTaskDelayed() {
        instance.doInit();
    }

    /**
     * 重置重试参数
     */
    private final void resetRetryState() {
        // The errors list is left as it is.
        retryCount = 0;
        retryDelaySeconds = 1;
    }

    /**
     * Only queues component setup on the init executor. Call it before initialize so that doInit
     * finds the context.
     */
    public final void init2( Application application) {

        getInitExecutor().execute(() -> initSdkComponents(application));
    }

    /**
     * Starts a new attempt with the stored initOptions and the given callback. forceRestart true
     * restarts the backoff at retryCount 0 and 1 second; false keeps the current counters.
     */
    public final void restartInit( InitCallback initCallback,  boolean forceRestart) {



        // Ignored while a run is active, including while a retry is scheduled.
        if (getRunningFlag().get()) {
            return;
        }

        if (forceRestart) {
            resetRetryState();
        }

        callback = initCallback;
        setInitStat(System.currentTimeMillis());
        reportInitStart();
        getInitExecutor().execute(() -> runInitTaskDelayed());
    }

    /**
     * Public entry point. It is ignored once init has succeeded or while a run is active;
     * otherwise it queues an attempt whose result reaches initCallback on the UI thread.
     */
    public final void initialize( InitOptions options,  InitCallback initCallback) {

        if (getInitedFlag().get()) {
            return;
        }

        if (getRunningFlag().get()) {

            return;
        }

        // Set on the caller's thread before the attempt is queued, so a later initialize that
        // arrives before doInit runs returns at the check above.
        getRunningFlag().set(true);

        initOptions = options;

        callback = initCallback;
        setInitStat(System.currentTimeMillis());
        reportInitStart();

        getInitExecutor().execute(() -> runInitTask());
    }

    /**
     * True once any config request has returned 200, even if that answer later failed to parse.
     */
    public final boolean isSuccess() {
        return getSuccessFlag().get();
    }

    public final boolean isInited() {
        return getInitedFlag().get();
    }

    public final boolean isRunning() {
        return getRunningFlag().get();
    }

    /**
     * Handles the config request result for one app key. Each failure branch passes its error to
     * handleInitError and so feeds the retry schedule.
     */
    public static final class ConfigRequestCallback implements Request.OnRequestCallback {
        private final String appKey;

        public ConfigRequestCallback( String appKey) {
            this.appKey = appKey;
        }

        /**
         * source is 0 for a network answer, 1 for the cached remote config and 2 for the local
         * default; it is passed on to onConfigApplied.
         */
        private final void handleConfigResponse( String result, int source) throws Exception {

            // An empty body, or an empty fallback config, gives error 136.
            if (TextUtils.isEmpty(result)) {
                Error error = ErrorBuilder.build(136);
                MLog.e(InitManager.getTag(), ", Mint init response data is null: " + result);
                instance.handleInitError(error);
                return;
            }

            Configurations configurations = ConfigurationHelper.parseFormServerResponse(result);
            if (configurations != null) {
                MLog.d(InitManager.getTag(), "Mint init request config success");
                // Cached in memory before bid setup and the success notice run.
                DataCache.getInstance().setMEM("Config", configurations);
    
                // A bid setup failure is saved and logged but does not stop init from reporting
                // success.
                try {
                    MintAuctionManager.getInstance().initBid(ContextProvider.INSTANCE.getContext(),
                            configurations);
                } catch (Exception e) {
                    MLog.d(InitManager.getTag(), "initBid  exception : ",e);
                    CrashUtil.getSingleton().saveException(e);
                }
                String appKey = this.appKey;

                instance.onConfigApplied(source);

                instance.applyConfigurations(appKey, configurations);
            } else {
                // Parsing returned null, which gives error 137.
                Error error = ErrorBuilder.build(137);
                MLog.e(InitManager.getTag(), error + ", Mint init format config is null");
                instance.handleInitError(error);
            }
        }

        @Override
        public void onRequestFailed( Error error) {
            MLog.d(TAG, "request config failed, error: " + error.getErrorMessage());
            instance.handleInitError(error);

        }

        @Override
        public void onRequestSuccess( Response response) {
            try {
                // No response object: fall back, if ConfigurationHelper allows it, to the cached
                // remote config (source 1) or, when that is empty, to the bundled default (source
                // 2).
                if (response == null) {
                    String useCachedLocalConfig = "";
                    int configSource = 1;
                    if (ConfigurationHelper.shouldUseCachedInitConfig()) {
                        // use cached remote config
                        useCachedLocalConfig = ConfigurationHelper.getCachedInitConfig();

                        // if no cache , use local default config instead
                        if (useCachedLocalConfig == null || useCachedLocalConfig.length() == 0) {
                            useCachedLocalConfig = ConfigurationHelper.getLocalDefaultConfig();
                            configSource = 2;
                        }

                        MLog.d(InitManager.getTag(), "use " + configSource + " config: " + useCachedLocalConfig);
                        handleConfigResponse(useCachedLocalConfig, configSource);
                    } else {
                        instance.handleInitError(ErrorBuilder.build(136));
                    }
                    // When the cached config may not be used, this goes to the retry path.
                    return;
                }
                if (response.code() == 200) {
                    // Set before the body is checked or parsed, so isSuccess reports true even if
                    // this answer later ends in error 137 or 138.
                    instance.getSuccessFlag().set(true);
                    byte[] requestBytes = ConfigurationHelper.checkResponse(response);
                    String resultStr = new String(requestBytes, Charset.forName("UTF-8"));

                    // Cached before parsing; this stored text is what the null-response path reads
                    // as source 1.
                    ConfigurationHelper.setCachedInitConfig(resultStr);
                    MLog.d(InitManager.getTag(), "init response = " + resultStr);
                    handleConfigResponse(resultStr, 0);
                } else {
                    // Any status other than 200 gives error 135; the actual code appears only in
                    // the log.
                    Error error = ErrorBuilder.build(135);
                    MLog.e(InitManager.getTag(), "Mint init request config response code not 200 : " + response.code());
                    instance.handleInitError(error);
                }
            } catch ( Exception e) {
                // Exceptions from checking, decoding or parsing, including those on the fallback
                // path, become error 138.
                CrashUtil.getSingleton().saveException(e);
                Error error = ErrorBuilder.build(138);
                MLog.e(InitManager.getTag(), ", request config exception:" + e);
                instance.handleInitError(error);
            } finally {
                // Runs in every branch, including the null-response fallback.
                IOUtil.closeQuietly(response);
            }
        }
    }
}
