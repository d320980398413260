/*
 * Shows a full-screen, non-cancelable progress dialog that saves a video or other media and, when
 * an ad callback is set, fills an ad slot from a preloaded native-ad queue. initViews binds the
 * views, places an ad if one is queued, then checks storage permission and either calls
 * startDownload at once or asks first, with request code 21 handled in onRequestPermissionsResult.
 * startDownload takes one of three routes: with a downloadItem it builds an RxJava pipeline whose
 * AdStateHolder is kept in downloadController; otherwise it hands the dialog to adLoader or
 * downloadCallback. Cancel, retry and onDestroy all go through releaseController, and onDismiss
 * frees the shown ad, resumes the slide player and refills an empty ad queue.
 */
package com.alnevia.downloadAndSave;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.funnypuri.client.R;
import com.meicam.sdk.NvsStreamingContext;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.AdIconView;
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.MediaView;
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.NativeAdView;
import com.alnevia.NewsApplication;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.permission.PermissionDialog;
import com.alnevia.video.norteria.SlidePlayView;
import com.alnevia.video.norteria.NorteRiaController;
import com.alnevia.video.norteria.VideoPagerItemView;
import com.alnevia.view.CircleProgressView;

import app.startup.events.TrackEventListener;
import app.ads.mediation.NativeDownloadAdLoader;
import app.ads.WrappedAdInfo;
import app.util3.AppUtils;
import app.download.coroutines.AdStateHolder;
import app.main.download.DownloadDialogCallback;
import app.main.download.DownloadStateListener;
import app.download.coroutines.ErrorConsumer;
import app.download.coroutines.FlowEmitter;
import app.download.coroutines.FragmentFinishObserver;
import app.download.coroutines.PermissionChoiceCallback;
import app.download.coroutines.PermissionGrantCallback;
import app.download.coroutines.PpidMapper;
import app.download.coroutines.ResolveWithKeyFunction;
import app.download.coroutines.ResolveWithoutKeyFunction;
import app.download.coroutines.ResultConsumer;
import app.follow.FollowGuideTask;
import app.api.url.ApiUrls;
import app.main.permission.FragmentPermUtils;
import app.permission.PermissionPrefs;
import app.permission.PermissionType;
import app.permission.PermissionUtils;
import app.report.ReportRequest;
import app.report.SensorsDataWrapper;
import app.dialog.BaseDialogFragment;
import app.main.util.AssetUtils;
import app.effect.asset.EffectAssetManager;
import download.callback.DownloadListener;
import app.main.video.slide.SlideAdPlaybackListener;
import app.ad.tracking.AdDownloadCallback;
import app.ad.tracking.DownloadAdManager;
import app.ad.slide.FreeCountStore;
import common.core.event.EventBus;
import app.imageloader.ImageLoader;
import app.network.request.RemoteRequest;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import miui.common.log.LogRecorder;

public class DownloadAndSaveFragment extends BaseDialogFragment implements View.OnClickListener {
    public static final int DEFAULT_FLAG = 0;
    public ImageView closeView;
    public View container;
    public RelativeLayout adContainer;
    /**
     * Cast to DownloadAdListener in both initViews and onDismiss, so any value set here must
     * implement that interface.
     */
    public AdDownloadCallback adCallback;
    /** The slide feed's ad view callback handed over by ItemDownloadLauncher. */
    public app.ad.slide.AdViewCallback nativeAdHelper;
    /** Listener of the save flow started by PublicDownloadLauncher. */
    public app.download.callback.DownloadCallback downloadCallback;
    /**
     * Read only in onDismiss: when both this and freeDownloadUsed are true, the stored
     * free-download count is lowered by one.
     */
    public boolean downloadConfirmed;
    public boolean freeDownloadUsed;
    public CircleProgressView progressView;
    public TextView percentText;
    public ImageView failFlag;
    public TextView retryText;
    public TextView cancelView;
    public TextView descText;
    /**
     * Parcelable from the "download_item" argument; when present it selects the in-fragment
     * download route in startDownload and the "downloading" text.
     */
    public ZalsaViaItem downloadItem;
    public FollowGuideTask downloadTask;
    /**
     * Non-null from the start of a download pipeline until releaseController; while it is set,
     * startDownload ignores further calls.
     */
    public AdStateHolder downloadController;
    public String sharedAppTitle;
    public String sharedAppPackageName;
    public String description;
    /**
     * Defaults to 1 when the argument is absent; it picks the ad download type, the report source,
     * the share scene, and a value of 4 skips the author lookup.
     */
    public int eventFrom;
    /**
     * Elapsed-realtime stamp taken when the pipeline starts; 0 means no pipeline was started, and
     * the report then sends "0" as the duration.
     */
    public long startTime;
    public boolean toPublic;
    public boolean onlySave;
    public boolean toMore;
    public boolean toWallpaper;
    /**
     * Second save route: used only when there is no downloadItem; onDestroy clears it.
     */
    public DownloadListener adLoader;
    public String shareSource;
    /**
     * Set to false when there is no downloadItem, so a retry does not bring back the cancel button
     * that initViews hid.
     */
    public boolean showCancel = true;
    public Handler handler = new Handler();
    /**
     * Reveals the progress container if the views are bound; dismissSafely removes pending runs so
     * none fire after the dialog goes away.
     */
    public Runnable showViewRunnable = new Runnable() {
        @Override
        public void run() {
            AppMethodBeat.i(39312);
            if (DownloadAndSaveFragment.this.container != null) {
                DownloadAndSaveFragment.this.container.setVisibility(View.VISIBLE);
            }
            AppMethodBeat.o(39312);
        }
    };

    /** Handle of a save flow handed to DownloadCallback.onResult; the caller reports back through it. */
    public interface Callback {
    }

    /** The slide feed's ad callback: it hands over the download ad manager of its feed. */
    public interface DownloadAdListener extends AdDownloadCallback {
        /**
         * Gives the manager whose loader, ad queue, shown ad and player listener initViews and
         * onDismiss work on.
         */
        DownloadAdManager getDownloadAdManager();
    }

    public DownloadAndSaveFragment() {
        AppMethodBeat.i(39310);
        downloadConfirmed = false;
        freeDownloadUsed = false;
        AppMethodBeat.o(39310);
    }

    @Override
    public void onCreate(Bundle bundle) {
        AppMethodBeat.i(39314);
        super.onCreate(bundle);
        // Without arguments there is nothing to save, so the dialog is dismissed before any field
        // is read.
        if (getArguments() == null) {
            dismissSafely();
            AppMethodBeat.o(39314);
            return;
        }
        downloadItem = getArguments().getParcelable("download_item");
        sharedAppPackageName = getArguments().getString("shared_app_package_name");
        sharedAppTitle = getArguments().getString("shared_app_title");
        eventFrom = getArguments().getInt("download_event_from", 1);
        shareSource = getArguments().getString("alteno_share_source");
        toPublic = getArguments().getBoolean("to_public");
        onlySave = getArguments().getBoolean("only_save");
        toMore = getArguments().getBoolean("to_more");
        toWallpaper = getArguments().getBoolean("to_wallpaper");
        description = getArguments().getString("des");
        // None of the three routes in startDownload is available, so the dialog closes itself.
        if (downloadItem == null && this.adLoader == null && this.downloadCallback == null) {
            dismissSafely();
        }
        AppMethodBeat.i(39319);
        // Observed with this fragment as lifecycle owner, so the observer stops with the fragment;
        // FragmentFinishObserver receives this fragment.
        EventBus.get().with("deeplink_video_detail_item").observe(this, new FragmentFinishObserver(this));
        AppMethodBeat.o(39319);
        AppMethodBeat.o(39314);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        AppMethodBeat.i(39323);
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        Window window = onCreateDialog.getWindow();
        if (window != null) {
            // -1 is MATCH_PARENT for both width and height, so the dialog window fills the screen
            // behind a transparent status bar.
            window.setLayout(-1, -1);
            window.setWindowAnimations(R.style.DownLoadDialogAnimation);
            setStatusBarTransparent(window);
        }
        AppMethodBeat.o(39323);
        return onCreateDialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_download;
    }

    @Override
    public void initViews(View view) {
        // Order matters: views are bound first, then the ad slot is filled, and only then does the
        // permission check start the download that updates these views.
        AppMethodBeat.i(39401);
        this.cancelView = (TextView) view.findViewById(R.id.download_cancel);
        this.cancelView.setOnClickListener(this);
        this.container = view.findViewById(R.id.ll_container);
        this.percentText = (TextView) view.findViewById(R.id.download_percent_txt);
        // Hidden until startDownload makes it visible for the downloadItem route.
        this.container.setVisibility(View.GONE);
        this.progressView = (CircleProgressView) view.findViewById(R.id.progress_view);
        this.descText = (TextView) view.findViewById(R.id.download_desc);
        // A downloadItem shows the downloading text; any other route shows the "des" argument or
        // the default saving text and hides cancel for good.
        if (downloadItem != null) {
            this.descText.setText(R.string.downloading);
        } else {
            if (!TextUtils.isEmpty(description)) {
                this.descText.setText(description);
            } else {
                this.descText.setText(R.string.video_effect_saving);
            }
            this.cancelView.setVisibility(View.GONE);
            this.showCancel = false;
        }
        this.retryText = (TextView) view.findViewById(R.id.download_retry);
        this.retryText.setOnClickListener(this);
        this.closeView = (ImageView) view.findViewById(R.id.close);
        this.closeView.setOnClickListener(this);
        this.failFlag = (ImageView) view.findViewById(R.id.fail_flag);
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.native_ad_container);
        this.adContainer = layout;
        AdDownloadCallback callback = this.adCallback;
        if (callback != null) {
            // Type 0 for eventFrom 1 and 1 for everything else, e.g. eventFrom 3 gives 1.
            int downloadType = eventFrom == 1 ? 0 : 1;
            DownloadAdListener listener = (DownloadAdListener) callback;
            AppMethodBeat.i(32681);
            DownloadAdManager adManager = listener.getDownloadAdManager();
            AppMethodBeat.i(41447);
            NativeDownloadAdLoader nativeAdLoader = adManager.nativeAdLoader;
            if (nativeAdLoader == null) {
                AppMethodBeat.o(41447);
            } else {
                // Show a preloaded native ad, otherwise start loading one
                if (!nativeAdLoader.adQueue.isEmpty()) {
                    // Stored on the manager before the ad is taken from the queue.
                    adManager.downloadType = downloadType;
                    NativeDownloadAdLoader loader = adManager.nativeAdLoader;
                    WrappedAdInfo nativeAd;
                    if (loader != null) {
                        FragmentActivity adActivity = adManager.activity;
                        AppMethodBeat.i(41450);
                        // The ad layout is inflated with the manager's activity; any of its five
                        // child views may be missing, and each is null-checked before use.
                        View adView = View.inflate(adManager.activity, R.layout.layout_download_native_ad, null);
                        TextView titleView = (TextView) adView.findViewById(R.id.ad_title);
                        TextView descView = (TextView) adView.findViewById(R.id.ad_desc);
                        TextView actionView = (TextView) adView.findViewById(R.id.ad_btn);
                        MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
                        AdIconView iconView = (AdIconView) adView.findViewById(R.id.ad_icon_media);
                        AppMethodBeat.o(41450);
                        AppMethodBeat.i(29960);
                        // poll removes the ad from the queue, so a preloaded ad is shown at most
                        // once; it yields null if the queue became empty meanwhile.
                        nativeAd = loader.adQueue.poll();
                        if (nativeAd != null) {
                            NativeAdView nativeAdView = new NativeAdView(adActivity);
                            if (titleView != null) {
                                titleView.setText(nativeAd.getTitle());
                            }
                            if (descView != null) {
                                descView.setText(nativeAd.getDesc());
                            }
                            if (actionView != null) {
                                actionView.setText(nativeAd.getCallToActionText());
                            }
                            if (iconView != null) {
                                ImageView iconImage = new ImageView(adActivity);
                                // The icon image falls back to the default head drawable while
                                // loading or when the URL fails.
                                ImageLoader.load(iconImage, nativeAd.getAdIconUrl(), com.priromex.mintlib.R.drawable.ad_default_head);
                                iconView.addView(iconImage);
                            }
                            if (mediaView != null) {
                                mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
                            }
                            // Old children are removed so only one ad sits in the slot.
                            layout.removeAllViews();
                            nativeAdView.addView(adView);
                            nativeAdView.setTitleView(titleView);
                            nativeAdView.setDescView(descView);
                            nativeAdView.setMediaView(mediaView);
                            nativeAdView.setAdIconView(iconView);
                            nativeAdView.setCallToActionView(actionView);
                            // Registers the assembled view with the ad after all its parts are
                            // set, so the ad can track its title, media, icon and button.
                            nativeAd.registerNativeAdView(nativeAdView);
                            ViewGroup.LayoutParams layoutParams = adView.getLayoutParams();
                            if (layoutParams != null) {
                                // The inflated ad layout is stretched to the full width of its
                                // wrapper and takes its content height.
                                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            }
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.addRule(RelativeLayout.CENTER_IN_PARENT);
                            layout.addView(nativeAdView, params);
                            // Starts the ad's media, so a video ad plays as soon as it is added.
                            nativeAd.getMediaController().play();
                            TrackEventListener loadCallback = loader.callback;
                            if (loadCallback != null) {
                                // Reports a successful show for this placement under the
                                // "download" scene.
                                loadCallback.onEventResult("download", loader.placementId, true);
                            }
                            AppMethodBeat.o(29960);
                        } else {
                            AppMethodBeat.o(29960);
                            nativeAd = null;
                        }
                    } else {
                        nativeAd = null;
                    }
                    // Kept on the manager so onDismiss can pause, destroy and clear it; null when
                    // no ad was taken.
                    adManager.nativeAd = nativeAd;
                    // A video ad pauses the slide player behind the dialog
                    if (nativeAd != null && nativeAd.isVideoAd()) {
                        SlideAdPlaybackListener playbackListener = (SlideAdPlaybackListener) adManager.playbackListener;
                        AppMethodBeat.i(32738);
                        SlidePlayView playView = playbackListener.controller.slidePlayView;
                        if (playView != null) {
                            playView.pause();
                        }
                        AppMethodBeat.o(32738);
                    }
                } else {
                    // Nothing is queued, so no ad is shown now; a load is started so the next
                    // dialog has one.
                    NativeDownloadAdLoader loader = adManager.nativeAdLoader;
                    if (loader != null) {
                        loader.load(adManager.activity, "download");
                    }
                }
                AppMethodBeat.o(41447);
            }
            AppMethodBeat.o(32681);
            // The slot becomes visible only when an ad view was actually added.
            if (this.adContainer.getChildCount() > 0) {
                this.adContainer.setVisibility(View.VISIBLE);
            }
        }
        AppMethodBeat.i(39332);
        FragmentActivity activity = getActivity();
        // With no live activity no permission check runs and no download starts.
        if (activity != null && !activity.isFinishing()) {
            // Storage permissions of group 2; when all are held the download starts at once.
            if (PermissionUtils.hasPermissions(activity, PermissionUtils.getStoragePermissions(2))) {
                startDownload();
            } else {
                // True when the prefs record no storage grant; passed to both callbacks and to the
                // dialog.
                boolean firstRequest = !PermissionPrefs.hasStoragePermission();
                PermissionGrantCallback permissionGrantCallback = new PermissionGrantCallback(this, firstRequest);
                PermissionType permissionType = PermissionType.PERM_STORAGE;
                PermissionDialog dialog = PermissionDialog.create(permissionType.getMessage(), getShareScene(), permissionType.getType(), firstRequest);
                PermissionChoiceCallback permissionChoiceCallback = new PermissionChoiceCallback(this, firstRequest);
                AppMethodBeat.i(39625);
                // The choice listener is set before the dialog is shown so it is in place for the
                // first user action.
                dialog.dismissListener2 = permissionChoiceCallback;
                AppMethodBeat.o(39625);
                dialog.showSafely(activity, permissionGrantCallback);
            }
            AppMethodBeat.o(39332);
        } else {
            AppMethodBeat.o(39332);
        }
        AppMethodBeat.o(39401);
    }

    @Override
    public void dismissSafely() {
        AppMethodBeat.i(39420);
        super.dismissSafely();
        // Pending reveals of the container are dropped so it is not touched after the dialog
        // closes.
        this.handler.removeCallbacks(this.showViewRunnable);
        AppMethodBeat.o(39420);
    }

    /**
     * Picks one route: downloadItem runs the pipeline here, else adLoader gets the dialog, else
     * downloadCallback does.
     */
    public final void startDownload() {
        AppMethodBeat.i(39338);
        if (this.downloadItem != null) {
            // True for every source but 4, and only then is the author's details request zipped
            // in.
            boolean z = eventFrom != 4;
            AppMethodBeat.i(39361);
            // A pipeline is already running, so a second call (e.g. a late permission result) does
            // nothing.
            if (this.downloadController != null) {
                AppMethodBeat.o(39361);
            } else {
                startTime = SystemClock.elapsedRealtime();
                EventBus.get().with("slide_first_anim_hide").postValue("pref_slide_guide_first_show");
                AdStateHolder adStateHolder = new AdStateHolder();
                // Set before the pipeline is built so a repeated call during setup is ignored and
                // releaseController can reach it.
                this.downloadController = adStateHolder;
                ZalsaViaItem zalsaViaItem = this.downloadItem;
                int i = eventFrom;
                app.download.share.DownloadFragmentRef stateListener = new app.download.share.DownloadFragmentRef(this);
                AppMethodBeat.i(39335);
                // The holder reports progress and results through this listener; releaseController
                // clears it so late results do not reach a released fragment.
                adStateHolder.listener = stateListener;
                AppMethodBeat.i(39341);
                io.reactivex.Scheduler scheduler = io.reactivex.schedulers.Schedulers.io();
                // First source of the concat below, run on the io scheduler.
                io.reactivex.Observable a = io.reactivex.Observable.create(new FlowEmitter(adStateHolder, zalsaViaItem, i)).subscribeOn(scheduler);
                AppMethodBeat.o(39341);
                io.reactivex.Observable f;
                if (z) {
                    // Also fetch the author's details to resolve the video
                    AppMethodBeat.i(39354);
                    Map<String, String> params = AppUtils.getCommonParams();
                    String userId = zalsaViaItem.userId;
                    params.put("userId", userId);
                    RemoteRequest request = new RemoteRequest();
                    request.setParams(params);
                    request.url = ApiUrls.USER_DETAIL_PATH;
                    request.capacity = 2;
                    // The user detail response is mapped by PpidMapper with the item before the
                    // zip.
                    io.reactivex.Observable userRequest = request.subscribeOn(scheduler).map(new PpidMapper(zalsaViaItem));
                    AppMethodBeat.o(39354);
                    // zip waits for both the user request and prepareVideo and combines one item
                    // from each; an error from either ends the pipeline in ErrorConsumer.
                    f = io.reactivex.Observable.zip(userRequest, adStateHolder.prepareVideo(zalsaViaItem, i), new ResolveWithKeyFunction(adStateHolder, zalsaViaItem, i));
                } else {
                    // Source 4 skips the user request and resolves from prepareVideo alone.
                    f = adStateHolder.prepareVideo(zalsaViaItem, i).map(new ResolveWithoutKeyFunction(adStateHolder, zalsaViaItem, i));
                }
                EffectAssetManager downloadManager = EffectAssetManager.getInstance();
                AppMethodBeat.i(34077);
                // The VideoEffect directory is created when missing before the watermark path is
                // built.
                File effectDir = app.download.task.AppUtils.getOrCreateSubdir(downloadManager.context, "VideoEffect", false);
                if (!effectDir.exists()) {
                    app.download.task.AppUtils.mkdirsOrRecreate(effectDir);
                }
                String absolutePath = EffectAssetManager.getVideoEffectDir(NewsApplication.getAppContext()).getAbsolutePath();
                String watermarkPath = "customsticker" + File.separator + "dance_watermarker.caf";
                // Copy the watermark sticker out of the assets if it is not there yet
                if (!new File(absolutePath + File.separator + watermarkPath).exists()) {
                    AssetUtils.copyAssetFile(downloadManager.context, watermarkPath, absolutePath);
                }
                AppMethodBeat.o(34077);
                // The disposable is kept on the holder so releaseController can cancel the running
                // download.
                // An earlier download found by FlowEmitter wins; the download pipeline runs only when it emits nothing.
                adStateHolder.disposable = io.reactivex.Observable.concat(a, f).firstElement().subscribeOn(scheduler).subscribe(new ResultConsumer(adStateHolder, i, zalsaViaItem), new ErrorConsumer(adStateHolder));
                AppMethodBeat.o(39335);
                // Reveals the progress view at once instead of waiting for showViewRunnable.
                if (this.container != null && this.container.getVisibility() == View.GONE) {
                    this.container.setVisibility(View.VISIBLE);
                }
                // Starts the display at "0%" with an empty ring.
                updateProgress(0);
                AppMethodBeat.o(39361);
            }
        } else if (this.adLoader != null) {
            AppMethodBeat.i(39381);
            // The ad loader route gets a DownloadDialogCallback around this dialog plus the share
            // targets.
            this.adLoader.onShowDialog(new DownloadDialogCallback(this), this.toPublic, this.sharedAppPackageName, this.toWallpaper);
            AppMethodBeat.o(39381);
        } else {
            // The save flow PublicDownloadLauncher opened: its caller makes the file and reports
            // back through the fragment that DownloadFragmentListener holds.
            this.downloadCallback.onResult(new app.download.share.DownloadFragmentListener(this), this.toPublic, this.sharedAppPackageName, this.toWallpaper);
        }
        AppMethodBeat.o(39338);
    }

    /** Set once the downloader has posted a progress step to this dialog. */
    public boolean progressUpdated;

    /**
     * The download failed: the progress look gives way to the failure look (fail mark and retry
     * button shown, percent and cancel hidden, close button back), the reverse of a retry.
     */
    public final void dismissProgress() {
        // percentText is null only before initViews has run, and initViews binds all of the views
        // used below in the same call.
        if (this.percentText == null) {
            return;
        }
        this.percentText.setVisibility(View.GONE);
        this.cancelView.setVisibility(View.GONE);
        this.failFlag.setVisibility(View.VISIBLE);
        this.retryText.setVisibility(View.VISIBLE);
        this.closeView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the value both as text and on the ring, e.g. 42 gives "42%" and a current of 42.
     */
    public final void updateProgress(int i) {
        AppMethodBeat.i(39390);
        TextView textView = this.percentText;
        if (textView != null) {
            textView.setText(String.valueOf(i + "%"));
        }
        CircleProgressView circleProgressView = this.progressView;
        if (circleProgressView != null) {
            circleProgressView.setCurrent(i);
        }
        AppMethodBeat.o(39390);
    }

    /**
     * When z is true, partly written outputs are also removed; cancel passes true, retry and
     * onDestroy pass false.
     */
    public final void releaseController(boolean z) {
        AppMethodBeat.i(39417);
        AdStateHolder adStateHolder = this.downloadController;
        if (adStateHolder != null) {
            AppMethodBeat.i(39391);
            io.reactivex.disposables.Disposable disposable = adStateHolder.disposable;
            // Disposing stops the running RxJava chain, so ResultConsumer and ErrorConsumer get
            // nothing more from it.
            if (disposable != null && !disposable.isDisposed()) {
                adStateHolder.disposable.dispose();
            }
            if (z) {
                AppMethodBeat.i(39395);
                // Only when a streaming context exists: its compile callback is cleared so no more
                // progress comes in, then the video and cover files are deleted.
                NvsStreamingContext nvsStreamingContext = adStateHolder.streamingContext;
                if (nvsStreamingContext != null) {
                    nvsStreamingContext.setCompileCallback(null);
                    app.download.task.AppUtils.deleteFileIfExists(adStateHolder.resources.videoPath);
                    app.download.task.AppUtils.deleteFileIfExists(adStateHolder.resources.coverPath);
                    adStateHolder.streamingContext = null;
                }
                AppMethodBeat.o(39395);
            }
            adStateHolder.listener = null;
            AppMethodBeat.o(39391);
            // Clearing the field lets a later startDownload start a new pipeline.
            this.downloadController = null;
        }
        AppMethodBeat.o(39417);
    }

    @Override
    public void onClick(View view) {
        AppMethodBeat.i(39406);
        int id = view.getId();
        // Cancel reports a "cancel" click, reports the window with status "false", runs
        // downloadTask if set, deletes partial output and closes.
        if (id == R.id.download_cancel) {
            AppMethodBeat.i(53543);
            AppMethodBeat.i(35036);
            HashMap<String, String> hashMap = new HashMap<>();
            AppMethodBeat.o(35036);
            AppMethodBeat.i(35042);
            hashMap.put("position", "cancel");
            AppMethodBeat.o(35042);
            AppMethodBeat.i(35051);
            boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
            AppMethodBeat.o(35051);
            AppMethodBeat.i(35087);
            ReportRequest reportRequest = new ReportRequest("click_download_window", hashMap, null, null, null, null, null, null, false, false, true, reportEnabled, false, false);
            reportRequest.silent = false;
            AppMethodBeat.o(35087);
            reportRequest.reportIfEnabled();
            AppMethodBeat.o(53543);
            reportDownloadWindow("false");
            FollowGuideTask followGuideTask = this.downloadTask;
            if (followGuideTask != null) {
                followGuideTask.execute();
            }
            releaseController(true);
            dismissSafely();
        } else if (id == R.id.close) {
            // Close only dismisses; the controller is released later by onDestroy.
            dismissSafely();
        } else if (id == R.id.download_retry) {
            // Retry resets to the progress look, the reverse of dismissProgress; close turns
            // INVISIBLE so it keeps its space.
            updateProgress(0);
            AppMethodBeat.i(39440);
            this.retryText.setVisibility(View.GONE);
            if (this.showCancel) {
                this.cancelView.setVisibility(View.VISIBLE);
            }
            this.closeView.setVisibility(View.INVISIBLE);
            this.failFlag.setVisibility(View.GONE);
            this.percentText.setVisibility(View.VISIBLE);
            AppMethodBeat.o(39440);
            // The failed run's controller is let go, or startDownload would ignore the retry.
            releaseController(false);
            startDownload();
        }
        // Every click, whichever button, is passed to the auto-track helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(39406);
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(39412);
        super.onDestroy();
        // Releases without deleting files, and drops the ad loader so it is not held past the
        // fragment.
        releaseController(false);
        this.adLoader = null;
        AppMethodBeat.o(39412);
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        AppMethodBeat.i(39344);
        // 21 is the storage request code this dialog uses; any other code goes to the superclass.
        if (i != 21) {
            super.onRequestPermissionsResult(i, strArr, iArr);
        } else {
            // Recorded before the result is checked, so the prompt counts whether or not it was
            // granted.
            PermissionPrefs.markStoragePrompted();
            if (PermissionUtils.allGranted(iArr)) {
                startDownload();
            } else {
                Integer storageGroup = 2;
                FragmentPermUtils permUtils = FragmentPermUtils.INSTANCE;
                AppMethodBeat.i(39557);
                String[] storagePermissions = PermissionUtils.getStoragePermissions(storageGroup);
                AppMethodBeat.i(39560);
                // The settings dialog is needed only when the system no longer shows a rationale
                boolean showJumpDialog;
                // Runtime permissions exist only above API 22; on older systems no settings dialog
                // is offered.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    showJumpDialog = true;
                    for (String permission : storagePermissions) {
                        // On Android 10 and later WRITE_EXTERNAL_STORAGE is left out, e.g. for
                        // read and write only read is checked; a rationale for any checked
                        // permission cancels the settings dialog.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || !"android.permission.WRITE_EXTERNAL_STORAGE".equals(permission)) {
                            try {
                                if (shouldShowRequestPermissionRationale(permission)) {
                                    showJumpDialog = false;
                                    break;
                                }
                            } catch (Exception e) {
                                // A failed rationale check is logged and the loop goes on with the
                                // next permission.
                                LogRecorder.e(6, "FragmentPermUtils", "shouldShowJmpDialog", e);
                            }
                        }
                    }
                    AppMethodBeat.o(39560);
                } else {
                    AppMethodBeat.o(39560);
                    showJumpDialog = false;
                }
                AppMethodBeat.o(39557);
                // Both paths close this dialog; only the settings path shows a new permission
                // dialog, and only on a live activity.
                if (showJumpDialog) {
                    dismissSafely();
                    PermissionType permissionType = PermissionType.PERM_STORAGE;
                    // firstRequest is false here because the user has already answered the system
                    // prompt.
                    BaseDialogFragment createPermissionDialog = PermissionDialog.create(permissionType.getMessage(), getShareScene(), permissionType.getType(), false);
                    FragmentActivity activity = getActivity();
                    AppMethodBeat.i(39613);
                    if (activity == null) {
                        AppMethodBeat.o(39613);
                    } else if (!activity.isDestroyed() && !activity.isFinishing()) {
                        createPermissionDialog.showAsync(activity.getSupportFragmentManager(), "PermissionDialog");
                        AppMethodBeat.o(39613);
                    } else {
                        AppMethodBeat.o(39613);
                    }
                } else {
                    dismissSafely();
                }
            }
        }
        AppMethodBeat.o(39344);
    }

    @Override
    public void onStart() {
        AppMethodBeat.i(39356);
        super.onStart();
        // Back and outside touches cannot close the dialog, so it ends only through its buttons, a
        // route's result or dismissSafely.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // No dim behind the dialog.
            attributes.dimAmount = 0.0f;
            window.setAttributes(attributes);
            // Centres the dialog window.
            window.setGravity(Gravity.CENTER);
        }
        AppMethodBeat.o(39356);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        AppMethodBeat.i(39454);
        super.onDismiss(dialogInterface);
        // Ad cleanup runs only when an ad callback was set; it is cast like in initViews.
        AdDownloadCallback callback = this.adCallback;
        if (callback != null) {
            boolean confirmed = this.downloadConfirmed;
            boolean freeUsed = this.freeDownloadUsed;
            DownloadAdListener listener = (DownloadAdListener) callback;
            AppMethodBeat.i(32688);
            DownloadAdManager adManager = listener.getDownloadAdManager();
            AppMethodBeat.i(41452);
            // Both flags must be true, e.g. a stored count of 3 becomes 2.
            if (confirmed && freeUsed) {
                FreeCountStore freeCountStore = FreeCountStore.INSTANCE;
                AppMethodBeat.i(41403);
                int freeCount = freeCountStore.getPrefs().getInt("free_count", 0);
                AppMethodBeat.o(41403);
                freeCountStore.setFreeCount(freeCount - 1);
            }
            WrappedAdInfo nativeAd = adManager.nativeAd;
            if (nativeAd != null) {
                // The ad is paused and destroyed only while the loader still exists.
                if (adManager.nativeAdLoader != null) {
                    AppMethodBeat.i(29964);
                    nativeAd.getMediaController().pause();
                    nativeAd.destroy();
                    AppMethodBeat.o(29964);
                }
                // Resume the slide player that the video ad paused
                if (nativeAd.isVideoAd() && !adManager.userPaused) {
                    SlideAdPlaybackListener playbackListener = (SlideAdPlaybackListener) adManager.playbackListener;
                    AppMethodBeat.i(32741);
                    NorteRiaController controller = playbackListener.controller;
                    controller.adClosed = true;
                    SlidePlayView playView = controller.slidePlayView;
                    if (playView != null) {
                        playView.resume();
                    }
                    AppMethodBeat.o(32741);
                }
                // Cleared so the next dialog starts without a shown ad.
                adManager.nativeAd = null;
            }
            NativeDownloadAdLoader nativeAdLoader = adManager.nativeAdLoader;
            // The queue is refilled only when empty, so a preloaded ad is not replaced.
            if (nativeAdLoader != null && nativeAdLoader.adQueue.isEmpty()) {
                NativeDownloadAdLoader loader = adManager.nativeAdLoader;
                if (loader != null) {
                    loader.load(adManager.activity, "download");
                }
            }
            AppMethodBeat.o(41452);
            AppMethodBeat.o(32688);
        }
        AppMethodBeat.o(39454);
    }

    /**
     * Sends an "imp_download_window" event with the source, the given status and the time spent in
     * milliseconds.
     */
    public final void reportDownloadWindow(String str) {
        AppMethodBeat.i(39375);
        String valueOf;
        // Milliseconds since startDownload stamped startTime, e.g. a start at 10000 and now 12500
        // gives "2500".
        if (this.startTime > 0L) {
            valueOf = String.valueOf(SystemClock.elapsedRealtime() - this.startTime);
        } else {
            valueOf = "0";
        }
        int from = this.eventFrom;
        String source = this.sharedAppPackageName;
        AppMethodBeat.i(53541);
        // Source by eventFrom: 1 is "download_detail", 2 "more", 3 the shared package name or ""
        // if null, 4 "live_photo", any other "".
        if (from != 1) {
            if (from != 2) {
                if (from != 3) {
                    if (from == 4) {
                        source = "live_photo";
                    } else {
                        source = "";
                    }
                } else if (source == null) {
                    source = "";
                }
            } else {
                source = "more";
            }
        } else {
            source = "download_detail";
        }
        AppMethodBeat.i(35036);
        HashMap<String, String> hashMap = new HashMap<>();
        AppMethodBeat.o(35036);
        AppMethodBeat.i(35042);
        hashMap.put("source", source);
        AppMethodBeat.o(35042);
        AppMethodBeat.i(35042);
        hashMap.put("status", str);
        AppMethodBeat.o(35042);
        AppMethodBeat.i(35042);
        hashMap.put("download_time", valueOf);
        AppMethodBeat.o(35042);
        AppMethodBeat.i(35051);
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(35051);
        AppMethodBeat.i(35087);
        ReportRequest reportRequest = new ReportRequest("imp_download_window", hashMap, null, null, null, null, null, null, false, false, true, reportEnabled, false, false);
        reportRequest.silent = false;
        AppMethodBeat.o(35087);
        reportRequest.reportIfEnabled();
        AppMethodBeat.o(53541);
        AppMethodBeat.o(39375);
    }

    public interface DownloadCallback {
    }

    public final String getShareScene() {
        int i = eventFrom;
        // Maps eventFrom 1 to "download_video", 2 to "share_to_others", 3 to "share_to_apps", 4 to
        // "share_to_wallpaper", others to ""; both permission dialogs use it as their scene.
        return i != 1 ? i != 2 ? i != 3 ? i != 4 ? "" : "share_to_wallpaper" : "share_to_apps" : "share_to_others" : "download_video";
    }

}
