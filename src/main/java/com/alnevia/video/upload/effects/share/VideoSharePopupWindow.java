/*
 * Shows a share popup for the current video upload task. The constructor copies the task's title,
 * file path and cover into a ShareInfo, lists share targets in a horizontal RecyclerView and
 * builds the share parameters. showPopup rebuilds the window, displays it and arms a 7-second
 * auto-dismiss. Taps on targets arrive through onShareItemSelected; when no exported file exists
 * yet, that method compiles the timeline behind a progress dialog and re-enters itself once the
 * file is written. The auto-dismiss, the close button and each handled share tap all unregister
 * the task from VideoTimelineUtils.
 */
package com.alnevia.video.upload.effects.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.funnypuri.client.R;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.BaseActivity;
import com.alnevia.NewsApplication;
import com.alnevia.data.beans.ShareInfo;
import com.alnevia.downloadAndSave.DownloadProcessFragment;
import com.alnevia.video.upload.base.BaseVideoEditingActivity;

import app.share.ShareItem;
import app.share.ShareItemListener;
import app.share.ShareHelper;
import app.share.ShareReportHelper;
import app.util.StringUtils;
import app.util.ImageLoader;
import app.image.loader.StreamingContextHolder;
import app.image.loader.VideoTimelineUtils;
import app.video.upload.VideoUploadManager;
import app.video.upload.EventTracker;
import app.video.upload.VideoUploadTask;
import app.upload.share.ShareItemAdapter;
import app.upload.share.PopupDismissListener;
import app.upload.share.CertificateClickListener;
import app.video.effects.ui.EffectSourceReporter;
import app.status.PrefsHelper;
import app.util4.DisplayUtils;

import java.util.ArrayList;
import java.util.Map;

public class VideoSharePopupWindow implements ShareItemListener {
    public ImageView coverView;
    public Context context;
    public View contentView;
    /**
     * The upload task that is current at construction. Its fields feed shareInfo and the share
     * analytics, and it is the key passed to VideoTimelineUtils.unregister.
     */
    public VideoUploadTask editInfo;
    public TextView firstPublishTipView;
    /**
     * new Handler() binds to the constructing thread's Looper, so this class must be built on a
     * thread that has one; the handler runs dismissRunnable.
     */
    public Handler handler = new Handler();
    /**
     * filePath here picks the branch in onShareItemSelected: an empty path means the video must be
     * compiled before sharing.
     */
    public ShareInfo shareInfo;
    public RecyclerView shareList;
    /**
     * While this is null, onShareItemSelected ignores taps. It is rebuilt after a successful
     * compile so that it carries the new file path.
     */
    public Map<String, String> shareParams;
    public ArrayList<ShareItem> shareItems = new ArrayList<>();
    /**
     * Chooses the heading text and is passed to every share-window report.
     */
    public boolean uploadMode;

    // Dismisses the popup automatically unless the host activity is already going away.
    public Runnable dismissRunnable = new Runnable() {
        @Override // java.lang.Runnable
        public void run() {
            boolean canDismiss;
            AppMethodBeat.i(33097);
            Context hostContext = VideoSharePopupWindow.this.context;
            // canDismiss is true when the context is not an Activity, or when the Activity is
            // neither destroyed nor finishing.
            if (!(hostContext instanceof Activity) || (!((Activity) hostContext).isDestroyed() && !((Activity) hostContext).isFinishing())) {
                canDismiss = true;
            } else {
                canDismiss = false;
            }
            if (canDismiss) {
                VideoSharePopupWindow.this.popupWindow.dismiss();
            }
            // The task is unregistered even when the dismiss is skipped, so the registration is
            // dropped either way.
            VideoTimelineUtils.unregister(VideoSharePopupWindow.this.editInfo);
            AppMethodBeat.o(33097);
        }
    };
    public TextView copyWritingView;
    /**
     * Set when a compile starts, and cleared by releaseProcessFragment when the compile finishes
     * or fails.
     */
    public DownloadProcessFragment processFragment;
    /**
     * Replaced on every initPopup call, so dismissRunnable and dismissPopup act on the window
     * built by the most recent initPopup.
     */
    public PopupWindow popupWindow;
    public ImageView dismissView;

    public VideoSharePopupWindow(Context context, boolean uploadMode) {
        AppMethodBeat.i(33036);
        this.context = context;
        this.contentView = LayoutInflater.from(context).inflate(R.layout.video_upload_share_layout, null);
        this.shareInfo = new ShareInfo();
        // The manager's current task must be non-null here, since its fields are read on the next
        // lines.
        this.editInfo = VideoUploadManager.Companion.getInstance().currentTask;
        ShareInfo shareInfo = this.shareInfo;
        shareInfo.title = this.editInfo.title;
        shareInfo.filePath = this.editInfo.videoPath;
        shareInfo.videoCover = this.editInfo.coverUrl;
        this.uploadMode = uploadMode;
        // initPopup has to run before the adapter is attached, because it looks up shareList and
        // coverView.
        initPopup();
        AppMethodBeat.i(33041);
        AppMethodBeat.i(33069);
        if (this.context == null) {
            AppMethodBeat.o(33069);
        } else {
            // Cleared first so the list holds exactly the targets built for this context.
            this.shareItems.clear();
            this.shareItems.addAll(ShareHelper.buildShareTargets(this.context, false));
            AppMethodBeat.o(33069);
        }
        ShareItemAdapter adapter = new ShareItemAdapter(this.shareItems);
        // Makes this popup the adapter's callback, so cell clicks reach onShareItemSelected.
        adapter.callback = this;
        this.shareList.setAdapter(adapter);
        // Built from whatever filePath the task had. If that path is empty, onShareItemSelected
        // compiles first and then rebuilds these params.
        this.shareParams = ShareHelper.buildShareConfig(this.context, this.shareInfo);
        ImageLoader.loadImageWithCacheOption(this.coverView, this.shareInfo.videoCover, R.drawable.news_img_default, false);
        ImageLoader.loadBitmapImage(this.coverView, this.shareInfo.videoCover, R.drawable.news_img_default, DisplayUtils.dpToPx(4.0f), false, null);
        AppMethodBeat.o(33041);
        AppMethodBeat.o(33036);
    }

    /**
     * Static helper used by the compile callbacks. It dismisses the progress dialog if one exists
     * and clears the field, so the next compile starts with no dialog.
     */
    public static void releaseProcessFragment(VideoSharePopupWindow window) {
        AppMethodBeat.i(33134);
        AppMethodBeat.i(33094);
        DownloadProcessFragment downloadProcessFragment = window.processFragment;
        if (downloadProcessFragment != null) {
            downloadProcessFragment.dismissSafely();
            window.processFragment = null;
        }
        AppMethodBeat.o(33094);
        AppMethodBeat.o(33134);
    }

    /**
     * Dismisses only a window that is showing, so repeated calls are harmless. It neither cancels
     * the auto-dismiss nor unregisters the task.
     */
    public void dismissPopup() {
        AppMethodBeat.i(33045);
        if (this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
        }
        AppMethodBeat.o(33045);
    }

    /**
     * Builds a new PopupWindow around the same contentView on every call. Because contentView is
     * kept, findViewById returns the same views, so the adapter and cover set in the constructor
     * survive when showPopup calls this again.
     */
    public void initPopup() {
        AppMethodBeat.i(33058);
        this.popupWindow = new PopupWindow(this.contentView, -1, -2);
        this.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        AppMethodBeat.i(33052);
        // Outside touches do not dismiss the popup, and it does not take focus from the activity
        // behind it.
        this.popupWindow.setOutsideTouchable(false);
        this.popupWindow.setFocusable(false);
        AppMethodBeat.o(33052);
        this.coverView = (ImageView) this.contentView.findViewById(R.id.video_cover);
        this.dismissView = (ImageView) this.contentView.findViewById(R.id.dismiss);
        this.dismissView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                AppMethodBeat.i(33084);
                // Cancels the pending auto-dismiss first, so it cannot run later against this
                // closed popup and unregister the task a second time.
                VideoSharePopupWindow.this.handler.removeCallbacks(VideoSharePopupWindow.this.dismissRunnable);
                VideoTimelineUtils.unregister(VideoSharePopupWindow.this.editInfo);
                VideoSharePopupWindow.this.dismissPopup();
                ShareReportHelper.reportClickShareWindow(VideoSharePopupWindow.this.uploadMode, "video_share", "close");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                AppMethodBeat.o(33084);
            }
        });
        this.shareList = (RecyclerView) this.contentView.findViewById(R.id.share_list);
        this.shareList.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        this.copyWritingView = (TextView) this.contentView.findViewById(R.id.share_copy_writing);
        this.copyWritingView.setText(this.uploadMode ? R.string.video_upload_share : R.string.other_share);
        AppMethodBeat.i(33065);
        // The tip shows while the "is_first_shoot" preference is true, with true passed as the
        // fallback value.
        if (PrefsHelper.getBoolean("is_first_shoot", true)) {
            // A ViewStub can be inflated only once and leaves the hierarchy afterwards. On a later
            // initPopup the cached firstPublishTipView is therefore reused instead of looking the
            // stub up again.
            if (this.firstPublishTipView == null) {
                this.firstPublishTipView = (TextView) ((ViewStub) this.contentView.findViewById(R.id.vs_first_publish_tip)).inflate().findViewById(R.id.txt_first_publish_tip);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                String str = new String(Character.toChars(128073));
                // The character built above is the format argument. The link phrase is then found
                // by its text and given a style, an underline and the link colour across its 15
                // characters.
                spannableStringBuilder.append(String.format(this.context.getString(R.string.video_upload_first_share_tip), str));
                int indexOf = spannableStringBuilder.toString().indexOf("Zili University");
                spannableStringBuilder.setSpan(new StyleSpan(3), indexOf, indexOf + 15, 17);
                spannableStringBuilder.setSpan(new UnderlineSpan(), indexOf, indexOf + 15, 17);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this.context, R.color.alteno_dialog_tips_link_text_color)), indexOf, indexOf + 15, 17);
                this.firstPublishTipView.setText(spannableStringBuilder);
            }
            this.firstPublishTipView.setVisibility(View.VISIBLE);
            this.firstPublishTipView.setOnClickListener(new CertificateClickListener(this));
        } else {
            // Otherwise an already-inflated tip is hidden; if the stub was never inflated, there
            // is nothing to hide.
            TextView textView = this.firstPublishTipView;
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
        }
        AppMethodBeat.o(33065);
        AppMethodBeat.o(33058);
    }

    public void showPopup(View view) {
        AppMethodBeat.i(33049);
        // Rebuilds the window before each show, which also re-evaluates whether the first-publish
        // tip is visible.
        initPopup();
        this.popupWindow.setAnimationStyle(R.style.AnimationFromTop);
        this.popupWindow.showAtLocation(view, 51, 0, 0);
        // Arms the 7000 ms auto-dismiss. Share taps and the close button cancel it through this
        // handler, and a failed compile re-arms it.
        this.handler.postDelayed(this.dismissRunnable, 7000L);
        ShareReportHelper.reportImpressionShareWindow(this.uploadMode, false, this.shareItems, "video_share");
        AppMethodBeat.o(33049);
    }

    @Override // app.share.ShareItemListener
    public void onShareItemSelected(final ShareItem shareItem) {
        AppMethodBeat.i(33077);
        // Without share parameters the tap is dropped before the auto-dismiss is cancelled, so the
        // popup still closes on its timer.
        if (this.shareParams == null) {
            AppMethodBeat.o(33077);
            return;
        }
        // Stops the auto-dismiss so the popup stays open while sharing or compiling.
        this.handler.removeCallbacks(this.dismissRunnable);
        if (TextUtils.isEmpty(this.shareInfo.filePath)) {
            // No exported file yet: compile the timeline first, then share once it is done.
            NvsStreamingContext streamingContext = StreamingContextHolder.getStreamingContext();
            // Nothing can be compiled without both a streaming context and a timeline, so the tap
            // ends here.
            if (streamingContext == null || EffectSourceReporter.timeline == null) {
                AppMethodBeat.o(33077);
                return;
            }
            streamingContext.setCompileCallback(new NvsStreamingContext.CompileCallback() {
                // On failure the callback is detached, the dialog is closed and filePath is reset
                // to null, so the next tap starts a fresh compile. The auto-dismiss is re-armed
                // only if the popup is still showing.
                @Override // com.meicam.sdk.NvsStreamingContext.CompileCallback
                public void onCompileFailed(NvsTimeline nvsTimeline) {
                    AppMethodBeat.i(33071);
                    streamingContext.setCompileCallback(null);
                    VideoSharePopupWindow.releaseProcessFragment(VideoSharePopupWindow.this);
                    VideoSharePopupWindow.this.shareInfo.filePath = null;
                    if (VideoSharePopupWindow.this.popupWindow.isShowing()) {
                        VideoSharePopupWindow.this.handler.postDelayed(VideoSharePopupWindow.this.dismissRunnable, 7000L);
                    }
                    AppMethodBeat.o(33071);
                }

                // On success the path stored before compiling now names the written file. The
                // params are rebuilt with it, and the same item is handled again, this time
                // skipping the compile branch because filePath is no longer empty.
                @Override // com.meicam.sdk.NvsStreamingContext.CompileCallback
                public void onCompileFinished(NvsTimeline nvsTimeline) {
                    AppMethodBeat.i(33066);
                    streamingContext.setCompileCallback(null);
                    VideoSharePopupWindow.releaseProcessFragment(VideoSharePopupWindow.this);
                    VideoSharePopupWindow videoSharePopupWindow = VideoSharePopupWindow.this;
                    videoSharePopupWindow.shareParams = ShareHelper.buildShareConfig(videoSharePopupWindow.context, videoSharePopupWindow.shareInfo);
                    VideoSharePopupWindow.this.onShareItemSelected(shareItem);
                    AppMethodBeat.o(33066);
                }

                // Forwards each progress value to the dialog created below.
                @Override // com.meicam.sdk.NvsStreamingContext.CompileCallback
                public void onCompileProgress(NvsTimeline nvsTimeline, int progress) {
                    AppMethodBeat.i(33060);
                    VideoSharePopupWindow videoSharePopupWindow = VideoSharePopupWindow.this;
                    AppMethodBeat.i(33129);
                    AppMethodBeat.i(33085);
                    videoSharePopupWindow.processFragment.setProgress(progress);
                    AppMethodBeat.o(33085);
                    AppMethodBeat.o(33129);
                    AppMethodBeat.o(33060);
                }
            });
            // The output path is stored before compiling. The callbacks above rely on it, reading
            // it for the rebuilt params on success or clearing it on failure.
            this.shareInfo.filePath = BaseVideoEditingActivity.prepareTimelineOutput(streamingContext, EffectSourceReporter.timeline, 3, false);
            // The context must be a BaseActivity, because the dialog needs its support fragment
            // manager; any other context fails this cast.
            FragmentActivity activity = (BaseActivity) this.context;
            AppMethodBeat.i(33090);
            // A dialog left over from an earlier compile is closed before a new one replaces it.
            DownloadProcessFragment previousFragment = this.processFragment;
            if (previousFragment != null) {
                previousFragment.dismissSafely();
                this.processFragment = null;
            }
            this.processFragment = new DownloadProcessFragment();
            this.processFragment.setDesc(this.context.getResources().getString(R.string.video_effect_saving));
            // Not cancelable, so the dialog closes only through the compile callbacks.
            this.processFragment.setCancelable(false);
            this.processFragment.showAsync(activity.getSupportFragmentManager(), "BaseDialogFragment");
            this.processFragment.dismissListener = new PopupDismissListener(this);
            AppMethodBeat.o(33090);
            AppMethodBeat.o(33077);
            return;
        }
        // Type 0 shares straight to shareItem.packageName. Type 1 opens the default share target
        // and is reported as the "more" item. Any other type shares nothing but still closes the
        // popup below.
        int type = shareItem.type;
        if (type != 0) {
            if (type == 1) {
                ShareHelper.shareWithDefaultTarget(this.context, this.shareParams);
                ShareReportHelper.reportClickShareWindow(this.uploadMode, "video_share", this.context.getString(R.string.share_item_more));
                VideoUploadTask videoUploadTask = this.editInfo;
                EventTracker.reportShareVideo(videoUploadTask.contentType, videoUploadTask.contentSubtype, StringUtils.joinWithComma(videoUploadTask.effectKeys), StringUtils.joinWithComma(videoUploadTask.filterKeys), videoUploadTask.musicKey, videoUploadTask.getPrivateType(), videoUploadTask.getVideoSource(), videoUploadTask.getEffectsArray().toString(), videoUploadTask.textId, videoUploadTask.getShotType());
            }
        } else {
            ShareHelper.shareToPackage(this.context, shareItem.packageName, this.shareParams);
            boolean uploadMode = this.uploadMode;
            AppMethodBeat.i(39967);
            String targetName;
            // This package is reported under the whats_status_app_name string instead of the
            // item's own title.
            if ("com.whatsapp.status".equals(shareItem.packageName)) {
                targetName = NewsApplication.Companion.getContext().getString(R.string.whats_status_app_name);
            } else {
                targetName = shareItem.title;
            }
            AppMethodBeat.o(39967);
            ShareReportHelper.reportClickShareWindow(uploadMode, "video_share", targetName);
            VideoUploadTask videoUploadTask2 = this.editInfo;
            EventTracker.reportShareVideo(videoUploadTask2.contentType, videoUploadTask2.contentSubtype, StringUtils.joinWithComma(videoUploadTask2.effectKeys), StringUtils.joinWithComma(videoUploadTask2.filterKeys), videoUploadTask2.musicKey, videoUploadTask2.getPrivateType(), videoUploadTask2.getVideoSource(), videoUploadTask2.getEffectsArray().toString(), videoUploadTask2.textId, videoUploadTask2.getShotType());
        }
        // Every type that gets past the checks above ends here: the popup closes and the task is
        // unregistered, the same cleanup as the auto-dismiss.
        dismissPopup();
        VideoTimelineUtils.unregister(this.editInfo);
        AppMethodBeat.o(33077);
    }
}
