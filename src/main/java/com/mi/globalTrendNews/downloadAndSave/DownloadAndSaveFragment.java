/*
 * Dialog fragment that shows progress while a news video item is downloaded and saved, or, when no
 * item is passed, while a SaveListener performs the save. onCreate reads the item and mode flags
 * from the arguments. initViews binds the views and, once write access to external storage is
 * available, calls startDownload. startDownload posts the timeout task, then either starts a
 * SaveTask at once, first requests the item owner's user info, or hands off to saveListener;
 * results go to callback objects constructed with this fragment. dismissDialog, retry and
 * onDestroy clear the timeout, the task and the subscriptions.
 */
package com.mi.globalTrendNews.downloadAndSave;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.funnypuri.client.R;
import com.mi.globalTrendNews.NewsApplication;
import com.mi.globalTrendNews.data.beans.ZalsaViaItem;
import com.mi.globalTrendNews.view.CircleProgressView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import core.net.api.base.request.RequestUtils;
import core.trend.app.BaseDialogFragment;
import app.account.AccountManager2;
import core.trend.app.account.api.AccountApi;
import core.trend.app.download.DownloadProgressListener;
import core.trend.app.download.ItemSource;
import core.trend.app.download.SaveCompleteConsumer;
import core.trend.app.download.SaveErrorConsumer;
import core.trend.app.download.SaveFunction;
import core.trend.app.download.SaveProgressCallback;
import core.trend.app.download.SaveResultCallback;
import core.trend.app.download.SaveTask;
import core.trend.app.download.TimeoutTask;
import core.trend.app.download.UserInfoConsumer;
import core.trend.app.download.UserInfoErrorConsumer;
import core.trend.app.video.VideoPlayerState;
import core.trend.app.video.save.SaveListener;

import e.b.i_2;

import lib.common.download.Downloader;
import lib.common.net.request.RemoteRequest;

import java.util.Map;

public class DownloadAndSaveFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Argument keys read in onCreate. DOWNLOAD_EVENT_FROM_KEY defaults to 1 when it is absent.
     */
    public final static String DOWNLOAD_ITEM_KEY = "download_item";
    public final static String SHARED_APP_PACKAGE_NAME = "shared_app_package_name";
    public final static String DOWNLOAD_EVENT_FROM_KEY = "download_event_from";
    public final static String TO_PUBLIC_KEY = "to_public";
    public final static String ONLY_SAVE_KEY = "only_save";
    public final static String TO_MORE_KEY = "to_more";
    public final static String TO_WALLPAPER_KEY = "to_wallpaper";
    public final static String DESCRIPTION = "des";
    public ZalsaViaItem item;
    public String sharedPackageName;
    public TextView statusText;
    public View container;
    /**
     * The current SaveTask, or null when none has started or the last one was cleared.
     */
    public SaveTask downloader;
    public TextView cancelButton;
    public TextView retryButton;
    public TextView percentText;
    public ImageView closeButton;
    public ImageView failFlag;
    public CircleProgressView progressView;
    public e.b.b.b_2 disposable;
    /**
     * Set to false when no item is given, because the cancel button is hidden in that mode and
     * must stay hidden on failure and retry.
     */
    public boolean cancelVisible = true;
    public int downloadFrom;
    public boolean toPublic;
    public boolean onlySave;
    public boolean toMore;
    public boolean toWallpaper;
    public SaveListener saveListener;
    public String description;
    /**
     * Posted 2000 ms after each startDownload call and removed in dismissDialog.
     */
    public Runnable timeoutTask = new TimeoutTask(this);
    /**
     * Bound to the Looper of the thread that constructs the fragment.
     */
    public Handler mHandler = new Handler();

    public interface Listener {

    }

    // Accessors used by the download and save callbacks.
    public static View getContainer(DownloadAndSaveFragment fragment) {
        return fragment.container;
    }

    public static ZalsaViaItem getItem(DownloadAndSaveFragment fragment) {
        return fragment.item;
    }

    /**
     * Forces the bar to 100 and shows the save success text.
     */
    public static void showSaveSuccess(DownloadAndSaveFragment fragment) {
        fragment.setProgress(100);
        fragment.statusText.setText(R.string.save_success);
    }

    public static boolean isToPublic(DownloadAndSaveFragment fragment) {
        return fragment.toPublic;
    }

    public static boolean isToMore(DownloadAndSaveFragment fragment) {
        return fragment.toMore;
    }

    public static SaveListener getSaveListener(DownloadAndSaveFragment fragment) {
        return fragment.saveListener;
    }

    public static boolean isToWallpaper(DownloadAndSaveFragment fragment) {
        return fragment.toWallpaper;
    }

    public static int getDownloadFrom(DownloadAndSaveFragment fragment) {
        return fragment.downloadFrom;
    }

    public static String getSharedPackageName(DownloadAndSaveFragment fragment) {
        return fragment.sharedPackageName;
    }

    public static boolean isOnlySave(DownloadAndSaveFragment fragment) {
        return fragment.onlySave;
    }

    public static void runSaveTask(DownloadAndSaveFragment fragment, String text) {
        fragment.startSaveTask(text);
    }

    public static void updateAverageProgress(DownloadAndSaveFragment fragment, int mp4, int transProgress) {
        fragment.setAverageProgress(mp4, transProgress);
    }

    public static void updateProgress(DownloadAndSaveFragment fragment, int progress) {
        fragment.setProgress(progress);
    }

    /**
     * Switches the dialog to its failed state: retry, close and the fail flag appear, the bar
     * resets to 0 and the percent text is hidden. Cancel is hidden only if it was shown in the
     * first place.
     */
    public static void showDownloadFailed(DownloadAndSaveFragment fragment) {
        fragment.retryButton.setVisibility(View.VISIBLE);
        fragment.closeButton.setVisibility(View.VISIBLE);
        if (fragment.cancelVisible) {
            fragment.cancelButton.setVisibility(View.GONE);
        }
        fragment.failFlag.setVisibility(View.VISIBLE);
        fragment.setProgress(0);
        fragment.percentText.setVisibility(View.GONE);
    }

    public void setSaveListener(SaveListener saveListener) {
        this.saveListener = saveListener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_download;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments there is no item or mode, so the dialog closes before any field is
        // read.
        if (getArguments() == null) {
            dismissDialog();
            return;
        }
        item = (ZalsaViaItem) getArguments().getParcelable(DOWNLOAD_ITEM_KEY);
        sharedPackageName = getArguments().getString(SHARED_APP_PACKAGE_NAME);
        downloadFrom = getArguments().getInt(DOWNLOAD_EVENT_FROM_KEY, 1);
        toPublic = getArguments().getBoolean(TO_PUBLIC_KEY);
        onlySave = getArguments().getBoolean(ONLY_SAVE_KEY);
        toMore = getArguments().getBoolean(TO_MORE_KEY);
        toWallpaper = getArguments().getBoolean(TO_WALLPAPER_KEY);
        description = getArguments().getString(DESCRIPTION);
        // When no item is passed, saveListener must be set through setSaveListener before
        // onCreate; otherwise the dialog dismisses itself here.
        if (item == null && saveListener == null) {
            dismissDialog();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setWindowAnimations(R.style.DownLoadDialogAnimation);
            setupWindow(window);
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Back presses and outside touches cannot close the dialog, so only the cancel, close and
        // retry buttons end or restart the operation.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // A dim amount of 0 leaves the content behind the full-screen dialog undimmed.
            attributes.dimAmount = 0.0F;
            window.setAttributes(attributes);
            window.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void initViews(View view) {
        cancelButton = (TextView) view.findViewById(R.id.download_cancel);
        cancelButton.setOnClickListener(this);
        container = view.findViewById(R.id.ll_container);
        percentText = (TextView) view.findViewById(R.id.download_percent_txt);
        container.setVisibility(View.GONE);
        progressView = (CircleProgressView) view.findViewById(R.id.progress_view);
        statusText = (TextView) view.findViewById(R.id.download_desc);
        // Item mode shows the downloading text. Save-only mode shows the given description or a
        // default saving text, and hides cancel for good.
        if (item != null) {
            statusText.setText(R.string.downloading);
        } else {
            if (!TextUtils.isEmpty(description)) {
                statusText.setText(description);
            } else {
                statusText.setText(R.string.video_effect_saving);
            }
            cancelButton.setVisibility(View.GONE);
            cancelVisible = false;
        }
        // Retry, close and the fail flag are bound before startDownload can run, because the
        // failure and progress paths touch them.
        retryButton = (TextView) view.findViewById(R.id.download_retry);
        retryButton.setOnClickListener(this);
        closeButton = (ImageView) view.findViewById(R.id.close);
        closeButton.setOnClickListener(this);
        failFlag = (ImageView) view.findViewById(R.id.fail_flag);
        // Above API 22, storage permission is checked at run time. If it is denied, the result
        // arrives in onRequestPermissionsResult with code 1 instead of starting here.
        if (Build.VERSION.SDK_INT > 22) {
            if (ContextCompat.checkSelfPermission(NewsApplication.instance, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_DENIED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            } else {
                startDownload();
            }
        } else {
            startDownload();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // An empty result, as when the request is interrupted, neither starts the download nor
            // closes the dialog.
            if (grantResults.length <= 0) {
                return;
            }
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startDownload();
            } else {
                dismissDialog();
            }
        }
    }

    @Override
    public void dismissDialog() {
        // getFragmentManager is null once the fragment is detached, and then the dismiss is
        // skipped. dismissAllowingStateLoss avoids the exception that a plain dismiss throws after
        // state is saved.
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
        // The pending timeout is removed even when no dismiss happened.
        mHandler.removeCallbacks(timeoutTask);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the SaveTask: its disposable gets the same a() and b() handling as the
        // fragment's own disposable below. Its player is stopped only while
        // VideoPlayerState.isInUse is false. Player and callback are then cleared so the task no
        // longer refers back to this fragment.
        SaveTask downloader = this.downloader;
        if (downloader != null) {
            e.b.b.b_2 taskDisposable = downloader.disposable;
            if (taskDisposable != null && !taskDisposable.a()) {
                downloader.disposable.b();
            }
            if (downloader.player != null) {
                if (!VideoPlayerState.isInUse()) {
                    downloader.player.stop();
                }
                downloader.player = null;
            }
            downloader.callback = null;
            this.downloader = null;
        }
        saveListener = null;
        e.b.b.b_2 disposable = this.disposable;
        if (disposable != null && !disposable.a()) {
            this.disposable.b();
        }
    }

    public final void setProgress(int progress) {
        if (percentText != null) {
            // Example: progress 42 shows 42% and moves the circle to 42. Views that are still null
            // before initViews are skipped.
            percentText.setText(String.valueOf(progress + "%"));
        }
        if (progressView != null) {
            progressView.setCurrent(progress);
        }
    }

    public final void setAverageProgress(int mp4, int transProgress) {
        // Integer mean of the two parts: 81 and 40 give 60, with the half dropped.
        int progress = (mp4 + transProgress) / 2;
        setProgress(progress);
    }

    public final void startDownload() {
        // Posted on every call, retries included, before any branch is taken; dismissDialog is
        // what removes it.
        mHandler.postDelayed(timeoutTask, 2000);
        if (item != null) {
            // Source 4 skips the user info request and saves with empty text.
            if (downloadFrom == 4) {
                startSaveTask("");
            } else {
                // Otherwise the common request parameters plus the item's userId are sent to
                // AccountApi.baseUrl. UserInfoConsumer or UserInfoErrorConsumer receives the
                // outcome, and the subscription is kept in disposable for onDestroy.
                Map<String, String> params = RequestUtils.getCommonParams();
                params.put("userId", item.userId);
                RemoteRequest request = new RemoteRequest(1);
                request.params = params;
                request.url = AccountApi.baseUrl;
                request.needParseBody = true;
                disposable = request.subscribeOn(e.b.h.b_2.a())
                        .observeOn(e.b.a.a.b_2.a())
                        .request()
                        .a(new UserInfoConsumer(this), new UserInfoErrorConsumer(this));
            }

        } else {
            // Save-only mode: saveListener must be non-null here, and SaveResultCallback receives
            // the result.
            saveListener.save(new SaveResultCallback(this), toPublic, sharedPackageName, toWallpaper);
        }
    }

    public final void startSaveTask(String text) {
        // While a SaveTask is held, later calls return without starting a second one. onDestroy and
        // retry clear the field.
        if (this.downloader != null) {
            return;
        }
        // item must be non-null from here on, because item.videoUrl is read below.
        this.downloader = new SaveTask();
        SaveTask downloader = this.downloader;
        ZalsaViaItem item = this.item;
        int downloadFrom = this.downloadFrom;
        // The progress callback holds this fragment; onDestroy and retry clear it.
        downloader.callback = new SaveProgressCallback(this);
        i_2 firstSource = i_2.a(new ItemSource(downloader, downloadFrom, item)).b(e.b.h.b_2.a());
        // The download reports progress through DownloadProgressListener, and SaveFunction is
        // built with the task, source, item and text.
        i_2 secondSource = Downloader.download(item.videoUrl, new DownloadProgressListener(downloader, downloadFrom))
                .b(e.b.h.b_2.a())
                .a(new SaveFunction(downloader, downloadFrom, item, text));
        e.b.e.b.b_2.a(firstSource, "source1 is null");
        e.b.e.b.b_2.a(secondSource, "source2 is null");
        // Both sources are combined, and the outcome goes to SaveCompleteConsumer or
        // SaveErrorConsumer. The handle is kept on the task so onDestroy can release it.
        downloader.disposable = i_2.a(firstSource, secondSource).b().a(e.b.h.b_2.a())
                .a(new SaveCompleteConsumer(downloader, downloadFrom, item), new SaveErrorConsumer(downloader));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.download_cancel) {
            // 取消
            dismissDialog();
        } else if (vid == R.id.close) {
            // 关闭按钮
            dismissDialog();
        } else if (vid == R.id.download_retry) {
            // Retry reverses showDownloadFailed: the bar goes to 0, retry and the fail flag are
            // hidden and the percent text is shown. Cancel reappears only in item mode, and close
            // becomes invisible while keeping its space.
            setProgress(0);
            retryButton.setVisibility(View.GONE);
            if (cancelVisible) {
                cancelButton.setVisibility(View.VISIBLE);
            }
            closeButton.setVisibility(View.INVISIBLE);
            failFlag.setVisibility(View.GONE);
            percentText.setVisibility(View.VISIBLE);
            // The old task's player is stopped unless it is in use, and its callback is cleared.
            // Setting the field to null lets startSaveTask build a fresh task.
            if (downloader != null) {
                if (downloader.player != null && !VideoPlayerState.isInUse()) {
                    downloader.player.stop();
                }
                downloader.callback = null;
                downloader = null;
            }
            startDownload();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public static boolean isCurrentUserItem(DownloadAndSaveFragment downloadAndSaveFragment) {
        // True only with an item, a logged-in account and the same userId. TextUtils.equals also
        // treats two null ids as equal.
        return downloadAndSaveFragment.item != null && AccountManager2.getInstance().isLoggedIn() && TextUtils.equals
                (downloadAndSaveFragment.item.userId
                , AccountManager2.getInstance().getUserId());
    }

    public static boolean isCollage(DownloadAndSaveFragment downloadAndSaveFragment) {
        // False when there is no item or no tag keys; otherwise true when the keys contain the
        // collage marker.
        return downloadAndSaveFragment.item != null && downloadAndSaveFragment.item.videoTagKeys != null && downloadAndSaveFragment.item.videoTagKeys.contains("mmmm_collage_");
    }
}
