/*
 * Runs the SDK's startup in stages: initSdk sets up the app context and background components
 * once, then startInit or initWithCallback queue doInit on the Init executor, which checks whether
 * the SDK may run, caches device and app data and requests the configuration.
 * ConfigRequestCallback turns the response, the cached config or the bundled default into success
 * or failure. Success marks the flags, notifies the callback on the UI thread and starts the ad
 * networks. A failed request schedules fetchConfig with a growing delay and also retries on the
 * first foreground. The volatile fields and atomic flags are shared across the caller, executor
 * and UI threads.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.core.init

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import com.zeus.gmc.sdk.mobileads.mintmediation.InitCallback
import com.zeus.gmc.sdk.mobileads.mintmediation.InitOptions
import com.zeus.gmc.sdk.mobileads.mintmediation.bid.MintAuctionManager
import com.zeus.gmc.sdk.mobileads.mintmediation.instance.AppStateTracker
import com.zeus.gmc.sdk.mobileads.mintmediation.instance.NetworkStatusMonitor
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.AdapterUtil
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.ContextProvider
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.ExecutorEnum
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.HandlerUtil
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.IOUtil
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.MLog
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.MintPoolExecuter
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.SdkUtil
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.cache.DataCache
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.cache.SharedPreferencesUtils
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.crash.CrashUtil
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.debug.Debugger
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.device.AdvertisingIdClient
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.device.AdvertisingIdUtil
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.device.DeviceUtil
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.error.Error
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.error.ErrorBuilder
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.event.EventUploadManager
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.event.EventUtil
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.helper.ConfigurationHelper
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.helper.InitAllAdNetworkHelper
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.model.Configurations
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.request.network.Request
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.request.network.Response
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.properties.Delegates

object InitManager : AppStateTracker.ForegroundCallback {

    private val TAG = InitManager::class.java.simpleName

    /**
     * Set before the background setup in initSdk finishes, so a second initSdk call runs onInit at
     * once even while the first call's tasks are still queued.
     */
    @Volatile
    private var sdkInitialized = false

    @Volatile
    private var initInProgress = false

    /**
     * Holds the flag from the latest failure; only onRequestFailed passes true, and
     * onAppForeground reads it to decide whether to retry.
     */
    @Volatile
    private var retryOnError = false

    /**
     * Counts scheduled retries and goes into the init and retry reports; only initWithCallback
     * with reset set to true puts it back to 0.
     */
    @Volatile
    private var retryCount = 0

    /**
     * Collects every failure across all attempts and is never cleared, so the error 131 message
     * lists the whole history.
     */
    private val errors = mutableListOf<Error>()

    /**
     * Delay in seconds before the next fetchConfig; it stays 1 for the first four retries and then
     * doubles each time, reaching 128 for the eleventh.
     */
    @Volatile
    private var retryDelay: Int = 1
    /**
     * Set only in startInit, so initWithCallback and doInit depend on startInit having run first.
     */
    private lateinit var initOptions: InitOptions
    private lateinit var callback: InitCallback

    /**
     * Delegates.notNull makes any read before the first start throw IllegalStateException.
     */
    private var sInitStat: Long by Delegates.notNull()

    /**
     * 初始化类型，3 为开始初始化；4 为配置接口请求失败；5 为配置接口返回非 200 响应；
     * 6 为数据解析异常；7 为配置获取成功；
     */
    private var initType: Int = 1

    /**
     * Returns 1 until startInit first runs; after that it holds the latest stage code.
     */
    fun getInitType(): Int = initType

    /**
     * 配置获取成功后，会将此标识置为 true。
     */
    private val initFlag by lazy {
        AtomicBoolean(false)
    }

    /**
     * 配置接口返回 200 后，会将此标识置为 true。
     */
    private val configLoadedFlag by lazy {
        AtomicBoolean(false)
    }

    /**
     * 是否处理正在初始化中
     */
    fun isInProgress(): Boolean = inProgressFlag.get()

    /**
     * Set in startInit and cleared only on the UI thread when onSuccess or onError is delivered,
     * so it stays true through every retry.
     */
    private val inProgressFlag by lazy {
        AtomicBoolean(false)
    }

    /**
     * 成功回调通知后，才会将此标识置为 true。
     */
    private val successFlag by lazy {
        AtomicBoolean(false)
    }

    /**
     * Becomes true as soon as markInitSuccess runs, before onSuccess reaches the callback.
     */
    fun isInit(): Boolean = initFlag.get()

    /**
     * Only a 200 response sets this; success from the cached or default config leaves it false.
     */
    fun isConfigLoaded(): Boolean = configLoadedFlag.get()

    /**
     * Sets up the SDK context, app callbacks and base components once.
     */
    fun initSdk(context: Context, onInit: (() -> Unit)?) {
        // 如果 SDK 已初始化，则不需要再次初始化
        if (sdkInitialized) {
            // On this path onInit runs on the caller's thread; on the first call it runs on the
            // Init executor.
            onInit?.invoke()
            return
        }

        // 否则需设置应用 context，以及应用生命周期回调
        sdkInitialized = true

        // 初始化首次会话时间
        DeviceUtil.initSessionTime()
        ContextProvider.registerAppCallback(context)

        // These registrations run in order on the Init executor, and onInit fires only after all
        // of them.
        MintPoolExecuter.execute(ExecutorEnum.Init) {
            // Debugger功能
            Debugger.register(context)
            // 崩溃上报功能
            CrashUtil.getSingleton().init(context)
            // 本地数据上报功能
            EventUploadManager.getInstance().init(context)
            // 数据保存功能
            DataCache.getInstance().init(context)
            onInit?.invoke()
        }
    }

    /**
     * Starts initialization, setting up the SDK first if needed.
     */
    fun initWithActivity(activity: Activity?, options: InitOptions, callback: InitCallback) {
        // If the SDK is not set up and no application is available, nothing runs and the callback
        // is never called.
        if (!sdkInitialized) {
            ContextProvider.application?.let {
                initSdk(activity ?: it) {
                    // onInit arrives on the Init executor, so startInit is posted back to the UI
                    // thread.
                    HandlerUtil.runOnUiThread {
                        startInit(options, callback)
                    }
                }
            }
        } else {
            startInit(options, callback)
        }
    }


    private fun startInit(initOptions: InitOptions, callback: InitCallback) {
        ContextProvider.application?.let {
            // Only logs; initialization continues either way.
            if (!SdkUtil.isAutoInitMode(it)) {
                MLog.d(TAG, "automatic sdk initialization is disabled")
            }
        }

        // 已经初始化成功，则不再执行
        if (initFlag.get()) {
            // Repeated calls return without invoking the new callback.
            return
        }

        // 正在初始化中 ... 也不执行
        if (inProgressFlag.get()) {
            return
        }

        initType = 3

        // 配置获取正在进行中
        inProgressFlag.set(true)
        this.initOptions = initOptions
        this.callback = callback
        sInitStat = SystemClock.elapsedRealtime()
        reportInitStart()
        NetworkStatusMonitor.getInstance().init(ContextProvider.application)
        MintPoolExecuter.execute(ExecutorEnum.Init) {
            doInit()
        }
    }

    /**
     * Restarts initialization with a new callback, optionally resetting the retry state.
     */
    fun initWithCallback(callback: InitCallback, reset: Boolean) {
        // Runs only after an earlier attempt has delivered its result. If init has already
        // succeeded, doInit returns at once and this callback gets nothing.
        if (inProgressFlag.get()) {
            return
        }

        // For example, after six retries retryCount is 6 and retryDelay is 8; reset brings them
        // back to 0 and 1.
        if (reset) {
            retryCount = 0
            retryDelay = 1
        }

        this.callback = callback
        sInitStat = SystemClock.elapsedRealtime()
        reportInitStart()
        MintPoolExecuter.execute(ExecutorEnum.Init) {
            doInit()
        }
    }

    /**
     * initInProgress guards against overlapping config requests from startInit, initWithCallback
     * and onAppForeground. It is cleared by ConfigRequestCallback and on a banRun failure.
     */
    private fun doInit() {
        // 初始化已完成，或初始化正在执行中 ...
        if (initFlag.get() || initInProgress) return

        initInProgress = true
        // 判定是否禁止运行SDK
        val context = ContextProvider.context
        val code = SdkUtil.banRun(
            context, initOptions.appKey
        )
        // A non-null code means the SDK may not run; this is reported as a final failure with no
        // retry.
        code?.let {
            initInProgress = false
            handleInitFailure(it, false)
            return
        }

        // 获取 Device信息并保存
        DataCache.getInstance().set(DeviceUtil.preFetchDeviceInfo(context))

        // 保存 AppKey、AppChannel 信息
        DataCache.getInstance().setMEM("AppKey", initOptions.appKey)
        val channel = initOptions.channel
        if (!TextUtils.isEmpty(channel)) {
            DataCache.getInstance().setMEM("AppChannel", channel)
        }

        // The advertising ID is fetched asynchronously and stored in preferences, independent of
        // the config request.
        if (AdvertisingIdUtil.getGaid() == null) {
            AdvertisingIdClient.getGaid(context) {
                saveAdvertisingId(it)
            }
        }

        ConfigurationHelper.getConfiguration(
            initOptions.appKey, ConfigRequestCallback(initOptions.appKey)
        )
    }

    /**
     * Runs from the scheduled retry; a 200 response that arrives first makes it do nothing.
     */
    private fun fetchConfig() {
        if (configLoadedFlag.get()) return

        // With an empty appKey no retry request is made.
        if (!TextUtils.isEmpty(initOptions.appKey)) {
            reportInitRetry()
            ConfigurationHelper.getConfiguration(
                initOptions.appKey, ConfigRequestCallback(initOptions.appKey)
            )
        }
    }

    ////////////////////////////////////////////////////
    ///
    /// 监听回调
    ///
    ////////////////////////////////////////////////////
    private fun markInitSuccess(code: Int) {
        // Set at once on the calling thread, while successFlag and inProgressFlag change later in
        // the posted UI runnable.
        initFlag.set(true)
        if (!successFlag.get()) {
            HandlerUtil.runOnUiThread {
                MLog.d(TAG, "Mint init Success ")
                successFlag.set(true)
                inProgressFlag.set(false)
                callback.onSuccess()
                reportInitComplete(true, null)
            }
        }
    }

    override fun onAppForeground(firstLaunch: Boolean) {
        // 如果是配置请求失败，且处于配置获取中状态，则继续重试
        if (firstLaunch && !initFlag.get()) {
            // Only a first launch before success retries, and only when the last failure was a
            // failed request and no result has been delivered.
            if (retryOnError && inProgressFlag.get()) {
                MintPoolExecuter.execute(ExecutorEnum.Init) {
                    doInit()
                }
            }
        }
    }

    //////////////////////////////////////////////////////
    /**
     * 处理请求配置返回逻辑
     */
    class ConfigRequestCallback(private val appKey: String) :
        Request.OnRequestCallback {

        /**
         * onRequestFailed is the only path that passes retryOnError as true, so only transport
         * failures are retried.
         */
        override fun onRequestFailed(mintError: Error) {
            initInProgress = false
            initType = 4
            MLog.d(TAG, "request config failed, error: ${mintError.errorMessage}")
            // 初始化失败
            handleInitFailure(mintError, true)
        }

        override fun onRequestSuccess(response: Response?) {
            initInProgress = false
            try {
                // Code 0 is kept for a fresh network config, which later gates the adapter version
                // check.
                var code = 1
                // A null response is treated as a failed fetch. Code 1 means the cached config was
                // used and 2 means the bundled default. When caching is not allowed, this fails as
                // empty config data.
                if (response == null) {
                    // 网络获取失败时，且允许本地化开启的情况下，才从本地获取缓存数据
                    if (ConfigurationHelper.shouldUseCachedInitConfig()) {
                        // 从本地缓存中获取配置
                        var initConfig: String? = ConfigurationHelper.getCachedInitConfig()

                        // 本地缓存不存在，则加载默认配置
                        if (initConfig.isNullOrEmpty()) {
                            initConfig = ConfigurationHelper.getLocalDefaultConfig()
                            code = 2
                        }
                        MLog.d(TAG, "use $code config: $initConfig")
                        handleConfigResponse(initConfig, code)
                    } else {
                        handleConfigResponse(null, code)
                    }
                    return
                }

                // A 200 response sets configLoadedFlag before parsing, so a later parse failure
                // still stops fetchConfig.
                if (response.code() == 200) {
                    // 网络配置正常返回
                    configLoadedFlag.set(true)

                    // 解析数据
                    val contentBytes: ByteArray = ConfigurationHelper.checkResponse(response)
                    val initConfig = String(contentBytes, Charset.forName("UTF-8"))
                    // The raw text is cached so it can be reused later when a response comes back
                    // null.
                    ConfigurationHelper.setCachedInitConfig(initConfig)
                    MLog.d(TAG, "init response = $initConfig")
                    handleConfigResponse(initConfig, 0)
                    return
                }

                // A non-200 status fails with error 135 and is not retried.
                initType = 5
                val error = ErrorBuilder.build(135)
                MLog.e(TAG, "Mint init request config response code not 200 : ${response.code()}")
                handleInitFailure(error, false)
            } catch (e: Exception) {
                // Any exception inside the try lands here, including ones thrown from
                // handleConfigResponse and applyConfig, and it fails with error 138 without a
                // retry.
                initType = 6
                CrashUtil.getSingleton().saveException(e)
                val error = ErrorBuilder.build(138)
                MLog.e(TAG, ", request config exception:$e")
                handleInitFailure(error, false)
            } finally {
                IOUtil.closeQuietly(response)
            }
        }


        private fun handleConfigResponse(initConfig: String?, code: Int) {
            // An empty string counts the same as null and fails with error 136.
            if (TextUtils.isEmpty(initConfig)) {
                val error = ErrorBuilder.build(136)
                MLog.e(TAG, ", Mint init response data is null: $initConfig")
                handleInitFailure(error, false)
                return
            }
            val configurations = ConfigurationHelper.parseFormServerResponse(initConfig)
            if (configurations != null) {
                MLog.d(TAG, "Mint init request config success")
                DataCache.getInstance().setMEM("Config", configurations)
                try {
                    // A failure inside initBid is only logged and saved; it does not fail
                    // initialization.
                    MintAuctionManager.getInstance().initBid(ContextProvider.context, configurations)
                } catch (e: Exception) {
                    MLog.d(TAG, "initBid  exception : ", e)
                    CrashUtil.getSingleton().saveException(e)
                }
                initType = 7
                // 配置获取成功后，移除监听
                NetworkStatusMonitor.getInstance().removeListener(this@InitManager)
                // 标记初始化成功
                markInitSuccess(code)
                SharedPreferencesUtils.getInstance()
                    .putInt("InitType", configurations.it)
                applyConfig(appKey, configurations, code)
            } else {
                // A config that cannot be parsed fails with error 137 and is not retried.
                initType = 6
                val error = ErrorBuilder.build(137)
                MLog.e(TAG, "$error, Mint init format config is null")
                handleInitFailure(error, false)
            }
        }
    }


    private fun applyConfig(appKey: String, result: Configurations, code: Int) {
        // The configuration's networks start, each through its adapter, before any load.
        InitAllAdNetworkHelper.getInstance().startAllAdNetworkInit()
        EventUploadManager.getInstance().updateReportSettings(result)
        // The adapter and SDK version check runs only for config freshly fetched from the network,
        // not for the cached or default config.
        if (code == 0) {
            AdapterUtil.startCheckAdapterAndSDKVersion(ContextProvider.context)
        }
    }

    private fun handleInitFailure(mintError: Error, retryOnError: Boolean) {
        this.retryOnError = retryOnError
        errors.add(mintError)
        // A completion report with success set to false is sent for every failure, including those
        // that will be retried.
        reportInitComplete(false, mintError)

        if (!retryOnError) {
            MLog.d(TAG, "Mint init Failed ")
            // Error 131 wraps the list of all collected errors in its message.
            val failureError = ErrorBuilder.build(131, errors.toString())
            notifyInitFailure(failureError)
            return
        }

        // Past the limit it returns without calling onError, so inProgressFlag stays true and
        // initWithCallback keeps returning early.
        if (retryCount > 10) {
            MLog.d(TAG, "retry over limit, return.")
            return
        }
        // Counts 0 to 3 keep a delay of 1; at count 4 it becomes 2, and at count 10 it becomes
        // 128.
        if (retryCount > 3) {
            retryDelay *= 2
        }
        retryCount++

        // 处理重试逻辑
        NetworkStatusMonitor.getInstance().addListener(this)
        MintPoolExecuter.scheduleInit({
            fetchConfig()
        }, retryDelay.toLong(), TimeUnit.SECONDS)
    }

    private fun notifyInitFailure(error: Error) {
        MLog.e(TAG, "Init Failed: $error")
        HandlerUtil.runOnUiThread {
            notifyInitError(error)
        }
    }

    private fun notifyInitError(mintError: Error) {
        MLog.d(TAG, "Mint init error  $mintError")
        // Cleared before onError so that the callback can call initWithCallback again.
        inProgressFlag.set(false)
        callback.onError(mintError)
    }

    private fun saveAdvertisingId(advertisingId: String) {
        SharedPreferencesUtils.getInstance().put("AdvertisingId", advertisingId)
    }

    ////////////////////////////////////////////////////
    ///
    /// 数据上报
    ///
    ////////////////////////////////////////////////////
    private fun reportInitStart() {
        EventUtil.getInstance().initStartReport()
    }

    private fun reportInitComplete(success: Boolean, error: Error?) {
        // The current retryCount goes with each completion report.
        EventUtil.getInstance().initCompleteReport(success, retryCount, error)
    }

    private fun reportInitRetry() {
        EventUtil.getInstance().initRetryReport(retryCount)
    }

}
