/*
 * Lets the user pick a cover frame from a shared video timeline and edit a title, then returns
 * both to the caller. onCreate takes the static streaming context and timeline and finishes at
 * once if either is missing. Otherwise it binds the views, starts an asynchronous thumbnail grab
 * from position 0, connects the timeline to the live preview and seeks it to the cover position.
 * Cover-bar seeks go to CoverCallback, the finish button returns extra_cover_position and a
 * trimmed extra_input_title through setResult, and a global layout listener moves the title box
 * above the soft keyboard. onDestroy detaches the grab and cover callbacks and that listener.
 */
package com.alnevia.video.upload;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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

import app.report.ReportRequest;
import app.report.SensorsDataWrapper;
import app.follow.anim.FollowThemeHelper;
import app.util.CoroutineUtils;
import app.image.loader.StreamingContextHolder;
import app.image.loader.VideoTimelineUtils;
import app.video.upload.CoverGrabCallback;
import app.video.upload.CoverSeekbarUpdater;
import app.video.upload.StatsReporter;
import app.video.effects.ui.EffectSourceReporter;
import app.caption.edit.MaxLengthInputFilter;
import app.video.clip.ThumbnailHelper;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.funnypuri.client.R;
import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsRational;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.base.BaseVideoEditingActivity;
import com.alnevia.view.videoedit.VideoChooseCoverBar;

import java.util.HashMap;

import miui.common.log.LogRecorder;

import app.util4.DisplayUtils;

@Route(path = "/app/videos/chooseCoverAndEditTitle")
public class VideoChoosingCoverAndEditTitleActivity extends BaseVideoEditingActivity implements View.OnClickListener,
        ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Cover position in units that give timeline time when multiplied by 1000; it is read from
     * extra_cover_position and returned under the same key on finish.
     */
    @Autowired(name = "extra_cover_position")
    public long coverPosition;
    public ImageView backButton;
    public VideoChooseCoverBar coverBar;
    public TextView finishButton;
    /**
     * True while an asynchronous image grab is pending; it is set just before
     * grabImageFromTimelineAsync, and grabCoverImage clears it when it stops grabbing.
     */
    public boolean grabbingCover = false;
    /**
     * Cover position as it stood after clamping in onCreate; every click report compares
     * coverPosition against it to tell whether the cover was changed.
     */
    public long initialCoverPosition = 0L;
    @Autowired(name = "extra_input_title")
    public String inputTitle;
    /**
     * Edge flag for onGlobalLayout, so the margin and drawable changes run once per keyboard show
     * and once per hide, not on every layout pass.
     */
    public boolean keyboardShown = false;
    public NvsLiveWindow liveWindow;
    @Autowired(name = "extra_report_feature")
    public String reportFeature;
    @Autowired(name = "source")
    public String source;
    public RelativeLayout rootLayout;
    public NvsStreamingContext streamingContext;
    public NvsTimeline timeline;
    public EditText titleInput;
    public ThumbnailHelper thumbnailGenerator;

    /** The cover bar's seeks land here: the last position sought (ms), from the initial cover. */
    public static final class CoverCallback implements VideoChooseCoverBar.ChooseCoverCallback {
        public final VideoChoosingCoverAndEditTitleActivity activity;
        public long lastValue;

        public CoverCallback(VideoChoosingCoverAndEditTitleActivity activity) {
            AppMethodBeat.i(34285);
            this.activity = activity;
            // Copies initialCoverPosition at construction, so the callback must be created after
            // onCreate assigns that field, as it is.
            this.lastValue = activity.initialCoverPosition;
            AppMethodBeat.o(34285);
        }
    }

    /**
     * timestamp is in timeline units; callers pass coverPosition multiplied by 1000.
     */
    public final void seekTimeline(long timestamp) {
        AppMethodBeat.i(33018);
        this.streamingContext.seekTimeline(this.timeline, timestamp, 1, 6);
        AppMethodBeat.o(33018);
    }

    /**
     * seekTime is in coverPosition units. Example: seekTime 1500 gives timestamp 1,500,000; if the
     * timeline lasts 1,500,000 or less, no grab is made, grabbingCover becomes false and the
     * preview goes back to the cover position. A finishing or destroyed activity also stops here.
     */
    public final void grabCoverImage(int seekTime, NvsRational ratio) {
        AppMethodBeat.i(33027);
        long duration = this.timeline.getDuration();
        // Both operands are widened to long before the multiply, so large seek times cannot
        // overflow int arithmetic.
        long timestamp = ((long) seekTime) * ((long) 1000);
        if (timestamp >= duration || isFinishing() || isDestroyed()) {
            this.grabbingCover = false;
            seekTimeline(this.coverPosition * ((long) 1000));
            AppMethodBeat.o(33027);
            return;
        }
        // The callback, carrying seekTime and ratio, is installed before the asynchronous grab
        // starts, so the result always has a handler.
        this.streamingContext.setImageGrabberCallback(new CoverGrabCallback(this, seekTime, ratio));
        this.grabbingCover = true;
        this.streamingContext.grabImageFromTimelineAsync(this.timeline, timestamp, ratio, 22);
        AppMethodBeat.o(33027);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(33012);
        super.onCreate(savedInstanceState);
        setGestureEnabled(false);
        this.statusBarView.setVisibility(View.VISIBLE);
        setToolbarColor(R.color.black);
        // Fills coverPosition, inputTitle, reportFeature and source from the launch Intent; this
        // must run before those fields are read further down.
        ARouter.getInstance().inject(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        NvsStreamingContext streamingContext = StreamingContextHolder.getStreamingContext();
        this.streamingContext = streamingContext;
        // Without a streaming context or timeline there is nothing to preview, so the activity
        // finishes before any view is bound; onDestroy null-checks for this case.
        if (streamingContext == null) {
            finish();
            AppMethodBeat.o(33012);
            return;
        }
        VideoTimelineUtils.stopContext(streamingContext);
        this.timeline = EffectSourceReporter.timeline;
        if (this.timeline == null) {
            finish();
            AppMethodBeat.o(33012);
            return;
        }
        this.rootLayout = (RelativeLayout) findViewById(R.id.rl_root);
        this.rootLayout.setOnClickListener(this);
        this.liveWindow = (NvsLiveWindow) findViewById(R.id.liveWindow);
        this.backButton = (ImageView) findViewById(R.id.iv_back);
        this.finishButton = (TextView) findViewById(R.id.btn_finish);
        this.backButton.setOnClickListener(this);
        this.finishButton.setOnClickListener(this);
        this.titleInput = (EditText) findViewById(R.id.et_input);
        // A prefilled title keeps the cursor at its end but hidden, with no underline drawable;
        // onGlobalLayout shows both again while the keyboard is up.
        if (!TextUtils.isEmpty(this.inputTitle)) {
            this.titleInput.setText(this.inputTitle);
            EditText editText = this.titleInput;
            editText.setSelection(editText.getText().length());
            this.titleInput.setCursorVisible(false);
            this.titleInput.setCompoundDrawables(null, null, null, null);
        }
        // Limits the title to 50 through MaxLengthInputFilter and shows a toast when the limit is
        // reached; setFilters replaces any filters set in the layout.
        MaxLengthInputFilter lengthLimitFilter = new MaxLengthInputFilter(50, new MaxLengthInputFilter.MaxLengthListener() {
            @Override
            public void onMaxLengthReached() {
                AppMethodBeat.i(34195);
                CoroutineUtils.showToastRes(R.string.cover_input_too_long);
                AppMethodBeat.o(34195);
            }
        });
        this.titleInput.setFilters(new InputFilter[]{lengthLimitFilter});
        this.titleInput.setOnClickListener(this);
        this.coverBar = (VideoChooseCoverBar) findViewById(R.id.video_choose_cover);
        AppMethodBeat.i(33023);
        this.thumbnailGenerator = new ThumbnailHelper(getApplicationContext(), this.timeline, 10);
        NvsRational ratio;
        if (this.timeline.getVideoRes() != null && this.coverBar != null) {
            int imageWidth = this.timeline.getVideoRes().imageWidth;
            int imageHeight = this.timeline.getVideoRes().imageHeight;
            if (imageWidth > 0 && imageHeight > 0) {
                // Scales the grab to the thumbnail by comparing integer per-axis ratios. Example:
                // for a 1080x1920 video and a 90x160 thumbnail, 1080/90 = 12 and 1920/160 = 12,
                // and 12 >= 12 picks 160/1920.
                ratio = imageWidth / this.coverBar.getThumbnailWidth() >= imageHeight / this.coverBar.getThumbnailHeight()
                        ? new NvsRational(this.coverBar.getThumbnailHeight(), imageHeight)
                        : new NvsRational(this.coverBar.getThumbnailWidth(), imageWidth);
            } else {
                // A non-positive width or height is logged, and the grab uses a fixed 1/10 scale.
                LogRecorder.d(6, "VideoChoosingCoverAndEditTitleActivity",
                        "initThumbnailData imgWidth=" + imageWidth + ", imgHeight=" + imageHeight);
                ratio = new NvsRational(1, 10);
            }
        } else {
            // Without a video resolution or a cover bar, the grab is still requested, with a null
            // ratio.
            ratio = null;
        }
        // Thumbnail grabbing starts at the very start of the timeline.
        grabCoverImage(0, ratio);
        AppMethodBeat.o(33023);

        AppMethodBeat.i(33015);
        this.streamingContext.connectTimelineWithLiveWindow(this.timeline, this.liveWindow);
        this.liveWindow.setFillMode(1);
        // Keep the cover position inside the timeline
        if (this.coverPosition * 1000L > this.timeline.getDuration()) {
            // Example: a duration of 10,000,000 gives coverPosition 9,999, one unit before the
            // end, so the later seek lands inside the timeline.
            this.coverPosition = (this.timeline.getDuration() / 1000L) - 1L;
        }
        // The updater is posted to run on the UI thread after onCreate returns, not synchronously
        // here.
        this.coverBar.post(new CoverSeekbarUpdater(this));
        seekTimeline(this.coverPosition * 1000L);
        // Recorded after the clamp, so a clamped value is not reported later as a user change.
        this.initialCoverPosition = this.coverPosition;
        AppMethodBeat.o(33015);
        this.coverBar.setChooseCoverCallback(new CoverCallback(this));
        // Lets onGlobalLayout follow the soft keyboard; onDestroy removes this listener.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);
        TextView textView = this.finishButton;
        FollowThemeHelper.applyStyleFromConfigB(textView, textView, null, 12.5F);
        String feature = this.reportFeature;
        String from = this.source;
        AppMethodBeat.i(47092);
        AppMethodBeat.i(35036);
        // The impression carries content_feature and source; HashMap accepts null values, so
        // missing extras are sent as null.
        HashMap map = new HashMap<>();
        AppMethodBeat.o(35036);
        AppMethodBeat.i(35042);
        map.put("content_feature", feature);
        AppMethodBeat.o(35042);
        AppMethodBeat.i(35042);
        map.put("source", from);
        AppMethodBeat.o(35042);
        AppMethodBeat.i(35051);
        boolean sensorsEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(35051);
        AppMethodBeat.i(35087);
        ReportRequest request = new ReportRequest("imp_cover_page", map, null, null, null, null, null, null, false, false,
                true, sensorsEnabled, false, false);
        // The imp_cover_page request is marked not pending and then passed to reportIfEnabled,
        // with sensorsEnabled taken from the wrapper singleton.
        request.pending = false;
        request.reportIfEnabled();
        AppMethodBeat.o(35087);
        AppMethodBeat.o(47092);
        AppMethodBeat.o(33012);
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(33032);
        super.onDestroy();
        // Clearing the grab callback and cover callback stops the shared context and the bar from
        // calling back into a destroyed activity; the null checks cover the early finishes in
        // onCreate.
        if (this.streamingContext != null) {
            this.streamingContext.setImageGrabberCallback(null);
        }
        VideoChooseCoverBar videoChooseCoverBar = this.coverBar;
        if (videoChooseCoverBar != null) {
            videoChooseCoverBar.setChooseCoverCallback(null);
        }
        getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        AppMethodBeat.o(33032);
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(33039);
        // Back finishes without setResult, so the caller gets the default cancelled result and no
        // cover or title.
        if (v == this.backButton) {
            StatsReporter.reportClick(this.reportFeature, "back", this.source,
                    this.initialCoverPosition != this.coverPosition);
            finish();
        } else if (v == this.finishButton) {
            StatsReporter.reportClick(this.reportFeature, "finish", this.source,
                    this.initialCoverPosition != this.coverPosition);
            Intent intent = new Intent();
            // Returns the possibly clamped or user-moved cover position together with the edited
            // title.
            intent.putExtra("extra_cover_position", this.coverPosition);
            intent.putExtra("extra_input_title", this.titleInput.getText().toString().trim());
            // The title is trimmed, so a title of only spaces comes back
            // empty.
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (v == this.rootLayout) {
            // Hide the soft keyboard when tapping outside the input
            AppMethodBeat.i(33047);
            // Hiding needs the focused view's window token, so nothing happens when no view in the
            // window has focus.
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService("input_method");
            if (inputMethodManager != null && inputMethodManager.isActive()) {
                Window window = getWindow();
                if (window != null && window.getCurrentFocus() != null) {
                    inputMethodManager.hideSoftInputFromWindow(window.getCurrentFocus().getWindowToken(), 2);
                }
            }
            AppMethodBeat.o(33047);
        } else if (v == this.titleInput) {
            StatsReporter.reportClick(this.reportFeature, "title", this.source,
                    this.initialCoverPosition != this.coverPosition);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AppMethodBeat.o(33039);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_video_choose_cover_and_edit_title;
    }

    @Override
    public void onGlobalLayout() {
        AppMethodBeat.i(33042);
        Window window = getWindow();
        if (window != null && window.getDecorView() != null) {
            Rect r = new Rect();
            window.getDecorView().getWindowVisibleDisplayFrame(r);
            // Keyboard height is the root view height minus the bottom of the visible frame.
            // Example: a root of 2400 px with a visible bottom of 1500 px gives 900 px.
            int keyboardHeight = window.getDecorView().getRootView().getHeight() - r.bottom;
            // The keyboard counts as shown once it covers more than 200dp of the window
            if (!this.keyboardShown && keyboardHeight > DisplayUtils.dpToPx(200.0f)) {
                this.keyboardShown = true;
                RelativeLayout.LayoutParams inputLayoutParams = (RelativeLayout.LayoutParams) this.titleInput.getLayoutParams();
                // Sets the bottom margin to the keyboard height, so the input sits just above the
                // keyboard.
                inputLayoutParams.setMargins(inputLayoutParams.leftMargin, inputLayoutParams.topMargin,
                        inputLayoutParams.rightMargin, keyboardHeight);
                this.titleInput.setLayoutParams(inputLayoutParams);
                this.titleInput.setCursorVisible(true);
                this.titleInput.setSelection(this.titleInput.getText().length());
                Drawable bottomDrawable = getResources().getDrawable(R.drawable.bg_cover_input_title_bottom);
                // The underline drawable spans the input's current width, at the height given by
                // the dimension resource.
                bottomDrawable.setBounds(0, 0, this.titleInput.getWidth(),
                        getResources().getDimensionPixelOffset(R.dimen.cover_input_title_bottom_drawable_height));
                this.titleInput.setCompoundDrawables(null, null, null, bottomDrawable);
            } else if (this.keyboardShown && keyboardHeight < DisplayUtils.dpToPx(200.0f)) {
                this.keyboardShown = false;
                RelativeLayout.LayoutParams inputLayoutParams2 = (RelativeLayout.LayoutParams) this.titleInput.getLayoutParams();
                // Restores a fixed 147dp bottom margin once the keyboard is gone.
                inputLayoutParams2.setMargins(inputLayoutParams2.leftMargin, inputLayoutParams2.topMargin,
                        inputLayoutParams2.rightMargin, app.common.util.DisplayUtils.dpToPx(this, 147));
                this.titleInput.setLayoutParams(inputLayoutParams2);
                // The cursor and underline are hidden again only when a title exists; an empty
                // field keeps both.
                if (!TextUtils.isEmpty(this.titleInput.getText())) {
                    this.titleInput.setCursorVisible(false);
                    this.titleInput.setCompoundDrawables(null, null, null, null);
                }
            }
        }
        AppMethodBeat.o(33042);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }
}
