/*
 * Shows recorded or imported clips in a live preview, with the super zoom sound track added to a
 * new recording, and lets the user add captions, stickers, music, filters, time effects, cuts, a
 * follow guide and a cover before saving a draft or publishing. onCreate takes the shared
 * streaming context, then initView looks up the views and initData builds or restores one
 * timeline. initData hands that timeline, the context and a single preview fragment to the
 * caption, special effect, cut and follow layouts, then attaches the fragment. Taps reach onClick,
 * which opens a panel or turns the timeline into a TimeLineData snapshot for the draft or publish
 * path. The static handle methods serve as the panels' slide callbacks: they swap the edit
 * controls and resize the player while a panel moves.
 */
package com.alnevia.video.upload.effects;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwnerKt;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.funnypuri.client.R;
import com.meicam.sdk.NvsAVFileInfo;
import com.meicam.sdk.NvsAudioTrack;
import com.meicam.sdk.NvsClip;
import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsMediaFileConvertor;
import com.meicam.sdk.NvsMultiThumbnailSequenceView;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTimelineCaption;
import com.meicam.sdk.NvsTrack;
import com.meicam.sdk.NvsVideoClip;
import com.meicam.sdk.NvsVideoTrack;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.minezo.player.video.scan.VideoInfo;
import com.alnevia.data.beans.VideoDraftEntity;
import com.alnevia.video.draft.data.TimeLineData;
import com.alnevia.video.upload.base.BaseIntentData;
import com.alnevia.video.upload.base.BaseVideoEditingActivity;
import com.alnevia.video.upload.base.VideoReportExtraData;
import com.alnevia.video.upload.effects.assets.CaptionInfo;
import com.alnevia.video.upload.effects.caption.CaptionEditLayout;
import com.alnevia.video.upload.effects.cut.VideoCutLayout;
import com.alnevia.video.upload.effects.follow.VideoFollowData;
import com.alnevia.video.upload.effects.follow.VideoFollowLayout;
import com.alnevia.video.upload.effects.music.MusicInfo;
import com.alnevia.video.upload.effects.specialeffect.CustomSequenceView;
import com.alnevia.video.upload.effects.specialeffect.SpecialEffectEditLayout;
import com.alnevia.video.upload.effects.teltalio.bean.TeltaLioData;
import com.alnevia.video.upload.effects.view.DrawRect;
import com.alnevia.view.dialog.CommonDialogFragment;
import com.alnevia.view.videoedit.VideoEditProcessBar;

import app.account.AccountManager2;
import app.base.reddot.RedDotData;
import app.base.reddot.RedDotManager;
import app.report.ReportRequest;
import app.report.SensorsDataWrapper;
import app.follow.anim.FollowThemeHelper;
import app.ui.listener.StateListener;
import app.videoedit.ThumbnailSetupTask;
import app.util.CoroutineUtils;
import app.util.ImageLoader;
import app.util.PackagedFxApplier;
import app.image.loader.MusicEffectChecker;
import app.image.loader.StreamingContextHolder;
import app.image.loader.VideoTimelineUtils;
import app.draft.GetCurrentCreationCoroutine;
import app.draft.InCreationDraftManager;
import app.draft.SetLastPageCoroutine;
import app.video.draft.DraftSerializationUtil;
import app.draft.VideoDraftManager;
import video.prefs.VideoPrefsHolder;
import app.effect.asset.EffectAssetManager;
import app.video.upload.VideoTypeUtils;
import app.video.upload.EventTracker;
import app.video.upload.VideoUploadTask;
import app.video.effects.ui.CaptionEditInfo;
import app.video.effects.ui.CommercialDataObserver;
import app.collage.edit.VideoCutLayoutListener;
import app.video.effects.ui.EffectPreviewPage;
import app.video.effects.ui.EffectSourceReporter;
import app.video.effects.ui.EffectTags;
import app.video.effects.ui.PreviewCallback;
import app.video.effects.ui.FollowLayoutListener;
import app.video.effects.ui.MenuItemFilter;
import app.video.effects.ui.MusicInfoObserver;
import app.video.effects.ui.MusicSelectionObserver;
import app.video.effects.ui.PreviewEventListener;
import app.video.effects.ui.PreviewPopupDismissListener;
import app.video.effects.ui.PreviewRefreshObserver;
import app.video.effects.ui.ReturnNullFunction;
import app.video.effects.ui.TemplateObserver;
import app.video.effects.ui.TimelinePositionUpdater;
import app.video.effects.ui.VideoEffectPreviewFragment;
import app.video.effects.ui.ZoomGestureListener;
import app.video.effects.ui.ZoomGestureResetListener;
import app.video.effects.ui.ZoomGestureSeekListener;
import app.video.effects.ui.ZoomGestureTrimListener;
import app.download.task.AppUtils;
import app.effect.asset.RecordVideoClip;
import app.effects.assetload.TemplateInfo;
import app.caption.style.loader.CaptionManager;
import app.video.cut.ui.CutProgressListener;
import app.effects.filter.ui.FilterPopupWindow;
import app.effects.filter.ui.FilterParams;
import app.video.edit.follow.guide.FadeOutAnimationListener;
import app.video.edit.follow.guide.VideoFollowUtil;
import app.video.edit.follow.guide.ViewShowTask;
import app.ui.music.MusicController;
import app.ui.slidepanel.SlidePanel;
import app.video.shoot.effect.RecordSizeHolder;
import app.specialeffect.TimelineEffectItem;
import app.specialeffect.ClipPlan;
import app.specialeffect.FileConverter;

import common.core.event.EventBus;
import app.coroutine.AppScope;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import miui.common.log.LogRecorder;

import org.json.JSONArray;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/app/videos/super_zoom_preview")
public class VideoEffectTeltaLioPreviewActivity extends BaseVideoEditingActivity implements View.OnClickListener {

    /**
     * Filled by the generated injector from "preview_type_key" and kept at 0 when the extra is
     * absent; its only use here is as the second argument of previewFragment.setTimeline.
     */
    @Autowired(name = "preview_type_key")
    public int previewType;

    /**
     * Chooses the confirm and exit flows: 0 makes confirm hand the draft back through the activity
     * result and lets a restored draft rebuild its template, while the exit dialog handles 1 apart
     * from every other value.
     */
    @Autowired(name = "preview_page_source")
    public int pageSource;

    /**
     * True for imported media: it is passed to createTimeline and makes buildReportTags add
     * "ssss_upload" in place of the shoot tags.
     */
    @Autowired(name = "preview_is_local")
    public boolean isLocal;

    /**
     * Becomes the fragment's aspect mode, the draft type, the upload task's source and the publish
     * route extra; in the exit flow, together with pageSource 1, the value 1 leads to a restart or
     * a lookup of the current creation in place of a plain finish.
     */
    @Autowired(name = "video_source")
    public int videoSource;

    public static final int DEFAULT_RESULT = 0;

    /**
     * Shared context from StreamingContextHolder; onCreate finishes when it is null. initData
     * passes this same instance to the special effect, cut and follow layouts, and the publish
     * path gives it to the upload task and stops it.
     */
    public NvsStreamingContext streamingContext4;

    /**
     * Built or restored in initData, which finishes the activity when it ends up null. The
     * fragment, the page builder and the special effect, cut and follow layouts all receive this
     * same instance, so an edit made through any of them shows in the others.
     */
    public NvsTimeline timeline;

    public VideoEffectPreviewFragment previewFragment;

    /**
     * Built with EffectPreviewPage.Builder in initData; its musicController and captionManager
     * supply the music state, report tags and snapshot captions. It stays null when initData
     * finishes early, which is why onCreate, onActivityResult, onDestroy and the report getters
     * check it.
     */
    public EffectPreviewPage effectManager;

    public FrameLayout previewRoot;

    public RelativeLayout operatingLayout;

    public LinearLayout musicLayout;

    public ImageView closeButton;

    public ImageView filterButton;

    public ImageView filterRedDot;

    public CaptionEditLayout captionEditLayout;

    public SpecialEffectEditLayout specialEffectLayout;

    public VideoCutLayout videoCutLayout;

    public VideoFollowLayout videoFollowLayout;

    public TextView confirmButton;

    public LinearLayout previewBottom;

    /**
     * Created on the first filter tap and reused afterwards; while it is still null,
     * isFilterPopupShowing answers false.
     */
    public FilterPopupWindow filterPopup;

    /**
     * Cover frame position: read from the intent, replaced by the cover editor's result under
     * request code 3, and used both for grabbing the cover frame and as the draft's last used
     * time.
     */
    public long coverPosition;

    /**
     * Passed to grabTimelineImage for the cover frame. It starts from
     * VideoTimelineUtils.shouldUploadOriginal, and for a restored draft it becomes whether the
     * draft's flags equal 1, the value the publish path writes from that same check.
     */
    public boolean isFeatureEnabled = false;

    /**
     * Restored from the draft in onCreate, then recomputed from the clips' stream rotations in
     * initData; the recomputed value goes to the cut layout and into every snapshot.
     */
    public boolean isMultiOrientation;

    /**
     * Recorded clips in order. initData replaces this list with the draft's clips, or appends one
     * entry per intent video that has a file path. Its first path must be readable or the activity
     * finishes, and the speed tags and speed list are read from it.
     */
    public List<RecordVideoClip> clipList;

    /**
     * Holds the forward clips. The same instance goes to the special effect layout and to its
     * FileConverter, so reverse clips set through either one are seen by both.
     */
    public ClipPlan recordClips = new ClipPlan();

    public FilterParams fxParams;

    /**
     * Intent data read once from getIntentData in initData; other methods also call getIntentData
     * directly, and write template, music and report fields back through it.
     */
    public BaseIntentData intentData2;

    /**
     * Set only when a draft with page clips, a non-empty template id and pageSource 0 is restored.
     * applyTemplate and the filter tap read it, and when it is null applyTemplate clears the
     * template fields.
     */
    public TemplateInfo template;

    /**
     * Draft cut range. The effect panel and the draft restore multiply it by 1000 to reach the
     * microseconds the sequence view uses, e.g. 1500 becomes 1,500,000. It stays 0 for a new
     * recording.
     */
    public int cutStartPosition = 0;

    public int cutEndPosition = 0;

    /**
     * Restored from the draft in onCreate and written back unchanged into each snapshot.
     */
    public int rotateAngle;

    /**
     * Template ids from the intent. Each non-empty one becomes a report tag, and templateId also
     * selects the video type and edit type strings through VideoTypeUtils.
     */
    public String templateId;

    public String parentTemplateId;

    /**
     * initData replaces these initial empty lists with the intent's lists. Every reader checks for
     * null and empty before use and reports "0" for an empty list.
     */
    public List<String> effectKeys = new ArrayList<>();

    public List<String> filterKeys = new ArrayList<>();

    public List<String> makeupKeys = new ArrayList<>();

    /**
     * Super zoom data from the intent. Its fx name and optional external path locate the sound
     * track, and its key joins the report tags at most once.
     */
    public TeltaLioData teltaLioData;

    /**
     * Topic key from the intent. initData sets it to null when it is non-empty but not a valid tag
     * key. It yields the "#key " prefix and the single topic tag.
     */
    public String topicKey;

    /**
     * Inflated from its ViewStub the first time the tip is needed. A tap on its background or on
     * the add follow button hides it and turns the tip preference off.
     */
    public View followTipView;

    /**
     * Shooting type, 2 until initData reads the intent. isUploadType on it picks the exit dialog
     * texts and the snapshot or segments tag, type 4 gets neither tag, and the value is stored in
     * the draft and sent with click reports.
     */
    public int shotType = 2;

    /**
     * Only the empty clip list is created here; all other setup waits for onCreate.
     */
    public VideoEffectTeltaLioPreviewActivity() {
        AppMethodBeat.i(34189);
        clipList = new ArrayList<>();
        AppMethodBeat.o(34189);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_super_zoom_preview;
    }

    /**
     * Leaves at once when there is no shared streaming context. Otherwise it stops that context,
     * registers this page, restores the draft's cut, rotation and orientation, builds the views
     * and then the data, and adds the event observers last, each tied to this activity's
     * lifecycle.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(34194);
        super.onCreate(savedInstanceState);
        setGestureEnabled(false);
        setStatusBarDarkMode(false);
        hideStatusBar();
        this.streamingContext4 = StreamingContextHolder.getStreamingContext();
        // finish only schedules closing, so the explicit return is needed to skip the rest of
        // setup.
        if (this.streamingContext4 == null) {
            finish();
            AppMethodBeat.o(34194);
            return;
        }
        // Playback on the shared context is stopped before this page registers with
        // VideoTimelineUtils; onDestroy removes the registration.
        VideoTimelineUtils.stopContext(this.streamingContext4);
        VideoTimelineUtils.register(this);
        // Only a draft that saved page clips carries a cut range, rotation and orientation;
        // without one these fields keep their defaults.
        if (this.timelineData != null && this.timelineData.getPageClipList().size() > 0) {
            this.cutStartPosition = (int) this.timelineData.getPageCutStartPosition();
            this.cutEndPosition = (int) this.timelineData.getPageCutEndPosition();
            this.rotateAngle = this.timelineData.getPageRotateAngle();
            this.isMultiOrientation = this.timelineData.getPageIsMultiOrientation();
        }
        // initView must run first, because initData uses filterButton, musicLayout and the
        // caption, special effect, cut and follow layouts, which are assigned only there.
        initView();
        initData();
        AppMethodBeat.i(34312);
        // effectManager is still null when initData finished the activity before building the
        // page.
        if (this.effectManager != null)
            this.effectManager.onActivityCreated();
        AppMethodBeat.o(34312);
        AppMethodBeat.i(34351);
        // Filter, red dot, music and commercial events reach their observers only while this
        // activity's lifecycle allows; the red dot observer listens on the sticky channel, unlike
        // the other four.
        EventBus.getInstance().with("add_normal_filter").observe(this, new TemplateObserver(this));
        EventBus.getInstance().getStickyChannel("show_red_dot").observe(this, new PreviewRefreshObserver(this));
        EventBus.getInstance().with("add_cut_music").observe(this, new MusicInfoObserver(this));
        EventBus.getInstance().with("remove_cut_music").observe(this, new MusicSelectionObserver(this));
        EventBus.getInstance().with("commercial_update_select").observe(this, new CommercialDataObserver(this));
        AppMethodBeat.o(34351);
        AppMethodBeat.o(34194);
    }

    /**
     * Looks up the views and makes this activity the click listener for the filter button, preview
     * root, effect, cut, cover, publish and add follow views; the close and confirm buttons get
     * theirs in onResume.
     */
    private void initView() {
        AppMethodBeat.i(34196);
        this.previewRoot = (FrameLayout) findViewById(R.id.video_preview_view_root);
        // The preview root takes its pixel size from the recording size instead of the layout
        // file, so it matches the captured video's width and height.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.previewRoot.getLayoutParams();
        RecordSizeHolder recordSizeHolder = RecordSizeHolder.INSTANCE;
        params.width = recordSizeHolder.getRecordSize().getVideoWidth();
        params.height = recordSizeHolder.getRecordSize().getVideoHeight();
        this.previewRoot.setLayoutParams(params);
        this.closeButton = (ImageView) findViewById(R.id.super_zoom_preview_closeButton);
        this.confirmButton = (TextView) findViewById(R.id.tv_confirm);
        this.captionEditLayout = (CaptionEditLayout) findViewById(R.id.caption_edit);
        this.specialEffectLayout = (SpecialEffectEditLayout) findViewById(R.id.special_effect_edit);
        this.videoCutLayout = (VideoCutLayout) findViewById(R.id.video_cut);
        this.videoFollowLayout = (VideoFollowLayout) findViewById(R.id.video_follow);
        this.filterButton = (ImageView) findViewById(R.id.tv_show_filter);
        this.filterButton.setOnClickListener(this);
        this.filterRedDot = (ImageView) findViewById(R.id.filter_red_dot);
        this.previewRoot.setOnClickListener(this);
        this.previewBottom = (LinearLayout) findViewById(R.id.preview_bottom);
        this.operatingLayout = (RelativeLayout) findViewById(R.id.rl_operating);
        this.musicLayout = (LinearLayout) findViewById(R.id.ll_music);
        findViewById(R.id.iv_special_effect).setOnClickListener(this);
        findViewById(R.id.iv_video_cut).setOnClickListener(this);
        findViewById(R.id.iv_video_cover).setOnClickListener(this);
        findViewById(R.id.tv_publish).setOnClickListener(this);
        findViewById(R.id.iv_add_follow).setOnClickListener(this);
        FollowThemeHelper.applyStyleFromConfigB(this.confirmButton, this.confirmButton, null, 22.0F);
        AppMethodBeat.o(34196);
    }

    /**
     * Builds the timeline from the saved draft, or from the intent's videos plus the super zoom
     * sound track, and checks that the first clip is readable. It then wires every panel to the
     * shared timeline, context and fragment, restores draft effects and captions, attaches the
     * fragment and sends the preview impression. Each failure exit calls finish and returns,
     * leaving effectManager null.
     */
    private void initData() {
        AppMethodBeat.i(34203);
        this.intentData2 = getIntentData();
        this.teltaLioData = this.intentData2.getMTeltaLioData();
        // This default is used for the cover grab unless a draft entity replaces it below.
        this.isFeatureEnabled = VideoTimelineUtils.shouldUploadOriginal();
        if (this.timelineData != null) {
            // A draft rebuilds its timeline from the saved data; its clips come from the page clip
            // list when any were saved, otherwise from the plain video list.
            this.timeline = DraftSerializationUtil.dataToTimeline(this.timelineData);
            if (this.timelineData.getPageClipList().size() > 0) {
                this.clipList = DraftSerializationUtil.videoListToItems(this.timelineData.getPageClipList());
            } else {
                this.clipList = DraftSerializationUtil.videoListToItems(this.timelineData.getVideoList());
            }
            // The draft flags are read only in the draft branch: 1 turns the feature on and any
            // other value turns it off.
            if (this.draftEntity != null)
                this.isFeatureEnabled = (this.draftEntity.getFlags() == 1);
        } else {
            // Videos with an empty file path are skipped, so clipList can end up shorter than the
            // intent list or even empty; the first-clip check below catches the empty case.
            if (this.intentData2.getMVideoList() != null && !this.intentData2.getMVideoList().isEmpty())
                for (VideoInfo videoInfo : this.intentData2.getMVideoList()) {
                    if (TextUtils.isEmpty(videoInfo.filePath))
                        continue;
                    this.clipList.add(new RecordVideoClip(videoInfo.filePath, videoInfo.speed, videoInfo.duration));
                }
            this.timeline = createTimeline(this.streamingContext4, this.intentData2, this.isLocal, this.clipList);
            if (this.timeline != null && this.teltaLioData != null) {
                // Adds the super zoom sound track, repeated to cover the video when requested
                AppMethodBeat.i(44226);
                // The first video track's duration is the length the repeated audio has to cover.
                NvsTrack videoTrack = this.timeline.getVideoTrackByIndex(0);
                NvsAudioTrack audioTrack = this.timeline.getAudioTrackByIndex(0);
                String teltaLioFx = this.teltaLioData.getTeltaLioFx();
                // A missing fx name becomes empty, so the audio path below can still be formed.
                if (teltaLioFx == null) {
                    teltaLioFx = "";
                }
                if (audioTrack == null) {
                    LogRecorder.d(Log.ERROR, "EffectSDK", "append audio track failed!");
                } else {
                    // The track file is "<base>/<fx>/<fx>.m4a": with fx "zoom" the default base
                    // gives "assets:/meicam/zoom/zoom.m4a", and a non-null external path takes the
                    // place of the base.
                    String audioPath = "assets:/meicam/" + teltaLioFx + "/" + teltaLioFx + ".m4a";
                    String externalPath = this.teltaLioData.getExternalPath();
                    if (externalPath != null) {
                        audioPath = externalPath + "/" + teltaLioFx + "/" + teltaLioFx + ".m4a";
                    }
                    // A failed first append is only logged; the preview goes on without the sound
                    // track.
                    if (audioTrack.appendClip(audioPath) == null) {
                        LogRecorder.d(Log.ERROR, "EffectSDK", "append audio clip failed!");
                    } else if (this.teltaLioData.isRepeat()) {
                        // Whole copies are appended until the audio is at least as long as the
                        // video: a 3 s track under a 10 s video grows to 6, 9 and then 12 s, so
                        // three more appends.
                        while (audioTrack.getDuration() < videoTrack.getDuration()) {
                            audioTrack.appendClip(audioPath);
                        }
                    }
                }
                AppMethodBeat.o(44226);
            }
        }
        // finish only schedules closing, so each failure exit returns as well; effectManager stays
        // null on these paths.
        if (this.timeline == null) {
            LogRecorder.d(Log.ERROR, "TeltaLioPreviewPage", "initTimeline： timeline buildFx failed");
            finish();
            AppMethodBeat.o(34203);
            return;
        }
        // This fresh FilterParams is shared with the special effect layout and reused by
        // applyTemplate.
        this.fxParams = new FilterParams();
        this.parentTemplateId = this.intentData2.getMParentTemplateId();
        this.templateId = this.intentData2.getMTemplateId();
        this.effectKeys = this.intentData2.getMEffectKeyList();
        this.filterKeys = this.intentData2.getMFilterKeyList();
        this.makeupKeys = this.intentData2.getMMakeupKeyList();
        this.shotType = this.intentData2.getMShotType();
        // recordClips gets the final clip list here, before the special effect layout and its
        // converter receive the same ClipPlan.
        this.recordClips.setForwardClips(this.clipList);
        this.topicKey = this.intentData2.getMTopicKey();
        // An unknown topic key is dropped here, so tag building later sees either null or a valid
        // key.
        if (!TextUtils.isEmpty(this.topicKey) && !EffectTags.isValidTagKey(this.topicKey))
            this.topicKey = null;
        // The first clip's path must be non-empty and must give AV file info from the context;
        // otherwise the page cannot preview anything and closes.
        String str = this.clipList.isEmpty() ? "" : this.clipList.get(0).recordVideoPath;
        if (TextUtils.isEmpty(str)) {
            finish();
            AppMethodBeat.o(34203);
            return;
        }
        if (this.streamingContext4.getAVFileInfo(str) == null) {
            finish();
            AppMethodBeat.o(34203);
            return;
        }
        AppMethodBeat.i(34370);
        AppMethodBeat.i(47212);
        // The tip shows while this preference is true, which is its default; a tap on the tip or
        // on the add follow button stores false.
        boolean needShowFollowTip = VideoPrefsHolder.INSTANCE.getPrefs().getBoolean("need_show_video_follow_tip", true);
        AppMethodBeat.o(47212);
        // Records whether the tip was shown; the impression report sends it as follow_guide "1" or
        // "0".
        final boolean isFollowThemed;
        if (!needShowFollowTip) {
            AppMethodBeat.o(34370);
            isFollowThemed = false;
        } else {
            // Inflating replaces the stub in the layout, so it happens once and the inflated view
            // is kept in followTipView.
            if (this.followTipView == null) {
                this.followTipView = ((ViewStub) findViewById(R.id.view_stub_follow_tip)).inflate();
                this.followTipView.setVisibility(View.GONE);
                this.followTipView.findViewById(R.id.follow_tip_bg).setOnClickListener(this);
            }
            View tipView = this.followTipView;
            AppMethodBeat.i(43399);
            // Fade the tip in, keep it for a while, then fade it out
            AnimationSet animationSet = new AnimationSet(false);
            // With a 500 ms fade-in from 0 and a 500 ms fade-out starting at 4500 ms, the tip is
            // fully visible from 0.5 s to 4.5 s and has faded out at 5 s, when the end listener
            // receives the tip view.
            AlphaAnimation fadeIn = new AlphaAnimation(0.0F, 1.0F);
            fadeIn.setDuration(500L);
            AlphaAnimation fadeOut = new AlphaAnimation(1.0F, 0.0F);
            fadeOut.setStartOffset(4500L);
            fadeOut.setDuration(500L);
            animationSet.addAnimation(fadeIn);
            animationSet.addAnimation(fadeOut);
            animationSet.setAnimationListener(new FadeOutAnimationListener(tipView));
            // The show task and its animation run later from the view's message queue, after this
            // setup returns.
            tipView.post(new ViewShowTask(tipView, animationSet));
            AppMethodBeat.o(43399);
            AppMethodBeat.o(34370);
            isFollowThemed = true;
        }
        AppMethodBeat.i(34211);
        AppMethodBeat.i(44846);
        AppMethodBeat.i(46253);
        VideoEffectPreviewFragment fragment = new VideoEffectPreviewFragment();
        AppMethodBeat.o(46253);
        AppMethodBeat.o(44846);
        this.previewFragment = fragment;
        // The fragment gets the timeline and preview type before the transaction at the end of
        // this method attaches it.
        this.previewFragment.setTimeline(this.timeline, this.previewType);
        this.previewFragment.setAspectMode(this.videoSource);
        if (this.intentData2.getMDuetData() != null)
            this.previewFragment.setResizeMode(this.intentData2.getMDuetData().getLayout());
        AppMethodBeat.i(34330);
        String source = getIntentData().getMSource();
        // The builder collects the views, fragment and listener; build must come before initViews,
        // initListeners and initStickerPanel, which all run on the built page.
        EffectPreviewPage.Builder builder = new EffectPreviewPage.Builder(this, getSupportFragmentManager());
        builder.source = source;
        builder.timelineHolder = this.timeline;
        builder.previewFragment = this.previewFragment;
        builder.captionAddBtn = findViewById(R.id.iv_add_caption);
        builder.musicSelectorButton = findViewById(R.id.ll_music);
        builder.stickerShowBtn = findViewById(R.id.tv_show_sticker_layout);
        builder.captionEditLayout = this.captionEditLayout;
        builder.followLayout = this.videoFollowLayout;
        builder.musicToggleButton = (ImageView) findViewById(R.id.iv_sound);
        builder.musicToggleButtonText = (TextView) findViewById(R.id.tv_sound);
        builder.duetData = getIntentData().getMDuetData();
        builder.thumbnailView = MenuItemFilter.instance;
        builder.effectClipType = this.shotType;
        builder.listener = new PreviewEventListener(this, this.intentData2);
        this.effectManager = builder.build();
        this.effectManager.initViews();
        this.effectManager.initListeners();
        this.effectManager.initStickerPanel();
        this.effectManager.setPageType(1);
        // Music from the intent is applied to the page; without any, the page's music is reset.
        if (this.intentData2.getMMusicInfo() != null) {
            MusicInfo musicInfo = this.intentData2.getMMusicInfo();
            AppMethodBeat.i(45387);
            this.effectManager.applyMusic(musicInfo, true);
            AppMethodBeat.o(45387);
        } else {
            this.effectManager.resetMusic();
        }
        // A duet hides the music selector and both cut controls.
        if (this.intentData2.getMDuetData() != null) {
            this.musicLayout.setVisibility(View.GONE);
            findViewById(R.id.iv_video_cut).setVisibility(View.GONE);
            findViewById(R.id.tv_video_cut).setVisibility(View.GONE);
        }
        // The caption layout edits through the same page and fragment, and its track touches go to
        // a ZoomGestureListener on this activity.
        this.captionEditLayout.bindPreviewPage(this.effectManager);
        this.captionEditLayout.host = this.previewFragment;
        this.captionEditLayout.trackTouchListener = new ZoomGestureListener(this);
        this.specialEffectLayout.streamingContext = this.streamingContext4;
        this.specialEffectLayout.bindTimeline(this.timeline);
        this.specialEffectLayout.previewFragment = this.previewFragment;
        ClipPlan recordVideoClips = this.recordClips;
        AppMethodBeat.i(33773);
        this.specialEffectLayout.clipPlan = recordVideoClips;
        // The helper receives the same ClipPlan instance the layout holds, so reverse clips
        // set through one are seen by the other. It reports completion as message 2.
        this.specialEffectLayout.fxHelper = new FileConverter(recordVideoClips, this.specialEffectLayout.playbackHandler, 2);
        AppMethodBeat.o(33773);
        // The same FilterParams and music controller objects are shared, so the effect panel works
        // on the page's current filter and music.
        this.specialEffectLayout.filterParams = this.fxParams;
        this.specialEffectLayout.musicController = this.effectManager.musicController;
        this.specialEffectLayout.duetType = this.intentData2.getMDuetData() != null;
        this.specialEffectLayout.slideListener = new ZoomGestureResetListener(this);
        // A duet also hides the filter and timeline effect tabs together with their indicators.
        if (isDuet()) {
            SpecialEffectEditLayout duetLayout = this.specialEffectLayout;
            AppMethodBeat.i(33798);
            duetLayout.filterTabText.setVisibility(View.GONE);
            duetLayout.timelineTabText.setVisibility(View.GONE);
            duetLayout.findViewById(R.id.indicator_filter_fx_select).setVisibility(View.GONE);
            duetLayout.findViewById(R.id.indicator_timeline_fx_select).setVisibility(View.GONE);
            AppMethodBeat.o(33798);
        }
        // Clips whose stream rotations differ by an odd amount mix orientations
        AppMethodBeat.i(34335);
        // The first readable clip sets firstRotate and later clips are compared with it: rotations
        // 0 and 1 differ by 1 and mark mixed orientation, while 0 and 2 do not. Unreadable clips
        // are skipped, and a single clip is never mixed.
        boolean isMultiOrientation = false;
        if (this.clipList.size() > 1) {
            int checkedCount = 0, firstRotate = 0;
            for (RecordVideoClip recordVideoClip : this.clipList) {
                NvsAVFileInfo avFileInfo = this.streamingContext4.getAVFileInfo(recordVideoClip.recordVideoPath);
                if (avFileInfo == null)
                    continue;
                if (checkedCount > 0) {
                    if (Math.abs(firstRotate - avFileInfo.getVideoStreamRotation(0)) % 2 != 0) {
                        isMultiOrientation = true;
                        break;
                    }
                } else {
                    firstRotate = avFileInfo.getVideoStreamRotation(0);
                }
                checkedCount++;
            }
        }
        AppMethodBeat.o(34335);
        // This replaces the draft value restored in onCreate.
        this.isMultiOrientation = isMultiOrientation;
        VideoCutLayout cutLayout = this.videoCutLayout;
        AppMethodBeat.i(43151);
        cutLayout.streamingContext = this.streamingContext4;
        AppMethodBeat.o(43151);
        NvsTimeline cutTimeline = this.timeline;
        AppMethodBeat.i(43158);
        cutLayout.timeline = cutTimeline;
        // The cut layout reads the duration of the timeline as built so far, and its tip text
        // shows the selected duration.
        cutLayout.durationUs = cutTimeline.getDuration();
        ((TextView) cutLayout.findCachedView(com.alnevia.R.id.tv_effect_tip)).setText(cutLayout.formatSelectedDuration(true));
        VideoEditProcessBar processBar = (VideoEditProcessBar) cutLayout.findCachedView(com.alnevia.R.id.video_edit_process_bar);
        AppMethodBeat.i(52394);
        // The process bar switches to thumbnail mode: its recycler view is hidden and the
        // multi-thumbnail view is shown.
        processBar.isThumbnailMode = true;
        processBar.mRecyclerView.setVisibility(View.GONE);
        processBar.mNvsMultiThumbnailSequenceView.setVisibility(View.VISIBLE);
        ArrayList<NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc> descList = new ArrayList<>();
        NvsVideoTrack videoTrack = cutTimeline.getVideoTrackByIndex(0);
        int clipCount = videoTrack.getClipCount();
        // One thumbnail description is made per non-null clip of the first video track, carrying
        // that clip's trim points and timeline points.
        for (int i = 0; i < clipCount; i++) {
            NvsClip clip = videoTrack.getClipByIndex(i);
            if (clip != null) {
                NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc desc = new NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc();
                desc.mediaFilePath = clip.getFilePath();
                desc.trimIn = clip.getTrimIn();
                desc.trimOut = clip.getTrimOut();
                desc.inPoint = clip.getInPoint();
                desc.outPoint = clip.getOutPoint();
                desc.stillImageHint = false;
                descList.add(desc);
            }
        }
        NvsMultiThumbnailSequenceView thumbnailView = processBar.mNvsMultiThumbnailSequenceView;
        // The thumbnail setup runs later from the view's message queue with the collected
        // descriptions.
        thumbnailView.post(new ThumbnailSetupTask(thumbnailView, cutTimeline, descList, processBar));
        AppMethodBeat.o(52394);
        ((VideoEditProcessBar) cutLayout.findCachedView(com.alnevia.R.id.video_edit_process_bar))
                .setPlayerActionCallback(new CutProgressListener(cutLayout));
        AppMethodBeat.o(43158);
        AppMethodBeat.i(43164);
        cutLayout.effectPreviewFragment = this.previewFragment;
        AppMethodBeat.o(43164);
        AppMethodBeat.i(43171);
        AppMethodBeat.o(43171);
        // hasVideoRes receives the orientation result computed above.
        cutLayout.hasVideoRes = this.isMultiOrientation;
        VideoCutLayoutListener cutCallback = new VideoCutLayoutListener(this);
        AppMethodBeat.i(43184);
        cutLayout.callback = cutCallback;
        AppMethodBeat.o(43184);
        ZoomGestureSeekListener cutStatusCallback = new ZoomGestureSeekListener(this);
        AppMethodBeat.i(43161);
        cutLayout.cutListener = cutStatusCallback;
        AppMethodBeat.o(43161);
        VideoFollowLayout followLayout = this.videoFollowLayout;
        AppMethodBeat.i(43263);
        followLayout.mStreamingContext = this.streamingContext4;
        AppMethodBeat.o(43263);
        AppMethodBeat.i(43268);
        followLayout.mTimeline = this.timeline;
        AppMethodBeat.o(43268);
        AppMethodBeat.i(43273);
        followLayout.mEffectPreviewFragment = this.previewFragment;
        AppMethodBeat.o(43273);
        FollowLayoutListener followCallback = new FollowLayoutListener(this);
        AppMethodBeat.i(43280);
        followLayout.callback = followCallback;
        AppMethodBeat.o(43280);
        ZoomGestureTrimListener followStatusCallback = new ZoomGestureTrimListener(this);
        AppMethodBeat.i(43277);
        followLayout.setPreviewListener(followStatusCallback);
        AppMethodBeat.o(43277);
        // Draft restore runs only when page clips were saved; a fresh recording skips this block.
        if (this.timelineData != null && this.timelineData.getPageClipList().size() > 0) {
            // The template is rebuilt only for pageSource 0 with a non-empty template id and no
            // template yet; its groupId takes the intent's template name, and applyTemplate then
            // applies it to the timeline.
            if (this.pageSource == 0 && this.templateId != null && !"".equals(this.templateId) && this.template == null) {
                this.template = new TemplateInfo();
                this.template.templateId = this.intentData2.getMTemplateId();
                this.template.groupId = this.intentData2.getMTemplateName();
                this.template.iconUrl = this.intentData2.getMTemplateIconUrl();
                applyTemplate();
            }
            SpecialEffectEditLayout effectLayout = this.specialEffectLayout;
            TimeLineData pageData = this.timelineData;
            AppMethodBeat.i(33763);
            if (pageData != null) {
                // Filter lists, the time effect mode and the slider positions come back before the
                // track is rebuilt, since rebuildTrack receives the mode and the slider play
                // positions.
                effectLayout.filterInfos = DraftSerializationUtil.videoFxToItems(pageData.getPageFilterInfoList());
                effectLayout.reverseFilterInfos = DraftSerializationUtil.videoFxToItems(pageData.getPageReverseFilterInfoList());
                int timeFxMode = effectLayout.timeFxMode = pageData.getPageTimeFxMode();
                effectLayout.sequenceView.setTimelineFxMode(timeFxMode);
                effectLayout.sequenceView.setSelection(pageData.getPageFirstScrollX(), pageData.getPageSecondScrollX());
                effectLayout.sequenceView.setOriginalDuration(pageData.getPageOriginalDuration());
                effectLayout.sequenceView.setPixelPerMicrosecond(pageData.getPagePixelPerMicrosecond());
                // Mode 1 is the reverse one: the saved reverse clips go into the ClipPlan and are
                // marked ready, and reverseConverted keeps the effect panel from starting another
                // conversion.
                if (effectLayout.timeFxMode == 1) {
                    effectLayout.clipPlan.setReverseClips(DraftSerializationUtil.videoListToItems(pageData.getPageReverseClipList()));
                    effectLayout.clipPlan.setReverseReady(true);
                    effectLayout.reverseConverted = true;
                    // The reverse entry joins the time effect list, as when a conversion ends.
                    effectLayout.refreshTimeFxData();
                }
                // Restored effects count as already applied (a cancel has nothing to restore), and
                // the seek position starts from 0.
                effectLayout.seekTime = 0L;
                effectLayout.needsRestore = false;
                effectLayout.hasClipChange = false;
                // All items are unflagged, then the first item whose type equals the restored mode
                // is selected; when no item matches, nothing is selected.
                for (TimelineEffectItem item : effectLayout.timelineFxAdapter.dataList) {
                    item.flagged = false;
                }
                TimelineEffectItem selectedItem = null;
                for (int i = 0; i < effectLayout.timelineFxAdapter.dataList.size(); i++) {
                    TimelineEffectItem item = effectLayout.timelineFxAdapter.dataList.get(i);
                    if (item.type == effectLayout.timeFxMode) {
                        selectedItem = item;
                        break;
                    }
                }
                if (selectedItem != null) {
                    effectLayout.timelineFxAdapter.setSelectedItem(selectedItem);
                }
                // updateCutRange runs with a zero range before rebuildTrack and with the saved
                // range after it; the saved values are multiplied by 1000, so 1500 becomes
                // 1,500,000.
                effectLayout.updateCutRange(0L, 0L, pageData.getPageRotateAngle(), pageData.getPageIsMultiOrientation(), true);
                effectLayout.rebuildTrack(effectLayout.timeline, effectLayout.videoTrack, effectLayout.clipPlan, effectLayout.timeFxMode,
                        effectLayout.getFirstScrollXPlayPosition(), effectLayout.getSecondScrollXPlayPosition());
                effectLayout.updateCutRange(pageData.getPageCutStartPosition() * 1000L, pageData.getPageCutEndPosition() * 1000L,
                        pageData.getPageRotateAngle(), pageData.getPageIsMultiOrientation(), true);
                if (effectLayout.timeFxMode == 1) {
                    // In reverse mode the sequence view takes the rebuilt timeline's duration.
                    effectLayout.sequenceView.setDurationReverse(effectLayout.timeline.getDuration());
                }
            }
            AppMethodBeat.o(33763);
            VideoCutLayout restoreCutLayout = this.videoCutLayout;
            TimeLineData cutData = this.timelineData;
            AppMethodBeat.i(43193);
            if (cutData != null) {
                // The cut layout keeps the saved range; opening the cut panel copies it to the
                // process bar unless both values are 0.
                restoreCutLayout.savedStartPosition = (int) cutData.getPageCutStartPosition();
                restoreCutLayout.savedEndPosition = (int) cutData.getPageCutEndPosition();
            }
            AppMethodBeat.o(43193);
            // Each saved caption goes into the manager's list and into its edit info map under its
            // z value as a float, the map the fragment receives below.
            List<CaptionInfo> captionInfoList = this.timelineData.getCaptionInfoList();
            if (captionInfoList != null && captionInfoList.size() > 0)
                for (CaptionInfo captionInfo : captionInfoList) {
                    this.effectManager.captionManager.captionInfoList.add(captionInfo);
                    CaptionEditInfo captionEditInfo = new CaptionEditInfo();
                    this.effectManager.captionManager.initCaptionEditInfo(captionEditInfo, captionInfo);
                    this.effectManager.captionManager.captionEditInfoMap.put(captionInfo.getZValue() * 1.0F, captionEditInfo);
                }
        }
        AppMethodBeat.o(34330);
        AppMethodBeat.i(44695);
        // The fragment gets the page and the caption map before the transaction attaches it;
        // without a caption manager the map is null.
        this.previewFragment.previewPage = this.effectManager;
        this.previewFragment.setCaptionEditInfoMap(this.effectManager != null && this.effectManager.captionManager != null ? this.effectManager.captionManager.captionEditInfoMap : null);
        AppMethodBeat.o(44695);
        this.previewFragment.autoPlay = true;
        FragmentManager fm = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
        // replace swaps out any fragment already in the container, and commit schedules the attach
        // instead of doing it at once.
        transaction.replace(R.id.fragmentContainer, this.previewFragment);
        transaction.commit();
        AppMethodBeat.o(34211);
        String reportSource = this.intentData2.getMSource();
        String contentFeature = VideoTypeUtils.getVideoType(this.templateId);
        String contentTemplate = VideoTypeUtils.getEditType(this.templateId);
        AppMethodBeat.i(34283);
        // Non-empty speed strings become a JSON array text: clips at 1.0 and 2.0 give
        // ["1.0","2.0"].
        JSONArray speedArray = new JSONArray();
        for (String speed : getSpeedList()) {
            if (!TextUtils.isEmpty(speed)) {
                speedArray.put(speed);
            }
        }
        String speedParams = speedArray.toString();
        AppMethodBeat.o(34283);
        boolean isDraft = hasDraftId();
        AppMethodBeat.i(46953);
        ReportRequest.Builder reportBuilder = new ReportRequest.Builder();
        // Empty values are reported as defaults, source "panipuri" and "0" for template, key lists
        // and speed; enableForceReport is set for this impression.
        reportBuilder.eventName = "imp_preview";
        reportBuilder.addString("source", TextUtils.isEmpty(reportSource) ? "panipuri" : reportSource);
        reportBuilder.addString("content_feature", contentFeature);
        reportBuilder.addString("content_template", TextUtils.isEmpty(contentTemplate) ? "0" : contentTemplate);
        reportBuilder.addString("effect_key", (this.effectKeys == null || this.effectKeys.isEmpty()) ? "0" : TextUtils.join(",", this.effectKeys));
        reportBuilder.addString("filter_key", (this.filterKeys == null || this.filterKeys.isEmpty()) ? "0" : TextUtils.join(",", this.filterKeys));
        reportBuilder.addString("speed", TextUtils.isEmpty(speedParams) ? "0" : speedParams);
        reportBuilder.addString("is_draft", isDraft ? "1" : "0");
        reportBuilder.addString("shoot_feature", VideoTypeUtils.getSourceName(this.shotType));
        reportBuilder.addString("follow_guide", isFollowThemed ? "1" : "0");
        reportBuilder.enableForceReport();
        reportBuilder.build().report();
        AppMethodBeat.o(46953);
        // The dot depends on the filter button's visibility, so it is updated only after the views
        // are set up.
        updateFilterRedDot();
        // coverPosition has to be set before reloadCoverFrame grabs the frame at it.
        this.coverPosition = this.intentData2.getMCoverPosition();
        AppMethodBeat.i(42862);
        CoroutineUtils.launch(AppScope.getScope(), null, null, new SetLastPageCoroutine(1, null), 3);
        AppMethodBeat.o(42862);
        reloadCoverFrame();
        AppMethodBeat.i(34207);
        // For a draft that is not a duet, the controller gets its current music path back with the
        // intent's music volume, and the intent's original volume for both channels; with no music
        // the path is empty.
        if (hasDraftId() && !isDuet()) {
            MusicController musicController = this.effectManager.musicController;
            if (musicController != null) {
                MusicInfo curMusicInfo = musicController.musicInfo;
                musicController.setMusic(curMusicInfo != null ? curMusicInfo.getLocalPath() : "", this.intentData2.getMMusicVolume());
                musicController.setVolume(this.intentData2.getMOriginalVolume(), this.intentData2.getMOriginalVolume());
            }
        }
        AppMethodBeat.o(34207);
        AppMethodBeat.o(34203);
    }

    /**
     * The red dot shows only while the filter button is visible and category
     * 10 has an unread dot. Category 10 is the one marked read when the filter popup opens.
     */
    public final void updateFilterRedDot() {
        AppMethodBeat.i(34362);
        if (this.filterButton.getVisibility() != View.VISIBLE) {
            this.filterRedDot.setVisibility(View.GONE);
            AppMethodBeat.o(34362);
            return;
        }
        // With no entry for category 10 the dot is hidden, the same as when the entry has no dot.
        RedDotData.Entry categoryBean = RedDotManager.instance.get().getRedDot(10);
        if (categoryBean != null && categoryBean.hasRedDot()) {
            this.filterRedDot.setVisibility(View.VISIBLE);
        } else {
            this.filterRedDot.setVisibility(View.GONE);
        }
        AppMethodBeat.o(34362);
    }

    /**
     * Answers false while the popup has never been created.
     */
    public boolean isFilterPopupShowing() {
        AppMethodBeat.i(34234);
        boolean res = (this.filterPopup != null && this.filterPopup.isShowing());
        AppMethodBeat.o(34234);
        return res;
    }

    /**
     * Returns true only when it dismissed the popup, which lets onBackPressed stop at that step.
     */
    public final boolean closeFilterPopup() {
        AppMethodBeat.i(34233);
        if (isFilterPopupShowing()) {
            this.filterPopup.dismiss();
            AppMethodBeat.o(34233);
            return true;
        }
        AppMethodBeat.o(34233);
        return false;
    }

    /**
     * With show true and follow data in the intent, the follow clip is updated on the timeline
     * from that data; in every other case null follow data is passed instead.
     */
    public void updateFollowLayout(boolean show) {
        AppMethodBeat.i(34339);
        TimelinePositionUpdater updater = new TimelinePositionUpdater(this);
        VideoFollowData videoFollowData = this.intentData2.getMVideoFollow();
        if (show && videoFollowData != null) {
            VideoFollowUtil.updateFollowVideoClipByJava(this, videoFollowData, this.timeline, updater);
        } else {
            VideoFollowUtil.updateFollowVideoClipByJava(this, null, this.timeline, updater);
        }
        AppMethodBeat.o(34339);
    }

    /**
     * From the preview fragment's taps: true when nothing was hit (edit controls come back), false
     * when a caption or sticker is being edited (they are hidden).
     */
    public void onPreviewStateChanged(boolean state) {
        if (state) {
            showEditControls(this);
        } else {
            hideEditControls(this);
        }
    }

    /**
     * The counterpart of hideEditControls: the operating area and music row come back, the draw
     * rect stops blocking touches and the follow clip is shown again; both methods call
     * addSurfaceCallback.
     */
    public static void showEditControls(VideoEffectTeltaLioPreviewActivity activity) {
        AppMethodBeat.i(34470);
        AppMethodBeat.i(34344);
        activity.findViewById(R.id.rl_operating).setVisibility(View.VISIBLE);
        activity.musicLayout.setVisibility(View.VISIBLE);
        activity.previewFragment.addSurfaceCallback();
        activity.previewFragment.setDrawRectBlockTouch(false);
        activity.updateFollowLayout(true);
        AppMethodBeat.o(34344);
        AppMethodBeat.o(34470);
    }

    /**
     * Shrinks the player for a panel of height size: the bottom margin equals size and the side
     * margins scale with the width to height ratio, e.g. a 1080 by 1920 layout and size 400 give
     * 1080 × 400 / 1920 / 2 = 112.5, truncated to 112.
     */
    public static void applyPlayerMargins(VideoEffectTeltaLioPreviewActivity activity, float size, boolean updateCaption) {
        AppMethodBeat.i(34467);
        AppMethodBeat.i(34341);
        RelativeLayout playerLayout = (RelativeLayout) activity.findViewById(R.id.player_layout);
        if (playerLayout != null) {
            int playerLayoutHeight = playerLayout.getHeight();
            int playerLayoutWidth = playerLayout.getWidth();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playerLayout.getLayoutParams();
            int margin = (int) (playerLayoutWidth * size / playerLayoutHeight / 2.0F);
            params.setMargins(margin, params.topMargin, margin, (int) size);
            playerLayout.setLayoutParams(params);

            // With updateCaption set and a text caption current, that caption's draw rect is
            // redrawn for the new player size; any null along the chain skips the redraw.
            if (updateCaption) {
                AppMethodBeat.i(45247);
                CaptionManager captionManager = activity.effectManager.captionManager;
                CaptionInfo curInfo = captionManager != null ? captionManager.getCurrentCaptionInfo() : null;
                AppMethodBeat.o(45247);
                if (curInfo != null && curInfo.isText()) {
                    VideoEffectPreviewFragment fragment = activity.previewFragment;
                    AppMethodBeat.i(44784);
                    EffectPreviewPage previewPage = fragment.previewPage;
                    if (previewPage != null) {
                        CaptionManager pageCaptionManager = previewPage.captionManager;
                        if (pageCaptionManager != null) {
                            NvsTimelineCaption caption = pageCaptionManager.getNvsCaptionByCaptionInfo(curInfo);
                            if (caption != null) {
                                fragment.updateDrawRect(caption);
                            }
                        }
                    }
                    AppMethodBeat.o(44784);
                }
            }
        }
        AppMethodBeat.o(34341);
        AppMethodBeat.o(34467);
    }

    /**
     * Detaches the fragment's surface callback from the live window's holder; nothing happens when
     * the view or its holder is absent.
     */
    public static void removeLiveWindowCallback(VideoEffectTeltaLioPreviewActivity activity) {
        AppMethodBeat.i(34474);
        AppMethodBeat.i(34348);
        VideoEffectPreviewFragment fragment = activity.previewFragment;
        AppMethodBeat.i(44689);
        SurfaceView liveWindow = (NvsLiveWindow) fragment.findCachedViewById(com.alnevia.R.id.liveWindow);
        if (liveWindow != null) {
            SurfaceHolder holder = liveWindow.getHolder();
            if (holder != null) {
                holder.removeCallback(fragment.surfaceCallback);
            }
        }
        AppMethodBeat.o(44689);
        AppMethodBeat.o(34348);
        AppMethodBeat.o(34474);
    }

    /**
     * Hides the operating area and music row, makes the draw rect block touches and takes the
     * follow clip off. The draw rect's current width and height are stored as the fragment's
     * reference size before any slide margins shrink the player.
     */
    public static void hideEditControls(VideoEffectTeltaLioPreviewActivity activity) {
        AppMethodBeat.i(34461);
        AppMethodBeat.i(34338);
        activity.findViewById(R.id.rl_operating).setVisibility(View.GONE);
        activity.musicLayout.setVisibility(View.GONE);
        activity.previewFragment.addSurfaceCallback();
        activity.previewFragment.setDrawRectBlockTouch(true);
        VideoEffectPreviewFragment fragment = activity.previewFragment;
        AppMethodBeat.i(44787);
        fragment.setReferenceWidth(((DrawRect) fragment.findCachedViewById(com.alnevia.R.id.drawRect)).getWidth());
        fragment.setReferenceHeight(((DrawRect) fragment.findCachedViewById(com.alnevia.R.id.drawRect)).getHeight());
        AppMethodBeat.o(44787);
        activity.updateFollowLayout(false);
        AppMethodBeat.o(34338);
        AppMethodBeat.o(34461);
    }

    /**
     * Writes the template's id, icon url and name into the intent data so drafts and publishing
     * carry them, then applies the packaged fx in mode 1 at strength 1.0 under the template's
     * groupId. With no template the three fields are cleared and the fx is applied with a null
     * name.
     */
    public final void applyTemplate() {
        AppMethodBeat.i(34354);
        if (this.template != null) {
            getIntentData().setMTemplateId(this.template.templateId);
            getIntentData().setMTemplateIconUrl(this.template.iconUrl);
            getIntentData().setMTemplateName(this.template.groupId);

            this.fxParams.validateMode(1);
            this.fxParams.name = this.template.groupId;
            this.fxParams.strength = 1.0F;
            PackagedFxApplier.applyPackagedFxToTimeline(this.timeline, this.fxParams);
        } else {
            getIntentData().setMTemplateId(null);
            getIntentData().setMTemplateIconUrl(null);
            getIntentData().setMTemplateName(null);
            AppMethodBeat.i(34367);
            this.fxParams.validateMode(1);
            this.fxParams.name = null;
            this.fxParams.strength = 1.0F;
            PackagedFxApplier.applyPackagedFxToTimeline(this.timeline, this.fxParams);
            AppMethodBeat.o(34367);
        }

        // The filter button shows the template icon as a GIF with the effect corner radius and a
        // placeholder, or the default filter icon when there is no icon url.
        AppMethodBeat.i(34358);
        if (this.filterButton != null) {
            String previewVideoUrl = (this.template != null) ? this.template.iconUrl : "";
            if (!TextUtils.isEmpty(previewVideoUrl)) {
                ImageLoader.loadGifImage(this.filterButton, previewVideoUrl, getResources().getDimensionPixelOffset(R.dimen.video_effect_corner),
                        R.drawable.ic_nv_sticker_placeholder, true, false);
            } else {
                ImageLoader.loadResourceImage(this.filterButton, R.drawable.ic_video_filter);
            }
        }
        AppMethodBeat.o(34358);
        AppMethodBeat.o(34354);
    }

    /**
     * True whenever the intent carries duet data; a duet hides music, cut and effect tabs, skips
     * the draft music restore and reports its own music tags.
     */
    public final boolean isDuet() {
        AppMethodBeat.i(34373);
        boolean res = (getIntentData().getMDuetData() != null);
        AppMethodBeat.o(34373);
        return res;
    }

    /**
     * Grabs the cover frame at coverPosition from the current timeline; the completion callback
     * only invokes ReturnNullFunction and returns Unit.
     */
    public final void reloadCoverFrame() {
        AppMethodBeat.i(34388);
        grabTimelineImage(this.streamingContext4, this.timeline, this.coverPosition, this.isFeatureEnabled, () -> { ReturnNullFunction.instance.invoke(); return kotlin.Unit.INSTANCE; });
        AppMethodBeat.o(34388);
    }

    /**
     * Sends a preview click with its type, the intent source, the template's video type, whether a
     * draft is being edited and the shot type.
     */
    public final void reportClickEvent(String type) {
        AppMethodBeat.i(34377);
        EventTracker.reportClickPreview(type, getIntentData().getMSource(), VideoTypeUtils.getVideoType(this.templateId), hasDraftId(),
                this.shotType);
        AppMethodBeat.o(34377);
    }

    /**
     * Boxed result: true when the base class's updateDraftId is non-zero; callers unbox it in
     * their conditions.
     */
    public final Boolean hasDraftId() {
        AppMethodBeat.i(34390);
        Boolean res = (this.updateDraftId != 0L);
        AppMethodBeat.o(34390);
        return res;
    }

    @Override
    public void onStart() {
        AppMethodBeat.i(34238);
        super.onStart();
        AppMethodBeat.o(34238);
    }

    @Override
    public void onStop() {
        AppMethodBeat.i(34243);
        super.onStop();
        AppMethodBeat.o(34243);
    }

    /**
     * Back closes one layer per press, in this order: filter popup, caption editor, special effect
     * panel, cut panel without committing, follow panel. Only when none of them is open does the
     * exit dialog appear.
     */
    @Override
    public void onBackPressed() {
        AppMethodBeat.i(34246);
        if (closeFilterPopup()) {
            AppMethodBeat.o(34246);
            return;
        }
        if (this.captionEditLayout.isShowing()) {
            this.captionEditLayout.hide();
            AppMethodBeat.o(34246);
            return;
        }
        if (this.specialEffectLayout.isPanelShown()) {
            this.specialEffectLayout.closeEditor();
            AppMethodBeat.o(34246);
            return;
        }
        AppMethodBeat.i(43213);
        SlidePanel cutPanel = this.videoCutLayout.cutPresenter;
        boolean cutShown = cutPanel != null ? cutPanel.isShown() : false;
        AppMethodBeat.o(43213);
        if (cutShown) {
            AppMethodBeat.i(43201);
            this.videoCutLayout.finishEditing(false);
            AppMethodBeat.o(43201);
            AppMethodBeat.o(34246);
            return;
        }
        AppMethodBeat.i(43301);
        app.ui.slide.SlidePanel followPanel = this.videoFollowLayout.getSlidePanel();
        boolean followShown = followPanel != null ? followPanel.isShown() : false;
        AppMethodBeat.o(43301);
        if (followShown) {
            AppMethodBeat.i(43296);
            app.ui.slide.SlidePanel panel = this.videoFollowLayout.getSlidePanel();
            if (panel != null) {
                panel.hide();
            }
            AppMethodBeat.o(43296);
            AppMethodBeat.o(34246);
            return;
        }
        showExitDialog();
        AppMethodBeat.o(34246);
    }

    /**
     * Upload shot types get the snap edit prompt with a "yes" button, other types the edit prompt
     * with an "exit" button; the prompt goes into the message slot, the positive button continues
     * editing and the negative one carries the exit text.
     */
    public final void showExitDialog() {
        AppMethodBeat.i(34249);
        int titleId = isUploadType(this.shotType) ? R.string.dialog_title_exit_snap_edit_confirm : R.string.dialog_title_exit_edit_confirm;
        int btnId = isUploadType(this.shotType) ? R.string.dialog_btn_yes : R.string.dialog_btn_exit;
        String title = getResources().getString(titleId);
        String b1 = getResources().getString(R.string.dialog_btn_continue_edit);
        String b2 = getResources().getString(btnId);
        AppMethodBeat.i(36819);
        CommonDialogFragment fragment = new CommonDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", null);
        bundle.putString("message", title);
        bundle.putString("positive", b1);
        bundle.putString("negative", b2);
        bundle.putString("more", null);
        bundle.putInt("customLayout", 0);
        bundle.putBoolean("rightTopClose", false);
        fragment.setArguments(bundle);
        fragment.gravity = Gravity.CENTER;
        AppMethodBeat.o(36819);
        // The exit itself runs in onHide; onShow and onError do nothing.
        fragment.buttonListener = new StateListener() {
            @Override
            public void onHide() {
                AppMethodBeat.i(33377);
                VideoEffectTeltaLioPreviewActivity activity = VideoEffectTeltaLioPreviewActivity.this;
                AppMethodBeat.i(34449);
                AppMethodBeat.i(34253);
                // pageSource 1 with videoSource 1: an upload type clears the in-creation draft,
                // calls startTeltaLioDefault and closes, while other types fetch the current
                // creation in a lifecycle coroutine that reports to PreviewCallback. pageSource 1
                // with any other source clears the draft and returns result 1; any other
                // pageSource returns result 1 without clearing.
                if (activity.pageSource == 1) {
                    if (activity.videoSource == 1) {
                        if (activity.isUploadType(activity.shotType)) {
                            InCreationDraftManager.clearJava(true);
                            AppUtils.startTeltaLioDefault(activity, null, "");
                            activity.finish();
                        } else {
                            PreviewCallback callback = new PreviewCallback(activity);
                            AppMethodBeat.i(42859);
                            CoroutineUtils.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, null,
                                    new GetCurrentCreationCoroutine(callback, null), 3);
                            AppMethodBeat.o(42859);
                        }
                    } else {
                        InCreationDraftManager.clearJava(true);
                        activity.setResult(1, null);
                        activity.finish();
                    }
                } else {
                    activity.setResult(1, null);
                    activity.finish();
                }
                AppMethodBeat.o(34253);
                AppMethodBeat.o(34449);
                AppMethodBeat.o(33377);
            }

            @Override
            public void onShow() {}

            @Override
            public void onError() {}
        };
        fragment.showAsync(getSupportFragmentManager(), "BaseDialogFragment");
        AppMethodBeat.o(34249);
    }

    /**
     * Dispatches taps by view id. Each path ends with trackViewOnClick, including the close button
     * while finishing, which tracks the click and returns early.
     */
    @Override
    public void onClick(View v) {
        AppMethodBeat.i(34223);
        switch (v.getId()) {
        case R.id.follow_tip_bg:
        case R.id.iv_add_follow: {
            if (this.followTipView != null) {
                followTipView.clearAnimation();
                followTipView.setVisibility(View.GONE);
            }
            AppMethodBeat.i(47206);
            // Once false is stored here, initData never shows the follow tip again.
            VideoPrefsHolder.INSTANCE.getPrefs().putBoolean("need_show_video_follow_tip", false);
            AppMethodBeat.o(47206);
            if (this.intentData2.getMVideoFollow() != null)
                this.videoFollowLayout.updateFollowText(this.intentData2.getMVideoFollow().getFollowText(), false);
            VideoFollowLayout followLayout = this.videoFollowLayout;
            AppMethodBeat.i(44743);
            // The follow layout gets the fragment's live window before its panel is shown.
            NvsLiveWindow liveWindow = (NvsLiveWindow) this.previewFragment.findCachedViewById(com.alnevia.R.id.liveWindow);
            AppMethodBeat.o(44743);
            AppMethodBeat.i(43283);
            followLayout.setLiveWindow(liveWindow);
            AppMethodBeat.o(43283);
            AppMethodBeat.i(43290);
            app.ui.slide.SlidePanel followPanel = followLayout.getSlidePanel();
            if (followPanel != null) {
                followPanel.show();
            }
            AppMethodBeat.o(43290);
            // The report tells the add follow button ("follow_guide") apart from the tip bubble
            // ("follow_guide_bubble").
            reportClickEvent((v.getId() == R.id.iv_add_follow) ? "follow_guide" : "follow_guide_bubble");
            break;
        }
        case R.id.iv_special_effect: {
            SpecialEffectEditLayout effectLayout = this.specialEffectLayout;
            // The stored cut range is multiplied by 1000 into microseconds for the effect panel.
            long cutStart = this.cutStartPosition * 1000L;
            long cutEnd = this.cutEndPosition * 1000L;
            AppMethodBeat.i(33782);
            effectLayout.trimStart = cutStart;
            effectLayout.trimEnd = cutEnd;
            CustomSequenceView sequenceView = effectLayout.sequenceView;
            AppMethodBeat.i(33850);
            // The sequence view keeps content positions in untrimmed pixels, so only the cut
            // range changes here. For example, 0.0001 px per µs and a start of 2,000,000 put the
            // cut start at 200 px.
            sequenceView.cutStart = cutStart;
            sequenceView.cutEnd = cutEnd;
            // Sliders keep their x positions; setSelection clamps them into the new cut range and
            // recomputes their screen positions.
            sequenceView.setSelection(sequenceView.getFirstScrollX(), sequenceView.getSecondScrollX());
            if (sequenceView.hasCutRange()) {
                // Shift the sequence so that only the trimmed range is visible
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) sequenceView.getLayoutParams();
                double startPixelPerMicrosecond = sequenceView.getPixelPerMicrosecond();
                double startLength = cutStart;
                double endPixelPerMicrosecond = sequenceView.getPixelPerMicrosecond();
                // Both margins are negative and hide the cut-off parts: with 0.0001 px per µs, a
                // 10,000,000 µs original duration and a cut end at 8,000,000 µs, the right margin
                // is -200 px.
                double endLength = sequenceView.originalDuration - cutEnd;
                layoutParams.setMargins(-(int) (startPixelPerMicrosecond * startLength), 0,
                        -(int) (endPixelPerMicrosecond * endLength), 0);
                sequenceView.setLayoutParams(layoutParams);
            } else {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) sequenceView.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
                sequenceView.setLayoutParams(layoutParams);
            }
            AppMethodBeat.o(33850);
            AppMethodBeat.o(33782);
            AppMethodBeat.i(33984);
            // Opening the panel clears the edit flags and keeps copies of the committed lists, mode
            // and sliders, which closing without confirm restores.
            effectLayout.needsRestore = false;
            effectLayout.hasClipChange = false;
            VideoEffectPreviewFragment effectFragment = effectLayout.previewFragment;
            effectFragment.setTimelineListener(effectLayout);
            effectFragment.autoPlay = false;
            effectLayout.savedUndoStack.clear();
            effectLayout.savedUndoStack.addAll(effectLayout.undoStack);
            effectLayout.savedFilterInfos.clear();
            effectLayout.savedFilterInfos.addAll(effectLayout.filterInfos);
            effectLayout.savedReverseFilterInfos.clear();
            effectLayout.savedReverseFilterInfos.addAll(effectLayout.reverseFilterInfos);
            effectLayout.savedTimeFxMode = effectLayout.timeFxMode;
            effectLayout.selectionStart = effectLayout.sequenceView.getFirstScrollX();
            effectLayout.selectionEnd = effectLayout.sequenceView.getSecondScrollX();
            // After taking the copies, the time effect list is refreshed and both the timeline and
            // the sequence view go back to 0 before the panel slides in.
            effectLayout.refreshTimeFxData();
            effectLayout.seekTo(effectLayout.timeline, 0L);
            effectLayout.sequenceView.scrollToTime(0L);
            effectLayout.slidePanel.show();
            // The reverse conversion starts only on the first opening that has a converter; a
            // restored reverse draft already has reverseConverted set, and onDestroy cancels a
            // conversion that is not ready yet.
            if (!effectLayout.reverseConverted) {
                FileConverter fxHelper = effectLayout.fxHelper;
                if (fxHelper != null) {
                    AppMethodBeat.i(33766);
                    fxHelper.convertNext();
                    AppMethodBeat.o(33766);
                    effectLayout.reverseConverted = true;
                }
            }
            AppMethodBeat.o(33984);
            reportClickEvent("effects");
            break;
        }
        case R.id.iv_video_cover:
            // The follow clip comes off before leaving for the cover editor; onResume puts it back
            // when the intent has follow data.
            updateFollowLayout(false);
            // The cover editor receives the timeline through this static field, and its result
            // comes back under request code 3 to onActivityResult.
            EffectSourceReporter.timeline = this.timeline;
            AppUtils.navigateToCoverEdit(this.coverPosition, null, VideoTypeUtils.getVideoType(this.templateId), this, 3, "preview");
            reportClickEvent("cover");
            break;
        case R.id.iv_video_cut: {
            VideoCutLayout cutLayout = this.videoCutLayout;
            // The cut preview repeats the special effect layout's time effect mode and its slider
            // window.
            cutLayout.playMode = this.specialEffectLayout.getTimeFxMode();
            long firstScrollXPlayPosition = this.specialEffectLayout.getFirstScrollXPlayPosition();
            long secondScrollXPlayPosition = this.specialEffectLayout.getSecondScrollXPlayPosition();
            cutLayout.repeatStartUs = firstScrollXPlayPosition;
            cutLayout.repeatEndUs = secondScrollXPlayPosition;
            AppMethodBeat.i(44743);
            NvsLiveWindow liveWindow = (NvsLiveWindow) this.previewFragment.findCachedViewById(com.alnevia.R.id.liveWindow);
            AppMethodBeat.o(44743);
            AppMethodBeat.i(43188);
            cutLayout.liveWindow = liveWindow;
            AppMethodBeat.o(43188);
            AppMethodBeat.i(43196);
            // The saved range goes to the process bar only when at least one end is non-zero.
            if (cutLayout.savedStartPosition != 0 || cutLayout.savedEndPosition != 0) {
                ((VideoEditProcessBar) cutLayout.findCachedView(com.alnevia.R.id.video_edit_process_bar)).setStartPlayPosition(cutLayout.savedStartPosition);
                ((VideoEditProcessBar) cutLayout.findCachedView(com.alnevia.R.id.video_edit_process_bar)).setEndPlayPosition(cutLayout.savedEndPosition);
            }
            NvsTimeline cutTimeline = cutLayout.timeline;
            AppMethodBeat.i(42828);
            // Rotation comes from the first clip's extra rotation and stays 0 when the track or
            // that clip is absent.
            int rotation = 0;
            NvsVideoTrack videoTrack = cutTimeline.getVideoTrackByIndex(0);
            if (videoTrack != null) {
                NvsVideoClip firstClip = videoTrack.getClipByIndex(0);
                if (firstClip != null) {
                    rotation = firstClip.getExtraVideoRotation();
                }
            }
            AppMethodBeat.o(42828);
            cutLayout.rotation = rotation;
            // While the cut panel is open, the fragment's timeline events go to the cut layout, as
            // they go to the effect layout when its panel opens.
            cutLayout.effectPreviewFragment.setTimelineListener(cutLayout);
            SlidePanel cutPanel = cutLayout.cutPresenter;
            if (cutPanel != null) {
                cutPanel.show();
            }
            cutLayout.refreshPlayback();
            AppMethodBeat.i(47138);
            AppMethodBeat.i(35036);
            AppMethodBeat.o(35036);
            AppMethodBeat.i(35051);
            HashMap map = new HashMap();
            boolean reportEnabled = SensorsDataWrapper.getInstance().enabled;
            AppMethodBeat.o(35051);
            AppMethodBeat.i(35087);
            // The "imp_cut" impression carries an empty property map and the analytics wrapper's
            // enabled flag.
            ReportRequest request = new ReportRequest("imp_cut", map, null, null, null, null, null, null, false, false,
                    true, reportEnabled, false, false);
            request.silent = false;
            AppMethodBeat.o(35087);
            request.report();
            AppMethodBeat.o(47138);
            AppMethodBeat.o(43196);
            reportClickEvent("cut");
            break;
        }
        case R.id.super_zoom_preview_closeButton:
            if (isFinishing()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                AppMethodBeat.o(34223);
                return;
            }
            showExitDialog();
            break;
        case R.id.tv_confirm: {
            // The getters named for face, makeup and sticker return the page's music key, caption
            // color list and caption types; together with the key lists they form the report data
            // stored in the intent.
            String faceParams = getFaceParams();
            String filterParams = getFilterParams();
            String makeupParams = getMakeupParams();
            List<String> reportTags = buildReportTags();
            String stickerParams = getStickerParams();
            Boolean originalMusic = isOriginalMusic();
            List<String> speedList = getSpeedList();
            AppMethodBeat.i(34287);
            List<String> reportEffectFeatures = this.specialEffectLayout.getReportEffectFeatures();
            AppMethodBeat.o(34287);
            VideoReportExtraData videoReportExtraData = new VideoReportExtraData(faceParams, filterParams, makeupParams, this.effectKeys, this.filterKeys, this.makeupKeys, reportTags, stickerParams, originalMusic, speedList, reportEffectFeatures);
            getIntentData().setMVideoReportExtraData(videoReportExtraData);
            // The video info is cleared and the controller's music and both volumes are copied
            // into the intent data before it is stored or routed.
            getIntentData().setMVideoInfo(null);
            MusicController musicController = this.effectManager.musicController;
            if (musicController != null) {
                getIntentData().setMMusicInfo(musicController.musicInfo);
                getIntentData().setMMusicVolume(musicController.getMusicVolume());
                getIntentData().setMOriginalVolume(musicController.getOriginalVolume());
            }
            // The snapshot is also kept in timelineData, so later reads in this activity see the
            // confirmed state.
            TimeLineData timeLineData = buildTimeLineData();
            this.timelineData = timeLineData;
            reportClickEvent("save");
            // pageSource 0 hands the draft back under "extra_draft_data" with RESULT_CANCELED and
            // closes. Other sources stay open and route to the publish page with the intent data,
            // source, cover position, snapshot and draft id.
            if (this.pageSource == 0) {
                VideoDraftEntity videoDraftEntity = new VideoDraftEntity();
                videoDraftEntity.setIntentData(getIntentData());
                videoDraftEntity.setTimeLineData(timeLineData);
                videoDraftEntity.setLastUsedTime(this.coverPosition);
                Intent intent = new Intent();
                intent.putExtra("extra_draft_data", videoDraftEntity);
                setResult(Activity.RESULT_CANCELED, intent);
                reportClickEvent("share");
                finish();
                break;
            }
            EffectSourceReporter.timeline = this.timeline;
            BaseIntentData mediaItem = getIntentData();
            AppMethodBeat.i(35084);
            ARouter.getInstance().build("/app/videos/publish").withParcelable("extra_video_data", mediaItem)
                    .withInt("video_source", this.videoSource).withLong("extra_cover_position", this.coverPosition)
                    .withParcelable("extra_timeline_data", timeLineData).withLong("extra_update_draft_id", this.updateDraftId)
                    .navigation();
            AppMethodBeat.o(35084);
            reportClickEvent("share");
            break;
        }
        case R.id.tv_publish: {
            this.timelineData = buildTimeLineData();
            AppMethodBeat.i(34379);
            // While effect assets are still loading nothing is saved or uploaded, yet "publish" is
            // still reported below.
            if (EffectAssetManager.getInstance().loadingCount > 0) {
                AppMethodBeat.o(34379);
            } else {
                AppMethodBeat.i(34385);
                // Reuses the restored draft entity, or makes a new one that carries updateDraftId
                // when a saved draft is being edited by id.
                VideoDraftEntity draftEntity = this.draftEntity;
                if (draftEntity == null) {
                    draftEntity = new VideoDraftEntity();
                    if (this.updateDraftId != 0L)
                        draftEntity.setDraftId(this.updateDraftId);
                }
                // pendingSource is moved into the cover directory, and the returned value replaces
                // the field and becomes the draft title.
                this.pendingSource = VideoDraftManager.moveToCoverDir(this.pendingSource);
                // Tag prefix: topic "abc" gives "#abc " and no topic gives ""; it is stored in the
                // draft's cover image field and as the upload task's tag text.
                String tag = TextUtils.isEmpty(this.topicKey) ? "" : ("#" + this.topicKey + " ");
                draftEntity.setTitle(this.pendingSource);
                draftEntity.setLastUsedTime(this.coverPosition);
                draftEntity.setCoverImage(tag);
                draftEntity.setAtLabels(null);
                draftEntity.speedMode = 1;
                draftEntity.setMusicPath(null);
                draftEntity.setIntentData(this.intentData2);
                draftEntity.setTimeLineData(this.timelineData);
                draftEntity.setType(this.videoSource);
                draftEntity.setRatioMode(1);
                draftEntity.audioMode = 1;
                draftEntity.extra = AccountManager2.getInstance().getUserId();
                draftEntity.sourceType = this.shotType;
                // Flags become 1 when original upload is allowed, which initData later reads back
                // as isFeatureEnabled.
                draftEntity.setFlags(VideoTimelineUtils.shouldUploadOriginal() ? 1 : 0);
                AppMethodBeat.o(34385);
                VideoUploadTask videoUploadTask = new VideoUploadTask(this.intentData2, this.streamingContext4, this.timeline, true, null, this.videoSource);
                String tagText = TextUtils.isEmpty(this.topicKey) ? "" : ("#" + this.topicKey + " ");
                boolean allowOriginalUpload = VideoTimelineUtils.shouldUploadOriginal();
                videoUploadTask.tagText = tagText;
                videoUploadTask.addTags(buildReportTags());
                videoUploadTask.addLabelTags(getTopicTags());
                AppMethodBeat.i(34302);
                // The extra tags are the report tags followed by the topic tags, both built again
                // here.
                ArrayList<String> allTags = new ArrayList<>();
                allTags.addAll(buildReportTags());
                allTags.addAll(getTopicTags());
                AppMethodBeat.o(34302);
                videoUploadTask.addExtraTags(allTags);
                videoUploadTask.addTagList(getSpeedList());
                AppMethodBeat.i(34287);
                List<String> reportEffectFeatures = this.specialEffectLayout.getReportEffectFeatures();
                AppMethodBeat.o(34287);
                videoUploadTask.effectNames = reportEffectFeatures;
                videoUploadTask.uploadOriginalSound = isOriginalMusic();
                videoUploadTask.originalVideo = allowOriginalUpload;
                videoUploadTask.privateMode = 1;
                videoUploadTask.shareAllowed = true;
                videoUploadTask.publishType = 1;
                videoUploadTask.setPublishDetails(VideoTypeUtils.getVideoType(this.templateId), VideoTypeUtils.getEditType(this.templateId), !TextUtils.isEmpty(this.templateId) ? "public" : null, null, getFaceParams(), getFilterParams(), getMakeupParams(), this.effectKeys, this.filterKeys, this.makeupKeys, getStickerParams(), 0);
                // Autoplay is turned off and the shared context stopped before the upload begins.
                this.previewFragment.autoPlay = false;
                VideoTimelineUtils.stopContext(this.streamingContext4);
                uploadVideo(draftEntity, videoUploadTask);
                AppMethodBeat.o(34379);
            }
            reportClickEvent("publish");
            break;
        }
        case R.id.tv_show_filter:
            AppMethodBeat.i(34229);
            try {
                // The popup is made once; each tap takes the follow clip off, shows the popup with
                // the current template's groupId, and hides the bottom bar and the operating area.
                if (this.filterPopup == null) {
                    PreviewPopupDismissListener dismissListener = new PreviewPopupDismissListener(this);
                    FilterPopupWindow popup = new FilterPopupWindow(this, dismissListener, null, 0);
                    AppMethodBeat.i(46166);
                    AppMethodBeat.o(46166);
                    this.filterPopup = popup;
                }
                TemplateInfo template = this.template;
                String name = (template != null) ? template.groupId : null;
                updateFollowLayout(false);
                this.filterPopup.showForSticker(this.previewRoot, name);
                this.previewBottom.setVisibility(View.GONE);
                this.operatingLayout.setVisibility(View.GONE);
                // Category 10 is marked read before the dot is refreshed, so the dot disappears at
                // this tap. Any exception above is printed, and the filter click is still
                // reported.
                RedDotManager.instance.get().markRead(10);
                updateFilterRedDot();
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppMethodBeat.o(34229);
            reportClickEvent("filter");
            break;
        case R.id.video_preview_view_root:
            // A tap on the preview itself closes the filter popup when it is open.
            closeFilterPopup();
            break;
        default:
            break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AppMethodBeat.o(34223);
    }

    /**
     * The page handles the result first, then the base class; request code 3 with data is the
     * cover editor's answer, and a missing position extra gives 0.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.i(34310);
        if (this.effectManager != null)
            this.effectManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3 && data != null) {
            long selectedCoverPosition = data.getLongExtra("extra_cover_position", 0L);
            this.coverPosition = selectedCoverPosition;
            reloadCoverFrame();
        }
        AppMethodBeat.o(34310);
    }

    /**
     * Returns the page's music key, or null before the page exists; this string fills the face
     * slot of the report data and the publish details.
     */
    public final String getFaceParams() {
        AppMethodBeat.i(34314);
        String faceParams = (this.effectManager != null) ? this.effectManager.getMusicKey() : null;
        AppMethodBeat.o(34314);
        return faceParams;
    }

    /**
     * Returns the page's report ids, or null without a page; they fill the filter slot.
     */
    public String getFilterParams() {
        AppMethodBeat.i(34317);
        String filterParams = (this.effectManager != null) ? this.effectManager.getReportIds() : null;
        AppMethodBeat.o(34317);
        return filterParams;
    }

    /**
     * Returns the page's caption color list, or null without a page; it fills the makeup slot.
     */
    public String getMakeupParams() {
        AppMethodBeat.i(34319);
        String makeupParams = (this.effectManager != null) ? this.effectManager.getCaptionColorList() : null;
        AppMethodBeat.o(34319);
        return makeupParams;
    }

    /**
     * Returns the page's caption types, or null without a page; they fill the sticker slot.
     */
    public String getStickerParams() {
        AppMethodBeat.i(34323);
        String stickerParams = (this.effectManager != null) ? this.effectManager.getCaptionTypes() : null;
        AppMethodBeat.o(34323);
        return stickerParams;
    }

    /**
     * Builds tags in a fixed order: template ids, "ssss_submit", source tags, music, face, filter,
     * makeup, super zoom, follow guide, template, stickers, speed and topic. Only the super zoom,
     * follow guide and topic tags are checked for duplicates, so other markers can repeat.
     */
    public final List<String> buildReportTags() {
        AppMethodBeat.i(34295);
        ArrayList<String> reportTags = new ArrayList<>();
        if (!TextUtils.isEmpty(this.templateId))
            reportTags.add(this.templateId);
        if (!TextUtils.isEmpty(this.parentTemplateId))
            reportTags.add(this.parentTemplateId);
        reportTags.add("ssss_submit");
        if (this.isLocal) {
            reportTags.add("ssss_upload");
        } else {
            // Shoot sources always end with "ssss_shoot"; type 4 gets nothing else, upload types
            // add "ssss_snapshot" first and all other types "ssss_segments".
            if (this.shotType != 4)
                if (isUploadType(this.shotType)) {
                    reportTags.add("ssss_snapshot");
                } else {
                    reportTags.add("ssss_segments");
                }
            reportTags.add("ssss_shoot");
        }
        // A duet reports its origin video music; otherwise the controller's music counts unless
        // its key is a music effect url, and a music with an empty key adds only the "zzz_Music"
        // marker.
        if (isDuet()) {
            String originMusicTag = getIntentData().getMDuetData().getOriginVideoMusic();
            if (!TextUtils.isEmpty(originMusicTag)) {
                reportTags.add("zzz_Music");
                reportTags.add(originMusicTag);
            }
        } else if (this.effectManager.musicController != null) {
            MusicController musicController = this.effectManager.musicController;
            MusicInfo musicInfo = musicController.musicInfo;
            if (musicInfo != null && !MusicEffectChecker.isMusicEffectUrl(musicInfo.getKey())) {
                reportTags.add("zzz_Music");
                if (!TextUtils.isEmpty(musicInfo.getKey()))
                    reportTags.add(musicInfo.getKey());
            }
        }
        if (this.effectKeys != null && !this.effectKeys.isEmpty()) {
            reportTags.add("ffff_face");
            reportTags.addAll(this.effectKeys);
        }
        if (this.filterKeys != null && !this.filterKeys.isEmpty()) {
            // A marker is added for each matching key, so two keys starting with "nnnn_filter" add
            // "nnnn_filter" twice; all the keys follow the markers.
            for (String key : this.filterKeys) {
                if (key.startsWith("nnnn_filter")) {
                    reportTags.add("nnnn_filter");
                }
            }
            for (String key : this.filterKeys) {
                if (key.startsWith("ffff_filter")) {
                    reportTags.add("ffff_filter");
                }
            }
            reportTags.addAll(this.filterKeys);
        }
        if (this.makeupKeys != null && !this.makeupKeys.isEmpty()) {
            reportTags.add("ffff_makeup");
            reportTags.addAll(this.makeupKeys);
        }
        if (this.teltaLioData != null && !TextUtils.isEmpty(this.teltaLioData.getTeltaLioKey())) {
            if (!reportTags.contains("ffff_teltalio"))
                reportTags.add("ffff_teltalio");
            if (!reportTags.contains(this.teltaLioData.getTeltaLioKey()))
                reportTags.add(this.teltaLioData.getTeltaLioKey());
        }
        if (this.intentData2.getMVideoFollow() != null && !reportTags.contains("ssss_followguide"))
            reportTags.add("ssss_followguide");
        if (this.template != null && !TextUtils.isEmpty(this.template.templateId)) {
            // The template adds "nnnn_filter" when its id starts with that prefix, "ffff_filter"
            // otherwise, then the id itself.
            if (this.template.templateId.startsWith("nnnn_filter")) {
                reportTags.add("nnnn_filter");
            } else {
                reportTags.add("ffff_filter");
            }
            reportTags.add(this.template.templateId);
        }
        if (this.effectManager.captionManager != null) {
            List<CaptionInfo> captionInfoList = this.effectManager.captionManager.captionInfoList;
            if (captionInfoList != null && !captionInfoList.isEmpty()) {
                boolean hasLocation = false, hasHashtag = false;
                // Each location or hashtag caption adds a tag with its text, so a hashtag caption
                // "trip" adds "aaaa_sticker_hashtag_trip"; the plain markers are added once, after
                // the loop.
                for (CaptionInfo captionInfo : captionInfoList) {
                    if (captionInfo.isLocation()) {
                        reportTags.add("aaaa_sticker_location_" + captionInfo.getText());
                        hasLocation = true;
                    }
                    if (captionInfo.isHashtag()) {
                        reportTags.add("aaaa_sticker_hashtag_" + captionInfo.getText());
                        hasHashtag = true;
                    }
                }
                if (hasLocation)
                    reportTags.add("aaaa_sticker_location");
                if (hasHashtag)
                    reportTags.add("aaaa_sticker_hashtag");
            }
        }
        AppMethodBeat.i(34279);
        boolean hasSpeed = false;
        // Any clip with a speed other than 1.0 adds both speed tags once.
        for (RecordVideoClip recordVideoClip : this.clipList) {
            if (recordVideoClip.recordVideoSpeed != 1.0F) {
                hasSpeed = true;
                break;
            }
        }
        AppMethodBeat.o(34279);
        if (hasSpeed) {
            reportTags.add("bbbb_speed");
            reportTags.add("bbbb_speed_speed");
        }
        AppMethodBeat.i(34305);
        // The topic key goes last, only when non-empty, not already present, free of the four
        // reserved prefixes and a valid tag key.
        if (!TextUtils.isEmpty(this.topicKey) && !reportTags.contains(this.topicKey) && !this.topicKey.startsWith("zzz_") && !this.topicKey.startsWith("ffff_face_") && !this.topicKey.startsWith("ffff_filter_") && !this.topicKey.startsWith("nnnn_filter_") && EffectTags.isValidTagKey(this.topicKey))
            reportTags.add(this.topicKey);
        AppMethodBeat.o(34305);
        AppMethodBeat.o(34295);
        return reportTags;
    }

    /**
     * Yields an empty list or the single topic key, without the checks buildReportTags applies.
     */
    public final List<String> getTopicTags() {
        AppMethodBeat.i(34298);
        List<String> topicTags = new ArrayList<>();
        if (!TextUtils.isEmpty(this.topicKey))
            topicTags.add(this.topicKey);
        AppMethodBeat.o(34298);
        return topicTags;
    }

    /**
     * Without either the intent's music or a current music the answer is true; otherwise it is
     * true only when the current music's key is "1". If the user removed the intent's music,
     * current is null while the intent's is not, so the result is false.
     */
    public final boolean isOriginalMusic() {
        AppMethodBeat.i(34269);
        MusicInfo oldMusicData = getIntentData().getMMusicInfo();
        MusicController controller = this.effectManager.musicController;
        MusicInfo curMusicInfo = (controller != null) ? controller.musicInfo : null;
        boolean isOriginal = (curMusicInfo != null && TextUtils.equals(curMusicInfo.getKey(), "1"));
        boolean res = (curMusicInfo != null || oldMusicData != null) ? isOriginal : true;
        AppMethodBeat.o(34269);
        return res;
    }

    /**
     * One entry per clip, made from the float speed, so 0.5F gives "0.5"; the list has as many
     * entries as clipList.
     */
    public final List<String> getSpeedList() {
        AppMethodBeat.i(34273);
        List<String> speedList = new ArrayList<>();
        for (RecordVideoClip clip : this.clipList)
            speedList.add("" + clip.recordVideoSpeed);
        AppMethodBeat.o(34273);
        return speedList;
    }

    /**
     * Serializes the timeline with the duet data, lets the special effect layout add its page
     * fields, then stores the cut range, rotation, orientation and a copy of the caption list, so
     * later caption edits do not change this snapshot.
     */
    public final TimeLineData buildTimeLineData() {
        AppMethodBeat.i(34227);
        TimeLineData timeLineData1 = DraftSerializationUtil.timelineToData(this.timeline, getIntentData().getMDuetData());
        this.specialEffectLayout.setTimeLinePageData(timeLineData1);
        timeLineData1.setPageCutStartPosition(this.cutStartPosition);
        timeLineData1.setPageCutEndPosition(this.cutEndPosition);
        timeLineData1.setPageRotateAngle(this.rotateAngle);
        timeLineData1.setPageIsMultiOrientation(this.isMultiOrientation);
        timeLineData1.setCaptionInfoList(new ArrayList<>(this.effectManager.captionManager.captionInfoList));
        AppMethodBeat.o(34227);
        return timeLineData1;
    }

    /**
     * The close and confirm listeners are attached on every resume. Music whose local file no
     * longer exists is reset, and the follow clip is put back when the intent has follow data,
     * after being taken off for the cover editor or filter popup.
     */
    @Override
    public void onResume() {
        AppMethodBeat.i(34257);
        super.onResume();
        AppMethodBeat.i(34213);
        this.closeButton.setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);
        AppMethodBeat.o(34213);
        if (this.effectManager != null && this.effectManager.musicController != null) {
            MusicInfo curMusic = this.effectManager.musicController.musicInfo;
            if (curMusic != null && !CoroutineUtils.isFileExists(curMusic.getLocalPath())) {
                this.effectManager.resetMusic();
            }
        }
        if (this.intentData2.getMVideoFollow() != null)
            updateFollowLayout(true);
        AppMethodBeat.o(34257);
    }

    /**
     * The page is destroyed first. A reverse conversion that is not ready has its task cancelled
     * when the task id is non-zero and its convertor released. Asset loads of type 22 are
     * cancelled, the registration from onCreate is removed and the tip animation is cleared before
     * the base class runs.
     */
    @Override
    public void onDestroy() {
        AppMethodBeat.i(34260);
        if (this.effectManager != null)
            this.effectManager.onDestroy();
        SpecialEffectEditLayout effectLayout = this.specialEffectLayout;
        AppMethodBeat.i(34019);
        ClipPlan recordVideoClips = effectLayout != null ? effectLayout.clipPlan : null;
        if (recordVideoClips != null && !recordVideoClips.isReverseReady()) {
            FileConverter fxHelper = effectLayout.fxHelper;
            if (fxHelper != null) {
                // Stop a running reverse conversion and free the convertor
                AppMethodBeat.i(33771);
                NvsMediaFileConvertor convertor = fxHelper.convertor;
                if (convertor != null) {
                    long taskId = fxHelper.convertTaskId;
                    if (taskId != 0L) {
                        convertor.cancelTask(taskId);
                    }
                    fxHelper.convertor.release();
                }
                AppMethodBeat.o(33771);
            }
        }
        EffectAssetManager.getInstance().cancelByType(22);
        AppMethodBeat.o(34019);
        VideoTimelineUtils.unregister(this);
        if (this.followTipView != null)
            followTipView.clearAnimation();
        super.onDestroy();
        AppMethodBeat.o(34260);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        AppMethodBeat.i(34265);
        ev.getAction();
        boolean res = super.dispatchTouchEvent(ev);
        AppMethodBeat.o(34265);
        return res;
    }

    // ---- the slide listeners of the edit panels (app.video.effects.ui.ZoomGesture*Listener) ----
    /** A panel starts to show: the edit controls make room for it. */
    public static void handleShowStart(VideoEffectTeltaLioPreviewActivity activity) {
        hideEditControls(activity);
    }

    /** A panel starts to hide: the edit controls come back. */
    public static void handleHideStart(VideoEffectTeltaLioPreviewActivity activity) {
        showEditControls(activity);
    }

    /** The panel moved: the player shrinks by the panel's offset, and while showing the caption rect follows. */
    public static void handleSlide(VideoEffectTeltaLioPreviewActivity activity, float offset, boolean showing) {
        // The offset is the panel's current height in pixels, which applyPlayerMargins turns into
        // the player's bottom margin.
        applyPlayerMargins(activity, offset, showing);
    }

    /** The panel stopped moving: the fragment's surface callback leaves the live window. */
    public static void handleSlideEnd(VideoEffectTeltaLioPreviewActivity activity) {
        removeLiveWindowCallback(activity);
    }
    // --- collage: loading indicator that OverlayEffectController hides once a sticker is added ---
    /** The view shown while an effect asset loads; none by default. */
    public View loadingView;

    /**
     * Does nothing until loadingView is assigned; hiding uses GONE, so the view then takes no
     * space.
     */
    public void setLoadingVisible(boolean visible) {
        if (loadingView != null) {
            loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
