/*
 * Loading screen that shows an animated GIF, asks for permissions, then reads the launching intent
 * to fill the host, user and statistics caches. init starts the chain: requestPermissions
 * registers a PermissionGrantedListener and raises the inherited permission request. On grant, the
 * Google advertising id is fetched on an RxJava IO thread and delivered on the main thread to
 * startInit, which runs initFromIntent. On denial, the activity reports the failure and finishes.
 * Right after the permission request, a background thread wipes the cache directories when they
 * exceed 1 GiB, whatever the permission outcome.
 */
package com.cocos.vs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cocos.lib.R;
import com.cocos.vs.core.base.ui.BaseMVPActivity;
import com.cocos.vs.core.bean.LoginBean;
import com.cocos.vs.core.bean.cache.HostInfoCache;
import com.cocos.vs.core.bean.cache.UserInfoCache;
import com.cocos.vs.core.utils.ADSPUtils;
import com.cocos.vs.core.utils.AdvertisingIdClient;
import com.cocos.vs.core.utils.JsonParser;
import com.cocos.vs.core.utils.ToastUtil;
import com.cocos.vs.interfacefactory.FactoryManage;
import com.cocos.vs.platform.CKGameSDK;
import com.cocos.vs.platform.CocosStatisticsManager;
import com.didiglobal.booster.instrument.ShadowThread;

import support.base.text.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import sdk.core.main.MainPresenter;
import sdk.core.main.MainView;
import sdk.core.main.UserSessionManager;
import sdk.app.core.common.util.AppUtils;
import sdk.core.main.statistics.StatisticsType;
import sdk.core.main.statistics.TripartiteType;
import sdk.core.main.store.Storage;

/**
 * 加载页
 */
public class MainActivity extends BaseMVPActivity<MainPresenter> implements MainView {

    public ImageView loadingImage;
    public ImageView bottomLogo;

    /**
     * 申请权限回调
     */
    public PermissionGrantedListener onGrantedListener;

    /**
     * Device id for the session: taken from the cocosgame_device_id extra in initFromIntent, or
     * generated by AppUtils.getDeviceId when that extra is empty.
     */
    public String mDeviceId;

    @Override
    public int provideContentViewId() {
        return R.layout.vs_cocos_activity_main;
    }

    @Override
    public MainPresenter getPresenter() {
        // Each call builds a new presenter, passing this activity for both constructor arguments.
        return new MainPresenter(this, this);
    }

    @Override
    public void bindView() {
        // Both views come from the vs_cocos_activity_main layout; init reads loadingImage, so it
        // is only non-null once this has run.
        loadingImage = (ImageView) findViewById(R.id.iv_loading);
        bottomLogo = (ImageView) findViewById(R.id.iv_bottom_logo);
    }

    @Override
    public void init() {
        Storage.ApiJsonUtils.INSTANCE.init(getApplication());

        ImageView imageView = loadingImage;
        // The GIF is loaded only while the context is still valid; otherwise the image stays empty
        // but the permission request still goes ahead.
        if (AppUtils.isValidContext((Context) this)) {
            // centerCrop fills the view, HIGH priority moves this request ahead of lower ones, and
            // RESOURCE keeps only the decoded result in the disk cache rather than the source.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(this).asGif().load(
                    Integer.valueOf(R.drawable.img_loading)).apply(options).into(imageView);
        }
        requestPermissions();
    }

    public final void requestPermissions() {
        // Marks the start of the permission step; a matching cocos_get_permission_fail event is
        // sent from onDenied.
        CocosStatisticsManager.setCocosStatisticsEvent("cocos_get_permission", "");
        onGrantedListener = new PermissionGrantedListener() {
            @Override
            public void onGranted() {
                //权限申请成功后获取广告ID
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> e) throws RemoteException, InterruptedException {
                        // One value is emitted. If getGoogleAdId throws, RxJava routes the
                        // exception to onError. A null id is also turned into an error by RxJava 2
                        // emitters, so both cases end in startInit with an empty id.
                        e.onNext(AdvertisingIdClient.getGoogleAdId(MainActivity.this));
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String value) {
                        startInit(MainActivity.this, value);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Failing to get the id does not stop start-up: initialization continues
                        // with an empty gaid, which initFromIntent then does not store in
                        // HostInfoCache.
                        startInit(MainActivity.this, "");
                    }

                    @Override
                    public void onComplete() {
                        startInit(MainActivity.this, "");
                    }
                });
            }

            @Override
            public void onDenied() {
                CocosStatisticsManager.setCocosStatisticsEvent("cocos_get_permission_fail", "");
                ToastUtil.showCenterToast(getResources().getString(R.string.no_have_power));
                MainActivity activity = MainActivity.this;
                // The denial log is sent only when the SDK config exists and logging is not in
                // debug mode; its query carries the config's timestamp and channel id.
                if (CKGameSDK.getConfig() != null && !LogUtils.isDebug()) {
                    AppUtils.sendLog(activity,
                            LogUtils.newBuilder("https://api.stats-host.example/log?modules=permission_denied&timeStamp=")
                                    .append(CKGameSDK.getConfig().getTimeStamp()).append("&channelId=")
                                    .append(CKGameSDK.getConfig().getChannelId()).append("&ver=").append("1.2.12221").toString());
                }
                // Without permission the loading screen closes instead of continuing.
                MainActivity.this.finish();
            }
        };
        setOnGrantedListener(onGrantedListener);
        // 调起权限框
        PermissionSdkRequest();
        //当缓存大于1G时，直接清除
        clearCacheIfOversized(this);

    }

    /** 保存密度 */
    public final void saveDensity(float density) {
        String.valueOf(density);
        // Stored under cocos_density; a missing ad_density extra arrives here as 0.
        ADSPUtils.putFloat(this, "cocos_density", density);
    }

    /** 保存状态栏高度 */
    public final void saveBarHeight(int barHeight) {
        // Stored in ADSPUtils preferences under cocos_bar_height; called only when the bar_height
        // extra is present.
        ADSPUtils.putInt(this, "cocos_bar_height", barHeight);
    }

    /**
     * 当缓存大于1G时，直接清除
     */
    public void clearCacheIfOversized(Activity activity) {
        // Copied into a final local so the anonymous Runnable can capture it.
        final Activity activityTpm = activity;
        // Measuring and deleting directories is disk work, so it runs on a separate ShadowThread
        // rather than the UI thread.
        Thread thread = new ShadowThread(new Runnable() {
            @Override
            public void run() {
                Context context = activityTpm;
                // A null activity argument means nothing is measured or deleted.
                if (context == null) {
                    return;
                }
                boolean isBig = false;
                // Any exception while measuring leaves isBig false, so a failed size check never
                // deletes anything.
                try {
                    long size = AppUtils.getFolderSize(context.getCacheDir());
                    // The external cache is counted only when external storage is mounted, since
                    // getExternalCacheDir can return null otherwise.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        size += AppUtils.getFolderSize(context.getExternalCacheDir());
                    }
                    // 1073741824 bytes is 1024 x 1024 x 1024, one GiB, and the check is strict, so
                    // exactly 1 GiB is kept. Example: 800 MiB internal plus 300 MiB external is
                    // 1100 MiB, which is over 1024 MiB, so both directories are deleted.
                    long maxSize = 1073741824L;
                    if (size > maxSize) {
                        isBig = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (isBig) {
                    AppUtils.deleteDir(context.getCacheDir());
                    // Deletion repeats the mounted check, so an unmounted external cache is left
                    // alone.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        AppUtils.deleteDir(context.getExternalCacheDir());
                    }
                }
            }
        }, "\u200bcom.cocos.vs.MainActivity");
        // The ShadowThread helper derives the final thread name from the current name and the
        // given tag before the thread starts.
        thread.setName(ShadowThread.makeThreadName(thread.getName(), "\u200bcom.cocos.vs.MainActivity"));
        thread.start();
    }

    /**
     * 初始化三方统计
     */
    public final void initTripartiteStatistics(Context context) {
        // Uses the channel id already held by HostInfoCache, so initFromIntent must store
        // cocosgame_channel_id before calling this.
        FactoryManage.getInstance().initTripartiteStatisticsFactory(TripartiteType.TALKING_DATA)
                .init(context, HostInfoCache.getInstance().getChannelId());
    }

    /**
     * 上报打开来源
     */
    public final void reportOpenSource(String adId) {
        // The Cocos statistics factory is set up before the report is sent.
        FactoryManage.getInstance()
                .initStatisticsFactory(StatisticsType.STATISTICS_COCOS);
        HashMap initData = new HashMap<>();
        // The argument is the game id from the intent: empty means the app was opened from the
        // platform, otherwise from a game. Example: game id "" gives source open_platform, while
        // "123" gives open_game.
        if (TextUtils.isEmpty(adId)) {
            //从平台打开
            initData.put("source", "open_platform");
        } else {
            //从游戏打开
            initData.put("source", "open_game");
        }
        String jsonObject = JsonParser.mapToJson(initData).toString();//获取json 格式参数
        // Sent as event cocosplay_open, with the map converted to JSON text.
        LogUtils.report("cocosplay_open", jsonObject);
    }

    /**
     * 设置用户数据
     *
     * @param openId    登陆第一次的用户id
     * @param token     登陆唯一身份标识
     */
    public final void initUserSession(String openId, String token, Bundle paramsMap, String deviceID) {
        //初始化用户信息
        if (TextUtils.isEmpty(openId) || TextUtils.isEmpty(token)) {
            // Guest path, taken when either openId or token is empty, and paramsMap must be
            // non-null. The stored user id is reused; if there is none, the device id is saved as
            // the new one, so the same guest id persists across launches.
            String gameId = paramsMap.getString("cocosgame_game_id");
            String openID = AppUtils.getStoredUserId();
            if (TextUtils.isEmpty(openID)) {
                openID = AppUtils.getDeviceId(this);
                AppUtils.saveStoredUserId(openID);
            }
            // The guest id fills both the openId and token slots, and every profile field is an
            // empty string.
            UserSessionManager.getInstance().initUser(this, openID,
                    openID, "", "", "", "", "", gameId, deviceID);
            // Only the guest path reports the open source; a logged-in launch returns without it.
            reportOpenSource(gameId);
            return;
        }

        // Logged-in path: profile fields are read from the bundle and may be null when those
        // extras are absent.
        String headPortraitUrl = paramsMap.getString("headPortraitUrl");
        String userName = paramsMap.getString("userName");
        String userSex = paramsMap.getString("userSex");
        String userAge = paramsMap.getString("userAge");
        String gameId = paramsMap.getString("cocosgame_game_id");
        String userAddress = paramsMap.getString("userAddress");
        UserSessionManager.getInstance().initUser(this,
                openId,
                token,
                headPortraitUrl,
                userName,
                userSex,
                userAge,
                userAddress,
                gameId, deviceID);
    }

    /**
     * 初始化数据
     *
     * @param gaid  google 广告ID
     */
    public final void initFromIntent(String gaid) {
        // The gaid is recorded as a statistics event even when it is empty.
        CocosStatisticsManager.setCocosStatisticsEvent("cocos_get_gaid", gaid);

        // Expects the launching intent to carry extras, since bundle is used directly.
        final Bundle bundle = getIntent().getExtras();
        mDeviceId = bundle.getString("cocosgame_device_id");
        String channelId = bundle.getString("cocosgame_channel_id");
        String paySourceType = bundle.getString("pay_source_type");
        // getFloat returns 0 for a missing key; that value is boxed here and saved as the density.
        Float density = bundle.getFloat("ad_density");
        String isLoginState = bundle.getString("is_login_state");

        // An is_login_state of "0" resets the stored LoginBean and clears cached user info. Any
        // other value, or none, keeps them.
        if (!TextUtils.isEmpty(isLoginState)) {
            if (TextUtils.equals(isLoginState, "0")) {
                AppUtils.saveLoginBean(new LoginBean());
                UserInfoCache.getInstance().clearUserInfo();//清除用户信息
            }
        }

        saveDensity(density);//保存设备密度

        // 缓存来源分区ID支付使用
        if (!TextUtils.isEmpty(paySourceType)) {
            HostInfoCache.getInstance().setPaySourceType(paySourceType);
        }
        if (!TextUtils.isEmpty(channelId)) {
            HostInfoCache.getInstance().setChannelId(channelId);
        }
        // Only a non-empty advertising id is cached, so a failed lookup leaves HostInfoCache's ad
        // id untouched.
        if(!TextUtils.isEmpty(gaid)){
            HostInfoCache.getInstance().setAdId(gaid);
        }
        // Either way HostInfoCache gets a device id, falling back to AppUtils.getDeviceId when the
        // extra is empty. mDeviceId is later passed to initUserSession.
        if (TextUtils.isEmpty(mDeviceId)) {
            mDeviceId = AppUtils.getDeviceId(this);
            HostInfoCache.getInstance().setDeviceId(mDeviceId);
        } else {
            HostInfoCache.getInstance().setDeviceId(mDeviceId);
        }

        if (!TextUtils.isEmpty(bundle.getString("bar_height"))) {
            // bar_height arrives as a string and is parsed with Integer.valueOf; a non-numeric
            // value throws NumberFormatException.
            saveBarHeight(Integer.valueOf(bundle.getString("bar_height")));
        }

        //初始化三方统计
        initTripartiteStatistics(this);

        //初始化用户缓存信息
        UserInfoCache.getInstance().initCache();
        //初始化用户数据
        initUserSession(
                bundle.getString("openId"),
                bundle.getString("token"),
                bundle, mDeviceId);
    }
    /**
     * Static entry used by the advertising-id callbacks; it only forwards to initFromIntent on the
     * given activity.
     */
    public static void startInit(MainActivity mainActivity, String gaid) {
        mainActivity.initFromIntent(gaid);
    }
}
