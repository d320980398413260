/*
 * Decides what happens when the app is opened from the launcher, a push notification or the
 * recents list, then sends the user to the right next screen. A push launch is handed on to the
 * push screen. A relaunch brought to front is closed or sent straight home. A normal launch runs
 * the shortcut check, and startInit runs either from adCallback or from the delayed initTask.
 * startInit fixes stored language settings, then chooses one of four paths: the collection screen,
 * a splash ad followed by goMainTask, the welcome screens, or home. The static launched flag keeps
 * startInit to one run per launch.
 */
package com.alnevia.homepage;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.privacy.PrivacyBaseActivity;
import com.alnevia.push.PushTransitionActivity;
import com.alnevia.push.fcm.FCMPushManager;
import com.alnevia.homepage.welcome.WelcomeActivity;
import com.alnevia.video.norteria.SlideLoaderManager;

import app.download.task.AppUtils;
import app.norteria.FeedLoadTracker;
import app.abtest2.RemoteConfig;
import com.app.home.SplashAdObserver;
import com.app.home.ad.SplashAd;
import app.language.LanguageChangeHandler;
import app.language.LanguageManager;
import app.profile.ProfilePrefs;
import app.push.NewsPushManager;
import app.report.PendingKeys;
import app.report.ReportEvent;
import app.cloudconfig.KvPrefs;
import app.cloudconfig.LanguagePrefs;
import app.util.AppUtilsKt;
import app.util.DeviceStorageInfo;
import app.util.MainHandler;
import app.util.StringDateUtilsKt;
import app.util.UserUtils;
import com.lib.push.util.PushMessageUtils;
import app.coroutine.CoroutineProvider;
import common.core.event.EventBus;
import common.app.home.welcome.Prefs;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.lang.reflect.Field;

import miui.common.log.LogRecorder;

public final class SplashActivity extends PrivacyBaseActivity {
    /**
     * Set by startInit and goToMain and cleared by a normal launch in setPrivacyState; when
     * already true, startInit finishes the activity instead of running again.
     */
    public static volatile boolean launched;
    /** Request code of the first-run screens, which end with RESULT_OK once the choices are saved. */
    static final int REQUEST_WELCOME = 1001;
    public static final Companion Companion;
    /**
     * Elapsed-realtime stamp taken in onCreate before super.onCreate, so load times include the
     * base class's own setup.
     */
    public long startTime;
    /**
     * Time from startTime until adCallback.onRefresh, reported as initialization_time_ms.
     */
    public long initDuration;
    /**
     * Storage-tier delay from getDelayTimeThreshold, reported as delay_time_ms.
     */
    public long delayTime;
    /**
     * -1 means no entry way was given, and goToMain then adds no enter_way extra.
     */
    public int enterWay = -1;
    /**
     * Shown by startInit only when non-null and canShow() is true; otherwise the welcome or home
     * path is taken.
     */
    public SplashAd splashAd;
    public Runnable initTask = new SplashStartTask(0, this);
    public final Runnable goMainTask = new SplashStartTask(1, this);
    public final FeedLoadTracker.FeedLoadCallback adCallback = new FeedLoadTracker.FeedLoadCallback() {
        @Override
        public void onRefresh() {
            AppMethodBeat.i(40620);
            // initTask is scheduled so startInit runs delayTime after startTime, not after this
            // callback; with a 2000 ms threshold and 500 ms already spent, it runs 1500 ms from
            // now.
            long loadEndTime = SystemClock.elapsedRealtime();
            SplashActivity.this.initDuration = loadEndTime - SplashActivity.this.startTime;
            SplashActivity splashActivity = SplashActivity.this;
            splashActivity.delayTime = splashActivity.getDelayTimeThreshold();
            MainHandler.postDelayed2(SplashActivity.this.initTask, SplashActivity.this.delayTime - SplashActivity.this.initDuration);
            AppMethodBeat.o(40620);
        }

        @Override
        public void onLoadEnd() {
            AppMethodBeat.i(40625);
            // Runs startInit at once, then drops the pending initTask; otherwise that task would
            // call startInit again later and, with launched now true, finish the activity.
            SplashActivity.this.startInit();
            MainHandler.removeCallbacks2(SplashActivity.this.initTask);
            AppMethodBeat.o(40625);
        }
    };

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    static {
        AppMethodBeat.i(40919);
        Companion = new Companion(null);
        AppMethodBeat.o(40919);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public int getDefaultTheme() {
        return R.style.SplashTheme;
    }

    @Override
    public void setPrivacyState(int enterWay) {
        String pushData;
        AppMethodBeat.i(40871);
        PendingKeys.clearKeys();
        AppMethodBeat.i(40875);
        EventBus.get().with("init_opening_page").observe(this, new SplashAdObserver<>(this));
        AppMethodBeat.o(40875);
        this.enterWay = enterWay;
        FCMPushManager pushManager = FCMPushManager.INSTANCE;
        Intent intent = getIntent();
        int handledPush;
        AppMethodBeat.i(30535);
        // A non-empty push_message extra means the launch came from a notification; its id,
        // nickname flag and receive time are copied to the push transition screen.
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("push_message"))) {
            String pushMessage = intent.getStringExtra("push_message");
            String messageId = intent.getStringExtra("google.message_id");
            boolean nickName = intent.getBooleanExtra("nickname", false);
            long pushReceiveTime = intent.getLongExtra("push_receive_time", 0L);
            Intent intent1 = new Intent(this, PushTransitionActivity.class);
            intent1.putExtra("push_message", pushMessage);
            intent1.putExtra("push_message_id", messageId);
            intent1.putExtra("nickname", nickName);
            intent1.putExtra("push_receive_time", pushReceiveTime);
            startActivity(intent1);
            handledPush = 1;
            AppMethodBeat.o(30535);
        } else {
            AppMethodBeat.o(30535);
            handledPush = 0;
        }
        if (handledPush != 0) {
            Intent intent1 = getIntent();
            // An absent intent or an unparsable message is handled as an empty string, so
            // handlePushMessage always gets a non-null value before this screen closes.
            String str = (intent1 == null || (pushData = PushMessageUtils.parsePushMessage(intent1.getStringExtra("push_message"))) == null) ? "" : pushData;
            PushMessageUtils.handlePushMessage(str);
            finish();
            AppMethodBeat.o(40871);
            return;
        }
        intent = getIntent();
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT
        if ((intent.getFlags() & 4194304) != 0) {
            intent = getIntent();
            // FLAG_ACTIVITY_CLEAR_TASK
            if ((intent.getFlags() & 32768) != 0) {
                // A relaunch brought to front that also clears the task drops the cached
                // "ssss_popular" slide list and opens home again; other relaunches just close this
                // screen.
                SlideLoaderManager.InstanceHolder.INSTANCE.clear("ssss_popular");
                goToMain();
            }
            finish();
            AppMethodBeat.o(40871);
            return;
        }
        // Clears the guard so this launch's startInit can run once.
        launched = false;
        AppMethodBeat.i(40872);
        // Starts the shortcut check on the main coroutine scope; this is the last step of a normal
        // launch.
        AppUtilsKt.launchSafely(CoroutineProvider.instance.getMainScope(), null, null, new SplashActivity$checkShortcut$1(this, null), 3);
        AppMethodBeat.o(40872);
        AppMethodBeat.o(40871);
    }

    public final void startInit() {
        AppMethodBeat.i(40876);
        if (!launched) {
            launched = true;
            AppMethodBeat.i(40878);
            LogRecorder.d(3, "SplashActivity", "initStart");
            UserUtils.updateNewUserState();
            boolean firstStart = KvPrefs.getBoolean("first_start", true);
            LanguagePrefs settings = LanguagePrefs.getInstance();
            AppMethodBeat.i(25393);
            AppMethodBeat.i(25490);
            // The repair is done at most once, because it is marked with is_repair_language.
            boolean languageRepaired = settings.prefs.getBoolean("is_repair_language", false);
            AppMethodBeat.o(25490);
            if (!languageRepaired) {
                LanguageManager.getInstance();
                String videoLanguage = settings.getRawVideoLanguage();
                AppMethodBeat.i(25921);
                // A stored video language of "en" or "et" is reset to "none" and applied without
                // forcing a change.
                boolean needRepair = "en".equals(videoLanguage) || "et".equals(videoLanguage);
                AppMethodBeat.o(25921);
                if (needRepair) {
                    AppMethodBeat.i(25412);
                    settings.prefs.putString("pref_video_language", "none");
                    AppMethodBeat.o(25412);
                    AppMethodBeat.i(25485);
                    settings.prefs.putBoolean("is_repair_language", true);
                    AppMethodBeat.o(25485);
                    settings.applyVideoLanguage(false);
                }
            }
            AppMethodBeat.o(25393);
            AppMethodBeat.i(40882);
            // Push topics are subscribed once per install, using the push language and the fixed
            // region "IN".
            if (!KvPrefs.getBoolean("is_has_set_topic_push", false)) {
                NewsPushManager newsPushManager = NewsPushManager.INSTANCE;
                LanguagePrefs newsSettings = LanguagePrefs.getInstance();
                String language = newsSettings.getPushLanguage();
                newsPushManager.changeLanguage(null, language);
                newsPushManager.changeRegion(null, "IN");
                KvPrefs.putBoolean("is_has_set_topic_push", true);
            }
            AppMethodBeat.o(40882);
            LanguagePrefs newsSettings = LanguagePrefs.getInstance();
            AppMethodBeat.i(25407);
            boolean hasVideoLanguage = !StringDateUtilsKt.isNullOrEmptyText(newsSettings.getRawVideoLanguage());
            AppMethodBeat.o(25407);
            // An empty or missing video language is stored as "none", so later reads always find a
            // value.
            if (!hasVideoLanguage) {
                LanguagePrefs.setVideoLanguage("none");
            }

            ProfilePrefs profileSetting = ProfilePrefs.INSTANCE;
            AppMethodBeat.i(45837);
            boolean isCanShowGender = RemoteConfig.getGenderConfig().canShowGender();
            AppMethodBeat.o(45837);
            boolean isShowGender = profileSetting.isShowGenderChoose();
            LogRecorder.d(3, "SplashActivity", "isCanShowGender=" + isCanShowGender + ", isShowGender=" + isShowGender);
            // When remote config allows the gender choice and it has not yet been shown, the
            // collection screen replaces every other path and this screen closes.
            if (isCanShowGender && !isShowGender) {
                AppMethodBeat.i(40895);
                AppUtils.navigateToCollection(0);
                finish();
                AppMethodBeat.o(40895);
            } else {
                SplashAd splashAd = this.splashAd;
                if (splashAd != null && splashAd.canShow()) {
                    SplashAd currentAd = this.splashAd;
                    currentAd.show(this);
                    // Home opens only after the ad's duration, through goMainTask, which onDestroy
                    // cancels if the activity goes away first.
                    MainHandler.postDelayed2(this.goMainTask, currentAd != null ? currentAd.duration : 0L);
                } else {
                    AppMethodBeat.i(40885);
                    if (firstStart) {
                        // On the first start, English is applied before the welcome or home screen
                        // opens.
                        LanguageChangeHandler.INSTANCE.applyLanguage("en");
                    }
                    // Until the first-run screens have collected gender, age and interests, they
                    // come before home; onActivityResult opens home when they end with RESULT_OK.
                    if (!Prefs.isInformationCollected()) {
                        startActivityForResult(new Intent(this, WelcomeActivity.class), REQUEST_WELCOME);
                    } else {
                        goToMain();
                    }
                    AppMethodBeat.o(40885);
                }
            }
            AppMethodBeat.o(40878);
            AppMethodBeat.i(40889);
            long loadEndTime = SystemClock.elapsedRealtime();
            long spend = loadEndTime - this.startTime;
            // The start-page event is sent only when onCreate has recorded a start time and some
            // time has passed; it carries the total loading time, the first-open text,
            // initDuration and delayTime.
            if (this.startTime > 0 && spend > 0) {
                ReportEvent.Builder event = new ReportEvent.Builder();
                event.eventName = "imp_start_page";
                event.putSensorsParam("loading_time_ms", spend);
                event.putSensorsParam("first_open", UserUtils.getFirstStartText());
                event.putSensorsParam("initialization_time_ms", this.initDuration);
                event.putSensorsParam("delay_time_ms", this.delayTime);
                event.enableSensors();
                ReportEvent reportEvent = event.build();
                reportEvent.dispatch();
            }
            AppMethodBeat.o(40889);
        } else {
            finish();
        }
        AppMethodBeat.o(40876);
    }

    public final void goToMain() {
        AppMethodBeat.i(40900);
        // Marks the launch done, so a later initTask or onLoadEnd calling startInit only closes
        // this screen.
        launched = true;
        // The launch intent's extras are passed on to home, so push or shortcut data reaches it;
        // enter_way is added only when a real value was stored.
        Bundle bundle = getIntent() == null ? null : getIntent().getExtras();
        if (this.enterWay != -1) {
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putInt("enter_way", this.enterWay);
        }
        AppUtils.startHomePage(this, bundle);
        finish();
        AppMethodBeat.o(40900);
    }

    final long getDelayTimeThreshold() {
        AppMethodBeat.i(40907);
        Context applicationContext = getApplicationContext();
        // Remote config delay chosen by storage size tier: below 32, 32 to 63, above 63
        int storageSize = DeviceStorageInfo.getTotalStorageGb(applicationContext);
        // For example, 16 GB uses the low delay, 48 GB the medium delay and 128 GB the high delay;
        // the middle test can only be true above 63, because sizes below 32 are taken by the first
        // test.
        int delayTimeThreshold = storageSize < 32 ? RemoteConfig.getSplashConfig().getLowStorageDelay()
                : 32 > storageSize || 63 < storageSize ? RemoteConfig.getSplashConfig().getHighStorageDelay()
                : RemoteConfig.getSplashConfig().getMediumStorageDelay();
        AppMethodBeat.o(40907);
        return delayTimeThreshold;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_WELCOME) {
            // Leaving the first-run screens without finishing them closes the app.
            if (resultCode == RESULT_OK) {
                goToMain();
            } else {
                finish();
            }
        }
    }

    @Override
    public void finish() {
        AppMethodBeat.i(40910);
        // Passing 0 for both animations closes the splash without a transition.
        overridePendingTransition(0, 0);
        super.finish();
        AppMethodBeat.o(40910);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(40868);
        this.startTime = SystemClock.elapsedRealtime();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Window window = getWindow();
            WindowManager.LayoutParams layoutParam = window.getAttributes();
            try {
                // The field is set by reflection to 1, which is short-edges mode in the Android
                // constants, so the splash can draw into the cutout area. Any failure is ignored,
                // and the window then keeps its default mode.
                Field layoutInDisplayCutoutMode = layoutParam.getClass().getField("layoutInDisplayCutoutMode");
                layoutInDisplayCutoutMode.set(layoutParam, 1);
                Window window2 = getWindow();
                window2.setAttributes(layoutParam);
            } catch (Exception e) {

            }
        }
        super.onCreate(savedInstanceState);
        AppMethodBeat.o(40868);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }

    @Override
    public void onDestroy() {
        // Removes both delayed tasks, so neither startInit nor goToMain runs after the activity is
        // destroyed.
        MainHandler.removeCallbacks2(this.initTask);
        MainHandler.removeCallbacks2(this.goMainTask);
        super.onDestroy();
    }

}
