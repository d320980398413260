package com.alnevia.homepage;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.PeriodicSync;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import b.b.a.A;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.funnypuri.client.R;
import com.google.android.material.tabs.TabLayout;
import com.heytap.msp.push.HeytapPushManager;
import com.meicam.sdk.NvsStreamingContext;
import com.alnevia.BaseToolbarActivity;
import com.alnevia.NewsApplication;
import com.alnevia.homepage.guide.UploadGuidePopWindow;
import com.alnevia.homepage.view.SimpleTabContentLayout;
import com.alnevia.video.upload.UnsupportedVideoFragment;
import com.alnevia.view.videoedit.VideoUploadingView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.minezo.player.xiaomi.scan.VideoInfo;

import com.base.app.common.util.AppUtils;
import com.media.player.cache.preload.PreloadManager;
import app.account.AccountInfo;
import app.account.AccountManager2;
import com.news.app.common.ExitInterceptor;
import app.util.MainHandler;
import com.news.app.common.NetworkUtils;
import com.news.app.config.AppSwitch;
import com.news.app.config.LaunchSource;
import com.news.app.consume.AppStateDialog;
import com.news.app.consume.AppStateHelper;
import com.news.app.editor.TimelineUtils;
import com.news.app.editor.video.MusicPlayerHolder;
import com.news.app.editor.video.cache.EditorState;
import com.news.app.home.EditVideoInfoConsumer;
import com.news.app.home.EditVideoInfoLoader;
import com.news.app.home.EditVideoLoginCallback;
import com.news.app.home.HomeFragmentLifecycleCallbacks;
import com.news.app.home.HomeGuideRunnable;
import com.news.app.home.HomeTabSelectedListener;
import com.news.app.home.LanguageChangeObserver;
import com.news.app.home.NewFunctionToastObserver;
import com.news.app.home.ProfileLoginCallback;
import com.news.app.home.RedDotStatusObserver;
import com.news.app.home.SeriesSlideHideObserver;
import com.news.app.home.SeriesSlideShowObserver;
import com.news.app.home.UnreadCountConsumer;
import com.news.app.home.UnreadCountErrorConsumer;
import com.news.app.home.UploadGuidePopupObserver;
import com.news.app.home.VideoUploadTask;
import app.home.tabs.TabPagerAdapter;
import com.news.app.home.feed.ChannelFragment;
import com.news.app.home.feed.FeedFragment;
import com.news.app.home.guide.UploadGuideEvent;
import com.news.app.home.guide.UploadGuideHelper;
import com.news.app.home.guide.UploadGuideRecord;
import com.news.app.home.tab.PlayerState;
import app.home.tab.TabItem;
import app.home.tab.HomeTabConfig;
import app.homepage.opening.OpeningPageLoadCallback;
import app.homepage.opening.OpeningPageSource;
import app.util2.CommonUtils;
import com.news.app.home.toast.NewFunctionToast;
import com.news.app.launch.AppInitializer;
import com.news.app.message.MessageConfigConsumer;
import com.news.app.message.MessageConfigErrorConsumer;
import com.news.app.message.MessageConfigLoader;
import com.news.app.message.MessageCounter;
import com.news.app.message.MessageNotifier;
import com.news.app.message.NewFunctionInfo;
import com.news.app.profile.EventTracker;
import com.news.app.push.PushTopicManager;
import com.news.app.report.PageReporter;
import app.report.ReportEvent;
import com.news.app.tracker.TrackerManager;
import com.news.app.upgrade.UpgradeManager;
import app.deeplink.DeepLinkHelper;
import com.news.app.util.PermissionUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import common.core.event.EventBus;
import lib.core.log.Logger;
import app.network.request.RemoteRequest;
import lib.core.util.DeviceUtils;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/app/newhome")
public class HomePageActivity extends BaseToolbarActivity implements View.OnClickListener {

    public Uri pendingVideoUri;
    public UpgradeManager upgradeManager;
    public List<Fragment> fragments;
    public UploadGuidePopWindow uploadGuide;
    public SimpleTabContentLayout tabContent;
    public TabLayout tabLayout;
    public ViewGroup uploadingLayout;
    public CompositeDisposable disposables = new CompositeDisposable();
    public int currentTab = 0;

    @Autowired(name = "tabPos")
    public String tabPos;

    @Autowired(name = "channelId")
    public String channelId;

    @Autowired(name = "enter_way")
    public int enterWay2;

    @Autowired(name = "page")
    public int pageFromIntent = -1;
    @Autowired(name = "child_tab")
    public int childTab;

    @Autowired(name = "extra_edit_video_sender_source")
    public String editVideoSenderSource;
    public FragmentManager.FragmentLifecycleCallbacks fragmentCallbacks = new HomeFragmentLifecycleCallbacks();
    public boolean needRecreate = false;
    public List<TabItem> tabItems;
    public VideoUploadingView uploadingView;
    public long lastBackPressTime;
    public boolean unreadRefreshPending = false;
    public boolean firstEnter = A.o.getBoolean("pref_first_enter", true);
    public boolean unreadCountRequested = false;

    // Accessors used by the home page callbacks.
    public static SimpleTabContentLayout getTabContent(HomePageActivity activity) {
        return activity.tabContent;
    }

    public static boolean setUnreadRefreshPending(HomePageActivity activity, boolean pending) {
        activity.unreadRefreshPending = pending;
        return pending;
    }

    public static boolean setUnreadCountRequested(HomePageActivity activity, boolean requested) {
        activity.unreadCountRequested = requested;
        return requested;
    }

    public static void hideUploadGuide(HomePageActivity activity) {
        activity.dismissUploadGuide();
    }

    public static UploadGuidePopWindow getUploadGuide(HomePageActivity activity) {
        return activity.uploadGuide;
    }

    public static TabLayout getTabLayout(HomePageActivity activity) {
        return activity.tabLayout;
    }

    public static List getFragments(HomePageActivity activity) {
        return activity.fragments;
    }

    public static void resetPendingEditVideo(HomePageActivity activity) {
        activity.clearPendingEditVideo();
    }

    public static void switchTabMode(HomePageActivity activity, boolean darkMode) {
        activity.updateTabMode(darkMode);
    }

    public static void onTabClicked(HomePageActivity activity, int tabIndex) {
        activity.reportTabClick(tabIndex);
    }

    public static void refreshBadges(HomePageActivity activity, boolean resetRedDot) {
        activity.refreshTabBadges(resetRedDot);
    }

    public static UploadGuidePopWindow setUploadGuide(HomePageActivity activity, UploadGuidePopWindow uploadGuide) {
        activity.uploadGuide = uploadGuide;
        return uploadGuide;
    }

    public static void showUnsupported(HomePageActivity activity, VideoInfo videoInfo) {
        activity.showUnsupportedVideo(videoInfo);
    }

    public static void onTabShown(HomePageActivity activity, int tabIndex) {
        activity.trackTabImpression(tabIndex);
    }

    public static void onEditVideoLoaded(HomePageActivity activity, VideoInfo videoInfo) {
        activity.startVideoEdit(videoInfo);
    }

    public static void uploadVideo(HomePageActivity activity, VideoInfo videoInfo, String source, long delay) {
        activity.scheduleVideoUpload(videoInfo, source, delay);
    }

    public static void updateBadges(HomePageActivity activity) {
        activity.refreshTabBadges(false);
    }

    public final void checkStoragePermission() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            processEditVideo();
        } else if (PermissionUtils.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 0)) {
            processEditVideo();
        }
    }

    public final FeedFragment getCurrentTabFragment() {
        TabLayout tabLayout;
        List<Fragment> list = this.fragments;
        if (list != null && !list.isEmpty() && (tabLayout = this.tabLayout) != null) {
            Fragment fragment = this.fragments.get(tabLayout.getSelectedTabPosition());
            if (fragment instanceof FeedFragment) {
                return (FeedFragment) fragment;
            }
            return null;
        }
        return null;
    }

    public final String getTabName(int position) {
        if (position == 0) {
            return "video";
        }
        if (position == 1) {
            return "discover";
        }
        if (position == 2) {
            UploadGuidePopWindow uploadGuidePopWindow = this.uploadGuide;
            if (uploadGuidePopWindow != null) {
                if (uploadGuidePopWindow.isPopupShowing()) {
                    return UploadGuideRecord.getInstance().publishCount > 3 ? "shoot_button_published" : "shoot_button_nonpublished";
                }
            }
            return "shoot_button";
        } else if (position == 3) {
            return "notification";
        } else {
            return position == 4 ? "profile" : "";
        }
    }

    public final void reportTabClick(int tabIndex) {
        String tabName = getTabName(tabIndex);
        if (TextUtils.isEmpty(tabName)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("feature", tabName);
        boolean loggedIn = false;
        params.put("red_dot", String.valueOf(false));
        HashMap hashMap = new HashMap();
        if (!params.isEmpty()) {
            hashMap.putAll(params);
        }
        if (AppSwitch.isReportUserEnabled() && AccountManager2.getInstance().account != null) {
            loggedIn = true;
        }
        new ReportEvent("click_homepage", hashMap, null, null, null, null, null, null, false, false, true, loggedIn, false, false).dispatch();
    }

    public final void trackTabImpression(int tabIndex) {
        String tabName = getTabName(tabIndex);
        if (TextUtils.isEmpty(tabName)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("position", tabName);
        HashMap hashMap = new HashMap();
        if (!params.isEmpty()) {
            hashMap.putAll(params);
        }
        boolean loggedIn = false;
        if (AppSwitch.isReportUserEnabled() && AccountManager2.getInstance().account != null) {
            loggedIn = true;
        }
        new ReportEvent("imp_bottom_tab", hashMap, null, null, null, null, null, null, false, false, true, loggedIn, false, false).dispatch();
    }

    public final void dismissUploadGuide() {
        if (this.uploadGuide != null && !isFinishing() && !isDestroyed()) {
            this.uploadGuide.dismiss();
            this.uploadGuide = null;
        }
    }

    public void updateTabColors(boolean darkMode) {
        boolean darkUploadIcon;
        if (DeviceUtils.isNightMode(getResources())) {
            darkUploadIcon = true;
        } else {
            darkUploadIcon = darkMode;
        }
        this.tabLayout.setBackgroundResource(darkMode ? R.drawable.tab_layout_bg_dark : R.drawable.tab_layout_bg_light);
        int color = getResources().getColor(darkMode ? R.color.text_color_white_70alpha : R.color.video_upload_share);
        int color2 = getResources().getColor(darkMode ? R.color.white : R.color.video_upload_share);
        if (this.tabItems.size() == 5) {
            this.tabItems.get(1).iconRes = darkMode ? R.drawable.discover_unselected_dark : R.drawable.discover_unselected_light;
            this.tabItems.get(2).iconRes = darkUploadIcon ? R.drawable.upload_dark : R.drawable.upload_light;
            this.tabItems.get(2).selectedIconRes = darkUploadIcon ? R.drawable.upload_dark : R.drawable.upload_light;
            this.tabItems.get(3).iconRes = darkMode ? R.drawable.home_tab_msg_icon_normal_dark : R.drawable.home_tab_msg_icon_normal;
            this.tabItems.get(4).iconRes = darkMode ? R.drawable.mine_unselected_dark : R.drawable.mine_unselected_light;
        }
        for (int i = 0; i < this.tabLayout.getTabCount(); i++) {
            View customView = this.tabLayout.getTabAt(i).getCustomView();
            ((TextView) customView.findViewById(R.id.home_tab_text)).setTextColor(i == 0 ? color2 : color);
            ((ImageView) customView.findViewById(R.id.home_tab_image)).setImageDrawable(createTabIcon(this, this.tabItems.get(i).iconRes, this.tabItems.get(i).selectedIconRes));
        }
    }

    public final void fetchUnreadCount(boolean resetRedDot) {
        String userId = AccountManager2.getInstance().getUserId();
        Map<String, String> params = AppUtils.getCommonParams();
        params.put("userId", userId);
        RemoteRequest request = new RemoteRequest(1);
        request.setParams(params);
        request.url = "/puri/message/v1/unread/count";
        request.needSign = true;
        this.disposables.add(request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new UnreadCountConsumer(this, resetRedDot), new UnreadCountErrorConsumer(this)));
    }

    public final void notifyTabChannel(List<Fragment> fragments, int tab, String channelId) {
        if (fragments != null && !fragments.isEmpty() && tab >= 0 && tab < fragments.size() && !TextUtils.isEmpty(channelId)) {
            Fragment fragment = fragments.get(tab);
            if (fragment instanceof ChannelFragment) {
                ((ChannelFragment) fragment).setChannelId(channelId);
            }
        }
    }

    public final StateListDrawable createTabIcon(Context context, int drawableResId, int selectDrawableResId) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{16842913}, AppCompatResources.getDrawable(context, selectDrawableResId));
        stateListDrawable.addState(new int[]{16842919}, AppCompatResources.getDrawable(context, selectDrawableResId));
        stateListDrawable.addState(new int[0], AppCompatResources.getDrawable(context, drawableResId));
        return stateListDrawable;
    }

    public final void processEditVideo() {
        if (this.pendingVideoUri == null) {
            clearPendingEditVideo();
        } else {
            this.disposables.add(new EditVideoInfoLoader(this).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new EditVideoInfoConsumer(this)));
        }
    }

    public final void refreshTabBadges(boolean resetRedDot) {
        int count = MessageCounter.getUnreadCount();
        if (this.tabLayout.getSelectedTabPosition() == 3 && getCurrentTabFragment() != null) {
            count = getCurrentTabFragment().getUnreadMessageCount();
        }
        updateRedDotBadge(count == -1 || MessageCounter.hasRedDot(), count);
    }

    public final void showUnsupportedVideo(VideoInfo videoInfo) {
        int errorType = 0;
        if (videoInfo != null && !TextUtils.isEmpty(videoInfo.path)) {
            if (videoInfo.duration < 3000) {
                errorType = 4;
            } else if (videoInfo.duration > 60000) {
                errorType = 3;
            } else if (videoInfo.size > 314572800) {
                errorType = 1;
            }
        }
        UnsupportedVideoFragment dialog = new UnsupportedVideoFragment(); dialog.errorType = errorType; dialog.showAsync(getSupportFragmentManager(), "UnsupportedVideoFragment");
    }

    public final void startVideoEdit(VideoInfo videoInfo) {
        if (videoInfo == null) {
            clearPendingEditVideo();
            return;
        }
        if (AccountManager2.getInstance().isLoggedIn()) {
            scheduleVideoUpload(videoInfo, this.editVideoSenderSource, 250L);
        } else {
            AccountManager2.getInstance().startLogin(this, "edit_video", new EditVideoLoginCallback(this, videoInfo));
        }
        clearPendingEditVideo();
    }

    public final void updateTabMode(boolean darkMode) {
        setStatusBarDarkMode(!darkMode);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.tabContent.getLayoutParams();
        int dimension = darkMode ? 0 : (int) getResources().getDimension(R.dimen.tab_layout_height);
        marginLayoutParams.setMargins(marginLayoutParams.leftMargin, marginLayoutParams.topMargin, marginLayoutParams.rightMargin, dimension);
        this.tabContent.setLayoutParams(marginLayoutParams);
        updateTabColors(darkMode);
        this.uploadingLayout.setVisibility(darkMode ? View.VISIBLE : View.GONE);
    }

    public static void postTabSetup(HomePageActivity activity) {
        if (!activity.firstEnter) {
            activity.tabLayout.post(new HomeGuideRunnable(activity));
        }
    }

    public static void showNewFunctionToast(HomePageActivity activity) {
        NewFunctionInfo info;
        if (!activity.isFinishing() && (info = AppUtils.getNewFunctionInfo()) != null && !TextUtils.isEmpty(info.content) && !TextUtils.isEmpty(info.id)) {
            String newFunctionId = info.id;
            String shownIds = AppUtils.getString("new_function_toast_showed_", "");
            boolean shown = false;
            if (!TextUtils.isEmpty(shownIds)) {
                List asList = Arrays.asList(shownIds.split("&&"));
                for (int i2 = 0; i2 < asList.size(); i2++) {
                    if (TextUtils.equals(newFunctionId, (CharSequence) asList.get(i2))) {
                        shown = true;
                        break;
                    }
                }
            }
            if (shown) {
                SharedPreferences preferences = AppUtils.getPreferenceStore().getSharedPreferences();
                if ((preferences != null ? preferences.getInt("new_function_show_version_code", 0) : 0) == 20200702) {
                    return;
                }
            }
            NewFunctionToast.show(activity, info);
        }
    }

    public final void scheduleVideoUpload(VideoInfo videoInfo, String source, long delay) {
        int messageRes = R.string.video_upload_error_exist_task;
        if (MusicPlayerHolder.getInstance().hasTask()) {
            Toast.makeText(this, messageRes, Toast.LENGTH_SHORT).show();
        } else {
            MainHandler.postDelayed2(new VideoUploadTask(this, videoInfo, source), delay);
        }
    }

    public void updateRedDotBadge(boolean hasTabRedDot, int originInfoTabCount) {
        View customView = this.tabLayout.getTabAt(3).getCustomView();
        ImageView imageView = (ImageView) customView.findViewById(R.id.home_tab_red_dot);
        TextView textView = (TextView) customView.findViewById(R.id.home_tab_red_num_dot);
        if (originInfoTabCount > 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(MessageCounter.format(originInfoTabCount));
            imageView.setVisibility(View.GONE);
        } else if (hasTabRedDot) {
            textView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
        }
    }

    public final void clearPendingEditVideo() {
        this.pendingVideoUri = null;
        this.editVideoSenderSource = null;
        Intent intent = getIntent();
        if (intent != null) {
            intent.removeExtra("extra_edit_video_path");
            intent.removeExtra("extra_edit_video_sender_source");
        }
    }

    public void onAccountChanged(AccountInfo accountInfo) {
        fetchUnreadCount(false);
    }

    @Override
    public boolean isFullscreen() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_home_page;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != 1) {
            if (requestCode != 101) {
                AccountManager2.getInstance().onActivityResult(requestCode, resultCode, intent);
            } else {
                this.upgradeManager.onActivityResult(requestCode, resultCode, intent);
            }
        } else if (resultCode == Activity.RESULT_OK) {
            recreate();
            this.needRecreate = false;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        PlayerState playerState;
        FeedFragment currentTabFragment = getCurrentTabFragment();
        if (currentTabFragment != null && currentTabFragment.handleBackPressed()) {
            return;
        }
        int consumedToday = AppStateHelper.consumeDay == Calendar.getInstance().get(Calendar.DAY_OF_YEAR) ? AppStateHelper.consumedItems.size() : 0;
        if (AppStateHelper.enabled && AppStateHelper.consumeLimitEnabled && consumedToday >= 5) {
            AppStateDialog.show(this, "consume");
            return;
        }
        if (!(AppStateHelper.enabled && AppStateHelper.showCreateOnExit) && !(AppStateHelper.enabled && AppStateHelper.createOnExitPending)) {
            if (ExitInterceptor.intercept(this)) {
                return;
            }
            if (System.currentTimeMillis() - this.lastBackPressTime < 3000) {
                if (currentTabFragment == null) {
                    playerState = null;
                } else {
                    playerState = currentTabFragment.getPlayerState();
                }
                if (playerState != null) {
                    String contentId = playerState.contentId;
                    boolean buffering = playerState.buffering;
                    int bufferCount = playerState.bufferCount;
                    Map<String, String> map = new HashMap<>();
                    map.put("content_id", contentId != null ? contentId : "null");
                    ReportEvent.Builder builder = new ReportEvent.Builder();
                    builder.eventName = "app_close";
                    builder.addCommonParams(map);
                    builder.enableSensors();
                    builder.putSensorsParam("is_buffering", Boolean.valueOf(buffering));
                    builder.putSensorsParam("buffer_num", Integer.valueOf(bufferCount));
                    builder.build().dispatch();
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("content_id", "null");
                    ReportEvent.Builder builder = new ReportEvent.Builder();
                    builder.eventName = "app_close";
                    builder.addCommonParams(map);
                    builder.enableSensors();
                    builder.putSensorsParam("is_buffering", Boolean.valueOf(false));
                    builder.putSensorsParam("buffer_num", Integer.valueOf(0));
                    builder.build().dispatch();
                }
                super.onBackPressed();
            } else {
                Toast.makeText(this, getText(R.string.home_pressed_back_button_toast), Toast.LENGTH_SHORT).show();
            }
            this.lastBackPressTime = System.currentTimeMillis();
            return;
        }
        AppStateDialog.show(this, "create");
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (((Integer) v.getTag()).intValue() == 2) {
            PermissionUtils.openRecorder(this, null, "home_shoot_button");
            reportTabClick(2);
            dismissUploadGuide();
        } else if (((Integer) v.getTag()).intValue() == 4) {
            TabLayout.Tab tab = this.tabLayout.getTabAt(4);
            if (tab != null) {
                reportTabClick(4);
                if (AccountManager2.getInstance().isLoggedIn()) {
                    tab.select();
                    EventTracker.onProfileTabClicked();
                } else {
                    AccountManager2.getInstance().startLogin(this, "personal_center", new ProfileLoginCallback(this, tab));
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        boolean needResetConfig;
        super.onCreate(null);
        ARouter.getInstance().inject(this);
        TrackerManager tracker = TrackerManager.INSTANCE;
        TrackerManager.getInstance().start();
        Resources resources = getResources();
        Context context = NewsApplication.instance;
        long firstInstallTime = DeviceUtils.getFirstInstallTime(context);
        String packageName = context.getPackageName();
        long lastUpdateTime = 0;
        try {
            lastUpdateTime = context.getPackageManager().getPackageInfo(packageName, 0).lastUpdateTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (firstInstallTime != lastUpdateTime && A.a("last_local_config_version_code", 0) < 1) {
            needResetConfig = true;
        } else {
            needResetConfig = false;
        }
        HomeTabConfig tabConfig;
        if (needResetConfig) {
            AppSwitch.setLocalConfig("");
            A.b("last_local_config_version_code", 1);
            tabConfig = CommonUtils.loadTabConfig(resources);
        } else {
            tabConfig = CommonUtils.loadTabConfig(resources);
        }
        this.fragments = tabConfig.fragments;
        this.tabItems = tabConfig.tabItems;
        long openAppTime = A.a("pref_open_app_time", 0L);
        if (System.currentTimeMillis() - openAppTime >= AppSwitch.getResetTabInterval() && AppSwitch.getResetTabMode() == 2) {
            this.currentTab = 0;
        }
        if (getIntent() != null) {
            if (getIntent().hasExtra("tabPos")) {
                this.tabPos = getIntent().getStringExtra("tabPos");
                this.currentTab = CommonUtils.findTabIndex(this.fragments, this.tabPos);
                this.channelId = getIntent().getStringExtra("channelId");
                notifyTabChannel(this.fragments, this.currentTab, this.channelId);
            }
            this.enterWay2 = getIntent().getIntExtra("enter_way", -1);
            Fragment fragment = this.fragments.get(this.currentTab);
            if (this.enterWay2 == 1 && fragment != null && (fragment instanceof FeedFragment)) {
                ((FeedFragment) fragment).setLaunchSource(LaunchSource.PUSH_COLD_START_IN);
            }
        }
        int pageFromIntent = this.pageFromIntent;
        if (pageFromIntent != -1) {
            this.currentTab = pageFromIntent;
        }
        setToolbarColor(R.color.white);
        hideStatusBar();
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        this.uploadingView = (VideoUploadingView) findViewById(R.id.ll_video_uploading);
        this.uploadingLayout = (ViewGroup) findViewById(R.id.layout_uploading);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.uploadingLayout.getLayoutParams();
        marginLayoutParams.setMargins(marginLayoutParams.leftMargin, marginLayoutParams.topMargin + DeviceUtils.getStatusBarHeight(this), marginLayoutParams.rightMargin, marginLayoutParams.bottomMargin);
        this.uploadingLayout.setLayoutParams(marginLayoutParams);
        this.tabLayout = (TabLayout) findViewById(R.id.home_tab);
        this.tabContent = (SimpleTabContentLayout) findViewById(R.id.home_tab_content);
        TabPagerAdapter channelPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), this.tabItems, this.fragments);
        this.tabContent.setAdapter(channelPagerAdapter);
        this.tabContent.setCurrentItem(this.currentTab);
        trackTabImpression(this.currentTab);
        for (int i2 = 0; i2 < this.fragments.size(); i2++) {
            TabLayout tabLayout = this.tabLayout;
            tabLayout.addTab(tabLayout.newTab());
            TabLayout.Tab tab = this.tabLayout.getTabAt(i2);
            if (tab != null) {
                tab.setCustomView(R.layout.home_tab_item);
                View customView = tab.getCustomView();
                ImageView imageView = null;
                TextView textView = null;
                if (customView != null) {
                    if (tab.getPosition() == 2 || tab.getPosition() == 4) {
                        customView.setTag(Integer.valueOf(i2));
                        customView.setOnClickListener(this);
                    }
                    textView = (TextView) customView.findViewById(R.id.home_tab_text);
                    imageView = (ImageView) customView.findViewById(R.id.home_tab_image);
                    if (i2 == this.currentTab) {
                        customView.setSelected(true);
                        tab.select();
                    } else {
                        customView.setSelected(false);
                    }
                }
                if (imageView != null) {
                    imageView.setImageDrawable(createTabIcon(this, this.tabItems.get(i2).iconRes, this.tabItems.get(i2).selectedIconRes));
                }
                if (textView != null) {
                    String title = this.tabItems.get(i2).title;
                    textView.setText(title);
                    textView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
                }
            }
        }
        updateTabMode(this.currentTab == 0);
        this.tabLayout.addOnTabSelectedListener(new HomeTabSelectedListener(this));
        AccountManager2 accountManager = AccountManager2.getInstance();
        if (accountManager.isLoggedIn() && accountManager.account == null && !accountManager.requesting) {
            accountManager.refreshUserInfo();
        }
        if (this.pendingVideoUri != null) {
            checkStoragePermission();
        }
        MessageConfigLoader configLoader = new MessageConfigLoader();
        if (NetworkUtils.isConnected() && !configLoader.requested) {
            configLoader.requested = true;
            RemoteRequest request = new RemoteRequest(1);
            request.setParams(AppUtils.getCommonParams());
            request.url = MessageConfigLoader.configPath;
            request.needSign = true;
            request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MessageConfigConsumer(configLoader), new MessageConfigErrorConsumer(configLoader));
        }
        // The opening pages that later starts show are fetched and stored for them.
        new OpeningPageSource().fetchOpeningPages(this, new OpeningPageLoadCallback(this), OpeningPageSource.INITIAL_RETRY);
        if (savedInstanceState == null) {
            Uri uri = DeepLinkHelper.pendingUri;
            if (uri != null) {
                String source = DeepLinkHelper.pendingSource;
                if (source != null) {
                    Postcard postcard = ARouter.getInstance().build(uri);
                    postcard.withString("source", source);
                    postcard.navigation();
                    DeepLinkHelper.pendingUri = null;
                    DeepLinkHelper.pendingSource = null;
                }
            }
        }
        AppStateHelper.setConsumeShown(false);
        AppStateHelper.setCreateShown(false);
        EventBus.get().with("account_change").observe(this, accountInfo -> onAccountChanged((AccountInfo) accountInfo));
        EventBus.Channel<Object> redDotObservable = EventBus.get().with("red_dot_status_changed");
        RedDotStatusObserver redDotStatusObserver = new RedDotStatusObserver(this);
        redDotObservable.observe(this, redDotStatusObserver);
        EventBus.Channel<Object> newFunctionObservable = EventBus.get().with("update_new_function_toast");
        NewFunctionToastObserver newFunctionToastObserver = new NewFunctionToastObserver(this);
        newFunctionObservable.observe(this, newFunctionToastObserver);
        EventBus.Channel<Object> uploadGuideObservable = EventBus.get().with("upload_guide_popup_show");
        UploadGuidePopupObserver uploadGuidePopupObserver = new UploadGuidePopupObserver(this);
        uploadGuideObservable.observe(this, uploadGuidePopupObserver);
        EventBus.Channel<Object> slideShowObservable = EventBus.get().with("home_page_series_slide_show");
        SeriesSlideShowObserver seriesSlideShowObserver = new SeriesSlideShowObserver(this);
        slideShowObservable.observe(this, seriesSlideShowObserver);
        EventBus.Channel<Object> slideHideObservable = EventBus.get().with("home_page_series_slide_hide");
        SeriesSlideHideObserver seriesSlideHideObserver = new SeriesSlideHideObserver(this);
        slideHideObservable.observe(this, seriesSlideHideObserver);
        EventBus.Channel<Object> languageObservable = EventBus.get().with("change_language");
        LanguageChangeObserver languageChangeObserver = new LanguageChangeObserver(this);
        languageObservable.observe(this, languageChangeObserver);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Registers the lifecycle callbacks for child fragments too.
        supportFragmentManager.registerFragmentLifecycleCallbacks(this.fragmentCallbacks, true);
        String pendingLink = AppInitializer.pendingLink;
        if (pendingLink != null) {
            AppInitializer.handleLink(pendingLink, AppInitializer.pendingParams);
            AppInitializer.pendingLink = null;
        }
        this.upgradeManager = new UpgradeManager(this, null);
        Account account = null;
        // Finds the sync account or creates it.
        syncAccount:
        {
            try {
                AccountManager systemService = (AccountManager) getSystemService("account");
                Account[] accountsByType = systemService.getAccountsByType("com.funnypuri.client.sync");
                if (accountsByType.length > 0) {
                    account = accountsByType[0];
                    break syncAccount;
                }
                Account newAccount = new Account("Zili", "com.funnypuri.client.sync");
                if (systemService.addAccountExplicitly(newAccount, null, null)) {
                    Logger.info("AccountHelper", "addAccountExplicitly successfully");
                    account = newAccount;
                    break syncAccount;
                }
            } catch (Exception e) {
                Logger.error("AccountHelper", "createSyncAccount" + e);
            }
            Logger.error("AccountHelper", "addAccount fail");
        }
        if (account == null) {
            Logger.error("AccountHelper", "account is null");
        } else {
            try {
                List<PeriodicSync> periodicSyncs = ContentResolver.getPeriodicSyncs(account,
                        "com.funnypuri.client.sync.provider");
                if (!periodicSyncs.isEmpty() && periodicSyncs.get(0).period >= 21600L) {
                    Logger.info("AccountHelper",
                            "sync "
                            + ContentResolver.getSyncAutomatically(account, "com.funnypuri.client.sync.provider"));
                } else {
                    ContentResolver.setSyncAutomatically(account, "com.funnypuri.client.sync.provider", true);
                    ContentResolver.addPeriodicSync(account, "com.funnypuri.client.sync.provider", Bundle.EMPTY, 21600L);
                }
            } catch (Exception e) {
                Logger.error("AccountHelper", "addPeriodicSync: " + e);
            }
        }
        A.o.edit().putBoolean("pref_first_enter", false).apply();
        UploadGuideHelper.checkShow();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Glide.get(NewsApplication.instance).clearMemory();
        AccountManager2.getInstance().loginListener = null;
        MainHandler.getMainHandler().removeCallbacksAndMessages(null);
        try {
            PermissionUtils.clearContextReferences(this);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        CompositeDisposable compositeDisposable = this.disposables;
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            this.disposables.dispose();
        }
        this.upgradeManager.destroy();
        AppStateHelper.setConsumeShown(false);
        AppStateHelper.setCreateShown(false);
        this.tabItems.clear();
        this.fragments.clear();
        SimpleTabContentLayout simpleTabContentLayout = this.tabContent;
        if (simpleTabContentLayout != null) {
            simpleTabContentLayout.reset();
            this.tabContent = null;
        }
        TabLayout tabLayout = this.tabLayout;
        if (tabLayout != null) {
            PermissionUtils.releaseTabLayout(tabLayout);
            this.tabLayout.removeAllTabs();
            this.tabLayout.clearOnTabSelectedListeners();
            this.tabLayout = null;
        }
        if (!TimelineUtils.isEditorActive()) {
            if (NvsStreamingContext.getInstance() != null) {
                NvsStreamingContext.getInstance().stop();
                NvsStreamingContext.getInstance().clearCachedResources(false);
                NvsStreamingContext.close();
            }
            EditorState.timeline = null;
            EditorState.project = null;
        }
        getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(this.fragmentCallbacks);
        PreloadManager.release();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            if (intent.hasExtra("extra_edit_video_path")) {
                this.pendingVideoUri = (Uri) intent.getParcelableExtra("extra_edit_video_path");
            }
            if (intent.hasExtra("extra_edit_video_sender_source")) {
                this.editVideoSenderSource = intent.getStringExtra("extra_edit_video_sender_source");
            }
            if (intent.hasExtra("tabPos")) {
                this.tabPos = intent.getStringExtra("tabPos");
                this.channelId = intent.getStringExtra("channelId");
                int tabIndex = CommonUtils.findTabIndex(this.fragments, this.tabPos);
                if (tabIndex != this.tabLayout.getSelectedTabPosition() && this.tabLayout.getTabAt(tabIndex) != null) {
                    this.tabLayout.getTabAt(tabIndex).select();
                }
                int selectedTabPosition = this.tabLayout.getSelectedTabPosition();
                List<Fragment> list = this.fragments;
                String channelId = this.channelId;
                if (list != null && !list.isEmpty() && selectedTabPosition >= 0 && selectedTabPosition < list.size() && !TextUtils.isEmpty(channelId)) {
                    Fragment fragment = list.get(selectedTabPosition);
                    if (fragment instanceof ChannelFragment) {
                        ((ChannelFragment) fragment).setChannelId(channelId);
                    }
                }
            }
        }
        setIntent(intent);
        if (this.pendingVideoUri != null) {
            checkStoragePermission();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 0) {
            if (!PermissionUtils.allGranted(grantResults)) {
                clearPendingEditVideo();
            } else {
                processEditVideo();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MessageNotifier.update(false, null);
        if (getIntent() != null && getIntent().getBooleanExtra("is_force_check_upgrade", false)) {
            this.upgradeManager.checkUpgradeForce("startpage");
        } else {
            this.upgradeManager.checkUpgrade("startpage");
        }
        refreshTabBadges(false);
        if (!this.unreadCountRequested) {
            fetchUnreadCount(this.unreadRefreshPending);
        }
        this.uploadingView.setEnable(true);
        PageReporter.updatePage(0, "");
        this.upgradeManager.onResume();
        if (PushTopicManager.getInstance().opushSupported && !A.a("pref_opush_permission", false)) {
            HeytapPushManager.requestNotificationPermission();
            A.b("pref_opush_permission", true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.needRecreate) {
            recreate();
            this.needRecreate = false;
        }
    }

    @Override
    public void recreate() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : this.fragments) {
            if (fragment != null) {
                transaction.remove(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
        super.recreate();
    }

    /**
     * Whether the publish menu is open over home; the effect guide leaves the shoot tab alone
     * while it is. This version of home opens no such menu, so it stays false unless one sets it.
     */
    public boolean publishMenuShowing;

    public boolean isPublishMenuShowing() {
        return publishMenuShowing;
    }
}
