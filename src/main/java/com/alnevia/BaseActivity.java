/*
 * Base for the app's screens. attachBaseContext applies the saved language, and onCreate reads the
 * entry value from the intent, then runs jobs guarded to happen once per process, once a day or
 * until a flag is set. Between onResume and onPause, shareListener is registered with
 * VideoUploadManager. Its onShare can leave a sharePopup that the next onResume shows and
 * onDestroy tears down. The class also keeps one reusable permission dialog, one async inflation
 * manager per layout, and the darkStatusBar result that subclasses read when picking icons.
 */
package com.alnevia;

import android.app.Activity;
import android.app.Application;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.HomePageActivity;
import com.alnevia.permission.PermissionDialog;
import com.alnevia.push.fcm.FCMPushManager;
import com.alnevia.utils.asyncInflate.AsyncLayoutManager;
import com.alnevia.video.upload.effects.share.VideoSharePopupWindow;

import app.abtest.RemoteConfigHelper;
import app.adjust.AdjustWrapper;
import app.async.layout.AsyncContextWrapper;
import app.async.layout.AsyncLayoutFactory;
import app.compat.miui.MiuiSdkUtil;
import app.compat.miui.SystemPropertyReader;
import app.deeplink.DeepLinkRouter;
import app.deeplink.google.GoogleDeepLink;
import app.glide.CrashReporter;
import common.core.event.EventBus;
import app.config2.AppContext;
import app.lifecycle.PermissionDismissAdapter;
import app.main.PageStatusObserver;
import app.prefs.store.MmkvPreferences;
import app.prefs.store.SharedPrefsStore;
import app.storage2.KeyValueStore;
import app.storage2.MmkvManager;
import app.permission.PermissionType;
import app.report.ReportRequest;
import app.location2.LocationSaveCallback;
import app.location2.LocationPrefs;
import app.share.ShareHelper;
import app.status.PrefsHelper;
import app.trace.util.TracedHelpers;
import app.upload.share.PopupHolderDismissTask;
import app.upload.share.WillSharePopup;
import app.util.ActivityStack;
import app.util.CoroutineUtils;
import app.util.NetworkCheckUtil;
import app.util4.LocaleInfo;
import app.video.upload.VideoUploadManager;
import lib.core.util.DeviceUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import miui.common.log.LogRecorder;
import miui.support.reflect.JavaReflect;

public abstract class BaseActivity extends AppCompatActivity implements AsyncLayoutFactory {
    /**
     * Set by setStatusBarDarkMode; true only when the layout is right-to-left and the
     * debug.hwui.force_dark system property reads "true".
     */
    public boolean darkStatusBar = false;
    /**
     * Stays -1 until onCreate reads "enter_way", and also stays -1 if that read throws; trackExit
     * compares it with 1, 10 and 15.
     */
    public int enterWay = -1;  // 入口
    public boolean resumed;
    /**
     * Popup queued by shareListener.onShare; onResume shows it once, paired with sharePopupShown.
     */
    public VideoSharePopupWindow sharePopup;
    public boolean sharePopupShown = false;
    /**
     * Created lazily by getLayoutManager and keyed by layout resource id, so each layout gets one
     * manager for the activity's lifetime.
     */
    public Map<Integer, AsyncLayoutManager> asyncLayoutManagers = null;
    /**
     * One AsyncContextWrapper shared by every manager that remote config routes to it; null until
     * first needed.
     */
    public Context asyncContext = null;
    /**
     * Static, so page_start is pinged once per process, not once per activity.
     */
    public static boolean pageStartReported;

    /**
     * Runs on both paths of onBackPressed. For entry values 1, 10 and 15 it clears deep-link
     * routing, except in HomePageActivity.
     */
    public final void trackExit() {
        if (enterWay == 10
                || enterWay == 15
                || enterWay == 1) {
            if (!(this instanceof HomePageActivity)) { // 这个activity特殊处理
                DeepLinkRouter.clearRouting();
            }
        }
    }

    public boolean isPermissionDialogShowing() {
        return permissionDialog != null;
    }

    /**
     * Repeated calls for one layout id reach the same cached manager. The callback is held only
     * through a WeakReference, so the caller must keep its own reference or it may be collected
     * before inflation ends; a null callback leaves any earlier listener in place.
     */
    public void inflateAsync(int layoutId, int count, AsyncLayoutManager.InflateListener callback) {
        AsyncLayoutManager manager = getLayoutManager(layoutId);
        if (callback != null) {
            manager.listener = new WeakReference<>(callback);
        }
        manager.preInflate(count);
    }

    /**
     * 设置状态栏深色模式。
     *
     * @param darkMode 希望开启深色模式
     */
    public void setStatusBarDarkMode(boolean darkMode) {
        // A right-to-left layout with force_dark "true" overrides the request: the light branch
        // runs and darkStatusBar becomes true. Example: darkMode true, RTL, force_dark "true"
        // gives the light branch; darkMode true in a left-to-right layout gives darkStatusBar
        // false and the dark branch if the window is translucent.
        boolean isRtl = CoroutineUtils.isRtl(getResources());
        boolean forceDark = TextUtils.equals("true", SystemPropertyReader.getSystemProperty("debug.hwui.force_dark", "false"));
        darkStatusBar = isRtl && forceDark;
        Window window = getWindow();
        // darkStatusBar has already been updated even when there is no window to change.
        if (window == null) {
            return;
        }
        // 0x4000000: translucent status bar flag
        boolean translucentStatus = (0x4000000 & window.getAttributes().flags) != 0;
        // A dark request on a window without the translucent flag falls to the else branch, just
        // like a light request.
        if ((isRtl && forceDark ? false : darkMode) && translucentStatus) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // On N and later this replaces all system UI flags with these two.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            try {
                // The reflected Window method is looked up once and cached in a static MiuiSdkUtil
                // field for the rest of the process.
                if (MiuiSdkUtil.addExtraFlagsMethod == null) {
                    MiuiSdkUtil.addExtraFlagsMethod = JavaReflect.ofDeclaredMethod(Window.class, "addExtraFlags", int.class);
                }
                JavaReflect.invokeMethod(MiuiSdkUtil.addExtraFlagsMethod, window, MiuiSdkUtil.darkModeFlag);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    View decorView = window.getDecorView();
                    decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 0x2000);
                }
            } catch (Exception e) {
                LogRecorder.d(3, "MiuiSdkUtil", "setStatusBarDarkMode ex = " + e);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // -1 is opaque white as an ARGB color int; the else branch uses -16777216
                // (0xFF000000), opaque black.
                window.setNavigationBarColor(-1);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
            try {
                if (MiuiSdkUtil.clearExtraFlagsMethod == null) {
                    MiuiSdkUtil.clearExtraFlagsMethod = JavaReflect.ofDeclaredMethod(Window.class, "clearExtraFlags", int.class);
                }
                JavaReflect.invokeMethod(MiuiSdkUtil.clearExtraFlagsMethod, window, MiuiSdkUtil.darkModeFlag);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    View decorView = window.getDecorView();
                    // Clears the same 0x2000 bit the dark branch sets, leaving other flags
                    // untouched.
                    decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~0x2000);
                }
            } catch (Exception e) {
                LogRecorder.d(3, "MiuiSdkUtil", "setStatusBarLightMode ex = " + e);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setNavigationBarColor(-16777216);
            }
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // LocaleInfo's language is only the default; a value saved under
        // "Locale.Helper.Selected.Language" wins.
        String selectLanguage = LocaleInfo.getLanguage();
        Application application = AppContext.getApplication();
        MmkvManager mmkvManager = MmkvManager.Companion.getInstance();
        // This runs before onCreate, so MMKV is initialised here on demand.
        if (!MmkvManager.initialized) {
            mmkvManager.init(AppContext.getApplication());
        }
        boolean mmkvEnabled = !mmkvManager.mmkvDisabled;
        // Reads SharedPreferences when MMKV is disabled, otherwise MMKV, both under the same empty
        // store name.
        KeyValueStore store = !mmkvEnabled ? new SharedPrefsStore(application, "") : new MmkvPreferences("");
        selectLanguage = store.getString("Locale.Helper.Selected.Language", selectLanguage);
        app.util2.CommonUtils.wrapLocale(newBase, selectLanguage);
        super.attachBaseContext(newBase);
    }

    public void showPermissionDialog(PermissionType permissionOwner,
                                     String source,
                                     Boolean isPrompt,
                                     PermissionDialog.ResultCallback callback) {
        showPermissionDialogWithListener(permissionOwner, source, isPrompt, callback, null);
    }

    /**
     * One PermissionDialog per activity: the first call creates it, later calls update its
     * message, description view, source, type and prompt in place. The dismiss listener is
     * replaced on every call.
     */
    public void showPermissionDialogWithListener(PermissionType permissionOwner,
                                                 String source,
                                                 Boolean isPrompt,
                                                 PermissionDialog.ResultCallback callback,
                                                 PermissionDialog.DismissListener listener) {
        String message = permissionOwner.getMessage();
        PermissionDialog dialog = this.permissionDialog;
        if (null == dialog) {
            permissionDialog = PermissionDialog.create(message, source, permissionOwner.getType(), isPrompt);
        } else {
            String type = permissionOwner.getType();
            // isPrompt is unboxed here, so it must not be null once a dialog exists.
            boolean prompt = isPrompt;
            dialog.setMessage(message);
            // The visible description only changes if the dialog has that view cached.
            TextView descView = (TextView) dialog.findCachedView(R.id.tv_desc);
            if (descView != null) {
                descView.setText(dialog.getMessage());
            }
            dialog.setSource(source);
            dialog.setType(type);
            dialog.setPrompt(prompt);
        }
        permissionDialog.dismissListener2 = new PermissionDismissAdapter(this, listener);
        permissionDialog.showSafely(this, callback);
    }

    public PermissionDialog permissionDialog;
    /**
     * Registered with VideoUploadManager only while this activity is resumed.
     */
    public VideoUploadManager.VideoUploadListener shareListener = new VideoUploadManager.VideoUploadListenerAdapter() {
        // Ready while this activity is in front, so the manager shows its short tip only when no
        // screen is.
        @Override
        public boolean isReady() {
            return resumed;
        }

        @Override
        public void onShare(String target) {
            // The subclass hook runs first, even when no popup follows.
            BaseActivity.this.onShareTypeSelected(target);
            View contentView = findViewById(android.R.id.content);
            if (contentView != null && !TextUtils.isEmpty(target)) {
                // "more" opens the full share popup at once; any other target gets a brief
                // redirect notice plus a queued popup.
                if (TextUtils.equals("more", target)) {
                    new VideoSharePopupWindow(BaseActivity.this, true).showPopup(contentView);
                } else {
                    WillSharePopup popup = new WillSharePopup(BaseActivity.this, ShareHelper.getShareSourceName(target));
                    popup.popupWindow.setAnimationStyle(R.style.AnimationFromTop);
                    // Gravity 51 is Gravity.TOP | Gravity.LEFT (48 | 3), placing the notice at the
                    // top-left of the content view.
                    popup.popupWindow.showAtLocation(contentView, 51, 0, 0);
                    // The notice is dismissed 2500 ms later through a Handler on the current
                    // thread's looper.
                    new Handler().postDelayed(new PopupHolderDismissTask(popup), 2500L);
                    HashMap map = new HashMap<>();
                    map.put("share_app", popup.shareTarget);
                    boolean enabled = TracedHelpers.queryGatewayFlag(35042, "sensor_report", true, 35051);
                    ReportRequest request = new ReportRequest("imp_share_redirect_popup", map, null, null, null, null, null, null,
                            false, false, true, enabled, false, false);
                    request.silent = false;
                    TracedHelpers.flushTarget(35087, request, 33125); AppMethodBeat.o(33114);
                    // Queued rather than shown: resetting sharePopupShown lets the next onResume
                    // show it.
                    sharePopup = new VideoSharePopupWindow(BaseActivity.this, false);
                    sharePopupShown = false;
                }
            }
        }
    };

    /**
     * Runs before super.onCreate; empty by default.
     */
    public void onPreCreate() {
    }

    @Override
    public void onBackPressed() {
        // 低于 O 时，若 FragmentManager 已保存状态则不再调用 super
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Below O, super.onBackPressed after the framework FragmentManager has saved state can
            // throw IllegalStateException, so its private mStateSaved flag is read by reflection
            // first.
            boolean mStateSaved = false;
            FragmentManager manager = getFragmentManager();
            if (manager != null) {
                try {
                    Field mStateSavedField = JavaReflect.ofDeclaredField(manager.getClass(), "mStateSaved");
                    mStateSavedField.setAccessible(true);
                    mStateSaved = (boolean) mStateSavedField.get(manager);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Back is swallowed, but the exit is still tracked.
            if (mStateSaved) {
                this.trackExit();
                return;
            }
        }
        super.onBackPressed();
        this.trackExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        onPreCreate();
        super.onCreate(savedInstanceState);

        // 统计每次进入的入口
        Intent intent = getIntent();
        if (intent != null) {
            // getIntExtra can throw when the extras cannot be unparcelled; the report then carries
            // the exception, the raw extras and the simple class names on ActivityStack.
            try {
                enterWay = intent.getIntExtra("enter_way", -1);
            } catch (Exception e) {
                StringBuilder extra = new StringBuilder(e.toString());
                extra.append(",bundle:").append(intent.getExtras());
                Stack<Activity> stack = ActivityStack.INSTANCE.activities;
                if (stack != null) {
                    extra.append(",stack:");
                    for (Activity activity : stack) {
                        extra.append(activity.getClass().getSimpleName()).append(";");
                    }
                }
                CrashReporter.reportCaughtException(new RuntimeException(extra.toString()));
                LogRecorder.e(6, "BaseActivity", "getEnterWay,extra:" + intent.getExtras(), e);
            }
        }

        FCMPushManager.reportPushInfoPerDay();

        // 归因信息只处理一次
        if (!AdjustWrapper.attributionHandled) {
            AdjustWrapper.INSTANCE.onAttribution(Adjust.getAttribution());
            // Set only after onAttribution returns, so a throw there leads to a retry on the next
            // onCreate.
            AdjustWrapper.attributionHandled = true;
        }

        // 位置一天最多更新一次
        long currentTime = System.currentTimeMillis();
        long lastUpdateTime = LocationPrefs.prefs.getLong("loc_update_time", 0L);
        // 86400000 ms is 24 hours; a missing timestamp reads 0, so the first run always loads.
        // Pending disposables are cleared before the new load starts.
        if (currentTime - lastUpdateTime > 86400000) {
            LocationPrefs.loader.disposables.clear();
            LocationPrefs.loader.loadFromNet(null, new LocationSaveCallback());
        }

        // 上报次日留存事件
        boolean retentionReported = PrefsHelper.getBoolean("2d_retention_report", false);
        // This check repeats on every onCreate until the "2d_retention_report" pref reads true.
        if (!retentionReported) {
            long installTime = DeviceUtils.getFirstInstallTime(NewsApplication.getAppContext());
            if (installTime == 0L) {
                LogRecorder.d(6, "AdjustWrapper", "install time empty");
            } else if (!DateUtils.isToday(installTime)) {
                if (AdjustWrapper.enabled) {
                    String token = AdjustWrapper.eventTokens.get("adjust_2d_retention");
                    if (token != null) {
                        AdjustEvent event = new AdjustEvent(token);
                        AdjustWrapper.INSTANCE.fillCommonParams(event);
                        Adjust.trackEvent(event);
                    }
                }
                TracedHelpers.forwardFlagToGateway(48539, "2d_retention_report", true, 48539);
            }
        }

        // 进程内仅上报一次 page_start
        if (!pageStartReported) {
            pageStartReported = true;
            NetworkCheckUtil.startPing("page_start", false);
        }

        GoogleDeepLink.startDeferredLink();
        EventBus.get().<Integer>with("user_ban").observe(this, new PageStatusObserver(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sharePopup != null) {
            VideoSharePopupWindow.releaseProcessFragment(sharePopup);
            // Removing the pending dismiss runnable keeps it from running after destroy.
            sharePopup.handler.removeCallbacks(sharePopup.dismissRunnable);
            sharePopup.popupWindow.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistered so only the front activity handles share events; isReady now returns false.
        VideoUploadManager.Companion.getInstance().removeListener(shareListener);
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing first keeps the listener from being registered twice.
        VideoUploadManager.Companion.getInstance().removeListener(shareListener);
        VideoUploadManager.Companion.getInstance().addListener(shareListener);
        resumed = true;
        if (sharePopup != null && !sharePopupShown) {
            View contentView = findViewById(android.R.id.content);
            // Marked shown before the content view check, so a missing content view means the
            // queued popup is never retried.
            sharePopupShown = true;
            if (contentView != null) {
                sharePopup.showPopup(contentView);
            }
        }
    }

    public void onShareCallback(int shareCount) {
    }

    public void onShareTypeSelected(String target) {
    }

    /**
     * The context is fixed when a layout's manager is created: "inflate_context" enabled with
     * level 0 or 1 uses the shared AsyncContextWrapper, otherwise the activity. Example: level 2
     * gives the activity itself, and later config changes leave cached managers as they are.
     */
    @Override
    public AsyncLayoutManager getLayoutManager(int resId) {
        if (asyncLayoutManagers == null) {
            asyncLayoutManagers = new HashMap<>();
        }
        AsyncLayoutManager manager = asyncLayoutManagers.get(resId);
        if (manager == null) {
            RemoteConfigHelper.InflateContextConfig config =
                    RemoteConfigHelper.store.get("inflate_context", RemoteConfigHelper.InflateContextConfig.class);
            boolean useAsyncContext = config.isEnable() && config.getLevel() <= 1;
            Context context;
            if (useAsyncContext) {
                if (asyncContext == null) {
                    asyncContext = new AsyncContextWrapper(this);
                }
                context = asyncContext;
            } else {
                context = this;
            }
            manager = new AsyncLayoutManager(context, resId);
            asyncLayoutManagers.put(resId, manager);
        }
        return manager;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each focus change is passed to AppMethodBeat after the framework handles it.
        AppMethodBeat.at(this, hasFocus);
    }
}
