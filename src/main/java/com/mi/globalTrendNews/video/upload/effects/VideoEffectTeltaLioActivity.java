/*
 * Runs a camera recording screen that layers stickers, filters, beauty, speed and timer controls
 * over a shared NvsStreamingContext. onCreate injects intent extras and binds views. It then sets
 * up capture effects either at once or through an AR load step. Next it adds and prepares a
 * RecordFragment, restores the stored camera and speed choices, and wires the click listeners.
 * Recording itself lives in the fragment, while this activity keeps the selected sticker and
 * filter, the popup instances and the flags that decide which controls show. Static accessors let
 * outside callback classes read and change that state, and the lifecycle methods toggle the
 * orientation sensor and release effects and subscriptions.
 */
package com.mi.globalTrendNews.video.upload.effects;

import android.content.Intent;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import b.b.a.A;

import com.alibaba.android.arouter.launcher.ARouter;
import com.funnypuri.client.R;
import com.meicam.sdk.NvsCaptureVideoFx;
import com.meicam.sdk.NvsFx;
import com.meicam.sdk.NvsStreamingContext;
import com.mi.globalTrendNews.OriginalDialogFragment;
import com.mi.globalTrendNews.video.upload.base.BaseVideoEditingActivity;
import com.mi.globalTrendNews.view.MarkProgress;
import com.mi.globalTrendNews.view.videoedit.CircleRecordingView;

import app.orientation.lib.detect.rotation.impl.OrientationListener;
import app.trend.core.account.AccountManager;
import app.trend.core.image.AvatarLoader;
import app.trend.core.permission.PermissionUtils;
import app.trend.core.tracker.TrackerConfig;
import app.trend.core.tracker.TrackerManager;
import app.trend.core.video.TimelineUtils;
import app.trend.core.video.record.AnalyticsTracker;
import app.trend.core.video.record.effects.ApplyStickerRunnable;
import app.trend.core.video.record.effects.ArModuleCallback;
import app.trend.core.video.record.effects.ArModuleLoader;
import app.trend.core.video.record.effects.BaseRecordFragment;
import app.trend.core.video.record.effects.CenterPanelRunnable;
import app.trend.core.video.record.effects.CountDownHelper;
import app.trend.core.video.record.effects.CountDownListener;
import app.trend.core.video.record.effects.DialogListenerImpl;
import app.trend.core.video.record.effects.EffectInitializer;
import app.trend.core.video.record.effects.EventSubscriberImpl;
import app.trend.core.video.record.effects.FilterCallback;
import app.trend.core.video.record.effects.FilterPopupCallback;
import app.trend.core.video.record.effects.HideTitleRunnable;
import app.trend.core.video.record.effects.RadioListener;
import app.trend.core.video.record.effects.RecordFragment;
import app.trend.core.video.record.effects.RecordListener;
import app.trend.core.video.record.effects.RecordListenerImpl;
import app.trend.core.video.record.effects.RecordStateListener;
import app.trend.core.video.record.effects.SpeedRunnable;
import app.trend.core.video.record.effects.StickerDialogCallback;
import app.trend.core.video.record.effects.TemplateRunnable;
import app.trend.core.video.record.effects.TimerPopupCallback;
import app.trend.core.video.record.effects.beauty.BeautyDialog;
import app.trend.core.video.record.effects.beauty.EffectController;
import app.trend.core.video.record.effects.bratatro.BrataTroManager;
import app.trend.core.video.record.effects.bratatro.FilterPopup;
import app.trend.core.video.record.effects.bratatro.FilterPopupUtils;
import app.trend.core.video.record.effects.filter.FilterPopupWindow;
import app.trend.core.video.record.effects.speed.SpeedManager;
import app.trend.core.video.record.effects.sticker.AssetInfo;
import app.trend.core.video.record.effects.sticker.EffectAssetManager;
import app.trend.core.video.record.effects.sticker.ResourceLoader;
import app.trend.core.video.record.effects.timer.EffectSelectionCallbacks;

import base.lib.bus.EventSubscriber;
import base.lib.bus.RxBus;
import base.lib.bus.RxEvent;
import base.lib.log.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * getStreamingContext, getIntentData, hideStatusBar, setSwipeGestureEnabled, showDialog and
 * hasDialog are not defined here and come from the superclass chain.
 */
public class VideoEffectTeltaLioActivity extends BaseVideoEditingActivity {
    /**
     * Created in onCreate, registered with the sensor manager in onResume and unregistered in
     * onPause. onDestroy sets it to null, which is why onPause checks for null first.
     */
    public OrientationListener orientationListener = null;

    public ImageView closeButton;
    public CircleRecordingView recordButton;
    public ImageView switchFacingButton;
    public TextView cameraText;
    public ImageView flashButton;
    public TextView flashText;
    public ImageView speedButton;
    public TextView speedText;
    public ImageView beautyButton;
    public ImageView timerButton;
    public ImageView filterButton;
    public ImageView filterRedDot;
    public TextView filterText;
    public TextView titleText;
    public TextView countDownText;
    public ImageView deleteButton;
    public TextView deleteText;

    public ImageView finishButton;
    public ImageView stickerRedDot;
    public ImageView brataTroButton;
    public TextView templatesButton;

    public TextView brataTroText;
    public TextView beautyText;
    public TextView timerText;

    public RadioGroup speedRadioGroup;

    /**
     * Flipped between 0 and 1 by the switch-camera button through 1 - value and saved after each
     * flip. onCreate reads it back with a default of 1.
     */
    public int cameraFacing;
    public boolean flashOn = false;
    /**
     * Decides whether the speed radio group is shown and whether speeds other than 1x apply. It is
     * persisted under "key_speed_setting_toggle" each time the speed button toggles it.
     */
    public boolean speedEnabled;

    /**
     * Holds the result of NvsStreamingContext.hasARModule(). Only the value 1 takes the AR path in
     * onCreate.
     */
    public int arModuleState = 0;
    public Disposable loadDisposable;

    public NvsStreamingContext streamingContext;
    public EffectAssetManager assetManager;
    public ResourceLoader resourceLoader = new ResourceLoader(this);
    public EffectController effectController = new EffectController();

    /**
     * Set when the beauty dialog opens and cleared only through setBeautyDialogShowing. While true
     * it counts as an open popup in isAnyPopupShowing and hides the switch-camera views.
     */
    public boolean beautyDialogShowing;
    /**
     * Reset to false in onResume. While true, onRecordClicked ignores taps; outside callers set it
     * through setClickLocked.
     */
    public boolean clickLocked;
    /**
     * Cleared while a countdown runs in startCountDownOf. It is set back to true in onResume and
     * after a recording start succeeds in applySpeedSetting.
     */
    public boolean recordEnabled = true;
    /**
     * Injected from the "notSupport" extra; when true, onCreate shows CheckUpdateDialog.
     */
    public boolean notSupport;

    /**
     * The current sticker. Its type picks how it is applied: 2 and 21 go in as capture effects,
     * other types through the AR effect's "Scene Id".
     */
    public AssetInfo selectedSticker;
    /**
     * The current filter. onFilterSelected appends its packageId as a capture effect, and
     * showFilterDialog preselects it when the filter window opens.
     */
    public AssetInfo selectedFilter;
    public FilterPopup filterPopup;
    public AnalyticsTracker tracker;
    public CountDownHelper countDownHelper = new CountDownHelper();
    public View anchorView;
    public RecordListener recordListener = new RecordListenerImpl(this);
    /**
     * The built-in "AR Scene" capture effect, created only when the AR module exists. It stays
     * null otherwise, so every AR path checks it before use.
     */
    public NvsCaptureVideoFx arEffect;

    public EffectSelectionCallbacks timerPopup;
    public OriginalDialogFragment deleteDialog;
    public OriginalDialogFragment finishDialog;
    public OriginalDialogFragment.Listener dialogListener = new DialogListenerImpl(this);
    public CountDownHelper.Listener countDownListener = new CountDownListener(this);
    public FilterPopupWindow effectDialog;
    public RecordFragment recordFragment;
    public EventSubscriber<RxEvent> eventSubscriber = new EventSubscriberImpl(this);
    public Disposable initDisposable;
    /**
     * Created lazily by showTitleMessage and then reused, so removeCallbacks can cancel the hide
     * that is still pending.
     */
    public Runnable hideTitleRunnable;
    /**
     * The last message shown in the title. showTitleMessage skips a message equal to it, so click
     * handlers reset it to "" to show the same text again.
     */
    public String titleMessage;
    /**
     * Fraction of the maximum duration at which updateRecordProgress draws a pause mark. The
     * default 1.0 means no mark is drawn.
     */
    public float pauseRatio = 1.0F;
    /**
     * Speed factor from getSpeedFactor; SpeedManager receives its inverse, so 0.5 gives 2.0 and
     * 4.0 gives 0.25.
     */
    public float speedRate = 1.0F;

    /**
     * These four are filled from intent extras by the ARouter helper. In initCaptureEffects a
     * value of "0" in brataTro, filter or music acts as a trigger, while other non-empty values go
     * to the resource loader.
     */
    public String source;
    public String music;
    public String filter;
    public String brataTro;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_super_zoom;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run right after super.onCreate, so that source, music, filter, brataTro and
        // notSupport are filled before the code below reads them.
        ARouter.getInstance().inject(this);
        // keep the screen on while recording
        getWindow().addFlags(128);
        setSwipeGestureEnabled(false);
        hideStatusBar();
        this.closeButton = (ImageView) findViewById(R.id.close);
        // 0 is View.VISIBLE. The 0, 4 and 8 passed to setVisibility throughout this class are
        // VISIBLE, INVISIBLE and GONE.
        this.closeButton.setVisibility(0);
        this.recordButton = (CircleRecordingView) findViewById(R.id.buttonRecord);
        this.recordButton.setCurrent(0.0f);
        this.switchFacingButton = (ImageView) findViewById(R.id.buttonSwitchFacing);
        this.cameraText = (TextView) findViewById(R.id.cameraText);
        this.flashButton = (ImageView) findViewById(R.id.buttonFlash);
        this.flashText = (TextView) findViewById(R.id.flashText);
        this.speedButton = (ImageView) findViewById(R.id.buttonSpeed);
        this.speedText = (TextView) findViewById(R.id.speedText);
        this.beautyButton = (ImageView) findViewById(R.id.buttonBeauty);
        this.beautyText = (TextView) findViewById(R.id.textBeauty);
        this.titleText = (TextView) findViewById(R.id.super_zoom_title);
        this.filterButton = (ImageView) findViewById(R.id.buttonFilter);
        this.filterRedDot = (ImageView) findViewById(R.id.filterRedDot);
        this.filterText = (TextView) findViewById(R.id.textFilter);
        this.brataTroButton = (ImageView) findViewById(R.id.buttonBrataTro);
        this.brataTroText = (TextView) findViewById(R.id.brataTroText);
        this.stickerRedDot = (ImageView) findViewById(R.id.stickerRedDot);
        this.finishButton = (ImageView) findViewById(R.id.buttonFinish);
        this.deleteButton = (ImageView) findViewById(R.id.buttonDelete);
        this.deleteText = (TextView) findViewById(R.id.textDelete);
        this.speedRadioGroup = (RadioGroup) findViewById(R.id.radio_group_speed);
        this.anchorView = findViewById(R.id.activity_main);
        this.countDownText = (TextView) findViewById(R.id.count_down_text);
        this.timerButton = (ImageView) findViewById(R.id.buttonTimer);
        this.timerText = (TextView) findViewById(R.id.textTimer);
        this.templatesButton = (TextView) findViewById(R.id.buttonTemplates);
        this.orientationListener = new OrientationListener(getApplicationContext());
        // Flash starts hidden and disabled. The updateControlsVisibility call in onResume later
        // decides whether it shows.
        updateFlashVisibility(false, false);
        // The default selection is the 1x button, so getSpeedFactor yields 1.0 until the user
        // picks another speed.
        this.speedRadioGroup.check(R.id.radio_button_speed_3);
        if (!isFilterPopupShowing()) {
            setSpeedViewsVisibility(0);
            // speedEnabled still holds its default false here, so the group starts gone. It is set
            // again further down, once the stored toggle has been read.
            this.speedRadioGroup.setVisibility(this.speedEnabled ? 0 : 8);
        }
        AnalyticsTracker.Companion.trackClick("normal", this.source);
        updateBrataTroVisibility();
        updateFilterVisibility();
        updateBrataTroImage();
        this.streamingContext = getStreamingContext();
        // With no streaming context the activity finishes at once and skips all the setup below.
        if (this.streamingContext == null) {
            finish();
            return;
        }
        boolean arInitialized = EffectAssetManager.getInstance().arInitialized;
        this.arModuleState = NvsStreamingContext.hasARModule();
        // If the AR module is present but AR assets are not yet initialized, loading goes through
        // ArModuleLoader and ArModuleCallback. That subscription is kept in loadDisposable so
        // onDestroy can dispose of it. Without the module, effects are set up at once without the
        // AR scene.
        if (this.arModuleState == 1) {
            if (!arInitialized) {
                this.loadDisposable = e.b.i_2.a(new ArModuleLoader(this)).b(e.b.h.b_2.a()).a(AndroidSchedulers.mainThread()).b(new ArModuleCallback(this));
            } else {
                initCaptureEffects(true);
            }
        } else {
            initCaptureEffects(false);
        }
        this.streamingContext.stop();
        EffectInitializer.init();
        TimelineUtils.register(this);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The fragment receives the source, the shared record listener, the effect controller, and
        // the record config and draft taken from the inherited intent data, all before it is
        // added.
        this.recordFragment = new RecordFragment().setSource(this.source).setRecordListener(this.recordListener).setEffectController(this.effectController).setRecordConfig(getIntentData().getRecordConfig()).setDraftInfo(getIntentData().getDraftInfo());
        ft.add(R.id.fragment_container, this.recordFragment);
        ft.commit();
        // commit only schedules the transaction, so prepare is called on the fragment object
        // before the transaction has executed.
        this.recordFragment.prepare();
        updateFlashIcon();
        // Reads the stored facing with a default of 1. The switch button flips it with 1 - value
        // and saves it under the same key.
        this.cameraFacing = A.a("pref_camera_facing_direction", 1);
        this.recordFragment.switchCamera(this.cameraFacing);
        // The stored toggle drives both the speed icon and the radio group's visibility.
        this.speedEnabled = A.a("key_speed_setting_toggle", false);
        this.speedButton.setImageResource(this.speedEnabled ? R.drawable.ic_speed_on : R.drawable.ic_speed_off);
        this.speedRadioGroup.setVisibility(this.speedEnabled ? 0 : 8);
        // speedRate is still 1.0 at this point, so SpeedManager starts at 1.0.
        SpeedManager.getInstance().setSpeed(1.0f / this.speedRate);
        setupListeners();
        this.tracker = new AnalyticsTracker("shoot_edit", this.source);
        if (this.notSupport) {
            new CheckUpdateDialog().showFragment(getSupportFragmentManager());
        }
        if (!(this.initDisposable == null || this.initDisposable.isDisposed())) {
            this.initDisposable.dispose();
        }
        // Events of type RxEvent posted on the bus are handed to the EventSubscriberImpl built for
        // this activity.
        RxBus.getInstance().bus.ofType(RxEvent.class).subscribe(this.eventSubscriber);
        // From here on, countdown ticks reach CountDownListener; onDestroy detaches it again.
        this.countDownHelper.listener = this.countDownListener;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.clickLocked = false;
        // If clips are already recorded, the progress ring stays paused and the delete and finish
        // controls stay reachable. Otherwise the ring resets to 0.
        if (this.recordFragment.hasRecordedClips()) {
            this.recordButton.pauseProgress();
            setDeleteViewsVisibility(0);
            this.finishButton.setVisibility(0);
        } else if (this.recordButton != null) {
            this.recordButton.setCurrent(0.0f);
        }
        OrientationListener listener = this.orientationListener;
        // The enabled guard keeps the sensor listener from being registered twice. Sensor type 1
        // is the accelerometer and rate 3 is SENSOR_DELAY_NORMAL.
        if (!listener.enabled) {
            listener.enabled = true;
            SensorManager sensorManager = listener.sensorManager;
            sensorManager.registerListener(listener.sensorListener, sensorManager.getDefaultSensor(1), 3);
        }
        // Recomputes every control for VISIBLE, so a popup that is still open keeps its controls
        // hidden.
        updateControlsVisibility(0, false);
        this.recordEnabled = true;
        // Runtime permissions exist only from API 23 (SDK_INT > 22), and the request is skipped
        // while the base class reports an open dialog. onRequestPermissionsResult matches request
        // code 1.
        if (!hasDialog() && Build.VERSION.SDK_INT > 22) {
            PermissionUtils.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.CAMERA", "android.permission.RECORD_AUDIO"}, 1);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the topmost panel first, in this order: sticker/effect popup, filter window,
        // timer popup. Only when none of them is open does it stop recording.
        if (this.filterPopup != null && this.filterPopup.isShowing()) {
            this.filterPopup.dismiss();
        } else if (this.effectDialog == null || !this.effectDialog.isShowing()) {
            if (isTimerPopupShowing()) {
                this.timerPopup.dismiss();
                return;
            }
            this.recordFragment.stopRecording();
            // If any clip was recorded, back asks for confirmation through a dialog that is built
            // once and reused on later presses. With no clips the activity closes normally.
            if (this.recordFragment.hasRecordedClips()) {
                if (this.finishDialog == null) {
                    this.finishDialog = new OriginalDialogFragment().withCancelText(R.string.video_effect_finish_recording_tips).withContent(getString(R.string.video_effect_finish_recording_confirm)).withConfirmText(R.string.video_effect_finish_recording).withMoreText(R.string.cancel).withShowMore(R.string.video_effect_restart_recording).withTips().setCallback(this.dialogListener);
                }
                this.finishDialog.showFragment(getSupportFragmentManager());
            } else {
                super.onBackPressed();
            }
        } else {
            this.effectDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        OrientationListener listener = this.orientationListener;
        if (listener != null && listener.enabled) {
            listener.enabled = false;
            listener.sensorManager.unregisterListener(listener.sensorListener);
        }
        // Flash is marked off on pause, so the icon redrawn by updateControlsVisibility in
        // onResume shows it as off.
        this.flashOn = false;
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        this.tracker.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.tracker != null) {
            this.tracker.stop();
        }
        this.recordButton.cancelAnimation();
        BaseRecordFragment fragment = this.recordFragment;
        // Capture stops unless the fragment keeps its preview or TimelineUtils keeps this activity
        // alive. A null fragment counts as not keeping the preview.
        if ((fragment == null || !fragment.isPreviewKept()) && !TimelineUtils.isKeepAlive(this)) {
            this.streamingContext.stop();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // No enter animation (0) and a slide-down exit animation.
        overridePendingTransition(0, R.anim.slide_out_down);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded so the record fragment can handle the requests it started.
        this.recordFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Undoes the keep-screen-on flag set in onCreate.
        getWindow().clearFlags(128);
        TimelineUtils.unregister(this);
        this.orientationListener = null;
        clearStickerCache();
        // Clears the listener held by the shared AccountManager instance.
        AccountManager.Holder.INSTANCE.listener = null;
        if (!(this.initDisposable == null || this.initDisposable.isDisposed())) {
            this.initDisposable.dispose();
        }
        // The capture effects and scene are removed from the shared context. The context is
        // stopped and its cached resources cleared only when TimelineUtils reports no active
        // instance.
        if (this.streamingContext != null) {
            this.streamingContext.removeAllCaptureVideoFx();
            this.streamingContext.removeCurrentCaptureScene();
            if (!TimelineUtils.hasActiveInstance()) {
                this.streamingContext.stop();
                this.streamingContext.clearCachedResources(false);
            }
        }
        if (!(this.loadDisposable == null || this.loadDisposable.isDisposed())) {
            this.loadDisposable.dispose();
        }
        // Detached so the countdown helper no longer calls the listener bound to this destroyed
        // activity.
        this.countDownHelper.listener = null;
        ResourceLoader loader = this.resourceLoader;
        // Pending loader tasks are dropped and the loader's reference to this activity is
        // released.
        loader.tasks.clear();
        loader.host = null;
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1, the onResume request, is handled here. Any denied permission brings
        // up a dialog pointing the user to Settings.
        if (requestCode != 1) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (!PermissionUtils.hasAllGranted(grantResults)) {
            showDialog("This feature requires access to Camera/Microphone/Storage. Please go to Setting.", getText(R.string.ok).toString(), "Not now");
        }
    }

    public void setupListeners() {
        // Also sets assetManager, which clearStickerCache needs; before this call that method does
        // nothing.
        this.assetManager = EffectAssetManager.getInstance();
        this.flashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing when the button was disabled by updateFlashVisibility or the
                // current camera has no flash.
                if (VideoEffectTeltaLioActivity.this.flashButton.isEnabled() && VideoEffectTeltaLioActivity.this.recordFragment.supportsFlash()) {
                    VideoEffectTeltaLioActivity.this.flashOn = !VideoEffectTeltaLioActivity.this.flashOn;
                    VideoEffectTeltaLioActivity.this.updateFlashIcon();
                    VideoEffectTeltaLioActivity.this.recordFragment.setFlash(VideoEffectTeltaLioActivity.this.flashOn);
                    if (VideoEffectTeltaLioActivity.this.flashOn) {
                        // Clearing titleMessage first lets the same flash text show again on
                        // repeated taps.
                        VideoEffectTeltaLioActivity.this.titleMessage = "";
                        showTitleMessage(VideoEffectTeltaLioActivity.this, VideoEffectTeltaLioActivity.this.getString(R.string.video_effect_video_flash));
                    }
                    AnalyticsTracker.Companion.trackClick("flash", VideoEffectTeltaLioActivity.this.source);
                }
            }
        });
        this.speedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle is saved at once, so onCreate restores it on the next launch.
                VideoEffectTeltaLioActivity.this.speedEnabled = !VideoEffectTeltaLioActivity.this.speedEnabled;
                A.b("key_speed_setting_toggle", VideoEffectTeltaLioActivity.this.speedEnabled);
                VideoEffectTeltaLioActivity.this.speedRadioGroup.setVisibility(VideoEffectTeltaLioActivity.this.speedEnabled ? 0 : 8);
                VideoEffectTeltaLioActivity.this.speedButton.setImageResource(VideoEffectTeltaLioActivity.this.speedEnabled ? R.drawable.ic_speed_on : R.drawable.ic_speed_off);
                AnalyticsTracker.Companion.trackClick("speed", VideoEffectTeltaLioActivity.this.source);
            }
        });
        this.speedRadioGroup.setOnCheckedChangeListener(new RadioListener(this));
        this.beautyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoEffectTeltaLioActivity.this.showBeautyDialog();
                AnalyticsTracker.Companion.trackClick("beauty", VideoEffectTeltaLioActivity.this.source);
            }
        });
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoEffectTeltaLioActivity.this.onBackPressed();
                AnalyticsTracker.Companion.trackClick("exit", VideoEffectTeltaLioActivity.this.source);
            }
        });
        this.recordButton.setOnRecordStateChangedListener(new RecordStateListener(this));
        this.switchFacingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A camera switch turns flash off unless the sticker/effect popup is open.
                if (!VideoEffectTeltaLioActivity.this.isFilterPopupShowing()) {
                    VideoEffectTeltaLioActivity.this.flashOn = false;
                }
                // Flips 1 to 0 and 0 to 1; the new value is then applied to the fragment and
                // saved.
                VideoEffectTeltaLioActivity.this.cameraFacing = 1 - VideoEffectTeltaLioActivity.this.cameraFacing;
                VideoEffectTeltaLioActivity.this.recordFragment.switchCamera(VideoEffectTeltaLioActivity.this.cameraFacing);
                A.b("pref_camera_facing_direction", VideoEffectTeltaLioActivity.this.cameraFacing);
                VideoEffectTeltaLioActivity.this.titleMessage = "";
                showTitleMessage(VideoEffectTeltaLioActivity.this, VideoEffectTeltaLioActivity.this.getString(R.string.video_effect_video_flip));
                AnalyticsTracker.Companion.trackClick("switch", VideoEffectTeltaLioActivity.this.source);
            }
        });
        this.filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoEffectTeltaLioActivity.this.showFilterDialog();
                AnalyticsTracker.Companion.trackClick("filter", VideoEffectTeltaLioActivity.this.source);
            }
        });
        this.brataTroButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no sticker selected, the popup is opened with "" and type -1.
                String stickerId = VideoEffectTeltaLioActivity.this.selectedSticker != null ? VideoEffectTeltaLioActivity.this.selectedSticker.packageId : "";
                int effectType = VideoEffectTeltaLioActivity.this.selectedSticker != null ? VideoEffectTeltaLioActivity.this.selectedSticker.type : -1;
                VideoEffectTeltaLioActivity.this.showFilterPopup(stickerId, effectType);
                AnalyticsTracker.Companion.trackClick("effect", VideoEffectTeltaLioActivity.this.source);
            }
        });
        this.templatesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.Companion.trackClick("templates", VideoEffectTeltaLioActivity.this.source);
                ARouter.getInstance().build("/app/video/templates").navigation();
            }
        });
        this.finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's selected state decides whether finishing is allowed. When it is not
                // selected, a short toast (duration 0) centered with gravity 17 says the clip is
                // too short.
                if (VideoEffectTeltaLioActivity.this.finishButton.isSelected()) {
                    VideoEffectTeltaLioActivity.this.recordFragment.finishRecording();
                    VideoEffectTeltaLioActivity.this.recordButton.pauseProgress();
                    return;
                }
                Toast toast = Toast.makeText(VideoEffectTeltaLioActivity.this.recordButton.getContext(), R.string.video_effect_template_shoot_too_short, 0);
                toast.setGravity(17, 0, 0);
                toast.show();
            }
        });
        this.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built once and reused. The same dialogListener also serves the finish dialog,
                // and getDeleteDialog and getFinishDialog expose both instances.
                if (VideoEffectTeltaLioActivity.this.deleteDialog == null) {
                    VideoEffectTeltaLioActivity.this.deleteDialog = new OriginalDialogFragment().withCancelText(R.string.video_effect_delete_one_record_tips).withContent(VideoEffectTeltaLioActivity.this.getString(R.string.video_effect_delete_one_record_confirm)).withConfirmText(R.string.delete).withMoreText(R.string.cancel).setCallback(VideoEffectTeltaLioActivity.this.dialogListener);
                }
                VideoEffectTeltaLioActivity.this.deleteDialog.showFragment(VideoEffectTeltaLioActivity.this.getSupportFragmentManager());
                AnalyticsTracker.Companion.trackClick("delete", VideoEffectTeltaLioActivity.this.source);
            }
        });
        this.anchorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the root view closes every kind of popup that is open.
                if (VideoEffectTeltaLioActivity.this.isFilterPopupShowing()) {
                    VideoEffectTeltaLioActivity.this.filterPopup.dismiss();
                }
                if (VideoEffectTeltaLioActivity.this.isEffectDialogShowing()) {
                    VideoEffectTeltaLioActivity.this.effectDialog.dismiss();
                }
                if (VideoEffectTeltaLioActivity.this.isTimerPopupShowing()) {
                    VideoEffectTeltaLioActivity.this.timerPopup.dismiss();
                }
            }
        });
        this.timerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimerPopup(VideoEffectTeltaLioActivity.this);
                AnalyticsTracker.Companion.reset();
                AnalyticsTracker.Companion.trackClick("timer", VideoEffectTeltaLioActivity.this.source);
            }
        });
    }

    public void clearStickerCache() {
        // Removes cache entry 10 from the asset manager. This does nothing until setupListeners
        // has set assetManager.
        if (this.assetManager != null) {
            this.assetManager.cache.remove(10);
        }
    }

    public void reapplySelectedSticker() {
        // Re-applies the current sticker only when its status is 1.
        if (this.selectedSticker != null && this.selectedSticker.status == 1) {
            int effectType = this.selectedSticker.type;
            // these types are applied as capture effects rather than through the AR scene
            if (effectType == 2 || effectType == 21) {
                removeCaptureEffects();
                applyStickerInfo();
            } else if (this.arEffect != null) {
                String sticker = this.selectedSticker.packageId;
                // The scene id is cleared first, and the sticker is set again 100 ms later through
                // ApplyStickerRunnable. An empty packageId leaves the scene cleared.
                this.arEffect.setStringVal("Scene Id", "");
                if (!TextUtils.isEmpty(sticker)) {
                    new Handler().postDelayed(new ApplyStickerRunnable(this, sticker), 100L);
                }
            }
        }
    }

    public final void initCaptureEffects(boolean hasArModule) {
        // With the AR module, the built-in "AR Scene" effect is appended and handed to the effect
        // controller. The sticker and filter buttons are then re-evaluated, since their visibility
        // depends on AR state.
        if (hasArModule) {
            this.arEffect = this.streamingContext.appendBuiltinCaptureVideoFx("AR Scene");
            this.effectController.captureFx = this.arEffect;
            updateBrataTroVisibility();
            updateFilterVisibility();
        }
        this.effectController.initEffects();
        // A brataTro of "0" is cleared and TemplateRunnable is posted. Only if that branch is not
        // taken is a filter of "0" cleared and SpeedRunnable posted. Both run later on the view's
        // message queue, after CenterPanelRunnable.
        if (this.anchorView != null) {
            this.anchorView.post(new CenterPanelRunnable(this));
            if (TextUtils.equals(this.brataTro, "0")) {
                this.brataTro = "";
                this.anchorView.post(new TemplateRunnable(this));
            } else if (TextUtils.equals(this.filter, "0")) {
                this.filter = "";
                this.anchorView.post(new SpeedRunnable(this));
            }
        }
        // A music value of "0" is cleared and opens the music picker instead of being loaded.
        if (TextUtils.equals(this.music, "0")) {
            this.music = "";
            PermissionUtils.launchMusicPicker(this, this.source, null, 1);
        }
        // Loading uses the first match in this order: sticker with music, filter with music,
        // sticker alone, filter alone, music alone. Example: with brataTro "0" and music "m1",
        // brataTro was cleared above, so only loadMusic("m1") runs.
        if (!(TextUtils.isEmpty(this.brataTro) || TextUtils.isEmpty(this.music))) {
            this.resourceLoader.loadStickerWithMusic(this.brataTro, this.music);
        } else if (!(TextUtils.isEmpty(this.filter) || TextUtils.isEmpty(this.music))) {
            this.resourceLoader.loadFilterWithMusic(this.filter, this.music);
        } else if (!TextUtils.isEmpty(this.brataTro)) {
            this.resourceLoader.loadSticker(this.brataTro);
        } else if (!TextUtils.isEmpty(this.filter)) {
            this.resourceLoader.loadFilter(this.filter);
        } else if (!TextUtils.isEmpty(this.music)) {
            this.resourceLoader.loadMusic(this.music);
        }
    }

    public final void applySpeedSetting() {
        // Example: factor 0.5 sets SpeedManager to 2.0 and calls startRecording(0.5,
        // speedEnabled). recordEnabled is restored only if the start succeeds.
        this.speedRate = getSpeedFactor();
        SpeedManager.getInstance().setSpeed(1.0f / this.speedRate);
        if (!this.recordFragment.startRecording(this.speedRate, this.speedEnabled)) {
            return;
        }
        this.recordEnabled = true;
    }

    public final float getSpeedFactor() {
        float speedFactor = 1.0f;
        // With speed disabled the result is always 1.0. Otherwise the checked button maps to 0.25,
        // 0.5, 1, 2 or 4, and any other id, including -1 when none is checked, keeps 1.0.
        if (!this.speedEnabled) {
            return 1.0f;
        }
        switch (this.speedRadioGroup.getCheckedRadioButtonId()) {
            case R.id.radio_button_speed_1:
                speedFactor = 0.25f;
                break;
            case R.id.radio_button_speed_2:
                speedFactor = 0.5f;
                break;
            case R.id.radio_button_speed_3:
                speedFactor = 1.0f;
                break;
            case R.id.radio_button_speed_4:
                speedFactor = 2.0f;
                break;
            case R.id.radio_button_speed_5:
                speedFactor = 4.0f;
                break;
        }
        return speedFactor;
    }

    public final void applyStickerInfo() {
        if (this.selectedSticker == null) {
            Logger.warn("TeltaLioActivity", "sticker info is null");
            return;
        }
        // Branches on sceneType, not type. Value 2 applies the optional scenePackageId as the
        // capture scene and then appends packageId as a packaged effect. Value 1 applies packageId
        // as the scene, and anything else only appends it.
        String packageId = this.selectedSticker.packageId;
        int effectType = this.selectedSticker.sceneType;
        if (effectType == 2) {
            if (!TextUtils.isEmpty(this.selectedSticker.scenePackageId)) {
                this.streamingContext.applyCaptureScene(this.selectedSticker.scenePackageId);
            }
            this.streamingContext.appendPackagedCaptureVideoFx(packageId);
        } else if (effectType == 1) {
            this.streamingContext.applyCaptureScene(packageId);
        } else {
            this.streamingContext.appendPackagedCaptureVideoFx(packageId);
        }
    }

    public static void resetBrataTro(VideoEffectTeltaLioActivity activity, int effectType) {
        // Shows the default icon and removes the sticker: capture effects for type 2, the AR scene
        // id for other types. It then reloads the image from selectedSticker, which falls back to
        // the default when that is null or has no cover.
        AvatarLoader.load(activity.brataTroButton, R.drawable.ic_nv_face_sticker_default);
        if (effectType == 2) {
            activity.removeCaptureEffects();
        } else if (activity.arEffect != null) {
            activity.arEffect.setStringVal("Scene Id", "");
        }
        activity.updateBrataTroImage();
    }

    public final void setStickerViewsVisibility(int visibility) {
        // Affects only the switch-camera button and its label.
        this.switchFacingButton.setVisibility(visibility);
        this.cameraText.setVisibility(visibility);
    }

    public final void setDeleteViewsVisibility(int visible) {
        this.deleteButton.setVisibility(visible);
        this.deleteText.setVisibility(visible);
    }

    public final void setSpeedViewsVisibility(int visible) {
        this.speedButton.setVisibility(visible);
        this.speedText.setVisibility(visible);
    }

    public String getStickerPackageId() {
        // Returns the sticker's id, not its packageId, when its type is 2. Otherwise it returns a
        // type-21 filter's id, or else "". Example: a type-10 sticker with a type-21 filter whose
        // id is "f7" gives "f7".
        String stickId = "";
        if (this.selectedSticker != null && this.selectedSticker.type == 2) {
            stickId = this.selectedSticker.id;
        }
        if (TextUtils.isEmpty(stickId) && this.selectedFilter != null && this.selectedFilter.type == 21) {
            return this.selectedFilter.id;
        }
        return stickId;
    }

    public String getBrataTroId() {
        String bratatroId;
        // The result is non-empty only for a sticker of type 10.
        if (this.selectedSticker == null || this.selectedSticker.type != 10) {
            bratatroId = "";
        } else {
            bratatroId = this.selectedSticker.id;
        }
        return bratatroId;
    }

    /**
     * Removes the current scene and every capture effect except the built-in Beauty, Face Effect
     * and AR Scene ones and those with no built-in name. Indexes are collected first and removed
     * afterwards, from the last, so that each stays valid.
     */
    public final void removeCaptureEffects() {
        this.streamingContext.removeCurrentCaptureScene();
        List<Integer> tobeDeletedEffectIndexes = new ArrayList<>();
        for (int index = 0; index < this.streamingContext.getCaptureVideoFxCount(); index++) {
            NvsCaptureVideoFx captureVideoFx = this.streamingContext.getCaptureVideoFxByIndex(index);
            if (captureVideoFx != null) {
                String name = captureVideoFx.getBuiltinCaptureVideoFxName();
                if (!(name == null || "Beauty".equals(name) || "Face Effect".equals(name) || "AR Scene".equals(name))) {
                    tobeDeletedEffectIndexes.add(Integer.valueOf(index));
                }
            }
        }
        if (!tobeDeletedEffectIndexes.isEmpty()) {
            for (int i = tobeDeletedEffectIndexes.size() - 1; i >= 0; i--) {
                this.streamingContext.removeCaptureVideoFx(tobeDeletedEffectIndexes.get(i).intValue());
            }
        }
    }

    public final void setControlsVisible(boolean visible) {
        // true hides the main controls plus the record, finish and delete views while a panel
        // opens. false restores them, and shows delete and finish only when the ring's play time
        // is above 0.
        if (visible) {
            updateControlsVisibility(4, false);
            this.recordButton.setVisibility(8);
            this.finishButton.setVisibility(8);
            setDeleteViewsVisibility(8);
            return;
        }
        updateControlsVisibility(0, false);
        this.recordButton.setVisibility(0);
        if (this.recordButton.getCurrentPlayTime() > 0.0f) {
            setDeleteViewsVisibility(0);
            this.finishButton.setVisibility(0);
        }
    }

    public final void showBeautyDialog() {
        BeautyDialog dialog = new BeautyDialog();
        dialog.setEffectController(this.effectController);
        dialog.setCallback(new StickerDialogCallback(this));
        // Controls are hidden before the dialog shows. The flag set afterwards keeps
        // isAnyPopupShowing true until setBeautyDialogShowing clears it.
        setControlsVisible(true);
        dialog.showFragment(getSupportFragmentManager());
        this.beautyDialogShowing = true;
    }

    public final void showFilterDialog() {
        try {
            // The window is built once. It opens with the current filter's packageId preselected,
            // or null when there is none. Key 10 is marked seen and the filter dot is recomputed
            // from that same key. Any exception is logged rather than thrown.
            if (this.effectDialog == null) {
                this.effectDialog = new FilterPopupWindow(this, new FilterCallback(this), null, 0, 12);
            }
            String filterId = this.selectedFilter != null ? this.selectedFilter.packageId : null;
            this.effectDialog.showFilters(this.anchorView, filterId);
            setControlsVisible(true);
            setStickerViewsVisibility(0);
            TrackerManager.getInstance().markSeen(10);
            updateFilterRedDot();
        } catch (Exception e) {
            Logger.error("TeltaLioActivity", "showFilterDialog", e, new Object[0]);
        }
    }

    public final void showFilterPopup(String stickerId, int selStickerType) {
        try {
            if (this.filterPopup == null) {
                this.filterPopup = new FilterPopup(this, new FilterPopupCallback(this));
            }
            // Gravity 81 is bottom with horizontal centering. The favourites tab shows only when
            // at least one favourite exists. Key 7, marked seen below, is the key
            // updateStickerRedDot reads.
            this.filterPopup.showAtLocation(this.anchorView, 81, 0, 0);
            FilterPopupUtils.setVisible(this.filterPopup.favoriteTab, !BrataTroManager.Companion.getInstance().favorites.isEmpty());
            this.filterPopup.setSelection(this, stickerId, selStickerType, true);
            setControlsVisible(true);
            setStickerViewsVisibility(0);
            TrackerManager.getInstance().markSeen(7);
            updateStickerRedDot();
        } catch (Exception e) {
            Logger.error("TeltaLioActivity", "showFilterPopup", e, new Object[0]);
        }
    }

    public final void updateControlsVisibility(int visibility, boolean isCountDownVisible) {
        // An open popup overrides the requested value with 4 for the close, beauty, filter and
        // timer views. Example: a request of 0 with the timer popup open makes those views
        // invisible, sets the speed views and the sticker and filter buttons to gone, and passes 4
        // to the fragment.
        this.closeButton.setVisibility(isAnyPopupShowing() ? 4 : visibility);
        setStickerViewsVisibility(this.beautyDialogShowing ? 4 : visibility);
        // Flash gets visibility == 0 together with whether the current camera supports flash.
        updateFlashVisibility(visibility == 0, this.recordFragment.supportsFlash());
        this.beautyButton.setVisibility(isAnyPopupShowing() ? 4 : visibility);
        this.beautyText.setVisibility(this.beautyButton.getVisibility());
        this.filterButton.setVisibility(isAnyPopupShowing() ? 4 : visibility);
        this.filterText.setVisibility(this.filterButton.getVisibility());
        this.timerButton.setVisibility(isAnyPopupShowing() ? 4 : visibility);
        this.timerText.setVisibility(isAnyPopupShowing() ? 4 : visibility);
        if (isAnyPopupShowing()) {
            this.speedRadioGroup.setVisibility(8);
            setSpeedViewsVisibility(8);
        } else {
            this.speedRadioGroup.setVisibility(this.speedEnabled ? visibility : 8);
            this.speedButton.setVisibility(visibility);
            this.speedText.setVisibility(visibility);
        }
        // When the effective value is 0, the sticker and filter buttons apply their own rules.
        // Otherwise they are forced gone and their dots recomputed, which overrides the filter
        // value set above.
        if ((isAnyPopupShowing() ? 4 : visibility) == 0) {
            updateBrataTroVisibility();
        } else {
            this.brataTroButton.setVisibility(8);
            this.brataTroText.setVisibility(8);
            updateStickerRedDot();
        }
        if ((isAnyPopupShowing() ? 4 : visibility) == 0) {
            updateFilterVisibility();
        } else {
            this.filterButton.setVisibility(8);
            this.filterText.setVisibility(8);
            updateFilterRedDot();
        }
        this.recordFragment.setControlsVisibility(isAnyPopupShowing() ? 4 : visibility, isCountDownVisible);
    }

    public final void updateBrataTroVisibility() {
        RecordFragment recordFragment;
        // Visible only when AR is initialized, the sticker/effect popup is closed and a fragment
        // exists that is not recording. The dot is updated afterwards because updateStickerRedDot
        // reads this button's visibility.
        if (EffectAssetManager.getInstance().arInitialized && !isFilterPopupShowing()
                && (recordFragment = this.recordFragment) != null && !recordFragment.isRecording()) {
            this.brataTroButton.setVisibility(0);
            this.brataTroText.setVisibility(0);
        } else {
            this.brataTroButton.setVisibility(8);
            this.brataTroText.setVisibility(8);
        }
        updateStickerRedDot();
    }

    public final void updateFilterVisibility() {
        RecordFragment recordFragment;
        // Visible only while the filter window is closed and an existing fragment is not
        // recording. The dot is updated afterwards because it depends on this button's visibility.
        if (!isEffectDialogShowing() && (recordFragment = this.recordFragment) != null && !recordFragment.isRecording()) {
            this.filterButton.setVisibility(0);
            this.filterText.setVisibility(0);
        } else {
            this.filterButton.setVisibility(8);
            this.filterText.setVisibility(8);
        }
        updateFilterRedDot();
    }

    public final void updateStickerRedDot() {
        // The dot hides whenever the button is not visible, or tracker key 7 has no info or no red
        // dot.
        if (this.brataTroButton.getVisibility() != 0) {
            this.stickerRedDot.setVisibility(8);
            return;
        }
        TrackerConfig.TrackerInfo info = TrackerManager.getInstance().getInfo(7);
        if (info == null || !info.hasRedDot()) {
            this.stickerRedDot.setVisibility(8);
        } else {
            this.stickerRedDot.setVisibility(0);
        }
    }

    public final void updateFilterRedDot() {
        // The same rule as the sticker dot, applied to the filter button and tracker key 10.
        if (this.filterButton.getVisibility() != 0) {
            this.filterRedDot.setVisibility(8);
            return;
        }
        TrackerConfig.TrackerInfo trackerInfo = TrackerManager.getInstance().getInfo(10);
        if (trackerInfo == null || !trackerInfo.hasRedDot()) {
            this.filterRedDot.setVisibility(8);
        } else {
            this.filterRedDot.setVisibility(0);
        }
    }

    public final void updateBrataTroImage() {
        if (this.brataTroButton != null) {
            // A missing or empty cover URL loads the default face-sticker icon. Otherwise the
            // cover is loaded with rounded corners and a placeholder.
            String imageUrl = this.selectedSticker != null ? this.selectedSticker.coverUrl : "";
            if (TextUtils.isEmpty(imageUrl)) {
                AvatarLoader.load(this.brataTroButton, R.drawable.ic_nv_face_sticker_default);
            } else {
                AvatarLoader.loadRoundCorner(this.brataTroButton, imageUrl, getResources().getDimensionPixelOffset(R.dimen.video_effect_corner), R.drawable.ic_nv_sticker_placeholder, true);
            }
        }
    }

    public final void updateFilterImage() {
        if (this.filterButton != null) {
            // The same as updateBrataTroImage but for the filter cover, falling back to the plain
            // filter icon.
            String imageUrl = this.selectedFilter != null ? this.selectedFilter.coverUrl : "";
            if (TextUtils.isEmpty(imageUrl)) {
                AvatarLoader.load(this.filterButton, R.drawable.ic_video_filter);
            } else {
                AvatarLoader.loadRoundCorner(this.filterButton, imageUrl, getResources().getDimensionPixelOffset(R.dimen.video_effect_corner), R.drawable.ic_nv_sticker_placeholder, true);
            }
        }
    }

    public boolean isFilterPopupShowing() {
        return this.filterPopup != null && this.filterPopup.isShowing();
    }

    public boolean isEffectDialogShowing() {
        return this.effectDialog != null && this.effectDialog.isShowing();
    }

    public boolean isAnyPopupShowing() {
        // Four sources count: the sticker/effect popup, the beauty flag, the filter window and the
        // timer popup.
        return isFilterPopupShowing() || this.beautyDialogShowing || isEffectDialogShowing() || isTimerPopupShowing();
    }

    public boolean isTimerPopupShowing() {
        return this.timerPopup != null && this.timerPopup.isShowing();
    }

    public static void showTitleMessage(VideoEffectTeltaLioActivity activity, String message) {
        // A message equal to the current one is ignored. A new one becomes visible, and its hide
        // is rescheduled 2000 ms out, cancelling the earlier hide so each new message gets the
        // full 2 s.
        if (!TextUtils.equals(activity.titleMessage, message)) {
            activity.titleMessage = message;
            if (activity.hideTitleRunnable == null) {
                activity.hideTitleRunnable = new HideTitleRunnable(activity);
            }
            activity.titleText.setVisibility(0);
            activity.titleText.setText(message);
            activity.titleText.removeCallbacks(activity.hideTitleRunnable);
            activity.titleText.postDelayed(activity.hideTitleRunnable, 2000L);
        }
    }

    public final void updateFlashVisibility(boolean needVisible, boolean isRecording) {
        boolean flashEnabled = false;
        // Only when both arguments are true and the sticker/effect popup is closed does the button
        // become visible, clickable and enabled. Otherwise it is gone and disabled. The icon is
        // redrawn from flashOn in both cases.
        if (needVisible && isRecording && !isFilterPopupShowing()) {
            flashEnabled = true;
        }
        this.flashButton.setVisibility(flashEnabled ? 0 : 8);
        this.flashText.setVisibility(flashEnabled ? 0 : 8);
        this.flashButton.setClickable(flashEnabled);
        this.flashButton.setEnabled(flashEnabled);
        updateFlashIcon();
    }

    public final void updateFlashIcon() {
        this.flashButton.setImageResource(this.flashOn ? R.drawable.ic_video_flash : R.drawable.ic_video_flash_off);
    }

    public final void hideRecordControls() {
        // Uses 4 (INVISIBLE), which keeps each view's layout space, and passes the countdown flag
        // to the fragment.
        updateControlsVisibility(4, true);
        setDeleteViewsVisibility(4);
        this.finishButton.setVisibility(4);
    }

    public static TextView getTitleText(VideoEffectTeltaLioActivity activity) {
        return activity.titleText;
    }

    public static void hideRecordControlsOf(VideoEffectTeltaLioActivity activity) {
        // Does the same steps as hideRecordControls for callers outside the class.
        activity.updateControlsVisibility(4, true);
        activity.setDeleteViewsVisibility(4);
        activity.finishButton.setVisibility(4);
    }

    public static AssetInfo getSelectedFilter(VideoEffectTeltaLioActivity activity) {
        return activity.selectedFilter;
    }

    public static void updateFilterImageOf(VideoEffectTeltaLioActivity activity) {
        activity.updateFilterImage();
    }

    public static void onBrataTroSelected(VideoEffectTeltaLioActivity activity) {
        // With no sticker, the type becomes 10 and the id "", so the AR scene id is cleared. Type
        // 2 rebuilds the capture effects; other types set "Scene Id" when the AR effect exists.
        // The icon is reset first and then reloaded from the cover.
        AssetInfo sticker = activity.selectedSticker;
        String packageId;
        int effectType;
        if (sticker != null) {
            packageId = sticker.packageId;
            effectType = sticker.type;
        } else {
            effectType = 10;
            packageId = "";
        }
        AvatarLoader.load(activity.brataTroButton, R.drawable.ic_nv_face_sticker_default);
        Logger.info("TeltaLioActivity", "Face Sticker id : " + packageId);
        if (effectType == 2) {
            activity.removeCaptureEffects();
            activity.applyStickerInfo();
        } else {
            NvsFx arEffect = activity.arEffect;
            if (arEffect != null) {
                arEffect.setStringVal("Scene Id", packageId);
            }
        }
        activity.updateBrataTroImage();
    }

    public static void updateBrataTroImageOf(VideoEffectTeltaLioActivity activity) {
        activity.updateBrataTroImage();
    }

    public static void onFilterSelected(VideoEffectTeltaLioActivity activity) {
        // The icon is reset, and removeCaptureEffects clears the scene and the effects it does not
        // keep. The image is reloaded and the selected filter's package appended. With no filter
        // selected, the effects stay cleared.
        AvatarLoader.load(activity.filterButton, R.drawable.ic_video_filter);
        activity.removeCaptureEffects();
        activity.updateFilterImage();
        AssetInfo filter = activity.selectedFilter;
        if (filter != null) {
            activity.streamingContext.appendPackagedCaptureVideoFx(filter.packageId);
        }
    }

    public static void updateStickerRedDotOf(VideoEffectTeltaLioActivity activity) {
        activity.updateStickerRedDot();
    }

    public static void updateFilterRedDotOf(VideoEffectTeltaLioActivity activity) {
        activity.updateFilterRedDot();
    }

    public static NvsCaptureVideoFx getArEffect(VideoEffectTeltaLioActivity activity) {
        return activity.arEffect;
    }

    public static void startCountDownOf(VideoEffectTeltaLioActivity activity) {
        activity.countDownText.setVisibility(0);
        CountDownHelper helper = activity.countDownHelper;
        // Drops messages with what 1 queued on the helper's handler and delivers the first count
        // of 3 directly. The helper then starts from 3, the controls hide, and recording stays
        // disabled until onResume or a successful start.
        helper.handler.removeMessages(1);
        CountDownHelper.Listener listener = helper.listener;
        if (listener != null) {
            listener.onCount(3);
        }
        helper.start(3);
        activity.hideRecordControls();
        activity.recordEnabled = false;
    }

    public static CircleRecordingView getRecordButton(VideoEffectTeltaLioActivity activity) {
        return activity.recordButton;
    }

    public static ImageView getFinishButton(VideoEffectTeltaLioActivity activity) {
        return activity.finishButton;
    }

    public static RecordFragment getRecordFragment(VideoEffectTeltaLioActivity activity) {
        return activity.recordFragment;
    }

    public static TextView getCountDownText(VideoEffectTeltaLioActivity activity) {
        return activity.countDownText;
    }

    public static void applySpeedSettingOf(VideoEffectTeltaLioActivity activity) {
        activity.applySpeedSetting();
    }

    /**
     * The setters in this group return the value they store, so callers can use them inside an
     * expression.
     */
    public static boolean setFlashOn(VideoEffectTeltaLioActivity activity, boolean flashOn) {
        activity.flashOn = flashOn;
        return flashOn;
    }

    public static float getSpeedRate(VideoEffectTeltaLioActivity activity) {
        return activity.speedRate;
    }

    public static float getPauseRatio(VideoEffectTeltaLioActivity activity) {
        return activity.pauseRatio;
    }

    public static OriginalDialogFragment getFinishDialog(VideoEffectTeltaLioActivity activity) {
        return activity.finishDialog;
    }

    public static OriginalDialogFragment getDeleteDialog(VideoEffectTeltaLioActivity activity) {
        return activity.deleteDialog;
    }

    public static ImageView getFlashButton(VideoEffectTeltaLioActivity activity) {
        return activity.flashButton;
    }

    public static boolean isFlashOn(VideoEffectTeltaLioActivity activity) {
        return activity.flashOn;
    }

    public static void updateFlashIconOf(VideoEffectTeltaLioActivity activity) {
        activity.updateFlashIcon();
    }

    public static boolean isSpeedEnabled(VideoEffectTeltaLioActivity activity) {
        return activity.speedEnabled;
    }

    public static RadioGroup getSpeedRadioGroup(VideoEffectTeltaLioActivity activity) {
        return activity.speedRadioGroup;
    }

    public static ImageView getSpeedButton(VideoEffectTeltaLioActivity activity) {
        return activity.speedButton;
    }

    public static float getSpeedFactorOf(VideoEffectTeltaLioActivity activity) {
        return activity.getSpeedFactor();
    }

    public static void showBeautyDialogOf(VideoEffectTeltaLioActivity activity) {
        activity.showBeautyDialog();
    }

    public static boolean isRecordEnabled(VideoEffectTeltaLioActivity activity) {
        return activity.recordEnabled;
    }

    public static void onRecordClicked(VideoEffectTeltaLioActivity activity) {
        // Ignored while clicks are locked, or when the fragment says it cannot record. If the
        // session is neither recording nor paused, it starts at the current speed; otherwise it
        // pauses and freezes the ring.
        if (!activity.clickLocked) {
            AnalyticsTracker.Companion.trackClick("shoot", activity.source);
            if (activity.recordFragment.canRecord()) {
                if (!activity.recordFragment.isRecording() && !activity.streamingContext.isRecordingPaused()) {
                    activity.applySpeedSetting();
                } else {
                    activity.recordFragment.pauseRecording();
                    activity.recordButton.pauseProgress();
                    AnalyticsTracker.Companion.trackClick("pause", activity.source);
                }
            }
        }
    }

    public static NvsStreamingContext getStreamingContextOf(VideoEffectTeltaLioActivity activity) {
        return activity.streamingContext;
    }

    public static int getCameraFacing(VideoEffectTeltaLioActivity activity) {
        return activity.cameraFacing;
    }

    public static void showFilterDialogOf(VideoEffectTeltaLioActivity activity) {
        activity.showFilterDialog();
    }

    public static AssetInfo getSelectedSticker(VideoEffectTeltaLioActivity activity) {
        return activity.selectedSticker;
    }

    public static OriginalDialogFragment.Listener getDialogListener(VideoEffectTeltaLioActivity activity) {
        return activity.dialogListener;
    }

    public static FilterPopup getFilterPopup(VideoEffectTeltaLioActivity activity) {
        return activity.filterPopup;
    }

    public static FilterPopupWindow getEffectDialog(VideoEffectTeltaLioActivity activity) {
        return activity.effectDialog;
    }

    public static EffectSelectionCallbacks getTimerPopup(VideoEffectTeltaLioActivity activity) {
        return activity.timerPopup;
    }

    public static void showTimerPopup(VideoEffectTeltaLioActivity activity) {
        if (activity.timerPopup == null) {
            activity.timerPopup = new EffectSelectionCallbacks(activity, new TimerPopupCallback(activity));
        }
        BaseRecordFragment fragment = activity.recordFragment;
        EffectSelectionCallbacks popup = activity.timerPopup;
        // A null fragment gives a duration of 0. The label shows whole seconds by integer
        // division, so both 15000 and 15999 show 15.
        int duration = fragment == null ? 0 : fragment.getMaxDuration();
        float current = activity.recordButton.getCurrent();
        popup.duration = duration;
        TextView durationText = popup.durationText;
        if (durationText != null) {
            durationText.setText(popup.context.getString(R.string.time_second, String.valueOf(popup.duration / 1000)));
        }
        MarkProgress progressView = popup.progressView;
        if (progressView != null) {
            // The fixed mark sits at the ring's current value, and the progress is drawn full at
            // 1.0.
            progressView.setFixedProgress(current);
            progressView.setProgress(1.0F);
        }
        // Controls are hidden before the popup appears at the bottom center (gravity 81).
        activity.setControlsVisible(true);
        popup.showAtLocation(activity.anchorView, 81, 0, 0);
    }

    public static boolean setClickLocked(VideoEffectTeltaLioActivity activity, boolean clickLocked) {
        activity.clickLocked = clickLocked;
        return clickLocked;
    }

    public static void initCaptureEffectsOf(VideoEffectTeltaLioActivity activity, boolean hasArModule) {
        activity.initCaptureEffects(hasArModule);
    }

    public static void resetRecordProgress(VideoEffectTeltaLioActivity activity) {
        CircleRecordingView recordButton = activity.recordButton;
        // Skipped when the ring view is not bound.
        if (recordButton != null) {
            recordButton.setCurrent(0.0F);
        }
    }

    public static boolean setSpeedEnabled(VideoEffectTeltaLioActivity activity, boolean speedEnabled) {
        activity.speedEnabled = speedEnabled;
        return speedEnabled;
    }

    public static void setControlsVisibleOf(VideoEffectTeltaLioActivity activity, boolean visible) {
        activity.setControlsVisible(visible);
    }

    public static boolean setBeautyDialogShowing(VideoEffectTeltaLioActivity activity, boolean showing) {
        activity.beautyDialogShowing = showing;
        return showing;
    }

    public static float setPauseRatio(VideoEffectTeltaLioActivity activity, float pauseRatio) {
        activity.pauseRatio = pauseRatio;
        return pauseRatio;
    }

    public static OriginalDialogFragment setDeleteDialog(VideoEffectTeltaLioActivity activity, OriginalDialogFragment dialog) {
        activity.deleteDialog = dialog;
        return dialog;
    }

    public static void showFilterPopupOf(VideoEffectTeltaLioActivity activity, String stickerId, int selStickerType) {
        activity.showFilterPopup(stickerId, selStickerType);
    }

    public static AssetInfo setSelectedFilter(VideoEffectTeltaLioActivity activity, AssetInfo filter) {
        activity.selectedFilter = filter;
        return filter;
    }

    public static void setDeleteViewsVisibilityOf(VideoEffectTeltaLioActivity activity, int visibility) {
        activity.deleteButton.setVisibility(visibility);
        activity.deleteText.setVisibility(visibility);
    }

    public static OriginalDialogFragment setFinishDialog(VideoEffectTeltaLioActivity activity, OriginalDialogFragment dialog) {
        activity.finishDialog = dialog;
        return dialog;
    }

    public static void updateFlashVisibilityOf(VideoEffectTeltaLioActivity activity, boolean needVisible, boolean isRecording) {
        activity.updateFlashVisibility(needVisible, isRecording);
    }

    public static String setTitleMessage(VideoEffectTeltaLioActivity activity, String message) {
        activity.titleMessage = message;
        return message;
    }

    public static int setCameraFacing(VideoEffectTeltaLioActivity activity, int cameraFacing) {
        activity.cameraFacing = cameraFacing;
        return cameraFacing;
    }

    public static AssetInfo setSelectedSticker(VideoEffectTeltaLioActivity activity, AssetInfo sticker) {
        activity.selectedSticker = sticker;
        return sticker;
    }

    public static Disposable setInitDisposable(VideoEffectTeltaLioActivity activity, Disposable disposable) {
        activity.initDisposable = disposable;
        return disposable;
    }

    public static void updateControlsVisibilityOf(VideoEffectTeltaLioActivity activity, int visibility, boolean isCountDownVisible) {
        activity.updateControlsVisibility(visibility, isCountDownVisible);
    }

    public static void updateRecordProgress(VideoEffectTeltaLioActivity activity, long time) {
        CircleRecordingView recordButton = activity.recordButton;
        if (recordButton != null) {
            // Example: time 4500000 is passed as 4500.0, along with the maximum duration and
            // 1/speedRate (0.5 at speed 2). A tick mark is placed at 3000 only when the maximum
            // exceeds 3000, and at 0 otherwise.
            recordButton.updateProgress(time / 1000.0F, activity.recordFragment.getMaxDuration(), true, 1.0F / activity.speedRate);
            if (activity.recordFragment.getMaxDuration() > 3000) {
                activity.recordButton.setTickMark(3000);
            } else {
                activity.recordButton.setTickMark(0);
            }
            float pauseRatio = activity.pauseRatio;
            // A pause ratio of 0.4 with a maximum of 15000 places the mark at 6000. The default
            // ratio of 1.0 draws no mark.
            if (pauseRatio != 1.0F) {
                activity.recordButton.setPauseMark((int) (pauseRatio * activity.recordFragment.getMaxDuration()));
            }
        }
    }
}
