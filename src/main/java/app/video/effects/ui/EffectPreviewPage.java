package app.video.effects.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.alnevia.video.upload.effects.assets.CaptionInfo;
import com.alnevia.video.upload.effects.caption.CaptionEditLayout;
import com.alnevia.video.upload.effects.duet.DuetData;
import com.alnevia.video.upload.effects.follow.VideoFollowLayout;
import com.alnevia.video.upload.effects.music.MusicInfo;
import com.funnypuri.client.R;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTimelineAnimatedSticker;
import com.meicam.sdk.NvsTimelineCaption;

import app.bus.EventBus;
import app.bus.TaggedValue;
import app.caption.edit.CaptionStore;
import app.caption.style.loader.CaptionManager;
import app.effects.filter.ui.FilterPopupWindow;
import app.download.task.AppUtils;
import app.duet.soundmix.SoundMixState;
import app.image.loader.StreamingContextHolder;
import app.ui.music.MusicController;
import app.ui.volume.VolumeDialog;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * The caption, sticker and music panel of the record preview page (and of the collage editor that
 * shares its preview fragment). It owns the timeline's captions (through a CaptionManager), the
 * stickers added on top, the background music (through a MusicController) and the buttons that
 * open their editors. Build it with {@link Builder}, then call initViews, initListeners and
 * initStickerPanel.
 */
public class EffectPreviewPage implements CaptionStore, app.video.upload.UploadEventListener {
    /** Request codes of the pages this panel starts for a result. */
    public static final int REQUEST_MUSIC = 1;
    public static final int REQUEST_CAPTION_ADD = 2;
    public static final int REQUEST_CAPTION_EDIT = 3;

    public Context context;
    public FragmentManager fragmentManager;
    public String source;
    public NvsTimeline timeline;
    public VideoEffectPreviewFragment previewFragment;
    public View captionAddBtn;
    public View musicSelectorButton;
    public View stickerShowBtn;
    public CaptionEditLayout captionEditLayout;
    public VideoFollowLayout followLayout;
    public ImageView musicToggleButton;
    public TextView musicToggleButtonText;
    public DuetData duetData;
    /** Decides whether a click on one of the tools (0 text, 1 sticker, 4 music, 5 filter, 6 volume) is taken by the host. */
    public PanelState panelState;
    public int clipType;
    public PanelListener panelListener;

    public final NvsStreamingContext streamingContext = StreamingContextHolder.getStreamingContext();
    public MusicController musicController;
    public CaptionManager captionManager;
    public FilterPopupWindow captionState;
    public SoundMixState soundMixState;
    /** 1 on the record preview page; any other value is the collage editor. */
    public int pageMode = 1;
    public int entryType = 2;
    public Integer collageType;
    public View duetPanel;
    public NvsTimelineCaption selectedCaption;
    public NvsTimelineAnimatedSticker currentSticker;
    public StickerInfo currentStickerInfo;
    /** One entry for each sticker added through addAnimatedSticker. */
    public final ArrayList<StickerInfo> stickerInfoList = new ArrayList<>();
    public Disposable stickerEventDisposable;
    public long lastClickTime;
    public boolean released;

    public EffectPreviewPage(Builder builder) {
        this.context = builder.context;
        this.fragmentManager = builder.fragmentManager;
        this.source = builder.source;
        this.timeline = builder.timelineHolder;
        this.previewFragment = builder.previewFragment;
        this.captionAddBtn = builder.captionAddBtn;
        this.musicSelectorButton = builder.musicSelectorButton;
        this.stickerShowBtn = builder.stickerShowBtn;
        this.captionEditLayout = builder.captionEditLayout;
        this.followLayout = builder.followLayout;
        this.musicToggleButton = builder.musicToggleButton;
        this.musicToggleButtonText = builder.musicToggleButtonText;
        this.duetData = builder.duetData;
        this.panelState = builder.thumbnailView;
        this.clipType = builder.effectClipType;
        this.panelListener = builder.listener;
    }

    // ---------------------------------------------------------------- set-up

    /** Creates the caption and music helpers over the timeline and shows the music state. */
    public void initViews() {
        this.captionManager = new CaptionManager(timeline);
        this.musicController = new MusicController(timeline, captionManager);
        this.soundMixState = new SoundMixState(timeline, duetData);
        if (previewFragment != null) {
            previewFragment.previewPage = this;
            previewFragment.setCaptionEditInfoMap(captionManager.captionEditInfoMap);
        }
        refreshMusic();
    }

    public void initListeners() {
        if (captionAddBtn != null)
            captionAddBtn.setOnClickListener(new CaptionButtonClickListener(this));
        if (musicSelectorButton != null)
            musicSelectorButton.setOnClickListener(new ToolbarClickListener(this));
        if (musicToggleButton != null)
            musicToggleButton.setOnClickListener(new MusicClickListener(this));
        if (musicToggleButtonText != null)
            musicToggleButtonText.setOnClickListener(new MusicClickListener(this));
        if (captionEditLayout != null)
            captionEditLayout.setCallback(this);
    }

    /** Sticker button, and the sticker/caption events that the sticker list posts. */
    public void initStickerPanel() {
        if (stickerShowBtn != null)
            stickerShowBtn.setOnClickListener(new StickerClickListener(this));
        if (stickerEventDisposable != null && !stickerEventDisposable.isDisposed())
            stickerEventDisposable.dispose();
        EventBus.getInstance().observe(TaggedValue.class).subscribe(new StickerEventSubscriber(this));
    }

    public void setPageType(int pageMode) {
        this.pageMode = pageMode;
    }

    public void onActivityCreated() {
        refreshMusic();
    }

    public void onDestroy() {
        released = true;
        if (stickerEventDisposable != null && !stickerEventDisposable.isDisposed())
            stickerEventDisposable.dispose();
        if (captionEditLayout != null) {
            captionEditLayout.hide();
            captionEditLayout.callback = null;
            captionEditLayout.captionInfo = null;
        }
        if (captionState != null && captionState.isShowing())
            captionState.dismiss();
        this.context = null;
        this.panelListener = null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            if (requestCode == REQUEST_MUSIC && resultCode == 4)
                resetMusic();
            return;
        }
        if (requestCode == REQUEST_MUSIC) {
            MusicInfo music = data.getParcelableExtra("music");
            if (music != null) {
                applyMusic(music, false);
                onMusicChanged(music);
                reportEvent("music_change");
            }
        } else if (requestCode == REQUEST_CAPTION_ADD) {
            CaptionInfo caption = data.getParcelableExtra("caption");
            if (caption != null) {
                caption.setDuration(getDuration());
                addCaptionToTimeline(caption);
            }
        } else if (requestCode == REQUEST_CAPTION_EDIT) {
            CaptionInfo caption = data.getParcelableExtra("caption");
            if (caption != null)
                update(caption);
        }
    }

    // ---------------------------------------------------------------- music

    public void applyMusic(MusicInfo info, boolean replace) {
        if (musicController != null)
            musicController.setMusic(info, replace);
        seekToCurrent();
        refreshMusic();
    }

    /** Drops the music (and the lyrics captions that came with it). */
    public void resetMusic() {
        if (musicController != null)
            musicController.setMusic((MusicInfo) null, true);
        if (captionManager != null)
            captionManager.removeCaptions(1);
        seekToCurrent();
        refreshMusic();
    }

    public void setMusicInfo(MusicInfo info) {
        applyMusic(info, false);
    }

    public void onMusicChanged(MusicInfo info) {
        if (panelListener != null)
            panelListener.onMusicSelected(info);
        refreshMusic();
    }

    /** Shows the selected music's name on the music button, or the "select music" prompt. */
    public void refreshMusic() {
        if (musicToggleButtonText == null)
            return;
        MusicInfo info = musicController != null ? musicController.musicInfo : null;
        if (info != null && !TextUtils.isEmpty(info.getTitle()))
            musicToggleButtonText.setText(info.getTitle());
        else
            musicToggleButtonText.setText(R.string.video_effect_music_select_music);
    }

    public void openMusicPage() {
        EventBus.getInstance().post(new TaggedValue("rx_update_draw_rect", null));
        if (context instanceof Activity) {
            AppUtils.navigateToMusicSelect((Activity) context, "preview_page",
                    musicController != null ? musicController.musicInfo : null, getDuration(), REQUEST_MUSIC);
            reportEvent("music");
        }
    }

    public void showVolumeDialog() {
        VolumeDialog dialog = new VolumeDialog();
        dialog.effectController = musicController;
        dialog.showAsync(fragmentManager, "BaseDialogFragment");
    }

    // ---------------------------------------------------------------- music sheet (MusicOperationSelectFragment)

    /** Remove: the music goes, with its lyrics. */
    @Override
    public void onFinish() {
        resetMusic();
    }

    /** Volume: the volume dialog opens. */
    @Override
    public void onVerify() {
        showVolumeDialog();
    }

    /** Edit lyrics: the editor opens on the first lyrics caption. */
    @Override
    public void onUpdate() {
        List<CaptionInfo> lyrics = getCaptions(1);
        if (!lyrics.isEmpty())
            editCaption(lyrics.get(0));
    }

    /** The music edit dialog closed: the preview is redrawn at the current position. */
    @Override
    public void onShow() {
        refreshCutState();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public void onResume() {
    }

    public String getMusicKey() {
        MusicInfo info = musicController != null ? musicController.musicInfo : null;
        return info != null ? info.getKey() : null;
    }

    // ---------------------------------------------------------------- report strings

    /** Report ids of the stickers and sticker captions, comma separated; null when there are none. */
    public String getReportIds() {
        StringBuilder builder = new StringBuilder();
        for (StickerInfo sticker : stickerInfoList) {
            if (!TextUtils.isEmpty(sticker.reportId)) {
                if (builder.length() > 0)
                    builder.append(',');
                builder.append(sticker.reportId);
            }
        }
        if (captionManager != null) {
            for (CaptionInfo info : captionManager.captionInfoList) {
                if (info.isSticker() && !TextUtils.isEmpty(info.getReportId())) {
                    if (builder.length() > 0)
                        builder.append(',');
                    builder.append(info.getReportId());
                }
            }
        }
        return builder.length() > 0 ? builder.toString() : null;
    }

    /** Colours of the captions, comma separated; null when there are no captions. */
    public String getCaptionColorList() {
        if (captionManager == null || captionManager.captionInfoList.isEmpty())
            return null;
        StringBuilder builder = new StringBuilder();
        for (CaptionInfo info : captionManager.captionInfoList) {
            if (!TextUtils.isEmpty(info.getCaptionColor())) {
                if (builder.length() > 0)
                    builder.append(',');
                builder.append(info.getCaptionColor());
            }
        }
        return builder.toString();
    }

    /** "1" when a text caption is present, then the collage type; null when there are no captions. */
    public String getCaptionTypes() {
        if (captionManager == null || captionManager.captionInfoList.isEmpty())
            return null;
        StringBuilder builder = new StringBuilder();
        for (CaptionInfo info : captionManager.captionInfoList) {
            if (info.isText()) {
                builder.append('1');
                break;
            }
        }
        if (builder.length() != 0)
            builder.append(',');
        if (collageType != null)
            builder.append(collageType);
        return builder.toString();
    }

    // ---------------------------------------------------------------- captions

    /** A caption was tapped on the preview: it becomes the current one, and its editor opens for lyrics and quotes. */
    public void onCaptionSelected(NvsTimelineCaption caption) {
        selectedCaption = caption;
        CaptionInfo info = null;
        if (captionManager != null) {
            captionManager.setCaption(caption);
            info = captionManager.getCurrentCaptionInfo();
        }
        if (info != null && info.isLyricsOrQuote())
            editCaption(info);
    }

    /** Makes the caption the current one on the preview. */
    public void applyCaption(NvsTimelineCaption caption) {
        selectedCaption = caption;
        if (captionManager != null)
            captionManager.setCaption(caption);
        if (caption != null && previewFragment != null)
            previewFragment.updateDrawRect(caption);
    }

    /** Opens the caption editor on the caption (text captions go to the input page). */
    public void editCaption(CaptionInfo info) {
        if (info == null)
            return;
        if (info.isLyricsOrQuote() && captionEditLayout != null) {
            captionEditLayout.setCaptionInfo(info);
            captionEditLayout.setEditing(true);
            captionEditLayout.setCallback(this);
            captionEditLayout.source = "edit";
            captionEditLayout.show();
        } else {
            showCaptionInput(info);
        }
    }

    /** Opens the text input for the caption; the result comes back through onActivityResult. */
    public void showCaptionInput(CaptionInfo info) {
        if (panelListener != null)
            panelListener.onOperatingVisibilityChanged(0, true);
        if (info != null && info.isLocation() && context instanceof Activity) {
            AppUtils.navigateToLocationSelect((Activity) context, info, REQUEST_CAPTION_EDIT);
            return;
        }
        if (captionEditLayout != null) {
            captionEditLayout.setCaptionInfo(info);
            captionEditLayout.setEditing(info != null && !TextUtils.isEmpty(info.getText()));
            captionEditLayout.setCallback(this);
            captionEditLayout.source = "input";
            captionEditLayout.show();
        }
    }

    /** Deletes the selected caption from the timeline and the list. */
    public void deleteCaption() {
        if (captionManager != null && selectedCaption != null)
            captionManager.removeCaption(selectedCaption);
        selectedCaption = null;
    }

    /** The cut range changed: captions and stickers are redrawn at the current position. */
    public void refreshCutState() {
        refreshCaptions();
    }

    /** Redraws the preview after captions changed. */
    public void refreshCaptions() {
        EventBus.getInstance().post(new TaggedValue("rx_update_draw_rect", null));
        seekToCurrent();
    }

    /** Closes the caption editor and the filter popup. */
    public void hide() {
        closePanels();
    }

    public void closePanels() {
        if (captionEditLayout != null && captionEditLayout.isShowing())
            captionEditLayout.hide(false);
        if (captionState != null && captionState.isShowing())
            captionState.dismiss();
    }

    /** A caption of the type is about to be replaced: the old ones of that type go. */
    public void onCaptionTypeChanged(int type) {
        if (captionManager != null)
            captionManager.removeCaptions(type);
    }

    public void onCaptionAdded(CaptionInfo info) {
        addCaptionToTimeline(info);
    }

    public void addCaptionToTimeline(CaptionInfo info) {
        if (captionManager != null)
            captionManager.addCaption(info);
        seekToCurrent();
    }

    // ---------------------------------------------------------------- stickers

    /** Adds an animated sticker over the whole clip, above every sticker already there. */
    public void addAnimatedSticker(String stickerPath, String reportId, String licensePath) {
        if (timeline == null)
            return;
        NvsTimelineAnimatedSticker sticker = TextUtils.isEmpty(licensePath)
                ? timeline.addAnimatedSticker(0L, getDuration(), stickerPath)
                : timeline.addCustomAnimatedSticker(0L, getDuration(), stickerPath, licensePath);
        if (sticker == null)
            return;
        sticker.setClipAffinityEnabled(false);
        float maxZ = 0f;
        NvsTimelineAnimatedSticker current = timeline.getFirstAnimatedSticker();
        while (current != null) {
            if (current != sticker && current.getZValue() > maxZ)
                maxZ = current.getZValue();
            current = timeline.getNextAnimatedSticker(current);
        }
        sticker.setZValue(maxZ + 1f);
        if (context != null) {
            RectF rect = sticker.getOriginalBoundingRect();
            float width = rect != null ? rect.right - rect.left : 0f;
            if (width > 0f)
                sticker.setScale(context.getResources().getDimensionPixelOffset(R.dimen.sticker_default_width) / width);
        }
        StickerInfo info = new StickerInfo();
        info.zValue = (int) sticker.getZValue();
        info.reportId = reportId;
        info.packageId = sticker.getAnimatedStickerPackageId();
        stickerInfoList.add(info);
        currentSticker = sticker;
        currentStickerInfo = info;
        if (previewFragment != null)
            previewFragment.onStickerAdded(sticker);
        seekToCurrent();
    }

    // ---------------------------------------------------------------- collage / filter

    public void onCollageChanged() {
        seekToCurrent();
    }

    public void onFilterStateChanged() {
        if (captionState != null && captionState.isShowing())
            bindData();
    }

    /** Shows the current filter in the filter popup. */
    public void bindData() {
        if (captionState != null && captionState.getContentView() != null) {
            View filterView = captionState.getContentView().findViewById(R.id.filter_view);
            if (filterView != null)
                filterView.invalidate();
        }
    }

    public void openToolsPanel() {
        if (panelListener != null)
            panelListener.onOperatingVisibilityChanged(4, true);
    }

    // ---------------------------------------------------------------- reports

    /** Click on the record preview page. */
    public void reportEvent(String position) {
        if (pageMode != 1) {
            reportAction(position);
            return;
        }
        app.report.ReportEvent.Builder builder = new app.report.ReportEvent.Builder();
        builder.eventName = "click_preview_page";
        builder.putCommonParam("source", source);
        builder.putCommonParam("click_position", position);
        builder.putCommonParam("entry_type", String.valueOf(entryType));
        builder.enableSensors();
        builder.build().dispatch();
    }

    /** Click in the collage editor. */
    public void reportAction(String position) {
        app.report.ReportEvent.Builder builder = new app.report.ReportEvent.Builder();
        builder.eventName = "click_collage_detail";
        builder.putCommonParam("source", source);
        builder.putCommonParam("click_position", position);
        if (collageType != null)
            builder.putCommonParam("type", String.valueOf(collageType));
        builder.enableSensors();
        builder.build().dispatch();
    }

    public void reportClick(String position) {
        reportEvent(position);
    }

    public void reportEditClick(String position) {
        reportAction(position);
    }

    public void logClick(String position) {
        reportEvent(position);
    }

    public void logAction(String position) {
        reportEvent(position);
    }

    // ---------------------------------------------------------------- helpers

    /** Duration of the clip without the follow part; 0 without a timeline. */
    public long getDuration() {
        if (timeline == null)
            return 0L;
        return app.video.follow.VideoFollowUtil.INSTANCE.getDurationExcludingFollow(timeline);
    }

    public void seekToCurrent() {
        if (previewFragment != null && timeline != null && streamingContext != null)
            previewFragment.seekTo(streamingContext.getTimelineCurrentPosition(timeline));
    }

    /** Starts the trace of a click handler and tells whether the click came too fast after the last one. */
    public static boolean beginClick(int traceId, EffectPreviewPage page) {
        com.tencent.matrix.trace.core.AppMethodBeat.i(traceId);
        return page.isFastClick();
    }

    /** True when called again within 300 ms of the previous call. */
    public boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        long last = lastClickTime;
        lastClickTime = now;
        return now - last < 300L;
    }

    // ---------------------------------------------------------------- CaptionStore (the caption editor's store)

    /** The caption editor's clear button: the caption goes from the timeline and the list. */
    @Override
    public void add(CaptionInfo captionInfo) {
        if (captionManager == null)
            return;
        NvsTimelineCaption caption = captionManager.getNvsCaptionByCaptionInfo(captionInfo);
        if (caption != null)
            captionManager.removeCaption(caption);
        else
            captionManager.captionInfoList.remove(captionInfo);
        refreshCaptions();
    }

    /** Captions already on the timeline are drawn again from their info; the others are added. */
    @Override
    public void addAll(List<CaptionInfo> list) {
        if (list != null)
            for (CaptionInfo info : list)
                update(info);
    }

    /** Redraws the preview after the editor's change; the captions stay. */
    @Override
    public void clear() {
        refreshCaptions();
    }

    @Override
    public boolean contains(CaptionInfo captionInfo) {
        return captionManager != null && captionManager.captionInfoList.contains(captionInfo);
    }

    @Override
    public List<CaptionInfo> getCaptions(int i) {
        return captionManager != null ? captionManager.getCaptions(i) : new ArrayList<>();
    }

    /** The caption editor applies an edited caption's text and style again with this: it is drawn again. */
    @Override
    public void remove(CaptionInfo captionInfo) {
        update(captionInfo);
    }

    @Override
    public void removeByType(int i) {
        onCaptionTypeChanged(i);
        refreshCaptions();
    }

    @Override
    public void reset() {
        selectedCaption = null;
        if (captionManager != null)
            captionManager.setCaption(null);
    }

    @Override
    public void select(CaptionInfo captionInfo) {
        if (captionManager != null)
            applyCaption(captionManager.getNvsCaptionByCaptionInfo(captionInfo));
    }

    @Override
    public void setCaptions(List<CaptionInfo> list) {
        clear();
        addAll(list);
    }

    @Override
    public void setEnabled(boolean z) {
        if (captionAddBtn != null)
            captionAddBtn.setEnabled(z);
    }

    /** A re-style draws the caption again from its info, as remove does. */
    @Override
    public void updateCaption(CaptionInfo captionInfo) {
        update(captionInfo);
    }

    /** The caption's text or style changed: it is drawn again from its info. */
    @Override
    public void update(CaptionInfo captionInfo) {
        if (captionManager == null || captionInfo == null)
            return;
        NvsTimelineCaption caption = captionManager.getNvsCaptionByCaptionInfo(captionInfo);
        if (caption != null)
            captionManager.removeCaption(caption);
        captionManager.addCaption(captionInfo);
        seekToCurrent();
    }

    // ---------------------------------------------------------------- types

    /** A sticker added on the timeline, matched to it by z value. */
    public static class StickerInfo {
        public int zValue;
        public String reportId;
        public String packageId;
        public long inPoint;
        public long outPoint;
        public boolean horizontalFlip;
        public android.graphics.PointF translation;
    }

    /** The host decides which tool clicks it takes itself (true = taken, the panel does nothing). */
    public interface PanelState {
        boolean isAllowed(int tool);
    }

    /** What the panel tells its host page. */
    public interface PanelListener {
        void onMusicSelected(MusicInfo music);

        void onPlaybackToggled(boolean paused);

        void onOperatingVisibilityChanged(int opType, boolean hidden);

        void onStepChanged(int step);
    }

    public static class Builder {
        public final Context context;
        public final FragmentManager fragmentManager;
        public String source = "";
        public NvsTimeline timelineHolder;
        public VideoEffectPreviewFragment previewFragment;
        public View captionAddBtn;
        public View musicSelectorButton;
        public View stickerShowBtn;
        public CaptionEditLayout captionEditLayout;
        public VideoFollowLayout followLayout;
        public ImageView musicToggleButton;
        public TextView musicToggleButtonText;
        public DuetData duetData;
        public PanelState thumbnailView;
        public int effectClipType = -1;
        public PanelListener listener;

        public Builder(Context context, FragmentManager fragmentManager) {
            this.context = context;
            this.fragmentManager = fragmentManager;
        }

        public EffectPreviewPage build() {
            return new EffectPreviewPage(this);
        }
    }
}
