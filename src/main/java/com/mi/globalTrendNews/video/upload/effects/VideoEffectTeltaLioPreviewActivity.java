/*
 * Runs the video preview and editing screen. It turns the intent's video list into clips, builds
 * one timeline over them, and attaches a preview fragment plus caption, special-effect, cut and
 * filter editors that all share that timeline. onCreate calls bindViews before initPreviewPage,
 * because initialization wires the views found there. The screen closes when the first clip cannot
 * be read or no timeline can be built. Edits set isEdited and coverPositionChanged and move
 * coverPosition. The confirm button turns these into tags and report data, then either starts
 * publishing or returns a result and finishes. Back presses close open editors before offering the
 * exit dialog.
 */
package com.mi.globalTrendNews.video.upload.effects;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.funnypuri.client.R;
import com.meicam.sdk.NvsAVFileInfo;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.mi.globalTrendNews.OriginalDialogFragment;
import com.mi.globalTrendNews.video.upload.base.BaseIntentData;
import com.mi.globalTrendNews.video.upload.base.BaseVideoEditingActivity;
import com.mi.globalTrendNews.video.upload.base.VideoReportExtraData;
import com.mi.globalTrendNews.video.upload.effects.assets.CaptionInfo;
import com.mi.globalTrendNews.video.upload.effects.caption.CaptionEditLayout;
import com.mi.globalTrendNews.video.upload.effects.cut.VideoCutLayout;
import com.mi.globalTrendNews.video.upload.effects.music.MusicInfo;
import com.mi.globalTrendNews.video.upload.effects.specialeffect.SpecialEffectEditLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.minezo.player.xiaomi.scan.VideoInfo;

import d.c.a.a.d.Postcard;
import d.c.a.a.e.ARouter;
import d.o.a.A.RedDotConfig;
import d.o.a.A.TrackerManager;
import d.o.a.C.PermissionUtils;
import d.o.a.K.AvatarLoader;
import d.o.a.K.TimelineFxUtils;
import d.o.a.L.d.AnalyticsTracker;
import d.o.a.L.d.b.CaptionManager;
import d.o.a.L.d.b.CaptionStateListener;
import d.o.a.L.d.b.EditCallback;
import d.o.a.L.d.b.EditorListener;
import d.o.a.L.d.b.ExitDialogCallback;
import d.o.a.L.d.b.FilterPopupListener;
import d.o.a.L.d.b.PlayerEventListener;
import d.o.a.L.d.b.PreviewEditorCallback;
import d.o.a.L.d.b.PreviewTimelineHolder;
import d.o.a.L.d.b.SpecialEffectStateListener;
import d.o.a.L.d.b.TeltaLioCutCallback;
import d.o.a.L.d.b.VideoCutStateListener;
import d.o.a.L.d.b.b.AssetInfo;
import d.o.a.L.d.b.b.MediaClipInfo;
import d.o.a.L.d.b.d.CaptionInfoHolder;
import d.o.a.L.d.b.g.EffectParams;
import d.o.a.L.d.b.g.FilterPopupWindow;
import d.o.a.L.d.b.n.FxClipSource;

import io.reactivex.disposables.Disposable;

import i.a.c.Logger;
import i.a.h.EventBus;
import i.a.h.EventListener;
import i.a.h.RxEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

public class VideoEffectTeltaLioPreviewActivity extends BaseVideoEditingActivity implements View.OnClickListener {
    public CaptionEditLayout captionEditLayout;
    public ImageView closeButton;
    public TextView confirmButton;
    public AnalyticsTracker pageReporter;
    /**
     * Clip source handed to both the special-effect and cut editors; initPreviewPage fills it from
     * clipList.
     */
    public FxClipSource segmentList = new FxClipSource();
    public EditCallback previewFragment;
    public OriginalDialogFragment exitDialog;
    public CaptionManager editorController;
    public ImageView filterButton;
    public ImageView filterRedDot;
    public FilterPopupWindow filterPopup;
    public FrameLayout previewRoot;
    public LinearLayout bottomBar;
    public SpecialEffectEditLayout specialEffectLayout;
    public VideoCutLayout videoCutLayout;
    public RelativeLayout operatingLayout;
    /**
     * Shared effect parameters, created in initPreviewPage and passed to the special-effect
     * editor; applyFilter overwrites its type, filter id and strength.
     */
    public EffectParams effectParams;
    public NvsTimeline timeline;
    public NvsStreamingContext streamingContext;
    public String materialId;
    public String editType;
    public String faceId;
    public String filterId;
    public String effectId;
    /**
     * Cover frame position, seeded from intent data at the end of initPreviewPage, replaced by the
     * cover chooser result and sent back on confirm.
     */
    public long coverPosition;
    /**
     * Set by applyFilter or the static setter. On confirm it selects result code 0 instead of 2
     * and forces cover_position_changed to true.
     */
    public boolean isEdited;
    /**
     * Raised by onActivityResult when the chosen cover differs from the current one; otherwise
     * only changed through the static setter.
     */
    public boolean coverPositionChanged;
    public int filterIndex;
    public Disposable playbackHelper;
    public AssetInfo selectedFilter;
    /**
     * Scroll positions kept for the special-effect editor's trim range; onClick multiplies both by
     * 1000 before passing them on.
     */
    public int firstScrollPos = 0;
    public int secondScrollPos = 0;
    public EventListener<RxEvent> playerListener = new PlayerEventListener(this);
    /**
     * True when two readable clips differ in orientation by an odd number of quarter turns; it
     * locks the cut editor's size.
     */
    public boolean hasMixedRotation;
    /**
     * One entry per intent video with a non-empty path, in list order. Index 0 must be a readable
     * file or the screen closes.
     */
    public List<MediaClipInfo> clipList = new ArrayList();
    /**
     * These four are filled from launch extras by the autowired injector class, and each keeps its
     * default when the extra is absent.
     */
    public int previewType;
    public boolean isLocal;
    public int videoSource;
    public int mPageSource;

    /**
     * Disposes the playback subscription only if one exists and is still live, so repeated calls
     * do nothing extra.
     */
    private void stopPlayback() {
        Disposable disposable = this.playbackHelper;
        if (disposable != null && !disposable.isDisposed()) {
            this.playbackHelper.dispose();
        }
    }

    /**
     * Static accessors and setters let classes that receive the activity as a parameter read and
     * write its fields; each setter returns the value it stored so it can be used inline.
     */
    public static LinearLayout getBottomBar(VideoEffectTeltaLioPreviewActivity activity) {
        return activity.bottomBar;
    }

    public static RelativeLayout getOperatingLayout(VideoEffectTeltaLioPreviewActivity activity) {
        return activity.operatingLayout;
    }

    public static int setSecondScrollPos(VideoEffectTeltaLioPreviewActivity activity, int position) {
        activity.secondScrollPos = position;
        return position;
    }

    public static void refreshPreview(VideoEffectTeltaLioPreviewActivity activity) {
        activity.previewFragment.refreshPlayback();
    }

    public static CaptionManager getEditorController(VideoEffectTeltaLioPreviewActivity activity) {
        return activity.editorController;
    }

    public static long getCoverPosition(VideoEffectTeltaLioPreviewActivity activity) {
        return activity.coverPosition;
    }

    public static int getFilterIndex(VideoEffectTeltaLioPreviewActivity activity) {
        return activity.filterIndex;
    }

    public static boolean isMixedRotation(VideoEffectTeltaLioPreviewActivity activity) {
        return activity.hasMixedRotation;
    }

    public static SpecialEffectEditLayout getSpecialEffectLayout(VideoEffectTeltaLioPreviewActivity activity) {
        return activity.specialEffectLayout;
    }

    public static int getFirstScrollPos(VideoEffectTeltaLioPreviewActivity activity) {
        return activity.firstScrollPos;
    }

    public static int getSecondScrollPos(VideoEffectTeltaLioPreviewActivity activity) {
        return activity.secondScrollPos;
    }

    /**
     * Applies the selected filter, or clears the filter when none is selected. It writes
     * FILTER_TYPE, the asset id (or null) and full strength 1.0 into the shared effectParams and
     * applies them to the timeline. The filter button then shows the asset's cover as a rounded
     * image, falling back to the default filter icon when there is no selection or the cover URL
     * is empty. Every call marks the page edited, including a clear.
     */
    public static void applyFilter(VideoEffectTeltaLioPreviewActivity activity) {
        if (activity.selectedFilter != null) {
            activity.effectParams.setFxType(EffectParams.FILTER_TYPE);
            EffectParams params = activity.effectParams;
            params.filterId = activity.selectedFilter.assetId;
            params.strength = 1.0f;
            TimelineFxUtils.applyEffect(activity.timeline, params);
        } else {
            activity.effectParams.setFxType(EffectParams.FILTER_TYPE);
            EffectParams params = activity.effectParams;
            params.filterId = null;
            params.strength = 1.0f;
            TimelineFxUtils.applyEffect(activity.timeline, params);
        }
        if (activity.filterButton != null) {
            AssetInfo filter = activity.selectedFilter;
            String iconUrl = filter != null ? filter.coverUrl : "";
            if (!TextUtils.isEmpty(iconUrl)) {
                AvatarLoader.loadRounded(activity.filterButton, iconUrl, activity.getResources().getDimensionPixelOffset(R.dimen.video_effect_corner), R.drawable.ic_nv_sticker_placeholder, true);
            } else {
                AvatarLoader.loadResource(activity.filterButton, R.drawable.ic_video_filter);
            }
        }
        activity.isEdited = true;
    }

    public static void refreshFilterRedDot(VideoEffectTeltaLioPreviewActivity activity) {
        activity.updateFilterRedDot();
    }

    public static CaptionEditLayout getCaptionEditLayout(VideoEffectTeltaLioPreviewActivity activity) {
        return activity.captionEditLayout;
    }

    public static EditCallback getPreviewFragment(VideoEffectTeltaLioPreviewActivity activity) {
        return activity.previewFragment;
    }

    public static NvsTimeline getTimeline(VideoEffectTeltaLioPreviewActivity activity) {
        return activity.timeline;
    }

    public static NvsStreamingContext getStreamingContextOf(VideoEffectTeltaLioPreviewActivity activity) {
        return activity.streamingContext;
    }

    /**
     * Hides the operating layout (8 is View.GONE), relayouts the player, switches the preview
     * fragment into edit mode and then tells it an edit panel is shown. showOperatingLayout
     * reverses the first three steps.
     */
    public static void hideOperatingLayout(VideoEffectTeltaLioPreviewActivity activity) {
        activity.findViewById(R.id.rl_operating).setVisibility(8);
        activity.previewFragment.updatePlayerLayout();
        activity.previewFragment.setEditMode(true);
        activity.previewFragment.onEditPanelShown();
    }

    public static void showOperatingLayout(VideoEffectTeltaLioPreviewActivity activity) {
        activity.findViewById(R.id.rl_operating).setVisibility(0);
        activity.previewFragment.updatePlayerLayout();
        activity.previewFragment.setEditMode(false);
    }

    public static boolean setCoverPositionChanged(VideoEffectTeltaLioPreviewActivity activity, boolean changed) {
        activity.coverPositionChanged = changed;
        return changed;
    }

    public static int setFirstScrollPos(VideoEffectTeltaLioPreviewActivity activity, int position) {
        activity.firstScrollPos = position;
        return position;
    }

    public static long setCoverPosition(VideoEffectTeltaLioPreviewActivity activity, long position) {
        activity.coverPosition = position;
        return position;
    }

    public static boolean setEdited(VideoEffectTeltaLioPreviewActivity activity, boolean edited) {
        activity.isEdited = edited;
        return edited;
    }

    public static int setFilterIndex(VideoEffectTeltaLioPreviewActivity activity, int index) {
        activity.filterIndex = index;
        return index;
    }

    public static AssetInfo setSelectedFilter(VideoEffectTeltaLioPreviewActivity activity, AssetInfo filter) {
        activity.selectedFilter = filter;
        return filter;
    }

    public static OriginalDialogFragment setExitDialog(VideoEffectTeltaLioPreviewActivity activity, OriginalDialogFragment dialog) {
        activity.exitDialog = dialog;
        return dialog;
    }

    public static Disposable setPlaybackDisposable(VideoEffectTeltaLioPreviewActivity activity, Disposable disposable) {
        activity.playbackHelper = disposable;
        return disposable;
    }

    /**
     * Shrinks the player by bottomOffset pixels at the bottom and trims each side by the matching
     * share of the width, so the aspect ratio is kept. Example: width 1080, height 1920 and offset
     * 400 give 1080*400/1920/2 = 112.5, cast to 112 per side. The size is read before the new
     * margins take effect.
     */
    public static void resizePlayerLayout(VideoEffectTeltaLioPreviewActivity activity, float bottomOffset, boolean relayoutCaption) {
        RelativeLayout layout = (RelativeLayout) activity.findViewById(R.id.player_layout);
        if (layout != null) {
            int height = layout.getHeight();
            int width = layout.getWidth();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
            int horizontalMargin = (int) (width * bottomOffset / height / 2.0f);
            layoutParams.setMargins(horizontalMargin, layoutParams.topMargin, horizontalMargin, (int) bottomOffset);
            layout.setLayoutParams(layoutParams);
            // When asked, it redraws the selected caption only if that caption is being edited, so
            // its overlay follows the resized player; nothing happens without a caption holder.
            if (relayoutCaption) {
                CaptionInfoHolder captionHolder = activity.editorController.captionHolder;
                CaptionInfo info = captionHolder != null ? captionHolder.getSelectedCaption() : null;
                if (info != null && info.isEditing()) {
                    activity.previewFragment.updateCaption(info);
                }
            }
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_super_zoom_preview;
    }

    /**
     * Builds the whole editing state from the intent data. It must run after bindViews, because it
     * wires captionEditLayout, specialEffectLayout and videoCutLayout. Each early return calls
     * finish and leaves later fields such as previewFragment and editorController null.
     */
    public void initPreviewPage() {
        this.effectParams = new EffectParams();
        BaseIntentData mBaseIntentData = getIntentData();
        this.materialId = mBaseIntentData.getParentTemplateId();
        this.editType = mBaseIntentData.getTemplateId();
        this.faceId = mBaseIntentData.getBrataTroKey();
        this.filterId = mBaseIntentData.getFilterKey();
        // Videos with an empty path are skipped. Each kept clip starts with zero trim values and
        // carries the video's own speed and duration.
        if (mBaseIntentData.getVideoList() != null && !mBaseIntentData.getVideoList().isEmpty()) {
            for (VideoInfo info : mBaseIntentData.getVideoList()) {
                if (!TextUtils.isEmpty(info.path)) {
                    List<MediaClipInfo> list = this.clipList;
                    String str = info.path;
                    float f = info.speed;
                    long j = info.duration;
                    MediaClipInfo clipInfo = new MediaClipInfo(str, f, j, 0, 0, false);
                    list.add(clipInfo);
                }
            }
        }
        this.segmentList.setClips(this.clipList);
        this.effectId = mBaseIntentData.getTopicKey();
        // Only the first clip is checked. Its path must be non-empty and the streaming context
        // must return file info for it, otherwise the screen closes.
        String str2 = this.clipList.isEmpty() ? "" : this.clipList.get(0).path;
        if (TextUtils.isEmpty(str2)) {
            finish();
            return;
        }
        if (this.streamingContext.getAVFileInfo(str2) == null) {
            finish();
            return;
        }
        NvsTimeline createTimeline = createTimeline(this.streamingContext, mBaseIntentData, this.isLocal, this.clipList);
        this.timeline = createTimeline;
        if (createTimeline == null) {
            Logger.error("TeltaLioPreviewPage", "initTimeline： timeline buildFx failed");
            finish();
            return;
        }
        // The same timeline and preview fragment go to the caption manager, the special-effect
        // editor and the cut editor, so an edit made in any of them shows in the shared preview.
        this.previewFragment = EditCallback.Companion.newInstance();
        this.previewFragment.bindTimeline(this.timeline, this.previewType);
        this.previewFragment.setVideoSource(this.videoSource);
        String source = getIntentData().getSource();
        CaptionManager.Builder builder = new CaptionManager.Builder(this, getSupportFragmentManager());
        builder.source = source;
        builder.timeline = this.timeline;
        builder.previewFragment = this.previewFragment;
        builder.captionButton = findViewById(R.id.iv_add_caption);
        builder.musicButton = findViewById(R.id.iv_select_music_layout);
        builder.stickerButton = findViewById(R.id.tv_show_sticker_layout);
        builder.captionEditLayout = this.captionEditLayout;
        builder.editorListener = new EditorListener(this);
        builder.editorCallback = new PreviewEditorCallback(this, mBaseIntentData);
        // build, init and setupViews run in that order, before mode 1 is set and any intent music
        // is applied.
        this.editorController = builder.build();
        this.editorController.init();
        this.editorController.setupViews();
        this.editorController.setMode(1);
        if (mBaseIntentData.getMusicInfo() != null) {
            this.editorController.setMusic(mBaseIntentData.getMusicInfo(), true);
        }
        this.captionEditLayout.bindCaptionManager(this.editorController).setEditCallback(this.previewFragment).setStateListener(new CaptionStateListener(this));
        this.specialEffectLayout.setStreamingContext(this.streamingContext).setTimeline(this.timeline).setEffectPreviewFragment(this.previewFragment).setClipSource(this.segmentList).setEffectParams(this.effectParams).setEditData(this.editorController.editData).setStateListener(new SpecialEffectStateListener(this));
        // Clips whose rotations differ by an odd number of quarter turns cannot share one output size
        boolean mixedRotation = false;
        // Each clip is compared only with the first clip whose file info is readable; unreadable
        // clips are skipped and not counted. Example: rotations 0, 2, 1 compare 0 with 2
        // (difference 2, even) and then 0 with 1 (difference 1, odd), so mixedRotation becomes
        // true and the loop stops.
        if (this.clipList.size() > 1) {
            int count = 0;
            int firstRotation = 0;
            for (MediaClipInfo info2 : this.clipList) {
                NvsAVFileInfo aVFileInfo = this.streamingContext.getAVFileInfo(info2.path);
                if (aVFileInfo != null) {
                    if (count > 0) {
                        if (Math.abs(firstRotation - aVFileInfo.getVideoStreamRotation(0)) % 2 != 0) {
                            mixedRotation = true;
                            break;
                        }
                    } else {
                        firstRotation = aVFileInfo.getVideoStreamRotation(0);
                    }
                    count++;
                }
            }
        }
        this.hasMixedRotation = mixedRotation;
        this.videoCutLayout.setStreamingContext(this.streamingContext).setTimeline(this.timeline).setEffectPreviewFragment(this.previewFragment).setClipSource(this.segmentList).setSizeLocked(this.hasMixedRotation).setCutCallback(new TeltaLioCutCallback(this)).setStateListener(new VideoCutStateListener(this));
        this.previewFragment.setCaptionManager(this.editorController);
        this.previewFragment.setAutoPlay(true);
        // The preview fragment is added to the container only after it has a timeline, a video
        // source and a caption manager.
        getSupportFragmentManager().beginTransaction().a(R.id.fragmentContainer, this.previewFragment).a();
        // Unlike getReportType, types 13 and 17 report the raw edit type string here. Type 16
        // gives boomerang, other types give normal, and an empty edit type gives upload.
        String reportTemplateId;
        if (TextUtils.isEmpty(this.editType)) {
            reportTemplateId = "upload";
        } else {
            int type = AssetInfo.parseType(this.editType);
            if (type != 13) {
                if (type == 16) {
                    reportTemplateId = "boomerang";
                } else if (type != 17) {
                    reportTemplateId = "normal";
                } else {
                    reportTemplateId = this.editType;
                }
            } else {
                reportTemplateId = this.editType;
            }
        }
        // One speed string per clip; empty strings are dropped, and the rest are serialized as a
        // JSON array such as ["1.0","0.5"].
        List<String> speeds = getClipSpeeds();
        JSONArray speedArray = new JSONArray();
        if (!speeds.isEmpty()) {
            for (String speed : speeds) {
                if (!TextUtils.isEmpty(speed)) {
                    speedArray.put(speed);
                }
            }
        }
        AnalyticsTracker.Companion.reportPreviewShow(mBaseIntentData.getSource(), getReportType(), reportTemplateId, this.faceId, this.filterId, speedArray.toString());
        updateFilterRedDot();
        // The cover position is read from the intent data last, after the preview report.
        this.coverPosition = mBaseIntentData.getCoverPosition();
    }

    /**
     * Called from onResume, so both listeners are attached again on every resume.
     */
    public void bindClickListeners() {
        this.closeButton.setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);
    }

    /**
     * Finds the views and registers this activity as click listener for the editor entry buttons;
     * close and confirm are left to bindClickListeners.
     */
    public void bindViews() {
        this.closeButton = (ImageView) findViewById(R.id.super_zoom_preview_closeButton);
        this.confirmButton = (TextView) findViewById(R.id.tv_confirm);
        findViewById(R.id.iv_select_music).setOnClickListener(this);
        findViewById(R.id.iv_selected_music).setOnClickListener(this);
        this.captionEditLayout = (CaptionEditLayout) findViewById(R.id.caption_edit);
        this.specialEffectLayout = (SpecialEffectEditLayout) findViewById(R.id.special_effect_edit);
        this.videoCutLayout = (VideoCutLayout) findViewById(R.id.video_cut);
        this.filterButton = (ImageView) findViewById(R.id.tv_show_filter);
        this.filterButton.setOnClickListener(this);
        this.filterRedDot = (ImageView) findViewById(R.id.filter_red_dot);
        this.previewRoot = (FrameLayout) findViewById(R.id.video_preview_view_root);
        this.previewRoot.setOnClickListener(this);
        this.bottomBar = (LinearLayout) findViewById(R.id.preview_bottom);
        this.operatingLayout = (RelativeLayout) findViewById(R.id.rl_operating);
        findViewById(R.id.iv_special_effect).setOnClickListener(this);
        findViewById(R.id.iv_video_cut).setOnClickListener(this);
        findViewById(R.id.iv_video_cover).setOnClickListener(this);
    }

    public boolean isFilterPopupShowing() {
        FilterPopupWindow fxPopupWindow = this.filterPopup;
        return fxPopupWindow != null && fxPopupWindow.isShowing();
    }

    /**
     * The red dot shows only when the filter button is visible (0 is View.VISIBLE) and red-dot
     * item 10 exists and is unread; in every other case it is hidden.
     */
    public final void updateFilterRedDot() {
        if (this.filterButton.getVisibility() != 0) {
            this.filterRedDot.setVisibility(8);
            return;
        }
        RedDotConfig.Item colorDotInfo = TrackerManager.getInstance().getRedDotItem(10);
        if (colorDotInfo != null && colorDotInfo.isUnread()) {
            this.filterRedDot.setVisibility(0);
        } else {
            this.filterRedDot.setVisibility(8);
        }
    }

    /**
     * The caption manager sees every result first. Request code 4 is the cover chooser launched
     * from onClick. A missing cover extra reads as 0, and coverPositionChanged is only raised
     * here, never cleared.
     */
    @Override
    public void onActivityResult(int i, int i_2, Intent intent) {
        CaptionManager captionManager = this.editorController;
        if (captionManager != null) {
            captionManager.onActivityResult(i, i_2, intent);
        }
        super.onActivityResult(i, i_2, intent);
        if (i == 4 && intent != null) {
            long j = intent.getLongExtra("extra_cover_position", 0);
            if (j != this.coverPosition) {
                this.coverPositionChanged = true;
            }
            this.coverPosition = j;
        }
    }

    /**
     * Closes the top-most panel in a fixed order: filter popup, caption editor, special-effect
     * editor, cut editor. Only when none of them is open does it show the exit dialog.
     */
    @Override
    public void onBackPressed() {
        boolean handled = false;
        if (isFilterPopupShowing()) {
            this.filterPopup.dismiss();
            handled = true;
        }
        if (handled) {
            return;
        }
        if (this.captionEditLayout.isEditShowing()) {
            this.captionEditLayout.dismiss();
        } else if (this.specialEffectLayout.isEditShowing()) {
            this.specialEffectLayout.dismiss();
        } else if (this.videoCutLayout.isEditShowing()) {
            this.videoCutLayout.dismiss();
        } else {
            showExitDialog();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_special_effect) {
            // Both scroll positions are scaled by 1000 to form the trim range; for example, 1500
            // becomes 1500000.
            this.specialEffectLayout.setTrimRange(this.firstScrollPos * 1000L, this.secondScrollPos * 1000L).openFxEdit();
            AnalyticsTracker.Companion.reportEditClick("effects", getIntentData().getSource());
        } else if (id == R.id.iv_video_cover) {
            // The timeline is stored in a static holder before routing to the cover chooser. The
            // chooser gets the current cover position, no title, and the report type, and returns
            // its result under request code 4.
            PreviewTimelineHolder.timeline = this.timeline;
            long position = this.coverPosition;
            String reportFeature = getReportType();
            Postcard postcard = ARouter.getInstance().build("/app/videos/chooseCoverAndEditTitle");
            postcard.mBundle.putLong("extra_cover_position", position);
            postcard.mBundle.putString("extra_input_title", null);
            postcard.mBundle.putString("extra_report_feature", reportFeature);
            postcard.navigation(this, 4);
            AnalyticsTracker.Companion.reportEditClick("cover", getIntentData().getSource());
        } else if (id == R.id.iv_video_cut) {
            // The cut editor takes its mode and range from the special-effect editor's current
            // time effect, and its start from the preview's playback position.
            this.videoCutLayout.setMode(this.specialEffectLayout.getTimeFxMode()).setRange(this.specialEffectLayout.getFirstScrollXPlayPosition(), this.specialEffectLayout.getSecondScrollXPlayPosition()).setPlayPosition(this.previewFragment.getCurrentPosition()).openCutEdit();
            AnalyticsTracker.Companion.reportEditClick("cut", getIntentData().getSource());
        } else if (id == R.id.super_zoom_preview_closeButton) {
            // While the activity is finishing, close only records the click and skips the exit
            // dialog.
            if (isFinishing()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            showExitDialog();
        } else if (id == R.id.tv_confirm) {
            String str;
            // The music id comes from the current edit data, not the intent; it stays null when
            // there is no controller or no music.
            PreviewTimelineHolder.timeline = this.timeline;
            CaptionManager captionManager = this.editorController;
            if (captionManager != null) {
                MusicInfo musicInfo = captionManager.editData != null ? captionManager.editData.musicInfo : null;
                str = musicInfo != null ? musicInfo.getMusicId() : null;
            } else {
                str = null;
            }
            String str3 = getTitleText();
            String str4 = getSubtitleText();
            String str5 = this.faceId;
            String str6 = this.filterId;
            // Tags are added in a fixed order: edit type, material id, a submit tag, upload or
            // shoot, music tag and id, face tag and id, intent filter tags, selected filter tags,
            // sticker tags, speed tags, and finally the effect id. Example: a local upload with
            // filter key nnnn_filter_x and nothing else yields [ssss_submit, ssss_upload,
            // nnnn_filter, nnnn_filter_x].
            ArrayList arrayList = new ArrayList();
            if (!TextUtils.isEmpty(this.editType)) {
                arrayList.add(this.editType);
            }
            if (!TextUtils.isEmpty(this.materialId)) {
                arrayList.add(this.materialId);
            }
            arrayList.add("ssss_submit");
            if (this.isLocal) {
                arrayList.add("ssss_upload");
            } else {
                arrayList.add("ssss_shoot");
            }
            if (this.editorController.editData != null) {
                MusicInfo musicInfo2 = this.editorController.editData.musicInfo;
                if (musicInfo2 != null) {
                    arrayList.add("zzz_Music");
                    if (!TextUtils.isEmpty(musicInfo2.getMusicId())) {
                        arrayList.add(musicInfo2.getMusicId());
                    }
                }
            }
            if (!TextUtils.isEmpty(this.faceId)) {
                arrayList.add("ffff_face");
                arrayList.add(this.faceId);
            }
            // A filter key starting with nnnn_filter is tagged nnnn_filter, and any other
            // non-empty key is tagged ffff_filter. The intent filter and the selected filter can
            // each add their own pair.
            if (!TextUtils.isEmpty(this.filterId)) {
                if (this.filterId.startsWith("nnnn_filter")) {
                    arrayList.add("nnnn_filter");
                } else {
                    arrayList.add("ffff_filter");
                }
                arrayList.add(this.filterId);
            }
            if (this.selectedFilter != null && !TextUtils.isEmpty(this.selectedFilter.filterKey)) {
                if (this.selectedFilter.filterKey.startsWith("nnnn_filter")) {
                    arrayList.add("nnnn_filter");
                } else {
                    arrayList.add("ffff_filter");
                }
                arrayList.add(this.selectedFilter.filterKey);
            }
            CaptionInfoHolder moveCaptionHolder = this.editorController.captionHolder;
            // Each location or hashtag sticker adds a named tag. The general location or hashtag
            // tag is appended once after the loop if any such sticker was seen.
            if (!(moveCaptionHolder == null || moveCaptionHolder.captions == null || moveCaptionHolder.captions.isEmpty())) {
                boolean texttapFlag = false;
                boolean taggedFlag = false;
                for (CaptionInfo info : moveCaptionHolder.captions) {
                    if (info.isLocationSticker()) {
                        arrayList.add("aaaa_sticker_location_" + info.getStickerName());
                        texttapFlag = true;
                    }
                    if (info.isHashtagSticker()) {
                        arrayList.add("aaaa_sticker_hashtag_" + info.getStickerName());
                        taggedFlag = true;
                    }
                }
                if (texttapFlag) {
                    arrayList.add("aaaa_sticker_location");
                }
                if (taggedFlag) {
                    arrayList.add("aaaa_sticker_hashtag");
                }
            }
            // Stops at the first clip whose speed is not exactly 1.0; one such clip is enough to
            // add both speed tags.
            Iterator<MediaClipInfo> iterator = this.clipList.iterator();
            boolean speedFlag = false;
            while (true) {
                if (iterator.hasNext()) {
                    if (iterator.next().speed != 1.0f) {
                        speedFlag = true;
                        break;
                    }
                } else {
                    break;
                }
            }
            if (speedFlag) {
                arrayList.add("bbbb_speed");
                arrayList.add("bbbb_speed_speed");
            }
            // The effect id is added only if it is non-empty, not already listed, free of the
            // zzz_, ffff_face_, ffff_filter_ and nnnn_filter_ prefixes, and not a reserved tag
            // according to PermissionUtils.
            if (!(TextUtils.isEmpty(this.effectId) || arrayList.contains(this.effectId) || this.effectId.startsWith("zzz_") || this.effectId.startsWith("ffff_face_") || this.effectId.startsWith("ffff_filter_") || this.effectId.startsWith("nnnn_filter_") || PermissionUtils.isReservedTag(this.effectId))) {
                arrayList.add(this.effectId);
            }
            String str7 = getDescriptionText();
            MusicInfo musicInfo3 = getIntentData().getMusicInfo();
            MusicInfo musicInfo4 = this.editorController.editData != null ? this.editorController.editData.musicInfo : null;
            // isUseMusic is true when the current music id is exactly "1", or when neither the
            // intent nor the edit data holds music. It is false when music exists with any other
            // id, or when only the intent has music.
            Boolean isUseMusic = musicInfo4 != null && TextUtils.equals(musicInfo4.getMusicId(), "1");
            if (musicInfo4 == null && musicInfo3 == null) {
                isUseMusic = true;
            }
            VideoReportExtraData reportExtraData = new VideoReportExtraData(str, str3, str4, str5, str6, arrayList, str7, isUseMusic, getClipSpeeds(), this.specialEffectLayout.getReportEffectFeatures());
            getIntentData().setVideoReportExtraData(reportExtraData);
            getIntentData().addVideo(null);
            // String.format writes a null edit type as "null", so the source then becomes
            // panipuri_tag_null.
            getIntentData().setSource(String.format(Locale.ENGLISH, "panipuri_tag_%s", this.editType));
            // Page source 1 starts publishing at once, passing 1 and the cover position, without
            // setting a result or finishing this screen.
            if (this.mPageSource == 1) {
                PermissionUtils.startPublish(getIntentData(), 1, this.coverPosition);
                AnalyticsTracker.Companion.reportEditClick("share", getIntentData().getSource());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelable("extra_video_data", getIntentData());
            bundle.putLong("extra_cover_position", this.coverPosition);
            // The caller is told the cover changed whenever the cover moved or any edit was made.
            // Result code 0 marks an edited video and 2 an unedited one.
            bundle.putBoolean("cover_position_changed", this.coverPositionChanged || this.isEdited);
            intent.putExtras(bundle);
            if (this.isEdited) {
                setResult(0, intent);
            } else {
                setResult(2, intent);
            }
            AnalyticsTracker.Companion.reportEditClick("share", getIntentData().getSource());
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        } else if (id == R.id.tv_show_filter) {
            try {
                // The filter popup is created once and reused. Showing it hides the bottom bar and
                // the operating layout, then marks red-dot item 10 read before refreshing the dot.
                // Exceptions while showing are printed, and the click is still reported.
                if (this.filterPopup == null) {
                    this.filterPopup = new FilterPopupWindow(this, new FilterPopupListener(this), null, 0, 12);
                }
                String filterKey = null;
                if (this.selectedFilter != null) {
                    filterKey = this.selectedFilter.assetId;
                }
                this.filterPopup.show(this.previewRoot, filterKey);
                this.bottomBar.setVisibility(8);
                this.operatingLayout.setVisibility(8);
                TrackerManager.getInstance().markRead(10);
                updateFilterRedDot();
            } catch (Exception e) {
                e.printStackTrace();
            }
            AnalyticsTracker.Companion.reportEditClick("filter", getIntentData().getSource());
        } else if (id == R.id.video_preview_view_root && isFilterPopupShowing()) {
            this.filterPopup.dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The streaming context is stopped before the views and timeline are set up, and a missing
     * context closes the screen at once. The caption manager hears that the activity was created
     * only after initPreviewPage. The player event listener is subscribed to the event bus last.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setSwipeGestureEnabled(false);
        hideStatusBar();
        this.streamingContext = getStreamingContext();
        if (this.streamingContext == null) {
            finish();
            return;
        }
        this.streamingContext.stop();
        bindViews();
        initPreviewPage();
        this.pageReporter = new AnalyticsTracker("shoot_preview", getIntentData().getSource());
        CaptionManager captionManager = this.editorController;
        if (captionManager != null) {
            captionManager.onActivityCreated();
        }
        stopPlayback();
        EventBus.getInstance().bus.ofType(RxEvent.class).subscribe(this.playerListener);
    }

    /**
     * Releases the caption manager and special-effect editor and disposes any live playback
     * subscription before the base class tears down. The null checks cover a page that closed
     * early in onCreate.
     */
    @Override
    public void onDestroy() {
        CaptionManager captionManager = this.editorController;
        if (captionManager != null) {
            captionManager.release();
        }
        if (this.specialEffectLayout != null) {
            this.specialEffectLayout.release();
        }
        Disposable disposable = this.playbackHelper;
        if (disposable != null && !disposable.isDisposed()) {
            this.playbackHelper.dispose();
        }
        super.onDestroy();
    }

    /**
     * If the chosen music's local file no longer exists, the caption manager reloads the music.
     * This is skipped when there is no controller, edit data or music.
     */
    @Override
    public void onResume() {
        MusicInfo mMusic;
        super.onResume();
        bindClickListeners();
        CaptionManager captionManager = this.editorController;
        if (!(captionManager == null || captionManager.editData == null || (mMusic = this.editorController.editData.musicInfo) == null || PermissionUtils.isFileExists(mMusic.getLocalPath()))) {
            this.editorController.reloadMusic();
        }
    }

    /**
     * Page timing starts before the base class's onStart, and onStop likewise stops it before
     * calling the base class.
     */
    @Override
    public void onStart() {
        this.pageReporter.onPageStart();
        super.onStart();
    }

    @Override
    public void onStop() {
        this.pageReporter.onPageStop();
        super.onStop();
    }

    /**
     * The exit dialog is built once with its callback and reused for later back presses and close
     * taps.
     */
    public final void showExitDialog() {
        if (this.exitDialog == null) {
            this.exitDialog = new OriginalDialogFragment().withContent(getString(R.string.dialog_title_exit_edit_confirm)).withConfirmText(R.string.dialog_btn_continue_edit).withCancelText(R.string.dialog_btn_exit);
            this.exitDialog.setCallback(new ExitDialogCallback(this));
        }
        this.exitDialog.showFragment(getSupportFragmentManager());
    }

    /**
     * Report type: "upload" with no edit type, "teltalio" for 13, "boomerang" for 16, "collage"
     * for 17, and "normal" otherwise.
     */
    public final String getReportType() {
        if (TextUtils.isEmpty(this.editType)) {
            return "upload";
        }
        int type = AssetInfo.parseType(this.editType);
        if (type == 13) {
            return "teltalio";
        }
        if (type == 16) {
            return "boomerang";
        }
        if (type != 17) {
            return "normal";
        }
        return "collage";
    }

    /**
     * Returns one string per clip, in clip order, made by string concatenation of the float: 1.0f
     * gives "1.0" and 0.5f gives "0.5". The list is empty when there are no clips.
     */
    public final List<String> getClipSpeeds() {
        ArrayList arrayList = new ArrayList();
        for (MediaClipInfo mediaClipInfo : this.clipList) {
            arrayList.add("" + mediaClipInfo.speed);
        }
        return arrayList;
    }

    /**
     * Title, subtitle and description all come from the caption manager and are null when it was
     * never created.
     */
    public String getTitleText() {
        CaptionManager captionManager = this.editorController;
        if (captionManager != null) {
            return captionManager.getTitle();
        }
        return null;
    }

    public String getSubtitleText() {
        CaptionManager captionManager = this.editorController;
        if (captionManager != null) {
            return captionManager.getSubtitle();
        }
        return null;
    }

    public String getDescriptionText() {
        CaptionManager captionManager = this.editorController;
        if (captionManager != null) {
            return captionManager.getDescription();
        }
        return null;
    }
}
