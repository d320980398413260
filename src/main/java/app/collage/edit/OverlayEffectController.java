/*
 * Coordinates the sticker, caption, music, filter and duet controls of a video editing screen
 * around one NvsTimeline. Builder.build constructs the controller and attaches click listeners to
 * the supplied views. initHelpers then creates the caption, caption-loader, music-track and
 * duet-volume helpers, which all act on that same timeline. Stickers go straight onto the timeline
 * and are recorded in stickerInfos, captions flow through the CaptionStore methods into
 * CaptionController, and music arrives through onActivityResult or setMusicInfo and ends in
 * MusicTrackController and the cover and title views. Many actions finish by sending the playhead
 * to StickerCallback and a click report chosen by mode, and reset2 or release drops the timeline,
 * context and callbacks.
 */
package app.collage.edit;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.RectF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTimelineAnimatedSticker;
import com.meicam.sdk.NvsTimelineCaption;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.base.BaseVideoEditingActivity;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioPreviewActivity;
import com.alnevia.video.upload.effects.VideoEffectTools$initCaptionView$1;
import com.alnevia.video.upload.effects.VideoEffectTools$initFilterView$1;
import com.alnevia.video.upload.effects.VideoEffectTools$initStickerView$1;
import com.alnevia.video.upload.effects.assets.CaptionInfo;
import com.alnevia.video.upload.effects.caption.CaptionAddFragment;
import com.alnevia.video.upload.effects.caption.CaptionEditLayout;
import com.alnevia.video.upload.effects.duet.DuetData;
import com.alnevia.video.upload.effects.follow.VideoFollowLayout;
import com.alnevia.video.upload.effects.music.MusicInfo;

import app.download.task.AppUtils;
import app.dialog.BaseDialogFragment;
import app.cloudconfig.KvPrefs;
import app.base.reddot.RedDotManager;
import app.base.reddot.RedDotData;
import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.util.ImageLoadUtils;
import app.core.util.StickerImageCache;
import app.image.loader.StreamingContextHolder;
import app.video.upload.EventTracker;
import app.video.upload.StickerCallback;
import app.video.upload.UploadEventListener;
import app.video.upload.VideoTypeUtils;
import app.caption.edit.CaptionController;
import app.caption.edit.CaptionStore;
import app.collage.list.CollageTracker;
import app.music.dialog.DuetVolumeConfig;
import app.video.follow.VideoFollowUtil;
import app.music.caption.CaptionLoader;
import app.music.edit.MusicReport;
import app.music.edit.MusicTrackController;
import app.ui.slidepanel.SlidePanel;
import app.video.effects.ui.EffectPreviewPage;
import app.popup.ShareConfig;
import app.ui.volumedialog.VolumeMixDialog;

import app.cache3.EventMessage;
import app.cache3.RxBus;

import unnamed.VolumeClickListener;
import unnamed.MusicViewClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class OverlayEffectController implements CaptionStore, UploadEventListener {
    public static final Companion Companion;
    /**
     * Spins the selected-music cover; at most one is kept, because updateMusicView calls
     * cancelRotation before it stores a new animator.
     */
    public ObjectAnimator rotateAnimator;
    public app.effects.filter.ui.FilterPopupWindow stickerPanel;
    public ImageView filterButton;
    public ImageView filterRedDot;
    public SlidePanel effectPanel;
    public CaptionLoader captionLoader;
    /**
     * Appended after the text flag by getTextInfo when non-null.
     */
    public Integer textTemplateId;
    /**
     * Elapsed-realtime millis of the latest isDoubleClick call; it starts at 0, so the first call
     * measures against time since boot and normally returns false.
     */
    public long lastClickTime;
    public DuetVolumeConfig duetVolumeConfig;
    /**
     * Chooses the status param of reportClickEvent: "publish" when true, "create" otherwise.
     */
    public boolean published;
    /**
     * Released by disposeRx when it is present and not yet disposed.
     */
    public io.reactivex.disposables.Disposable disposable;
    /**
     * Set by addSticker to the sticker it just created, or to null when the timeline returned
     * none.
     */
    public NvsTimelineAnimatedSticker currentSticker;
    public NvsTimelineAnimatedSticker selectedSticker;
    /**
     * Kept equal to captionController.selectedCaption by setCurrentCaption.
     */
    public NvsTimelineCaption currentCaption;
    /**
     * Created by initHelpers together with the three helpers below; before that they are null and
     * most caption and music methods skip their work.
     */
    public CaptionController captionController;
    public MusicTrackController musicTrackController;
    public ImageView selectMusicButton;
    public ImageView selectedMusicCover;
    public LottieAnimationView musicAnimation;
    public TextView musicText;
    /**
     * Sent as the source param by both reportClickEvent and reportPreviewClick.
     */
    public String source;
    /**
     * Fetched once at construction and used here only to read the timeline's current position for
     * StickerCallback, with 0 as the fallback when it is null.
     */
    public final NvsStreamingContext streamingContext;
    /**
     * One entry per sticker that addSticker placed, in insertion order; this class only appends to
     * it, and getStickerReportIds reads the report ids back.
     */
    public final ArrayList<EffectPreviewPage.StickerInfo> stickerInfos;
    /**
     * Shared with CaptionController, which receives this same map in initHelpers.
     */
    public final HashMap<Float, CaptionEditInfo> captionEditInfoMap;
    /**
     * A value of 1 routes click reports through reportPreviewClick, and any other value routes
     * them through reportClickEvent; setMode also sets the caption layout's position string from
     * it.
     */
    public int mode;
    /**
     * Passed to EventTracker.reportClickPreview; the constructor replaces the default of 2 with
     * the Builder's value, which also defaults to 2.
     */
    public int pageType;
    /**
     * -1 until a caller sets it, and a negative value leaves the type param out of
     * reportClickEvent. initHelpers reads it, so it must be set before that call to reach
     * MusicTrackController.
     */
    public int collageType;
    /**
     * Tool views from the Builder; build looks up children inside them by id and attaches click
     * listeners.
     */
    public View stickerView;
    public View filterView;
    public View musicView;
    public View captionView;
    /**
     * Shared editor for lyrics, quote and styled captions; release disconnects it from this
     * controller and nulls the field.
     */
    public CaptionEditLayout captionEditLayout;
    public VideoFollowLayout videoFollowLayout;
    public StickerCallback stickerCallback;
    public Context context;
    public FragmentManager fragmentManager;
    /**
     * Nulled by reset2; from then on getTimelineDuration returns 0 and addSticker adds nothing.
     */
    public NvsTimeline timeline;
    public EffectCallback callback;
    public ItemChecker itemChecker;
    /**
     * Target width in pixels for new stickers; it is 0 when the controller was built without a
     * context or without resources.
     */
    public int stickerDefaultWidth;
    public View anchorView;
    public ImageView duetButton;
    /**
     * A non-null value selects duet listener variant 0 in build, and initHelpers passes it to
     * DuetVolumeConfig.
     */
    public DuetData duetData;
    /**
     * Receives EventMessage items from RxBus once unregisterEvents subscribes it.
     */
    public final StickerCaptionEventHandler eventHandler;

    static {
        AppMethodBeat.i(37087);
        Companion = new Companion();
        AppMethodBeat.o(37087);
    }

    /**
     * Copies the Builder's views and collaborators. The constructor attaches no listeners, because
     * Builder.build does that afterwards, and no helper exists until initHelpers runs.
     */
    public OverlayEffectController(Builder builder) {
        AppMethodBeat.i(37086);
        // The empty default is replaced a few lines later by the Builder's source, which is itself
        // empty unless the caller changed it.
        source = "";
        streamingContext = StreamingContextHolder.getStreamingContext();
        stickerInfos = new ArrayList<>();
        captionEditInfoMap = new HashMap<>();
        mode = 1;
        pageType = 2;
        collageType = -1;
        source = builder.source;
        stickerView = builder.stickerView;
        filterView = builder.filterView;
        musicView = builder.musicView;
        captionView = builder.captionView;
        captionEditLayout = builder.captionEditLayout;
        videoFollowLayout = builder.videoFollowLayout;
        this.stickerCallback = builder.stickerCallback;
        Context builderContext = builder.context;
        context = builderContext;
        fragmentManager = builder.fragmentManager;
        timeline = builder.timeline;
        callback = builder.callback;
        itemChecker = builder.itemChecker;
        Resources resources;
        int dimensionPixelOffset;
        // The dimension is read only when both the context and its resources exist, so a null
        // context leaves the sticker width at 0.
        if (builderContext != null && (resources = builderContext.getResources()) != null) {
            dimensionPixelOffset = resources.getDimensionPixelOffset(com.funnypuri.client.R.dimen.sticker_default_width);
        } else {
            dimensionPixelOffset = 0;
        }
        stickerDefaultWidth = dimensionPixelOffset;
        anchorView = builder.anchorView;
        duetButton = builder.duetButton;
        duetData = builder.duetData;
        pageType = builder.pageType;
        eventHandler = new StickerCaptionEventHandler(this);
        AppMethodBeat.o(37086);
    }

    /**
     * Adds an animated sticker spanning 0 to getTimelineDuration, stacks it above the others,
     * records it, scales it to the default width and notifies StickerCallback, then hides the
     * preview activity's loading indicator. The callback hears onEffectApplied(1) before anything
     * else, even when the timeline is null and no sticker is added.
     */
    public static final void addSticker(OverlayEffectController controller, String packageId, String reportId, String customImagePath) {
        AppMethodBeat.i(37159);
        AppMethodBeat.i(36241);
        EffectCallback effectCallback = controller.callback;
        if (effectCallback != null) {
            effectCallback.onEffectApplied(1);
        }
        NvsTimeline nvsTimeline = controller.timeline;
        if (nvsTimeline != null) {
            NvsTimelineAnimatedSticker sticker;
            // A non-empty customImagePath builds a custom sticker from that image and stores the
            // path in StickerImageCache under the package id; otherwise the package's own artwork
            // is used.
            if (!TextUtils.isEmpty(customImagePath)) {
                AppMethodBeat.i(27264);
                StickerImageCache.customImagePaths.put(packageId, customImagePath);
                AppMethodBeat.o(27264);
                sticker = nvsTimeline.addCustomAnimatedSticker(0L, controller.getTimelineDuration(), packageId, customImagePath);
            } else {
                sticker = nvsTimeline.addAnimatedSticker(0L, controller.getTimelineDuration(), packageId);
            }
            // Stored before the null check, so a sticker the timeline did not return leaves
            // currentSticker null.
            controller.currentSticker = sticker;
            if (sticker != null) {
                sticker.setClipAffinityEnabled(false);
                // The new sticker is already on the timeline when the z scan runs, so its own z is
                // counted too; for example, a highest z of 3 found by the scan places the new
                // sticker at 4.
                sticker.setZValue(controller.getMaxStickerZValue() + 1.0F);
                EffectPreviewPage.StickerInfo overlayParams = new EffectPreviewPage.StickerInfo();
                overlayParams.inPoint = 0L;
                overlayParams.outPoint = controller.getTimelineDuration();
                overlayParams.horizontalFlip = sticker.getHorizontalFlip();
                overlayParams.translation = sticker.getTranslation();
                overlayParams.reportId = reportId;
                overlayParams.packageId = sticker.getAnimatedStickerPackageId();
                // The float z is truncated to int in the record, so 4.0 stays 4 but a fractional z
                // loses its fraction.
                overlayParams.zValue = (int) sticker.getZValue();
                // Only stickers the timeline returned are recorded, so getStickerReportIds sees
                // only stickers that exist.
                controller.stickerInfos.add(overlayParams);
                AppMethodBeat.i(36245);
                // Scale the sticker to the default width
                RectF originalBoundingRect = sticker.getOriginalBoundingRect();
                if (originalBoundingRect != null) {
                    // The scale is the target width over the original width: a default width of
                    // 240 px and a box 480 px wide give 0.5. A zero or negative width skips
                    // scaling and so avoids dividing by it.
                    float f = originalBoundingRect.right - originalBoundingRect.left;
                    if (f > 0) {
                        sticker.setScale(controller.stickerDefaultWidth / f);
                    }
                }
                AppMethodBeat.o(36245);
                StickerCallback stickerCallback = controller.stickerCallback;
                if (stickerCallback != null) {
                    // onStickerReady is called first, then onTick with the playhead position,
                    // which is 0 when there is no streaming context.
                    stickerCallback.onStickerReady(sticker);
                    NvsStreamingContext nvsStreamingContext = controller.streamingContext;
                    stickerCallback.onTick(nvsStreamingContext != null ? nvsStreamingContext.getTimelineCurrentPosition(nvsTimeline) : 0L);
                }
            }
        }
        AppMethodBeat.i(37082);
        Context controllerContext = controller.context;
        // Runs whether or not a sticker was added, so the loading indicator is hidden after a
        // failed add too; a context of any other type is left alone.
        VideoEffectTeltaLioPreviewActivity videoEffectTeltaLioPreviewActivity = controllerContext instanceof VideoEffectTeltaLioPreviewActivity
                ? (VideoEffectTeltaLioPreviewActivity) controllerContext : null;
        if (videoEffectTeltaLioPreviewActivity != null) {
            videoEffectTeltaLioPreviewActivity.setLoadingVisible(false);
        }
        AppMethodBeat.o(37082);
        AppMethodBeat.o(36241);
        AppMethodBeat.o(37159);
    }

    /**
     * Walks the timeline's animated stickers from first to last and returns the largest z value,
     * starting from 0. An empty or missing timeline gives 0, and stickers whose z values are all
     * negative also give 0.
     */
    private float getMaxStickerZValue() {
        AppMethodBeat.i(36249);
        NvsTimeline nvsTimeline = this.timeline;
        NvsTimelineAnimatedSticker animatedSticker = nvsTimeline != null ? nvsTimeline.getFirstAnimatedSticker() : null;
        float maxZValue = 0.0F;
        while (animatedSticker != null) {
            float zValue = animatedSticker.getZValue();
            if (zValue > maxZValue) {
                maxZValue = zValue;
            }
            // The timeline field is read again on each step, so the walk ends if the field has
            // become null.
            NvsTimeline nextTimeline = this.timeline;
            animatedSticker = nextTimeline != null ? nextTimeline.getNextAnimatedSticker(animatedSticker) : null;
        }
        AppMethodBeat.o(36249);
        return maxZValue;
    }

    /**
     * Static route to getTimelineDuration for callers that hold the controller; it returns 0 once
     * the timeline has been cleared.
     */
    public static final long durationOf(OverlayEffectController controller) {
        AppMethodBeat.i(37166);
        long timelineDuration = controller.getTimelineDuration();
        AppMethodBeat.o(37166);
        return timelineDuration;
    }

    /** Returns true when the previous click happened less than 300 ms ago. */
    public static final boolean isDoubleClick(OverlayEffectController controller) {
        // Each call overwrites lastClickTime, even one that reports a double click, so taps at 0,
        // 200 and 400 ms return false, true, true: each tap is measured against the tap just
        // before it.
        AppMethodBeat.i(37099);
        AppMethodBeat.i(37050);
        // elapsedRealtime is monotonic, so changing the wall clock cannot fake or hide a double
        // click.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long previousClickTime = controller.lastClickTime;
        controller.lastClickTime = elapsedRealtime;
        boolean doubleClick;
        if (elapsedRealtime - previousClickTime < 300) {
            doubleClick = true;
            AppMethodBeat.o(37050);
        } else {
            doubleClick = false;
            AppMethodBeat.o(37050);
        }
        AppMethodBeat.o(37099);
        return doubleClick;
    }

    /**
     * Static route to reportPreviewClick; it uses the preview report no matter what mode is.
     */
    public static final void reportPreviewClickFor(OverlayEffectController controller, String position) {
        AppMethodBeat.i(37131);
        controller.reportPreviewClick(position);
        AppMethodBeat.o(37131);
    }

    /**
     * Marks red dot 5 read and posts a redraw request on RxBus. Only when the context is an
     * Activity does it open music selection, passing the current music if any and the timeline
     * duration, and then report the music click. With a null or non-Activity context, nothing is
     * opened or reported.
     */
    public static final void openMusicSelect(OverlayEffectController controller) {
        AppMethodBeat.i(37136);
        AppMethodBeat.i(36995);
        RedDotManager.instance.get().markRead(5);
        RxBus.getInstance().post(new EventMessage("rx_update_draw_rect", null));
        AppMethodBeat.i(36311);
        Context controllerContext = controller.context;
        Activity activity = controllerContext instanceof Activity ? (Activity) controllerContext : null;
        if (activity != null) {
            MusicTrackController musicTrackController = controller.musicTrackController;
            AppUtils.navigateToMusicSelect(activity, "preview_page", musicTrackController != null ? musicTrackController.musicInfo : null, controller.getTimelineDuration(), 1);
            if (controller.mode == 1) {
                controller.reportPreviewClick("music");
            } else {
                controller.reportClickEvent("music");
            }
            AppMethodBeat.o(36311);
        } else {
            AppMethodBeat.o(36311);
        }
        AppMethodBeat.o(36995);
        AppMethodBeat.o(37136);
    }

    /**
     * Joins the non-empty caption colors in list order with commas: colors c1, none and c2 give
     * "c1,c2". Returns null when there is no caption list or the list is empty, but an empty
     * string when captions exist and none of them has a color.
     */
    public final String getCaptionColors() {
        AppMethodBeat.i(36190);
        CaptionController captionController = this.captionController;
        List<CaptionInfo> list = captionController != null ? captionController.captions : null;
        if (list != null && !list.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            // first ensures commas go only between appended colors, so skipped captions leave no
            // stray commas.
            boolean first = true;
            for (CaptionInfo captionInfo : list) {
                if (captionInfo != null && !TextUtils.isEmpty(captionInfo.getCaptionColor())) {
                    if (!first) {
                        builder.append(",");
                    }
                    first = false;
                    builder.append(captionInfo.getCaptionColor());
                }
            }
            String colors = builder.toString();
            AppMethodBeat.o(36190);
            return colors;
        }
        AppMethodBeat.o(36190);
        return null;
    }

    /**
     * Must run after build and before caption or music work. The order of creation matters:
     * CaptionLoader needs the CaptionController, and MusicTrackController needs the loader. Each
     * helper captures timeline, duetData and collageType as they are at this moment, so a later
     * call builds fresh helpers over whatever is set then.
     */
    public final void initHelpers() {
        AppMethodBeat.i(36152);
        CaptionController captionController = new CaptionController(this.timeline, this.captionEditInfoMap);
        this.captionController = captionController;
        CaptionLoader captionLoader = new CaptionLoader(this.timeline, captionController, this);
        this.captionLoader = captionLoader;
        this.musicTrackController = new MusicTrackController(this.timeline, captionLoader, this.collageType);
        this.duetVolumeConfig = new DuetVolumeConfig(this.timeline, this.duetData);
        AppMethodBeat.o(36152);
    }

    /**
     * Tears down in two steps. reset2 drops the callbacks, timeline and context and stops the
     * animations and the subscription. Then the caption edit layout is released and unhooked, and
     * this controller lets go of it. The helpers made by initHelpers are left in place.
     */
    public final void release() {
        AppMethodBeat.i(36163);
        reset2();
        CaptionEditLayout captionEditLayout = this.captionEditLayout;
        if (captionEditLayout != null) {
            AppMethodBeat.i(23450);
            captionEditLayout.release();
            captionEditLayout.setCallback(null);
            captionEditLayout.listener = null;
            captionEditLayout.host = null;
            AppMethodBeat.o(23450);
        }
        this.captionEditLayout = null;
        this.captionView = null;
        this.itemChecker = null;
        this.anchorView = null;
        AppMethodBeat.o(36163);
    }

    /**
     * Turns lyrics display on for the new music, applies it to the timeline, sends the playhead to
     * StickerCallback and refreshes the music views. The boolean goes unchanged to
     * MusicTrackController.applyMusic.
     */
    public final void selectMusic(MusicInfo musicInfo, boolean z) {
        AppMethodBeat.i(36327);
        if (musicInfo != null) {
            musicInfo.setShowLrc(Boolean.TRUE);
        }
        applyMusicToTimeline(musicInfo, z);
        StickerCallback stickerCallback = this.stickerCallback;
        if (stickerCallback != null) {
            NvsStreamingContext nvsStreamingContext = this.streamingContext;
            stickerCallback.onTick(nvsStreamingContext != null ? nvsStreamingContext.getTimelineCurrentPosition(this.timeline) : 0L);
        }
        updateMusicView();
        AppMethodBeat.o(36327);
    }

    /**
     * Removes the current music: clears the music track and its info, restores the volumes, drops
     * the caption loader's type 1 captions, then sends the playhead, resets the music views and
     * reports music_remove. Without music set nothing happens, so a second call reports nothing.
     */
    @Override
    public void onFinish() {
        AppMethodBeat.i(36330);
        MusicTrackController musicTrackController = this.musicTrackController;
        if ((musicTrackController != null ? musicTrackController.musicInfo : null) != null) {
            AppMethodBeat.i(36308);
            MusicTrackController musicTrackController2 = this.musicTrackController;
            if (musicTrackController2 != null) {
                AppMethodBeat.i(23106);
                musicTrackController2.musicTrack.removeAllClips();
                musicTrackController2.musicInfo = null;
                // When muted, the track stays muted, and the video volumes go to 1.0 and 1.0 if
                // there is no audio track index; when not muted, volume is refreshed with
                // keepOriginalVolume.
                if (musicTrackController2.isMuted()) {
                    musicTrackController2.setMuted(true);
                    if (!musicTrackController2.hasAudioTrackIndex()) {
                        musicTrackController2.setVideoVolumes(1.0F, 1.0F);
                    }
                } else {
                    musicTrackController2.refreshVolume(musicTrackController2.keepOriginalVolume);
                }
                CaptionLoader loader = musicTrackController2.captionLoader;
                AppMethodBeat.i(23252);
                loader.trackHelper.removeCaptionsByType(1);
                AppMethodBeat.o(23252);
                AppMethodBeat.o(23106);
                // For the unmuted case a second refresh with true follows, after the type 1
                // captions are gone.
                if (!musicTrackController2.isMuted()) {
                    musicTrackController2.refreshVolume(true);
                }
            }
            AppMethodBeat.o(36308);
            StickerCallback stickerCallback = this.stickerCallback;
            if (stickerCallback != null) {
                NvsStreamingContext nvsStreamingContext = this.streamingContext;
                stickerCallback.onTick(nvsStreamingContext != null ? nvsStreamingContext.getTimelineCurrentPosition(this.timeline) : 0L);
            }
            resetMusicView();
            if (this.mode == 1) {
                reportPreviewClick("music_remove");
            } else {
                reportClickEvent("music_remove");
            }
        }
        AppMethodBeat.o(36330);
    }

    /**
     * Returns the music area to its empty state by stopping the cover spin and the Lottie
     * animation, hiding the cover and the animation, showing the select button and restoring the
     * select-music label; it undoes what updateMusicView shows.
     */
    private void resetMusicView() {
        AppMethodBeat.i(36960);
        cancelRotation();
        ImageView imageView = this.selectedMusicCover;
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
        LottieAnimationView lottieAnimationView = this.musicAnimation;
        if (lottieAnimationView != null) {
            lottieAnimationView.cancelAnimation();
        }
        ImageView imageView2 = this.musicAnimation;
        if (imageView2 != null) {
            imageView2.setVisibility(View.GONE);
        }
        ImageView imageView3 = this.selectMusicButton;
        if (imageView3 != null) {
            imageView3.setVisibility(View.VISIBLE);
        }
        TextView textView = this.musicText;
        if (textView != null) {
            textView.setText(com.funnypuri.client.R.string.video_effect_music_select_music);
        }
        AppMethodBeat.o(36960);
    }

    /**
     * Drops the references that tie the controller to the screen. Afterwards addSticker skips the
     * timeline, getTimelineDuration returns 0, reportPreviewClick sends a null video type, and
     * neither callback is reached.
     */
    public final void reset2() {
        AppMethodBeat.i(36161);
        stickerCallback = null;
        callback = null;
        timeline = null;
        context = null;
        LottieAnimationView lottieAnimationView = this.musicAnimation;
        if (lottieAnimationView != null) {
            lottieAnimationView.cancelAnimation();
        }
        cancelRotation();
        disposeRx();
        AppMethodBeat.o(36161);
    }

    /**
     * Sends click_collage_detail with the source, the shared selected template, the click position
     * and the publish or create status. The type param is added only for a collageType of 0 or
     * more, mapped through CollageTracker.
     */
    public final void reportClickEvent(String position) {
        AppMethodBeat.i(37065);
        HashMap<String, String> map = new HashMap<>();
        int type = this.collageType;
        if (type >= 0) {
            map.put("type", CollageTracker.INSTANCE.getSourceType(type));
        }
        ReportEvent.Builder builder = new ReportEvent.Builder();
        builder.eventName = "click_collage_detail";
        builder.addParam("source", this.source);
        builder.addParam("content_template", ShareConfig.getInstance().selectedTemplate);
        builder.addParam("click_position", position);
        builder.addParam("status", this.published ? "publish" : "create");
        builder.addParams(map);
        builder.enableSensors();
        builder.build().dispatch();
        AppMethodBeat.o(37065);
    }

    /**
     * Video type and draft state are read only when the context is
     * VideoEffectTeltaLioPreviewActivity. Any other context reports a null type and
     * not-from-draft. A non-zero draftUpdateId means the video was opened from a draft.
     */
    public final void reportPreviewClick(String position) {
        AppMethodBeat.i(37076);
        Context currentContext = this.context;
        VideoEffectTeltaLioPreviewActivity videoEffectTeltaLioPreviewActivity = currentContext instanceof VideoEffectTeltaLioPreviewActivity
                ? (VideoEffectTeltaLioPreviewActivity) currentContext : null;
        String videoType;
        if (videoEffectTeltaLioPreviewActivity != null) {
            AppMethodBeat.i(24077);
            // The activity's templateId is turned into the reported video type.
            videoType = VideoTypeUtils.getVideoType(videoEffectTeltaLioPreviewActivity.templateId);
            AppMethodBeat.o(24077);
        } else {
            videoType = null;
        }
        Context currentContext2 = this.context;
        VideoEffectTeltaLioPreviewActivity editingActivity = currentContext2 instanceof VideoEffectTeltaLioPreviewActivity
                ? (VideoEffectTeltaLioPreviewActivity) currentContext2 : null;
        boolean fromDraft = editingActivity != null && editingActivity.hasDraftId();
        EventTracker.reportClickPreview(position, this.source, videoType, fromDraft, this.pageType);
        AppMethodBeat.o(37076);
    }

    /**
     * Dispatches by request code: 1 is music selection, 2 adds a caption and 3 removes one. For
     * code 1, RESULT_OK with a music parcel applies the music, tells the callback and reports
     * music_change, while result code 4 removes the current music through onFinish. Codes 2 and 3
     * act only on RESULT_OK with a caption parcel, and other codes are ignored.
     */
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        AppMethodBeat.i(36179);
        MusicInfo musicInfo = null;
        CaptionInfo captionInfo = null;
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                if (intent != null) {
                    musicInfo = (MusicInfo) intent.getParcelableExtra("music");
                }
                if (musicInfo != null) {
                    AppMethodBeat.i(36324);
                    selectMusic(musicInfo, false);
                    EffectCallback effectCallback = this.callback;
                    if (effectCallback != null) {
                        effectCallback.onMusicSelected(musicInfo);
                    }
                    if (this.mode == 1) {
                        reportPreviewClick("music_change");
                    } else {
                        reportClickEvent("music_change");
                    }
                    AppMethodBeat.o(36324);
                }
            }
            if (resultCode == 4) {
                onFinish();
            }
        } else if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                if (intent != null) {
                    captionInfo = (CaptionInfo) intent.getParcelableExtra("caption");
                }
                if (captionInfo != null) {
                    // A new caption spans the duration getTimelineDuration returns, or 0 once the
                    // timeline is cleared.
                    captionInfo.setDuration(getTimelineDuration());
                    applyCaption(captionInfo);
                }
            }
        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                captionInfo = (CaptionInfo) intent.getParcelableExtra("caption");
            }
            if (captionInfo != null) {
                // Removal goes through this class's remove method, which hands the caption to
                // CaptionController.updateCaption and posts a redraw request.
                remove(captionInfo);
            }
        }
        AppMethodBeat.o(36179);
    }

    /**
     * Stores the selected timeline caption here and on the controller, then opens the matching
     * editor. A sticker caption closes the edit layout, a lyrics caption opens the lyrics editor,
     * and a quote opens the caption editor with source "text"; any other caption only changes the
     * selection.
     */
    public final void setCurrentCaption(NvsTimelineCaption nvsTimelineCaption) {
        AppMethodBeat.i(36175);
        this.currentCaption = nvsTimelineCaption;
        CaptionController captionController = this.captionController;
        if (captionController != null) {
            captionController.selectedCaption = nvsTimelineCaption;
        }
        if (captionController != null) {
            CaptionInfo captionInfo = captionController.getSelectedCaptionInfo();
            if (captionInfo != null) {
                if (captionInfo.isSticker()) {
                    CaptionEditLayout captionEditLayout = this.captionEditLayout;
                    if (captionEditLayout != null) {
                        captionEditLayout.close(true, true);
                    }
                } else if (captionInfo.isLyrics()) {
                    showLyricsEdit(captionInfo);
                } else if (captionInfo.isQuote()) {
                    showCaptionEdit(captionInfo, "text");
                }
            }
        }
        AppMethodBeat.o(36175);
    }

    /**
     * Only the caption edit layout's position string follows the mode: "preview" for 1, "collage"
     * for anything else; with no layout, only the field changes.
     */
    public final void setMode(int mode) {
        AppMethodBeat.i(36223);
        this.mode = mode;
        if (mode == 1) {
            CaptionEditLayout captionEditLayout = this.captionEditLayout;
            if (captionEditLayout != null) {
                captionEditLayout.position = "preview";
            }
        } else {
            CaptionEditLayout captionEditLayout2 = this.captionEditLayout;
            if (captionEditLayout2 != null) {
                captionEditLayout2.position = "collage";
            }
        }
        AppMethodBeat.o(36223);
    }

    /**
     * Refreshes the music area from MusicTrackController. With a cover view it reloads the cover,
     * starts a fresh endless spin and the Lottie animation, and hides the select button. These
     * cover steps run whether or not music is set, and with none a null path goes to the image
     * loader. The title text changes only when music is set.
     */
    public final void updateMusicView() {
        AppMethodBeat.i(36957);
        ImageView imageView = this.selectedMusicCover;
        MusicInfo musicInfo = null;
        if (imageView != null) {
            // The old drawable is cleared first so the previous cover does not show while the new
            // one loads.
            imageView.setImageDrawable(null);
            MusicTrackController musicTrackController = this.musicTrackController;
            MusicInfo currentMusic;
            String imagePath;
            if (musicTrackController != null && (currentMusic = musicTrackController.musicInfo) != null) {
                imagePath = currentMusic.getImagePath();
            } else {
                imagePath = null;
            }
            ImageLoadUtils.loadImageWithPlaceholder(imageView, imagePath, -1);
            imageView.setVisibility(View.VISIBLE);
            cancelRotation();
            // Rotates from 360 to 0 degrees, one counter-clockwise turn every 8000 ms, repeated at
            // constant speed until cancelRotation stops it.
            ObjectAnimator ofFloat = ObjectAnimator.ofFloat(imageView, "rotation", 360.0f, 0.0f);
            this.rotateAnimator = ofFloat;
            if (ofFloat != null) {
                ofFloat.setDuration(8000L);
                ofFloat.setRepeatCount(ValueAnimator.INFINITE);
                ofFloat.setInterpolator(new LinearInterpolator());
                ofFloat.start();
            }
            ImageView imageView2 = this.musicAnimation;
            if (imageView2 != null) {
                imageView2.setVisibility(View.VISIBLE);
            }
            LottieAnimationView lottieAnimationView = this.musicAnimation;
            if (lottieAnimationView != null) {
                lottieAnimationView.playAnimation();
            }
            ImageView imageView3 = this.selectMusicButton;
            if (imageView3 != null) {
                imageView3.setVisibility(View.GONE);
            }
        }
        TextView textView = this.musicText;
        if (textView != null) {
            AppMethodBeat.i(36974);
            MusicTrackController musicTrackController2 = this.musicTrackController;
            if (musicTrackController2 != null) {
                musicInfo = musicTrackController2.musicInfo;
            }
            AppMethodBeat.o(36974);
            if (musicInfo != null) {
                String title = musicInfo.getTitle();
                String key = musicInfo.getKey();
                // Keys with this prefix get a display name from EffectTagHelper instead of the raw
                // title. Other music shows "title - artist", so Song and Band give "Song - Band",
                // or just the title when the artist is empty.
                if (key.startsWith("zzz_Music_original")) {
                    Resources resources = textView.getResources();
                    title = EffectTagHelper.getMusicDisplayName(resources, musicInfo.getKey(), musicInfo.getTitle());
                } else {
                    CharSequence artist = musicInfo.getArtist();
                    if (artist != null && artist.length() > 0) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(title);
                        builder.append(" - ");
                        builder.append(musicInfo.getArtist());
                        title = builder.toString();
                    }
                }
                textView.setText(title);
                // Selecting the TextView lets a long title scroll when the layout uses marquee
                // ellipsizing.
                textView.setSelected(true);
            }
        }
        AppMethodBeat.o(36957);
    }

    /**
     * Opens CaptionAddFragment for a new or existing caption, after first marking panel 0 visible;
     * the fragment gets this controller as its caption store.
     */
    public final void showCaptionDialog(final CaptionInfo captionInfo) {
        AppMethodBeat.i(36256);
        EffectCallback effectCallback = this.callback;
        if (effectCallback != null) {
            effectCallback.setPanelVisible(0, true);
        }
        CaptionAddFragment captionAddFragment = new CaptionAddFragment();
        FragmentManager manager = this.fragmentManager;
        AppMethodBeat.i(23330);
        captionAddFragment.captionController = this;
        captionAddFragment.captionInfo = captionInfo;
        captionAddFragment.showAsync(manager, "BaseDialogFragment");
        AppMethodBeat.o(23330);
        // On destroy, a follow caption of type 5 pushes its text into the follow layout and leaves
        // panel 0 as it is. Other captions hide panel 0, and unless the caption is null, a
        // hashtag, a mention or empty, the edit layout reopens on its style page with this
        // controller as callback. captionEdited on the follow layout is cleared in every case.
        captionAddFragment.dismissListener = new BaseDialogFragment.DismissListener() {
            @Override
            public final void onFragmentDestroyed(androidx.fragment.app.DialogFragment dialog) {
                AppMethodBeat.i(34181);
                if (captionInfo != null && captionInfo.getCaptionType() == 5) {
                    VideoFollowLayout videoFollowLayout = OverlayEffectController.this.videoFollowLayout;
                    if (videoFollowLayout != null) {
                        videoFollowLayout.updateFollowText(captionInfo.getText(), true);
                    }
                } else {
                    EffectCallback panelCallback = OverlayEffectController.this.callback;
                    if (panelCallback != null) {
                        panelCallback.setPanelVisible(0, false);
                    }
                    if (captionInfo == null || !captionInfo.isHashtag()) {
                        if (captionInfo == null || !captionInfo.isMention()) {
                            String text = captionInfo != null ? captionInfo.getText() : null;
                            if (text != null && text.length() != 0) {
                                CaptionEditLayout captionEditLayout = OverlayEffectController.this.captionEditLayout;
                                if (captionEditLayout != null) {
                                    captionEditLayout.setCaptionInfo(captionInfo);
                                    captionEditLayout.setReturnToQuote(true);
                                    AppMethodBeat.i(23324);
                                    captionEditLayout.showStyleLayout();
                                    AppMethodBeat.o(23324);
                                    captionEditLayout.setCallback(OverlayEffectController.this);
                                    captionEditLayout.source = "style";
                                    captionEditLayout.show();
                                }
                            }
                        }
                    }
                }
                VideoFollowLayout videoFollowLayout2 = OverlayEffectController.this.videoFollowLayout;
                if (videoFollowLayout2 != null) {
                    videoFollowLayout2.captionEdited = false;
                }
                AppMethodBeat.o(34181);
            }
        };
        AppMethodBeat.o(36256);
    }

    @Override
    public void onPrepare() {
    }

    /**
     * Opens the edit layout for a lyrics caption without a return to the quote view, and reports
     * lyric_edit through the preview report even with no layout or a mode other than 1.
     */
    public final void showLyricsEdit(CaptionInfo captionInfo) {
        AppMethodBeat.i(37042);
        CaptionEditLayout captionEditLayout = this.captionEditLayout;
        if (captionEditLayout != null) {
            captionEditLayout.setCaptionInfo(captionInfo);
            captionEditLayout.setReturnToQuote(false);
            captionEditLayout.setCallback(this);
            captionEditLayout.show();
        }
        reportPreviewClick("lyric_edit");
        AppMethodBeat.o(37042);
    }

    /**
     * Works like showLyricsEdit but returns to the quote view, records the entry source on the
     * layout and sends no report.
     */
    public final void showCaptionEdit(CaptionInfo captionInfo, String source) {
        AppMethodBeat.i(37046);
        CaptionEditLayout captionEditLayout = this.captionEditLayout;
        if (captionEditLayout != null) {
            captionEditLayout.setCaptionInfo(captionInfo);
            captionEditLayout.setReturnToQuote(true);
            captionEditLayout.setCallback(this);
            captionEditLayout.source = source;
            captionEditLayout.show();
        }
        AppMethodBeat.o(37046);
    }

    /**
     * Cancels and forgets the cover animator; with none running it changes nothing.
     */
    public final void cancelRotation() {
        AppMethodBeat.i(36966);
        ObjectAnimator objectAnimator = this.rotateAnimator;
        if (objectAnimator != null) {
            if (objectAnimator != null) {
                objectAnimator.cancel();
            }
            this.rotateAnimator = null;
        }
        AppMethodBeat.o(36966);
    }

    /**
     * Opens the lyrics editor for the first type 1 caption, after selecting the matching timeline
     * caption on the controller. Without such a caption info nothing changes; if the timeline scan
     * finds no match, the selection becomes null but the editor still opens.
     */
    @Override
    public void onUpdate() {
        AppMethodBeat.i(36948);
        CaptionController captionController = this.captionController;
        if (captionController != null) {
            CaptionInfo captionInfo = captionController.getFirstCaptionByType(1);
            if (captionInfo != null) {
                CaptionController captionController2 = this.captionController;
                if (captionController2 != null) {
                    NvsTimelineCaption caption = null;
                    AppMethodBeat.i(23351);
                    // Find the first timeline caption whose type attachment is 1
                    NvsTimelineCaption firstCaption = captionController2.timeline.getFirstCaption();
                    while (firstCaption != null) {
                        Object attachment = firstCaption.getAttachment("key_caption_type");
                        // The scan stops at the first caption without a type attachment, so a type
                        // 1 caption placed after an untagged one is not found.
                        if (attachment == null) {
                            break;
                        }
                        if (((Integer) attachment).intValue() == 1) {
                            caption = firstCaption;
                            break;
                        }
                        firstCaption = captionController2.timeline.getNextCaption(firstCaption);
                    }
                    AppMethodBeat.o(23351);
                    captionController2.selectedCaption = caption;
                }
                showLyricsEdit(captionInfo);
            }
        }
        AppMethodBeat.o(36948);
    }

    /**
     * Disposes the stored subscription, then subscribes eventHandler to EventMessage items on
     * RxBus.
     */
    public final void unregisterEvents() {
        AppMethodBeat.i(37025);
        disposeRx();
        RxBus.getInstance().observe(EventMessage.class).subscribe(this.eventHandler);
        AppMethodBeat.o(37025);
    }

    /**
     * Shows the filter red dot only when the filter button is visible and red dot entry 10 reports
     * a dot; a missing or hidden filter button hides the dot.
     */
    public final void updateFilterRedDot() {
        AppMethodBeat.i(37010);
        ImageView imageView = this.filterButton;
        if (imageView != null && imageView.getVisibility() == View.VISIBLE) {
            RedDotData.Entry redDot = RedDotManager.instance.get().getRedDot(10);
            if (redDot != null && redDot.hasRedDot()) {
                ImageView imageView2 = this.filterRedDot;
                if (imageView2 != null) {
                    imageView2.setVisibility(View.VISIBLE);
                }
            } else {
                ImageView imageView3 = this.filterRedDot;
                if (imageView3 != null) {
                    imageView3.setVisibility(View.GONE);
                }
            }
            AppMethodBeat.o(37010);
            return;
        }
        ImageView imageView4 = this.filterRedDot;
        if (imageView4 != null) {
            imageView4.setVisibility(View.GONE);
        }
        AppMethodBeat.o(37010);
    }

    /**
     * Refreshes both tool red dots; each method reads its own entry and touches only its own view,
     * so the order of the two calls does not matter.
     */
    public final void updateRedDots() {
        AppMethodBeat.i(37018);
        updateStickerRedDot();
        updateFilterRedDot();
        AppMethodBeat.o(37018);
    }

    /**
     * Shows or hides the sticker_red_dot child of stickerView from red dot entry 6; nothing
     * changes when there is no sticker view or no such child.
     */
    public final void updateStickerRedDot() {
        AppMethodBeat.i(37022);
        RedDotData.Entry redDot = RedDotManager.instance.get().getRedDot(6);
        if (redDot != null && redDot.hasRedDot()) {
            View view = this.stickerView;
            if (view != null) {
                View redDotView = view.findViewById(com.funnypuri.client.R.id.sticker_red_dot);
                if (redDotView != null) {
                    redDotView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            View view2 = this.stickerView;
            if (view2 != null) {
                View redDotView = view2.findViewById(com.funnypuri.client.R.id.sticker_red_dot);
                if (redDotView != null) {
                    redDotView.setVisibility(View.GONE);
                }
            }
        }
        AppMethodBeat.o(37022);
    }

    @Override
    public void onPause() {
    }

    /**
     * Opens VolumeMixDialog bound to the music track controller, sends an imp_volume_window
     * impression that is not instant and carries the sensors reportEnabled flag, then reports
     * music_volume as a click.
     */
    @Override
    public void onVerify() {
        AppMethodBeat.i(36313);
        AppMethodBeat.i(36979);
        VolumeMixDialog volumeMixDialog = new VolumeMixDialog();
        FragmentManager manager = this.fragmentManager;
        AppMethodBeat.i(23108);
        volumeMixDialog.mixer = this.musicTrackController;
        volumeMixDialog.showAsync(manager, "BaseDialogFragment");
        int sceneId = MusicReport.DEFAULT_FLAG;
        AppMethodBeat.i(34624);
        AppMethodBeat.i(24832);
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24848);
        // The impression carries no params.
        HashMap map = new HashMap();
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent reportEvent = new ReportEvent("imp_volume_window", map, null, null, null, null, null, null, false, false, true,
                reportEnabled, false, false);
        reportEvent.instant = false;
        AppMethodBeat.o(25261);
        reportEvent.dispatch();
        AppMethodBeat.o(34624);
        AppMethodBeat.o(23108);
        if (this.mode == 1) {
            reportPreviewClick("music_volume");
        } else {
            reportClickEvent("music_volume");
        }
        AppMethodBeat.o(36979);
        AppMethodBeat.o(36313);
    }

    @Override
    public void onResume() {
    }

    /**
     * Returns the controller's captions of the given type, or a new empty list before initHelpers.
     */
    @Override
    public List<CaptionInfo> getCaptions(int type) {
        AppMethodBeat.i(36281);
        CaptionController captionController = this.captionController;
        List<CaptionInfo> list = captionController != null ? captionController.getCaptionsByType(type) : new ArrayList<>();
        AppMethodBeat.o(36281);
        return list;
    }

    @Override
    public void add(CaptionInfo captionInfo) {
        AppMethodBeat.i(36286);
        RxBus.getInstance().post(new EventMessage("rx_update_draw_rect", null));
        CaptionController captionController = this.captionController;
        if (captionController != null) {
            AppMethodBeat.i(23291);
            captionController.removeTimelineCaption(captionController.findTimelineCaption(captionInfo));
            AppMethodBeat.o(23291);
        }
        StickerCallback stickerCallback = this.stickerCallback;
        if (stickerCallback != null) {
            NvsStreamingContext nvsStreamingContext = this.streamingContext;
            stickerCallback.onStickerProgress(nvsStreamingContext != null ? nvsStreamingContext.getTimelineCurrentPosition(this.timeline) : 0L, 2);
        }
        AppMethodBeat.o(36286);
    }

    @Override
    public boolean contains(CaptionInfo captionInfo) {
        AppMethodBeat.i(36295);
        CaptionController captionController = this.captionController;
        boolean found = false;
        if (captionController != null) {
            AppMethodBeat.i(23310);
            if (captionController.findTimelineCaption(captionInfo) != null) {
                found = true;
            }
            AppMethodBeat.o(23310);
        }
        AppMethodBeat.o(36295);
        return found;
    }

    @Override
    public void update(CaptionInfo captionInfo) {
        AppMethodBeat.i(36291);
        CaptionController captionController = this.captionController;
        if (captionController != null) {
            AppMethodBeat.i(23306);
            NvsTimelineCaption findTimelineCaption = captionController.findTimelineCaption(captionInfo);
            if (findTimelineCaption != null) {
                captionInfo.updateCaptionInfo(findTimelineCaption);
            }
            AppMethodBeat.o(23306);
        }
        AppMethodBeat.o(36291);
    }

    @Override
    public void clear() {
        AppMethodBeat.i(36283);
        StickerCallback stickerCallback = this.stickerCallback;
        if (stickerCallback != null) {
            NvsStreamingContext nvsStreamingContext = this.streamingContext;
            stickerCallback.onTick(nvsStreamingContext != null ? nvsStreamingContext.getTimelineCurrentPosition(this.timeline) : 0L);
        }
        AppMethodBeat.o(36283);
    }

    @Override
    public void setEnabled(boolean enabled) {
        AppMethodBeat.i(36299);
        if (!enabled) {
            CaptionLoader captionLoader = this.captionLoader;
            CaptionInfo captionInfo;
            if (captionLoader != null) {
                AppMethodBeat.i(23255);
                captionInfo = captionLoader.trackHelper.getFirstCaptionByType(1);
                AppMethodBeat.o(23255);
            } else {
                captionInfo = null;
            }
            if (captionInfo != null) {
                showLyricsEdit(captionInfo);
            }
        }
        AppMethodBeat.o(36299);
    }

    @Override
    public void setCaptions(List<CaptionInfo> list) {
        AppMethodBeat.i(36261);
        for (CaptionInfo captionInfo : list) {
            CaptionController captionController = this.captionController;
            if (captionController != null) {
                captionController.addCaption(captionInfo);
            }
            if (captionInfo.isLyrics()) {
                MusicTrackController musicTrackController = this.musicTrackController;
                MusicInfo musicInfo;
                Boolean showLrc;
                if (musicTrackController != null && (musicInfo = musicTrackController.musicInfo) != null) {
                    showLrc = musicInfo.getShowLrc();
                } else {
                    showLrc = null;
                }
                if (Objects.equals(showLrc, Boolean.FALSE)) {
                    MusicTrackController musicTrackController2 = this.musicTrackController;
                    if (musicTrackController2 != null) {
                        MusicInfo musicInfo2 = musicTrackController2.musicInfo;
                        if (musicInfo2 != null) {
                            musicInfo2.setShowLrc(Boolean.TRUE);
                        }
                    }
                }
            }
        }
        clear();
        AppMethodBeat.o(36261);
    }

    @Override
    public void reset() {
        AppMethodBeat.i(36272);
        RxBus.getInstance().post(new EventMessage("rx_update_draw_rect", null));
        CaptionController captionController = this.captionController;
        if (captionController != null) {
            AppMethodBeat.i(23289);
            captionController.removeTimelineCaption(captionController.selectedCaption);
            captionController.selectedCaption = null;
            AppMethodBeat.o(23289);
        }
        AppMethodBeat.o(36272);
    }

    @Override
    public void onHide() {
    }

    @Override
    public void remove(CaptionInfo captionInfo) {
        AppMethodBeat.i(36265);
        CaptionController captionController = this.captionController;
        if (captionController != null) {
            captionController.updateCaption(captionInfo);
        }
        if (!captionInfo.isLyricsOrQuote()) {
            RxBus.getInstance().post(new EventMessage("rx_update_draw_rect", captionInfo));
        } else {
            RxBus.getInstance().post(new EventMessage("rx_update_draw_rect", null));
        }
        AppMethodBeat.o(36265);
    }

    @Override
    public void select(CaptionInfo captionInfo) {
        AppMethodBeat.i(36258);
        if (captionInfo.getDuration() == 0L) {
            captionInfo.setDuration(getTimelineDuration());
        }
        if (captionInfo.isLyrics()) {
            MusicTrackController musicTrackController = this.musicTrackController;
            MusicInfo musicInfo;
            Boolean showLrc;
            if (musicTrackController != null && (musicInfo = musicTrackController.musicInfo) != null) {
                showLrc = musicInfo.getShowLrc();
            } else {
                showLrc = null;
            }
            if (Objects.equals(showLrc, Boolean.FALSE)) {
                MusicTrackController musicTrackController2 = this.musicTrackController;
                if (musicTrackController2 != null) {
                    MusicInfo musicInfo2 = musicTrackController2.musicInfo;
                    if (musicInfo2 != null) {
                        musicInfo2.setShowLrc(Boolean.TRUE);
                    }
                }
            }
        }
        applyCaption(captionInfo);
        if (!captionInfo.isLyricsOrQuote() && !captionInfo.isCollageText()) {
            RxBus.getInstance().post(new EventMessage("rx_update_draw_rect", captionInfo));
        } else {
            RxBus.getInstance().post(new EventMessage("rx_update_draw_rect", null));
        }
        AppMethodBeat.o(36258);
    }

    @Override
    public void addAll(List<CaptionInfo> list) {
        AppMethodBeat.i(36269);
        for (CaptionInfo captionInfo : list) {
            CaptionController captionController = this.captionController;
            if (captionController != null) {
                AppMethodBeat.i(23310);
                boolean exists = captionController.findTimelineCaption(captionInfo) != null;
                AppMethodBeat.o(23310);
                if (exists) {
                    CaptionController captionController2 = this.captionController;
                    if (captionController2 != null) {
                        captionController2.updateCaption(captionInfo);
                    }
                    continue;
                }
            }
            CaptionController captionController3 = this.captionController;
            if (captionController3 != null) {
                captionController3.addCaption(captionInfo);
            }
        }
        AppMethodBeat.o(36269);
    }

    @Override
    public void onShow() {
        AppMethodBeat.i(36319);
        EffectCallback effectCallback = this.callback;
        if (effectCallback != null) {
            effectCallback.setCutting(false);
        }
        AppMethodBeat.o(36319);
    }

    @Override
    public void removeByType(int type) {
        AppMethodBeat.i(36277);
        CaptionController captionController = this.captionController;
        if (captionController != null) {
            captionController.removeCaptionsByType(type);
        }
        if (type == 1) {
            MusicTrackController musicTrackController = this.musicTrackController;
            if (musicTrackController != null) {
                MusicInfo musicInfo = musicTrackController.musicInfo;
                if (musicInfo != null) {
                    musicInfo.setShowLrc(Boolean.FALSE);
                }
            }
        }
        AppMethodBeat.o(36277);
    }

    @Override
    public void onCancel() {
        AppMethodBeat.i(36317);
        EffectCallback effectCallback = this.callback;
        if (effectCallback != null) {
            effectCallback.setCutting(true);
        }
        if (this.mode == 1) {
            reportPreviewClick("music_cut");
        } else {
            reportClickEvent("music_cut");
        }
        AppMethodBeat.o(36317);
    }

    /**
     * Adds through the controller, then calls clear to send the playhead to StickerCallback.
     */
    public final void applyCaption(CaptionInfo captionInfo) {
        AppMethodBeat.i(36262);
        CaptionController captionController = this.captionController;
        if (captionController != null) {
            captionController.addCaption(captionInfo);
        }
        clear();
        AppMethodBeat.o(36262);
    }

    /**
     * Does the same as selectMusic with false, except that it leaves the music's showLrc as it is.
     */
    public final void setMusicInfo(MusicInfo musicInfo) {
        AppMethodBeat.i(36951);
        applyMusicToTimeline(musicInfo, false);
        StickerCallback stickerCallback = this.stickerCallback;
        if (stickerCallback != null) {
            NvsStreamingContext nvsStreamingContext = this.streamingContext;
            stickerCallback.onTick(nvsStreamingContext != null ? nvsStreamingContext.getTimelineCurrentPosition(this.timeline) : 0L);
        }
        updateMusicView();
        AppMethodBeat.o(36951);
    }

    /**
     * Applies the music through MusicTrackController and refreshes the volume with true unless
     * muted; before initHelpers nothing happens.
     */
    public final void applyMusicToTimeline(MusicInfo musicInfo, boolean z) {
        AppMethodBeat.i(36305);
        MusicTrackController musicTrackController = this.musicTrackController;
        if (musicTrackController != null) {
            musicTrackController.applyMusic(musicInfo, z);
            if (!musicTrackController.isMuted()) {
                musicTrackController.refreshVolume(true);
            }
        }
        AppMethodBeat.o(36305);
    }

    /**
     * Resets the stored sticker list state: position and offset to 0 and tag id to -1.
     */
    public final void resetStickerPreferences() {
        AppMethodBeat.i(36165);
        AppMethodBeat.i(23625);
        AppMethodBeat.i(23602);
        KvPrefs.putInt("mark_sticker_last_position", 0);
        AppMethodBeat.o(23602);
        AppMethodBeat.i(23610);
        KvPrefs.putInt("mark_sticker_last_offset", 0);
        AppMethodBeat.o(23610);
        AppMethodBeat.i(23618);
        KvPrefs.putInt("mark_sticker_last_tag_id", -1);
        AppMethodBeat.o(23618);
        AppMethodBeat.o(23625);
        AppMethodBeat.o(36165);
    }

    /**
     * The field keeps pointing at the disposed object, and the isDisposed check stops a second
     * dispose.
     */
    public final void disposeRx() {
        AppMethodBeat.i(37029);
        io.reactivex.disposables.Disposable currentDisposable = this.disposable;
        if (currentDisposable != null && !currentDisposable.isDisposed()) {
            currentDisposable.dispose();
        }
        AppMethodBeat.o(37029);
    }

    /**
     * The timeline length that VideoFollowUtil reports without follow content, or 0 with no
     * timeline; it serves as the sticker out point and as the duration of new captions.
     */
    public final long getTimelineDuration() {
        AppMethodBeat.i(37079);
        NvsTimeline nvsTimeline = this.timeline;
        if (nvsTimeline != null) {
            long durationExcludingFollow = VideoFollowUtil.getDurationExcludingFollow(nvsTimeline);
            AppMethodBeat.o(37079);
            return durationExcludingFollow;
        }
        AppMethodBeat.o(37079);
        return 0L;
    }

    /**
     * Builds "flag,templateId": "1" when any caption is text, a comma when something came before,
     * then the template id. A text caption with id 7 gives "1,7", no text caption with id 7 gives
     * "7", a text caption without an id gives "1,", and neither gives an empty string. Null when
     * there are no captions.
     */
    public final String getTextInfo() {
        AppMethodBeat.i(36194);
        CaptionController captionController = this.captionController;
        List<CaptionInfo> list = captionController != null ? captionController.captions : null;
        if (list != null && !list.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (CaptionInfo captionInfo : list) {
                if (captionInfo != null && captionInfo.isText()) {
                    builder.append("1");
                    break;
                }
            }
            if (builder.length() != 0) {
                builder.append(",");
            }
            Integer templateId = this.textTemplateId;
            if (templateId != null) {
                builder.append(String.valueOf(templateId.intValue()));
            }
            String textInfo = builder.toString();
            AppMethodBeat.o(36194);
            return textInfo;
        }
        AppMethodBeat.o(36194);
        return null;
    }

    /**
     * Null when no music is set or before initHelpers.
     */
    public final String getMusicKey() {
        AppMethodBeat.i(36182);
        MusicTrackController musicTrackController = this.musicTrackController;
        MusicInfo musicInfo = musicTrackController != null ? musicTrackController.musicInfo : null;
        String key = musicInfo != null ? musicInfo.getKey() : null;
        AppMethodBeat.o(36182);
        return key;
    }

    /**
     * Comma-joins the non-empty report ids from stickerInfos first, then those from sticker-type
     * captions: stickers "a" and "" plus a sticker caption "c" give "a,c".
     */
    public final String getStickerReportIds() {
        AppMethodBeat.i(36187);
        StringBuilder builder = new StringBuilder();
        boolean first = true;
        if (!this.stickerInfos.isEmpty()) {
            for (EffectPreviewPage.StickerInfo overlayParams : this.stickerInfos) {
                if (!TextUtils.isEmpty(overlayParams.reportId)) {
                    if (!first) {
                        builder.append(",");
                    }
                    builder.append(overlayParams.reportId);
                    first = false;
                }
            }
        }
        CaptionController captionController = this.captionController;
        List<CaptionInfo> list = captionController != null ? captionController.captions : null;
        if (list != null && !list.isEmpty()) {
            for (CaptionInfo captionInfo : list) {
                if (captionInfo != null && captionInfo.isSticker() && !TextUtils.isEmpty(captionInfo.getReportId())) {
                    if (!first) {
                        builder.append(",");
                    }
                    builder.append(captionInfo.getReportId());
                    first = false;
                }
            }
        }
        // Null rather than an empty string when no id was appended at all.
        String ids = !first ? builder.toString() : null;
        AppMethodBeat.o(36187);
        return ids;
    }

    /**
     * Hooks supplied by the screen. In this class, setPanelVisible gets 0 for the caption dialog
     * and 5 for the filter popup, onEffectApplied gets 1 from addSticker, and setCutting follows
     * onCancel and onShow.
     */
    public interface EffectCallback {
        void onMusicSelected(MusicInfo musicInfo);

        void setPanelVisible(int panel, boolean visible);

        void setCutting(boolean cutting);

        void onEffectApplied(int type);
    }

    /**
     * Supplied through the Builder and dropped by release.
     */
    public interface ItemChecker {
        boolean checkItemPermit(int item);
    }

    /**
     * Holds the constructor inputs: context and fragment manager are fixed, and the other public
     * fields are set before build.
     */
    public static final class Builder {
        public NvsTimeline timeline;
        public View stickerView;
        public EffectCallback callback;
        public View filterView;
        public View musicView;
        public View captionView;
        public CaptionEditLayout captionEditLayout;
        public VideoFollowLayout videoFollowLayout;
        public StickerCallback stickerCallback;
        public ItemChecker itemChecker;
        public View anchorView;
        public ImageView duetButton;
        public TextView titleView;
        public DuetData duetData;
        public boolean fromDraft;
        public final Context context;
        public final FragmentManager fragmentManager;
        public String source;
        public int pageType;

        public Builder(Context context, FragmentManager fragmentManager) {
            AppMethodBeat.i(35818);
            this.context = context;
            this.fragmentManager = fragmentManager;
            source = "";
            pageType = 2;
            AppMethodBeat.o(35818);
        }

        /**
         * Constructs the controller and wires the tool views: the sticker and caption views, three
         * music child views, the filter button and the duet button each get a click listener.
         * Children are found by id inside musicView and filterView, and any missing view is
         * skipped. initHelpers is not called here.
         */
        public final OverlayEffectController build() {
            AppMethodBeat.i(35809);
            OverlayEffectController controller = new OverlayEffectController(this);
            AppMethodBeat.i(37095);
            AppMethodBeat.i(36149);
            AppMethodBeat.i(36155);
            AppMethodBeat.i(36231);
            View sticker = controller.stickerView;
            if (sticker != null) {
                sticker.setOnClickListener(new VideoEffectTools$initStickerView$1(controller));
            }
            AppMethodBeat.o(36231);
            AppMethodBeat.i(36302);
            View caption = controller.captionView;
            if (caption != null) {
                caption.setOnClickListener(new VideoEffectTools$initCaptionView$1(controller));
            }
            AppMethodBeat.o(36302);
            AppMethodBeat.i(36984);
            View music = controller.musicView;
            controller.selectMusicButton = music != null ? (ImageView) music.findViewById(com.funnypuri.client.R.id.iv_select_music) : null;
            View music1 = controller.musicView;
            controller.selectedMusicCover = music1 != null ? (ImageView) music1.findViewById(com.funnypuri.client.R.id.iv_selected_music) : null;
            View music2 = controller.musicView;
            controller.musicAnimation = music2 != null ? (LottieAnimationView) music2.findViewById(com.funnypuri.client.R.id.music_animation)
                    : null;
            View music3 = controller.musicView;
            controller.musicText = music3 != null ? (TextView) music3.findViewById(com.funnypuri.client.R.id.tv_music_text) : null;
            ImageView selectMusicButton = controller.selectMusicButton;
            if (selectMusicButton != null) {
                selectMusicButton.setOnClickListener(new MusicViewClickListener(0, controller));
            }
            ImageView selectedMusicCover = controller.selectedMusicCover;
            if (selectedMusicCover != null) {
                selectedMusicCover.setOnClickListener(new MusicViewClickListener(1, controller));
            }
            TextView musicText = controller.musicText;
            if (musicText != null) {
                musicText.setOnClickListener(new MusicViewClickListener(2, controller));
            }
            AppMethodBeat.o(36984);
            AppMethodBeat.i(36997);
            View filter = controller.filterView;
            controller.filterButton = filter != null ? (ImageView) filter.findViewById(com.funnypuri.client.R.id.iv_select_filter) : null;
            View filter1 = controller.filterView;
            controller.filterRedDot = filter1 != null ? (ImageView) filter1.findViewById(com.funnypuri.client.R.id.filter_red_dot) : null;
            ImageView filterButton = controller.filterButton;
            if (filterButton != null) {
                filterButton.setOnClickListener(new VideoEffectTools$initFilterView$1(controller));
            }
            AppMethodBeat.o(36997);
            AppMethodBeat.i(37014);
            // The duet button's listener variant depends on duetData: 0 when it is present, 1 when
            // it is not.
            if (controller.duetData != null) {
                ImageView duet = controller.duetButton;
                if (duet != null) {
                    duet.setOnClickListener(new VolumeClickListener(0, controller));
                }
            } else {
                ImageView duet = controller.duetButton;
                if (duet != null) {
                    duet.setOnClickListener(new VolumeClickListener(1, controller));
                }
            }
            AppMethodBeat.o(37014);
            AppMethodBeat.o(36155);
            AppMethodBeat.o(36149);
            AppMethodBeat.o(37095);
            AppMethodBeat.o(35809);
            return controller;
        }
    }

    /**
     * Empty holder that the static initializer creates once and exposes as Companion.
     */
    public static final class Companion {
        public Companion() {
        }
    }

    // effects: members the tool-bar click handlers (VideoEffectTools$init*View$1) use.

    /** The filter popup is up: the callback hears that panel 5 (filter) is visible. */
    public final void onFilterPanelShown() {
        // Nothing is sent once reset2 has cleared the callback.
        if (callback != null) {
            callback.setPanelVisible(5, true);
        }
    }
}
