/*
 * Lets the user pick a cover frame from the timeline held in TimelineHolder and type a title, then
 * returns both to the caller. onCreate closes at once without a streaming context or timeline.
 * Otherwise it connects the timeline to the preview window and starts a handler-driven chain of
 * tasks that grab thumbnails into the cover bar. A global layout listener detects the soft
 * keyboard from the gap below the visible frame and lifts the title field above it.
 */
package com.mi.globalTrendNews.video.upload;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.funnypuri.client.R;
import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsRational;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.mi.globalTrendNews.video.upload.base.BaseVideoEditingActivity;
import com.mi.globalTrendNews.view.videoedit.VideoChooseCoverBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.app.base.editing.upload.AnalyticsTracker;
import com.app.base.editing.upload.ChooseCoverBarSetupTask;
import com.app.base.editing.upload.CoverChooseCallback;
import com.app.base.editing.upload.InputLimitCallback;
import com.app.base.editing.upload.timeline.TimelineHolder;
import com.app.base.editing.upload.timeline.filter.MaxLengthFilter;
import com.app.base.util.PermissionUtils;

import com.media.editor.cover.thumbnail.ThumbnailAdapter;

import lib.common.log.Logger;
import lib.common.display.DensityUtils;

/**
 * 选择视频封面并设置标题
 */
public class VideoChoosingCoverAndEditTitleActivity extends BaseVideoEditingActivity implements
        View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {

    public ImageView backButton;
    public TextView finishButton;
    public ThumbnailAdapter thumbnailAdapter;
    public VideoChooseCoverBar chooseCoverBar;
    /**
     * Last known keyboard state, so onGlobalLayout re-lays out the field only when the state
     * changes.
     */
    public boolean keyboardVisible = false;

    /**
     * Kept in thousandths of the timeline's time unit: multiplied by 1000 for seeking and for
     * comparison with the duration, and returned as is on finish.
     */
    public long coverPosition;
    public String initialTitle;
    public String reportFeature;

    public NvsLiveWindow liveWindow;
    public EditText titleInput;
    public RelativeLayout rootLayout;
    /**
     * Bound to the thread creating the activity; its queued grab tasks are removed in onDestroy.
     */
    public Handler handler = new Handler();
    public NvsTimeline timeline;
    public NvsStreamingContext streamingContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeGestureEnabled(false);

        showStatusBar();
        setToolbarColor(R.color.black);
        // Must run before the title and report feature are used below, since injection fills
        // coverPosition, initialTitle and reportFeature from the intent.
        ARouter.getInstance().inject(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        streamingContext = getStreamingContext();
        if (streamingContext == null) {
            finish();
            return;
        }
        // Stops anything the context is running before it is connected to this screen's window.
        streamingContext.stop();
        timeline = TimelineHolder.timeline;
        if (timeline == null) {
            finish();
            return;
        }

        rootLayout = findViewById(R.id.rl_root);
        rootLayout.setOnClickListener(this);
        liveWindow = findViewById(R.id.liveWindow);
        backButton = findViewById(R.id.iv_back);
        finishButton = findViewById(R.id.btn_finish);
        backButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);

        titleInput = findViewById(R.id.et_input);
        // A preset title starts with the cursor at its end and no cursor or underline drawable;
        // onGlobalLayout shows them while the keyboard is open.
        if (!TextUtils.isEmpty(initialTitle)) {
            titleInput.setText(initialTitle);
            titleInput.setSelection(titleInput.getText().length());
            titleInput.setCursorVisible(false);
            titleInput.setCompoundDrawables(null, null, null, null);
        }
        // Replaces any existing filters with a single limit of 50, reported through
        // InputLimitCallback.
        MaxLengthFilter filter = new MaxLengthFilter(50, new InputLimitCallback(this));
        titleInput.setFilters(new InputFilter[]{filter});
        titleInput.setOnClickListener(this);

        chooseCoverBar = findViewById(R.id.video_choose_cover);
        chooseCoverBar.setChooseCoverCallback(new CoverChooseCallback(this));

        thumbnailAdapter = new ThumbnailAdapter(getApplicationContext(), timeline, 10);

        NvsRational imageAspectRatio = null;
        if (timeline.getVideoRes() != null && chooseCoverBar != null) {
            int imgWidth = timeline.getVideoRes().imageWidth;
            int imgHeight = timeline.getVideoRes().imageHeight;
            if (imgWidth > 0 && imgHeight > 0) {
                // 根据真实的 VideoRes 计算缩放比例
                int scaleWidth = imgWidth / chooseCoverBar.getThumbnailWidth();
                int scaleHeight = imgHeight / chooseCoverBar.getThumbnailHeight();
                // The quotients are integers. For example, a 1080x1920 video with a 60x80
                // thumbnail gives 18 and 24, so the else branch scales by 60/1080 and the grabbed
                // frame's width matches the thumbnail.
                if (scaleWidth >= scaleHeight) {
                    imageAspectRatio = new NvsRational(chooseCoverBar.getThumbnailHeight(), imgHeight);
                } else {
                    imageAspectRatio = new NvsRational(chooseCoverBar.getThumbnailWidth(), imgWidth);
                }
            } else {
                // 尺寸无效时使用 1/10 的缩放比例
                Logger.log("VideoChoosingCoverAndEditTitleActivity", "initThumbnailData imgWidth=" + imgWidth + ", imgHeight=" + imgHeight);
                imageAspectRatio = new NvsRational(1, 10);
            }
        }

        // Starts the grab chain at position 0. Each task posts the next, so frames are taken one
        // per message rather than all at once.
        handler.post(new CoverGrabTask(0, imageAspectRatio));

        streamingContext.connectTimelineWithLiveWindow(timeline, liveWindow);
        liveWindow.setFillMode(1);
        // Clamps a position past the end. With a duration of 5,000,000 and a position of 6000,
        // 6,000,000 exceeds it, so the position becomes 5000 - 1 = 4999.
        if (coverPosition * 1000 > timeline.getDuration()) {
            coverPosition = (timeline.getDuration() / 1000) - 1;
        }
        // 等 bar 布局完成后执行
        chooseCoverBar.post(new ChooseCoverBarSetupTask(this));
        seekTo(coverPosition * 1000);

        // Removed again in onDestroy.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);

        AnalyticsTracker.INSTANCE.trackPageEnter(reportFeature);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the grab chain from running against the timeline after the screen is gone, and
        // detaches the bar's cover callback.
        handler.removeCallbacksAndMessages(null);
        if (chooseCoverBar != null) {
            chooseCoverBar.setChooseCoverCallback(null);
        }
        getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Window window = getWindow();
        if (null == window || null == window.getDecorView()) {
            return;
        }

        Rect r = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(r);
        // Root height minus the visible frame's bottom, which grows by about the keyboard's height
        // while it is open.
        int heightDiff = window.getDecorView().getRootView().getHeight() - r.bottom;
        // At 200dp, heightDiff is the threshold. Exactly 200dp matches neither branch. The new
        // bottom margin equals heightDiff, placing the field just above the keyboard.
        if (!keyboardVisible && heightDiff > DensityUtils.dpToPx(200.0F)) {
            keyboardVisible = true;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleInput.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, heightDiff);
            titleInput.setLayoutParams(layoutParams);

            titleInput.setCursorVisible(true);
            titleInput.setSelection(titleInput.getText().length());
            Drawable titleBottomDrawable = getResources().getDrawable(R.drawable.bg_cover_input_title_bottom);
            titleBottomDrawable.setBounds(0, 0, titleInput.getWidth(), getResources().getDimensionPixelOffset(R.dimen.cover_input_title_bottom_drawable_height));
            titleInput.setCompoundDrawables(null, null, null, titleBottomDrawable);
        } else if (keyboardVisible && heightDiff < DensityUtils.dpToPx(200.0F)) {
            keyboardVisible = false;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleInput.getLayoutParams();
            // Restores a fixed 147dp margin. The cursor and underline are hidden only if there is
            // text, so an empty field keeps them.
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, PermissionUtils.dpToPx(this, 147));
            titleInput.setLayoutParams(layoutParams);
            if (!TextUtils.isEmpty(titleInput.getText())) {
                titleInput.setCursorVisible(false);
                titleInput.setCompoundDrawables(null, null, null, null);
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view == backButton) {
            AnalyticsTracker.INSTANCE.track(reportFeature, "back");
            finish();
        } else if (view == finishButton) {
            AnalyticsTracker.INSTANCE.track(reportFeature, "finish");

            Intent data = new Intent();
            data.putExtra("extra_cover_position", coverPosition);
            data.putExtra("extra_input_title", titleInput.getText().toString().trim());
            // -1 is Activity.RESULT_OK. The extras use the same keys as route injection, so the
            // caller can pass them back in when reopening the screen.
            setResult(-1, data);
            finish();
        } else if (view == rootLayout) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard only when a focused view exists whose window token can be used.
            if (null != imm && imm.isActive()) {
                final Window window = getWindow();
                if (null != window && null != window.getCurrentFocus()) {
                    imm.hideSoftInputFromWindow(window.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
            AnalyticsTracker.INSTANCE.track(reportFeature, "blank");
        } else if (view == titleInput) {
            AnalyticsTracker.INSTANCE.track(reportFeature, "title");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Grabs one frame at position (thousandths of timeline units, like coverPosition), scaled by
     * rational, adds it to the cover bar and posts the next task.
     */
    class CoverGrabTask implements Runnable {
        public int position;
        public NvsRational rational;

        public CoverGrabTask(int position, NvsRational rational) {
            this.position = position;
            this.rational = rational;
        }

        @Override
        public void run() {
            long duration = timeline.getDuration();
            // Ends the chain once the position reaches the duration.
            if (position * 1000L >= duration) {
                return;
            }

            Bitmap bitmap = NvsStreamingContext.getInstance().grabImageFromTimeline(timeline, position * 1000L, rational);
            if (bitmap != null) {
                showCoverBitmap(bitmap);
                // Steps by frameInterval, or by 3000 when it is 0. With a step of 3000 on a
                // timeline 10,000,000 long, grabs land at 0, 3000, 6000 and 9000, then 12000
                // stops. A null bitmap also ends the chain.
                handler.post(new CoverGrabTask(position + (thumbnailAdapter.frameInterval == 0 ? 3000 : thumbnailAdapter.frameInterval), rational));
            }
        }
    }

    public final void seekTo(long timeStamp) {
        // timeStamp is in timeline units, so callers multiply coverPosition by 1000 first.
        streamingContext.seekTimeline(timeline, timeStamp, 1, 6);
    }

    public final void showCoverBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }

        chooseCoverBar.addThumbnail(bitmap);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_video_choose_cover_and_edit_title;
    }
}
