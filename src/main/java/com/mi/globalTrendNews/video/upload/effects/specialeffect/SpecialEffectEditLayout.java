/*
 * Runs the special-effect editing panel that sits over a video timeline. The panel has a thumbnail
 * strip, a play button and two tabbed lists: filter effects that are painted over time ranges, and
 * time effects (none, reverse, repeat, slow motion). Callers wire it up through the chained bind
 * and set methods, then call onOpenFxEdit, which snapshots the current effect state so closeFxEdit
 * can put it back on cancel. Filter ranges are kept as FxSegment lists in both directions, forward
 * in timeFxList and mirrored for reverse in filterFxList, with one history snapshot per added
 * effect for undo. rebuildTrackClips rebuilds, reorders or re-speeds the clips, and
 * rebuildTrackClipsWithRange then lays the filters back onto the changed timeline. Static access*
 * helpers let collaborator objects read and write the layout's state, and engine callbacks and a
 * weakly referenced Handler keep the playing flag, position and strip in sync.
 */
package com.mi.globalTrendNews.video.upload.effects.specialeffect;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.funnypuri.client.R;
import com.meicam.sdk.NvsClip;
import com.meicam.sdk.NvsMultiThumbnailSequenceView;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTimelineVideoFx;
import com.meicam.sdk.NvsVideoClip;
import com.meicam.sdk.NvsVideoTrack;
import com.mi.globalTrendNews.video.upload.effects.music.MusicInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.main.base.util.TimelineFxHelper;
import app.main.base.video.edit.AnalyticsTracker;
import app.main.base.video.edit.effects.EditCallback;
import app.main.base.video.edit.effects.asset.AnimateStickerSession;
import app.main.base.video.edit.effects.asset.AssetInfo;
import app.main.base.video.edit.effects.asset.MediaClipInfo;
import app.main.base.video.edit.effects.filter.EffectParams;
import app.main.base.video.edit.effects.music.EditData;
import app.main.base.video.edit.effects.player.EditPresenter;
import app.main.base.video.edit.effects.special.EditLayoutDataListener;
import app.main.base.video.edit.effects.special.EditLayoutTouchDownListener;
import app.main.base.video.edit.effects.special.FxAdapterBase;
import app.main.base.video.edit.effects.special.FxCallback;
import app.main.base.video.edit.effects.special.FxClickHandler;
import app.main.base.video.edit.effects.special.FxClipSource;
import app.main.base.video.edit.effects.special.FxItem;
import app.main.base.video.edit.effects.special.FxItemTouchListener;
import app.main.base.video.edit.effects.special.FxPreviewWorker;
import app.main.base.video.edit.effects.special.FxScrollListener;
import app.main.base.video.edit.effects.special.FxSegment;
import app.main.base.video.edit.effects.special.FxSelectionHandler;
import app.main.base.video.edit.effects.special.FxSequenceRunnable;
import app.support.text.builder.StringConcat;

import platform.common.log.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Editing page of special effect.
 */
public class SpecialEffectEditLayout extends LinearLayout implements View.OnClickListener,
		EditPresenter.PlaybackStatusCallback, EditCallback.EffectPreviewListener,
		NvsMultiThumbnailSequenceView.OnScrollChangeListener {

	/**
	 * Thumbnail strip; its scroll offsets divided by getPixelPerMicrosecond() give timeline
	 * positions in microseconds. For example, 300 px at 0.0001 px/µs is 3,000,000 µs.
	 */
	public CustomSequenceView sequenceView;
	public View sequenceMark;
	public ImageView playButton;
	public TextView tipText;
	public ViewGroup cancelItem;
	/** 滤镜特效Tab */
	public TextView filterTab;
	/** 时间特效Tab */
	public TextView timelineTab;
	/** 滤镜特效列表 */
	public RecyclerView filterRecycler;
	/** 时间特效列表 */
	public RecyclerView timeRecycler;

	/** 编辑界面Handler */
	public SpecialEffectHandler handler;
	/** 界面操作监听 */
	public EditPresenter.PlaybackStatusCallback playbackListener;
	/**
	 * Supplies the forward and reversed clip lists that rebuildTrackClips appends. It is set by
	 * bindFxClipSource, and handler case 2 loads it.
	 */
	public FxClipSource fxClipSource;
	/**
	 * Created in bindFxClipSource. onOpenFxEdit sends its handler message 1, and onExitFxEdit
	 * sends message 3 while the clip source resources are not ready.
	 */
	public FxPreviewWorker fxPreviewWorker;
	/** 滤镜特效列表的Adapter */
	public FxAdapterBase filterAdapter;
	/** 滤镜素材列表 */
	public List<AssetInfo> filterItems = new ArrayList<>();
	/**
	 * Built in bindTimeline from the list without the reverse entry. closeFxEdit re-marks its
	 * selected item by comparing each item's mode with timeFxMode.
	 */
	public TimelineFxAdapter timeFxAdapter;
	/**
	 * The timeline's first video track, taken in bindTimeline. Most methods dereference these
	 * three fields without null checks, so bindStreamingContext and bindTimeline must run before
	 * playback or editing.
	 */
	public NvsVideoTrack videoTrack;
	public NvsTimeline timeline;
	public NvsStreamingContext streamingContext;
	/** 关闭编辑界面时是否还原之前的状态 */
	public boolean restoreOnClose = false;
	/** 还原时是否重建视频轨道 */
	public boolean applyTrackOnRestore = false;
	/** 滤镜操作历史，用于撤销 */
	public List<List<FxSegment>> filterHistory = new ArrayList<>();
	/**
	 * Filter segments in forward time. This is the list drawn on the strip, the one copied into
	 * filterHistory, and the one used for placement unless timeFxMode is 1.
	 */
	public List<FxSegment> timeFxList = new ArrayList<>();
	/** 倒放时间轴上的特效片段 */
	public List<FxSegment> filterFxList = new ArrayList<>();
	/**
	 * Passed to TimelineFxHelper.applyFx at the start of every filter re-layout, before the
	 * segments are added back.
	 */
	public EffectParams fxDataListener;
	/**
	 * Must be set with setEditCallback before onOpenFxEdit or closeFxEdit, which switch its
	 * preview listener and active flag.
	 */
	public EditCallback fxStateManager;
	/** 正在添加的滤镜特效 */
	public FxSegment currentFilterFx;

	/**
	 * rebuildTrackClips reapplies its music after replacing the clips, so it must be set before
	 * any track rebuild.
	 */
	public EditData musicController;
	/**
	 * Created in the constructor with this layout as its callback. prepared() runs on open and
	 * release() on close, and isReady() gates handler message 1.
	 */
	public EditPresenter fxManager;
	/** 正在添加Fx */
	public boolean addingFx = false;
	/** 当前操作的时间特效类型 */
	public int timeFxMode = 0;
	/** true 正在播放 */
	public boolean playing = false;
	/** 当前编辑状态指示，true 表示滤镜状态 */
	public boolean filterMode = true;
	/** 当前引擎层播放位置 */
	public long currentPosition = 0;
	/** 进入编辑时的备份，取消时还原 */
	public List<List<FxSegment>> savedFilterHistory = new ArrayList<>();
	/** 进入编辑时的备份，取消时还原 */
	public List<FxSegment> savedTimeFxList = new ArrayList<>();
	/** 进入编辑时的备份，取消时还原 */
	public List<FxSegment> savedFilterFxList = new ArrayList<>();
	/** 记录滑出过的滤镜item列表 */
	public Set<AssetInfo> exposedFilterItems = new HashSet<>();
	/** 记录滑出过的时间特效 */
	public Set<FxItem> exposedTimeItems = new HashSet<>();
	/** 引擎层视频播放最大位置 */
	public long maxPosition = 0;
	/** 特效素材是否已经开始加载 */
	public boolean previewStarted = false;
	/** 当前视频起始位置 */
	public long firstPosition = 0;
	/** 当前视频结束位置 */
	public long secondPosition = 0;
	/** 还原编辑前的开始滑动位置 */
	public float savedFirstScrollX;
	/** 还原编辑前的结束滑动位置 */
	public float savedSecondScrollX;
	/** 还原编辑前的时间特效 */
	public int savedTimeFxMode;

	public SpecialEffectEditLayout(Context context) {
		this(context, null, 0);
	}

	public SpecialEffectEditLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SpecialEffectEditLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Inflating first is required because every findViewById below reads from the inflated
		// children. The filter tab starts selected to match filterMode's initial true.
		inflate(getContext(), R.layout.layout_special_effect_edit, this);

		playButton = findViewById(R.id.iv_play);
		playButton.setOnClickListener(this);
		sequenceMark = findViewById(R.id.sequence_mark);
		sequenceView = findViewById(R.id.sequence_view);
		tipText = findViewById(R.id.tv_effect_tip);

		cancelItem = findViewById(R.id.item_cancel);
		ImageView cancelIcon = cancelItem.findViewById(R.id.iv_icon);
		cancelIcon.setImageResource(R.drawable.ic_fx_cancel);
		TextView cancelText = cancelItem.findViewById(R.id.tv_text);
		cancelText.setText(R.string.special_effect_filter_cancel);
		cancelItem.setOnClickListener(this);
		filterRecycler = findViewById(R.id.rv_filter_fx);
		timeRecycler = findViewById(R.id.rv_time_fx);

		filterTab = findViewById(R.id.tv_filter_fx_select);
		filterTab.setSelected(true);
		filterTab.setOnClickListener(this);
		findViewById(R.id.indicator_filter_fx_select).setVisibility(View.VISIBLE);
		timelineTab = findViewById(R.id.tv_timeline_fx_select);
		timelineTab.setOnClickListener(this);
		findViewById(R.id.iv_close).setOnClickListener(this);
		findViewById(R.id.iv_confirm).setOnClickListener(this);

		// The FxCallback registered under key 22 is removed again in onExitFxEdit, and getFxAssets
		// reads the asset list under the same key.
		fxManager = new EditPresenter(this);
		fxManager.callback = this;
		handler = new SpecialEffectHandler(this);
		AnimateStickerSession.getInstance().callbacks.put(22, new FxCallback(this));
		AnimateStickerSession session = AnimateStickerSession.getInstance();
		session.loader.load(22, session);
	}

	/**
	 * Static bridges for collaborator classes built with this layout (handlers, listeners,
	 * runnables). The setter-style bridges store the value and return it unchanged.
	 */
	public static List accessFilterItems(SpecialEffectEditLayout layout) {
		return layout.filterItems;
	}

	public static List accessFxAssets(SpecialEffectEditLayout layout, boolean isChangeLanguage) {
		return layout.getFxAssets(isChangeLanguage);
	}

	public static int accessSetTimeFxMode(SpecialEffectEditLayout layout, int mode) {
		layout.timeFxMode = mode;
		return mode;
	}

	public static void accessRebuildTrack(SpecialEffectEditLayout layout, NvsTimeline timeline,
										  NvsVideoTrack videoTrack, FxClipSource clipSource, int timeMode,
										  long start, long end) {
		layout.rebuildTrack(timeline, videoTrack, clipSource, timeMode, start, end);
	}

	public static void accessPlayTimeline(SpecialEffectEditLayout layout, NvsTimeline timeline, long start) {
		layout.playTimeline(timeline, start);
	}

	public static void accessStartFilterFx(SpecialEffectEditLayout layout, AssetInfo asset) {
		layout.startFilterFx(asset);
	}

	public static long accessSetMaxPosition(SpecialEffectEditLayout layout, long position) {
		layout.maxPosition = position;
		return position;
	}

	public static FxClipSource accessClipSource(SpecialEffectEditLayout layout) {
		return layout.fxClipSource;
	}

	public static int accessTimeFxMode(SpecialEffectEditLayout layout) {
		return layout.timeFxMode;
	}

	public static long accessFirstPosition(SpecialEffectEditLayout layout) {
		return layout.firstPosition;
	}

	public static NvsStreamingContext accessStreamingContext(SpecialEffectEditLayout layout) {
		return layout.streamingContext;
	}

	public static void accessRefreshVisibleItems(SpecialEffectEditLayout layout) {
		layout.refreshVisibleItems();
	}

	public static TimelineFxAdapter accessTimeFxAdapter(SpecialEffectEditLayout layout) {
		return layout.timeFxAdapter;
	}

	public static long accessPlayPosition(SpecialEffectEditLayout layout) {
		// Reaches the private getPlayPosition, which is 0 unless a repeat or slow effect is
		// active.
		return layout.getPlayPosition();
	}

	public static boolean accessFilterMode(SpecialEffectEditLayout layout) {
		return layout.filterMode;
	}

	public static FxAdapterBase accessFilterAdapter(SpecialEffectEditLayout layout) {
		return layout.filterAdapter;
	}

	public static CustomSequenceView accessSequenceView(SpecialEffectEditLayout layout) {
		return layout.sequenceView;
	}

	public static View accessSequenceMark(SpecialEffectEditLayout layout) {
		return layout.sequenceMark;
	}

	public static void accessPausePlayback(SpecialEffectEditLayout layout) {
		layout.pausePlayback();
	}

	public static NvsTimeline accessTimeline(SpecialEffectEditLayout layout) {
		return layout.timeline;
	}

	public static NvsVideoTrack accessVideoTrack(SpecialEffectEditLayout layout) {
		return layout.videoTrack;
	}

	public static boolean accessSetRestoreOnClose(SpecialEffectEditLayout layout, boolean restoreOnClose) {
		layout.restoreOnClose = restoreOnClose;
		return restoreOnClose;
	}

	public static boolean accessSetApplyTrackOnRestore(SpecialEffectEditLayout layout, boolean applyTrackOnRestore) {
		layout.applyTrackOnRestore = applyTrackOnRestore;
		return applyTrackOnRestore;
	}

	/**
	 * 结束正在添加的滤镜特效，并记录到操作历史
	 */
	public static void finishFilterFx(SpecialEffectEditLayout layout) {
		// Acts only while startFilterFx has an add in progress. The flag is cleared first, so a
		// second call is a no-op, and playback is paused even when the add failed.
		if (layout.addingFx) {
			layout.addingFx = false;
			layout.pausePlayback();
			FxSegment segment = layout.currentFilterFx;
			// When the engine refused the effect in startFilterFx, valid is false and nothing is
			// recorded or tracked.
			if (segment.valid) {
				// The end comes from the strip's adding-filter scroll. In reverse it is measured
				// back from the original duration: with a duration of 10,000,000 µs and a scroll
				// of 200 px at 0.0001 px/µs, the end is 8,000,000.
				if (layout.timeFxMode == 1) {
					segment.endTime = layout.sequenceView.getOriginalDuration()
							- (long) (layout.sequenceView.getAddingFilterScrollX() / layout.sequenceView.getPixelPerMicrosecond());
				} else {
					segment.endTime = (long) (layout.sequenceView.getAddingFilterScrollX()
							/ layout.sequenceView.getPixelPerMicrosecond());
				}
				// 对应另一方向时间轴上的片段
				FxSegment mirrored = new FxSegment();
				mirrored.name = layout.currentFilterFx.name;
				mirrored.fxId = layout.currentFilterFx.fxId;
				mirrored.flag = layout.currentFilterFx.flag;
				mirrored.type = layout.currentFilterFx.type;
				mirrored.startTime = layout.sequenceView.getOriginalDuration() - layout.currentFilterFx.endTime;
				mirrored.endTime = layout.sequenceView.getOriginalDuration() - layout.currentFilterFx.startTime;
				FxSegment current = layout.currentFilterFx;
				// The segment goes into the list for the current direction and its mirror into the
				// other. splitFxSegments first cuts out whatever overlapped that range, so the
				// newest effect owns it.
				if (layout.timeFxMode == 1) {
					layout.filterFxList = layout.splitFxSegments(layout.filterFxList, current);
					layout.filterFxList.add(layout.currentFilterFx);
					layout.timeFxList = layout.splitFxSegments(layout.timeFxList, mirrored);
					layout.timeFxList.add(mirrored);
				} else {
					layout.timeFxList = layout.splitFxSegments(layout.timeFxList, current);
					layout.timeFxList.add(layout.currentFilterFx);
					layout.filterFxList = layout.splitFxSegments(layout.filterFxList, mirrored);
					layout.filterFxList.add(mirrored);
				}
				// Re-lays every stored filter for the current time effect and handles, then seeks
				// to the current position so the frame redraws with the new effects.
				layout.rebuildTrackClipsWithRange(layout.timeline, layout.timeFxMode,
						(long) (layout.sequenceView.getFirstScrollX() / layout.sequenceView.getPixelPerMicrosecond()),
						(long) (layout.sequenceView.getSecondScrollX() / layout.sequenceView.getPixelPerMicrosecond()),
						layout.firstPosition, layout.secondPosition);
				layout.seekTimeline(layout.timeline, layout.streamingContext.getTimelineCurrentPosition(layout.timeline));
				layout.sequenceView.setFilterSegments(layout.timeFxList);
				// Copies each segment so the snapshot does not share FxSegment objects with
				// timeFxList. The cancel item undoes by returning to the previous snapshot.
				ArrayList<FxSegment> snapshot = new ArrayList<>();
				for (int i = 0; i < layout.timeFxList.size(); i++) {
					FxSegment item = layout.timeFxList.get(i);
					snapshot.add(new FxSegment(item.name, item.fxId, item.startTime, item.endTime, item.type, item.flag));
				}
				layout.filterHistory.add(snapshot);
				AnalyticsTracker.MusicEventTracker.trackEffectApplied(layout.currentFilterFx.name, "local", "success");
			}
		}
	}

	/**
	 * Update status of filter list element
	 */
	public static void refreshFilterAdapter(SpecialEffectEditLayout layout) {
		FxAdapterBase adapter = layout.filterAdapter;
		if (adapter != null) {
			adapter.items = layout.filterItems;
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Update status of timeline fx list element
	 */
	public static void refreshTimeFxAdapter(SpecialEffectEditLayout layout) {
		TimelineFxAdapter adapter = layout.timeFxAdapter;
		if (adapter != null) {
			adapter.items = layout.getTimeLineFxData();
			layout.timeFxAdapter.notifyDataSetChanged();
		}
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		int id = v.getId();
		// Playback restarts from 0 once the position reaches maxPosition, which is recorded when
		// the end was reached, or is within 1 µs of the duration; otherwise it resumes from the
		// current position.
		if (id == R.id.iv_play) {
			if (playing) {
				pausePlayback();
			} else {
				if (maxPosition > 0 && streamingContext.getTimelineCurrentPosition(timeline) >= maxPosition) {
					playTimeline(timeline, 0);
				} else if (streamingContext.getTimelineCurrentPosition(timeline) >= timeline.getDuration() - 1) {
					playTimeline(timeline, 0);
				} else {
					playTimeline(timeline, streamingContext.getTimelineCurrentPosition(timeline));
				}
			}
		} else if (id == R.id.tv_filter_fx_select) {
			// The tab switch changes visible lists, strip mode and filterMode together, then
			// reports exposure for items now on screen.
			tipText.setText(R.string.special_effect_filter_long_press);
			cancelItem.setVisibility(VISIBLE);
			filterRecycler.setVisibility(View.VISIBLE);
			timeRecycler.setVisibility(View.INVISIBLE);
			sequenceView.setFilterMode(true);
			filterTab.setSelected(true);
			timelineTab.setSelected(false);
			findViewById(R.id.indicator_filter_fx_select).setVisibility(View.VISIBLE);
			findViewById(R.id.indicator_timeline_fx_select).setVisibility(View.GONE);
			filterMode = true;
			refreshVisibleItems();
		} else if (id == R.id.tv_timeline_fx_select) {
			tipText.setText(R.string.special_effect_time_click);
			cancelItem.setVisibility(INVISIBLE);
			filterRecycler.setVisibility(View.INVISIBLE);
			timeRecycler.setVisibility(View.VISIBLE);
			sequenceView.setFilterMode(false);
			filterTab.setSelected(false);
			timelineTab.setSelected(true);
			findViewById(R.id.indicator_filter_fx_select).setVisibility(View.GONE);
			findViewById(R.id.indicator_timeline_fx_select).setVisibility(View.VISIBLE);
			filterMode = false;
			refreshVisibleItems();
		} else if (id == R.id.iv_close) {
			// Close keeps the current restoreOnClose. onOpenFxEdit resets it, and the cancel item
			// or accessSetRestoreOnClose can set it, in which case closeFxEdit reverts to the
			// saved state.
			closeFxEdit();
		} else if (id == R.id.iv_confirm) {
			// Confirm clears both flags so closeFxEdit keeps the edits and does not rebuild the
			// track.
			restoreOnClose = false;
			applyTrackOnRestore = false;
			closeFxEdit();
		} else if (id == R.id.item_cancel) {
			// With nothing to undo the click is tracked before returning, because the tracking
			// call at the end would otherwise be skipped.
			if (timeFxMode == 1 && filterFxList.isEmpty()) {
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				return;
			}
			if (timeFxList.isEmpty()) {
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				return;
			}
			// After an undo, closing without confirm reverts to the state saved on open.
			restoreOnClose = true;
			clearFxTimeline(timeline);
			long start;
			// The playhead moves to the end of the next-to-last entry, or to the start of the only
			// entry. For [1–3 s, 4–6 s] it goes to 3 s. Forward mode converts the time to pixels
			// so seekByScroll applies the time-effect mapping.
			if (timeFxMode == 1) {
				start = (filterFxList.size() > 1 ? filterFxList.get(filterFxList.size() - 2).endTime
						: filterFxList.get(filterFxList.size() - 1).startTime);
				seekTimeline(timeline, start);
			} else {
				start = timeFxList.size() > 1 ? timeFxList.get(timeFxList.size() - 2).endTime
						: timeFxList.get(timeFxList.size() - 1).startTime;
				seekByScroll(timeline, (int) (sequenceView.getPixelPerMicrosecond() * start));
			}
			// filterHistory holds one snapshot per added fx. A copy of the second to last snapshot
			// becomes current and the mirrored list is rebuilt from it. With fewer than two entries,
			// everything is cleared.
			int listSize = filterHistory.size();
			if (listSize < 2) {
				filterHistory.clear();
			} else {
				timeFxList = new ArrayList<>(filterHistory.get(listSize - 2));
				filterHistory.remove(listSize - 1);
				// restore filterFxList that reversed
				List<FxSegment> segments = timeFxList;
				long originalDuration = sequenceView.getOriginalDuration();
				List<FxSegment> reversed = new ArrayList<>();
				for (int i = 0; i < segments.size(); i++) {
					FxSegment segment = segments.get(i);
					FxSegment reversedSegment = new FxSegment();
					reversedSegment.name = segment.name;
					reversedSegment.fxId = segment.fxId;
					reversedSegment.flag = segment.flag;
					reversedSegment.type = segment.type;
					reversedSegment.startTime = originalDuration - segment.endTime;
					reversedSegment.endTime = originalDuration - segment.startTime;
					reversed.add(reversedSegment);
				}
				filterFxList = reversed;
			}
			// An empty history means no filter remains, so both lists are emptied; clearFxTimeline
			// above already removed them from the timeline.
			if (filterHistory.isEmpty()) {
				timeFxList.clear();
				filterFxList.clear();
			} else {
				rebuildTrackClipsWithRange(timeline, timeFxMode,
						(long) (sequenceView.getFirstScrollX() / sequenceView.getPixelPerMicrosecond()),
						(long) (sequenceView.getSecondScrollX() / sequenceView.getPixelPerMicrosecond()),
						firstPosition, secondPosition);
			}
			// The strip is scrolled back to the position kept in currentPosition and redrawn from
			// the restored segment list.
			sequenceView.scrollToTime(currentPosition);
			sequenceView.setFilterSegments(timeFxList);
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	public final void pausePlayback() {
		// 3: 正在播放
		if (streamingContext.getStreamingEngineState() == 3) {
			streamingContext.stop();
		}
	}

	@Override
	public void onPlaybackStart() {
		// The engine callbacks are only forwarded, and only when setPlaybackStatusCallback
		// supplied a listener.
		if (playbackListener != null) {
			playbackListener.onPlaybackStart();
		}
	}

	@Override
	public void onPlaybackProgress(float progress) {
		if (playbackListener != null) {
			playbackListener.onPlaybackProgress(progress);
		}
	}

	@Override
	public void onPlaybackPause() {
		if (playbackListener != null) {
			playbackListener.onPlaybackPause();
		}
	}

	@Override
	public void onPlaybackPauseAll() {
		if (playbackListener != null) {
			playbackListener.onPlaybackPauseAll();
		}
	}

	@Override
	public void onScrollChanged(NvsMultiThumbnailSequenceView seq, int seqDisplayScrollX,
								int seqAllThumbnailWidth) {
		// Only user scrolls while stopped cause seeks. The scroll is offset by firstPosition in
		// pixels before seekByScroll maps it through the active time effect.
		if (!playing) {
			seekByScroll(timeline, (int) (sequenceView.getPixelPerMicrosecond() * firstPosition + seqDisplayScrollX));
		}
	}

	public void onExitFxEdit() {
		// Message 3 goes to the preview worker only when a clip source exists and its resources
		// are not ready yet. The asset callback is always unregistered.
		if (fxClipSource != null && !fxClipSource.areResourcesReady() && fxPreviewWorker != null) {
			fxPreviewWorker.handler.sendEmptyMessage(3);
		}
		AnimateStickerSession.getInstance().callbacks.remove(22);
	}

	public void closeFxEdit() {
		// Hands preview back to the state manager and releases the presenter before any state is
		// restored.
		fxStateManager.setEffectPreviewListener(null);
		fxStateManager.setPreviewActive(true);
		fxManager.release();
		if (restoreOnClose) {
			// The backup lists from onOpenFxEdit are copied back into the existing list objects,
			// then the time-effect selection, strip handles and segments are restored in that
			// order before the track is rebuilt.
			filterHistory.clear();
			filterHistory.addAll(savedFilterHistory);
			timeFxList.clear();
			timeFxList.addAll(savedTimeFxList);
			filterFxList.clear();
			filterFxList.addAll(savedFilterFxList);
			timeFxMode = savedTimeFxMode;

			timeFxAdapter.clearSelection();
			int mode = timeFxMode;
			for (int i = 0; i < timeFxAdapter.items.size(); i++) {
				FxItem item = timeFxAdapter.items.get(i);
				item.selected = item.mode == mode;
			}
			timeFxAdapter.notifyDataSetChanged();
			sequenceView.setTimelineFxMode(timeFxMode);
			sequenceView.setScrollPositions(savedFirstScrollX, savedSecondScrollX);
			sequenceView.setFilterSegments(timeFxList);
			// applyTrackOnRestore chooses a full clip rebuild for the restored time effect;
			// otherwise only the filters are laid out again over the existing clips.
			if (applyTrackOnRestore) {
				rebuildTrack(timeline, videoTrack, fxClipSource, timeFxMode,
						(long) (sequenceView.getFirstScrollX() / sequenceView.getPixelPerMicrosecond()),
						(long) (sequenceView.getSecondScrollX() / sequenceView.getPixelPerMicrosecond()));
			} else {
				rebuildTrackClipsWithRange(timeline, timeFxMode,
						(long) (sequenceView.getFirstScrollX() / sequenceView.getPixelPerMicrosecond()),
						(long) (sequenceView.getSecondScrollX() / sequenceView.getPixelPerMicrosecond()),
						firstPosition, secondPosition);
			}
		}
		// Playback always restarts from 0 on close, whether or not state was restored.
		playTimeline(timeline, 0);
	}

	public boolean isFxReady() {
		return fxManager.isReady();
	}

	private long getPlayPosition() {
		// Only repeat (2) and slow (3) have a start handle that matters. The result is the first
		// handle's time minus firstPosition, clamped at 0; a handle at 3,000,000 µs with
		// firstPosition 1,000,000 gives 2,000,000.
		if (timeFxMode != 3 && timeFxMode != 2) {
			return 0;
		}
		long position = (long) (sequenceView.getFirstScrollX() / sequenceView.getPixelPerMicrosecond() - firstPosition);
		position = position >= 0 ? position : 0;
		Logger.debug("SpecialEffectEditLayout", "getPlayPosition: " + position);
		return position;
	}

	public final void refreshVisibleItems() {
		// Exposure analytics fire once per item for this layout, because the sets remember
		// reported items. A negative first index means nothing is laid out yet, and last is
		// clamped to the list size.
		if (filterMode) {
			RecyclerView.LayoutManager layoutManager = filterRecycler.getLayoutManager();
			if (layoutManager instanceof LinearLayoutManager) {
				int first = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
				int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
				if (first < 0) {
					return;
				}
				if (last >= filterAdapter.items.size()) {
					last = filterAdapter.items.size() - 1;
				}
				for (int i = first; i <= last; i++) {
					AssetInfo info = filterAdapter.items.get(i);
					if (exposedFilterItems.contains(info)) {
						continue;
					}
					// A type-2 asset counts as cloud when its local path is empty or the file is
					// not present according to the session; every other asset counts as local.
					boolean isLocal = !(info.assetType == 2
							&& (TextUtils.isEmpty(info.localPath)
							|| !AnimateStickerSession.getInstance().isAssetExists(info.localPath)));
					AnalyticsTracker.MusicEventTracker.trackFilterExposure(info.name, isLocal ? "local" : "cloud");
					exposedFilterItems.add(info);
				}
			}
		} else {
			RecyclerView.LayoutManager layoutManager = timeRecycler.getLayoutManager();
			if (layoutManager instanceof LinearLayoutManager) {
				int first = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
				int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
				if (first < 0) {
					return;
				}
				if (last >= timeFxAdapter.items.size()) {
					last = timeFxAdapter.items.size() - 1;
				}
				for (int i = first; i <= last; i++) {
					FxItem item = timeFxAdapter.items.get(i);
					if (exposedTimeItems.contains(item)) {
						continue;
					}
					AnalyticsTracker.MusicEventTracker.trackTimeFxExposure(item.getName(), "local");
					exposedTimeItems.add(item);
				}
			}
		}
	}

	/**
	 * Inserts the reverse entry (mode 1) at index 1 of the adapter's existing list and returns
	 * that same list. It runs when handler case 2 refreshes the time list.
	 */
	private List<FxItem> getTimeLineFxData() {
		List<FxItem> assetInfos = timeFxAdapter.items;
		// 倒放特效插入到第二个位置
		FxItem item = new FxItem();
		item.iconResId = R.drawable.timeline_fx_reverse;
		item.title = getResources().getString(R.string.special_effect_time_reverse);
		item.mode = 1;
		assetInfos.add(1, item);
		return assetInfos;
	}

	/**
	 * Base list shown before the clip source has loaded: none (0), repeat (2) and slow (3), in
	 * that order, so index 0 is the "none" item selected in bindTimeline.
	 */
	private List<FxItem> getTimeLineFxDataWithoutReverse() {
		List<FxItem> assetInfos = new ArrayList<>();
		FxItem item;
		item = new FxItem();
		item.iconResId = R.drawable.timeline_fx_no;
		item.title = getResources().getString(R.string.special_effect_time_none);
		item.mode = 0;
		assetInfos.add(item);

		item = new FxItem();
		item.iconResId = R.drawable.timeline_fx_repeat;
		item.title = getResources().getString(R.string.special_effect_time_repeat);
		item.mode = 2;
		assetInfos.add(item);

		item = new FxItem();
		item.iconResId = R.drawable.timeline_fx_slow;
		item.title = getResources().getString(R.string.special_effect_time_slow);
		item.mode = 3;
		assetInfos.add(item);

		return assetInfos;
	}

	private int getVideoRotateAngle() {
		// Reads the rotation of the first clip, or 0 without a track or clip. rebuildTrackClips
		// compares values 0 to 3 by parity to detect an orientation change.
		if (videoTrack == null) {
			return 0;
		}
		NvsVideoClip videoClip = videoTrack.getClipByIndex(0);
		if (videoClip == null) {
			return 0;
		}
		return videoClip.getExtraVideoRotation();
	}

	public SpecialEffectEditLayout setEditCallback(EditCallback stateManager) {
		this.fxStateManager = stateManager;
		return this;
	}

	public SpecialEffectEditLayout setEditData(EditData musicController) {
		this.musicController = musicController;
		return this;
	}

	public SpecialEffectEditLayout setPlaybackStatusCallback(EditPresenter.PlaybackStatusCallback listener) {
		this.playbackListener = listener;
		return this;
	}

	public SpecialEffectEditLayout bindStreamingContext(NvsStreamingContext streamingContext) {
		this.streamingContext = streamingContext;
		return this;
	}

	public SpecialEffectEditLayout bindTimeline(NvsTimeline timeline) {
		this.timeline = timeline;
		// Needs a timeline with at least one video track. One thumbnail descriptor is built per
		// non-null clip, and the strip receives them later through a posted FxSequenceRunnable.
		videoTrack = this.timeline.getVideoTrackByIndex(0);
		List<NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc> descArray = new ArrayList<>();
		for (int i = 0; i < videoTrack.getClipCount(); i++) {
			NvsClip clip = videoTrack.getClipByIndex(i);
			if (clip == null) {
				continue;
			}
			NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc desc = new NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc();
			desc.mediaFilePath = clip.getFilePath();
			desc.trimIn = clip.getTrimIn();
			desc.trimOut = clip.getTrimOut();
			desc.inPoint = clip.getInPoint();
			desc.outPoint = clip.getOutPoint();
			desc.stillImageHint = false;
			descArray.add(desc);
		}

		// The strip keeps the full timeline duration as the original duration used for every
		// reverse mirroring, so bindTimeline must run before effects are edited.
		sequenceView.setOriginalDuration(this.timeline.getDuration());
		sequenceView.setFilterMode(true);
		sequenceView.post(new FxSequenceRunnable(this, descArray));
		sequenceView.setOnTouchDownListener(new EditLayoutTouchDownListener(this));
		sequenceView.setOnDataChangedListener(new EditLayoutDataListener(this));

		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
				LinearLayoutManager.HORIZONTAL, false);
		filterRecycler.setLayoutManager(layoutManager);
		filterAdapter = new FxAdapterBase(filterItems);
		filterRecycler.setAdapter(filterAdapter);
		filterAdapter.listener = new FxClickHandler(this);
		filterRecycler.addOnItemTouchListener(new FxItemTouchListener(this));
		filterRecycler.addOnScrollListener(new FxScrollListener(this));

		layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
		timeRecycler.setLayoutManager(layoutManager);
		timeFxAdapter = new TimelineFxAdapter(getTimeLineFxDataWithoutReverse());
		timeRecycler.setAdapter(timeFxAdapter);
		// Starts with the first time item ("none") selected before the click listener is attached.
		timeFxAdapter.selectItem(timeFxAdapter.items.get(0));
		timeFxAdapter.listener = new FxSelectionHandler(this);
		return this;
	}

	public SpecialEffectEditLayout bindFxClipSource(FxClipSource source) {
		this.fxClipSource = source;
		// The worker is given this layout's handler, whose case 2 loads the clip source and
		// refreshes the time-effect list.
		fxPreviewWorker = new FxPreviewWorker(fxClipSource, handler, 2);
		return this;
	}

	public SpecialEffectEditLayout bindFxDataListener(EffectParams listener) {
		this.fxDataListener = listener;
		return this;
	}

	public void onOpenFxEdit() {
		// Backs up the filter lists, history, time mode and handle scrolls. These are shallow list
		// copies, so cancel restores the same segment objects.
		restoreOnClose = false;
		applyTrackOnRestore = false;
		fxStateManager.setEffectPreviewListener(this);
		fxStateManager.setPreviewActive(false);
		savedFilterHistory.clear();
		savedFilterHistory.addAll(filterHistory);
		fxManager.prepared();
		savedTimeFxList.clear();
		savedTimeFxList.addAll(timeFxList);
		savedFilterFxList.clear();
		savedFilterFxList.addAll(filterFxList);
		savedTimeFxMode = timeFxMode;
		savedFirstScrollX = sequenceView.getFirstScrollX();
		savedSecondScrollX = sequenceView.getSecondScrollX();
		pausePlayback();
		// Editing starts paused at position 0 with the strip at its start.
		seekTimeline(timeline, 0);
		sequenceView.scrollToTime(0);
		refreshVisibleItems();
		// Preview loading is requested at most once per layout, and only after bindFxClipSource
		// created the worker.
		if (previewStarted || fxPreviewWorker == null) {
			return;
		}
		fxPreviewWorker.handler.sendEmptyMessage(1);
		previewStarted = true;
	}

	public final void playTimeline(NvsTimeline timeline, long start) {
		streamingContext.playbackTimeline(timeline, start, -1, 1, true, 0);
	}

	public final void seekTimeline(NvsTimeline timeline, long position) {
		// Clamps the target to maxPosition once recorded, otherwise to duration - 1: with a
		// 10,000,000 µs timeline, a request for 12,000,000 seeks to 9,999,999. No seek happens
		// when the engine is already at the target.
		if (maxPosition > 0 && position >= maxPosition) {
			position = maxPosition;
		} else if (position >= this.timeline.getDuration()) {
			position = this.timeline.getDuration() - 1;
		}

		if (streamingContext.getTimelineCurrentPosition(this.timeline) == position) {
			return;
		}
		streamingContext.seekTimeline(timeline, position, 1, 6);
		currentPosition = position;
	}

	public final void startFilterFx(AssetInfo asset) {
		// Clears every timeline effect and adds a single effect from the playhead to the end, so
		// only the effect being held is visible while it is added.
		if (asset == null) {
			return;
		}
		addingFx = true;
		clearFxTimeline(timeline);
		long position = streamingContext.getTimelineCurrentPosition(timeline);
		long duration = timeline.getDuration() - position;
		currentFilterFx = new FxSegment();
		currentFilterFx.flag = asset.flag;
		// The start time comes from the strip scroll, mirrored against the original duration in
		// reverse mode, to match the end time computed in finishFilterFx.
		if (timeFxMode == 1) {
			currentFilterFx.startTime = sequenceView.getOriginalDuration()
					- (long) (sequenceView.getCurrentScrollX() / sequenceView.getPixelPerMicrosecond());
		} else {
			currentFilterFx.startTime = (long) (sequenceView.getCurrentScrollX() / sequenceView.getPixelPerMicrosecond());
		}
		currentFilterFx.type = asset.assetType;
		if (currentFilterFx.type == 3) {
			// 内置的视频滤镜
			NvsTimelineVideoFx filterFx = timeline.addBuiltinTimelineVideoFx(position, duration, asset.fxId);
			// On failure addingFx stays true and valid is false, so finishFilterFx ends the add
			// without recording it.
			if (filterFx == null) {
				currentFilterFx.valid = false;
				Logger.error("SpecialEffectEditLayout", "startFilterFx, addBuiltinTimelineVideoFx failed: " + asset.fxId);
				return;
			}
			currentFilterFx.name = asset.name;
			currentFilterFx.fxId = filterFx.getBuiltinTimelineVideoFxName();
			currentFilterFx.valid = true;
		} else {
			// 打包的视频滤镜
			NvsTimelineVideoFx filterFx = timeline.addPackagedTimelineVideoFx(position, duration, asset.fxId);
			if (filterFx == null) {
				currentFilterFx.valid = false;
				Logger.error("SpecialEffectEditLayout", "startFilterFx, addPackagedTimelineVideoFx failed: " + asset.fxId);
				return;
			}
			currentFilterFx.name = asset.name;
			currentFilterFx.fxId = filterFx.getTimelineVideoFxPackageId();
			currentFilterFx.valid = true;
		}

		// Playback starts here if the engine is not already in state 3, so the effect is laid down
		// while the video runs.
		sequenceView.startAddingFilter(asset);
		if (streamingContext.getStreamingEngineState() != 3) {
			playTimeline(timeline, streamingContext.getTimelineCurrentPosition(timeline));
		}
	}

	public final List<AssetInfo> getFxAssets(boolean isChangeLanguage) {
		return AnimateStickerSession.getInstance().getAssetList(22, isChangeLanguage);
	}

	@Override
	public void onTimelineChanged(NvsTimeline timeline) {

	}

	@Override
	public boolean onTimelineEnd(NvsTimeline timeline) {
		// Message 1 records the end position as maxPosition and scrolls the strip to the end, but
		// only once the presenter is ready.
		handler.sendEmptyMessage(1);
		return true;
	}

	@Override
	public void onTimelinePosition(NvsTimeline timeline, long position) {
		currentPosition = position;
		sequenceView.scrollToTime(position);
		// Playback is stopped when within 100,000 µs (0.1 s) of the end, and the same end handling
		// as onTimelineEnd is posted.
		if (playing && this.timeline.getDuration() - currentPosition < 100 * 1000) {
			pausePlayback();
			handler.sendEmptyMessage(1);
		}
	}

	@Override
	public void onEngineState(int state) {
		// Engine state 3 means playing, as in pausePlayback. Every other state counts as stopped
		// and shows the play icon.
		if (state == 3) {
			playing = true;
			playButton.setImageResource(R.drawable.ic_fx_pause);
		} else {
			playing = false;
			playButton.setImageResource(R.drawable.ic_fx_play);
		}
	}

	public void applyCurrentTrack(long srcInPoint, long srcOutPoint, int rotation, boolean adjustVideoSize) {
		// Rebuilds with a caller-given source range and rotation, using the current strip handles
		// as the time-effect range.
		rebuildTrackClips(timeline, videoTrack, fxClipSource, timeFxMode,
				(long) (sequenceView.getFirstScrollX() / sequenceView.getPixelPerMicrosecond()),
				(long) (sequenceView.getSecondScrollX() / sequenceView.getPixelPerMicrosecond()),
				srcInPoint, srcOutPoint, rotation, adjustVideoSize);
	}

	public final void rebuildTrack(NvsTimeline timeline, NvsVideoTrack videoTrack,
								   FxClipSource clipSource, int timeMode, long start, long end) {
		// Uses the stored sequence range and the first clip's current rotation, without resizing
		// the video.
		rebuildTrackClips(timeline, videoTrack, clipSource, timeMode, start, end,
				firstPosition, secondPosition, getVideoRotateAngle(), false);
	}

	/**
	 * 按时间特效重建视频轨道
	 */
	public final void rebuildTrackClips(NvsTimeline timeline, NvsVideoTrack videoTrack, FxClipSource clipSource,
										int timeMode, long start, long end, long srcInPoint, long srcOutPoint,
										int rotation, boolean adjustVideoSize) {
		// Replaces all clips, applies the time effect inside the handle range, clears transitions
		// and reapplies audio, then re-lays the filters through rebuildTrackClipsWithRange.
		if (timeline == null || videoTrack == null) {
			return;
		}
		int oldRotation = getVideoRotateAngle();

		// video clip
		videoTrack.removeAllClips();
		// Reverse mode appends the reversed clip list from last to first; other modes append the
		// forward list in order.
		if (timeMode == 1) {
			List<MediaClipInfo> clipList = clipSource.getReversedClips();
			for (int i = (clipList.size() - 1); i >= 0; i--) {
				NvsVideoClip videoClip = appendSourceClip(videoTrack, clipList.get(i));
				if (videoClip != null) {
					videoClip.setExtraVideoRotation(rotation);
				}
			}
		} else {
			List<MediaClipInfo> clipList = clipSource.getClips();
			for (int i = 0; i < clipList.size(); i++) {
				NvsVideoClip videoClip = appendSourceClip(videoTrack, clipList.get(i));
				if (videoClip != null) {
					videoClip.setExtraVideoRotation(rotation);
				}
			}
		}
		if (rotation != oldRotation) {
			// A change between even (0, 2) and odd (1, 3) rotations swaps the timeline's width and
			// height unless adjustVideoSize is set. For example, 1920x1080 becomes 1080x1920.
			if (((oldRotation == 0 || oldRotation == 2) && (rotation == 1 || rotation == 3)) || ((oldRotation == 1 || oldRotation == 3) && (rotation == 0 || rotation == 2))) {
				if (!adjustVideoSize) {
					this.timeline.changeVideoSize(this.timeline.getVideoRes().imageHeight, this.timeline.getVideoRes().imageWidth);
				}
			}
		}

		long timelineDuration = videoTrack.getDuration();
		// A nonzero source range trims the track to that range. In reverse the range is mirrored:
		// with D = 10 s, keeping 2–6 s of the source keeps 4–8 s of the reversed track.
		if (!(srcInPoint == 0 && srcOutPoint == 0)) {
			if (timeMode == 1) {
				removeFxRange(sequenceView.getOriginalDuration() - srcOutPoint, sequenceView.getOriginalDuration() - srcInPoint, videoTrack);
			} else {
				removeFxRange(srcInPoint, srcOutPoint, videoTrack);
			}
		}
		applyTimeFx:
		if (start >= 0 && end <= timelineDuration) {
			if (timeMode == 2) {
				long rangeStart;
				long rangeEnd;
				// With a source range, the handles are clipped to it and shifted to trimmed-track
				// time. Handles 3–5 s over a source of 2–8 s become 1–3 s; handles outside the
				// range skip the effect.
				if (srcInPoint == 0 && srcOutPoint == 0) {
					rangeStart = start;
					rangeEnd = end;
				} else {
					if (start >= srcOutPoint || end <= srcInPoint) {
						break applyTimeFx;
					}
					rangeEnd = (end > srcOutPoint ? srcOutPoint : end) - srcInPoint;
					rangeStart = (start < srcInPoint ? srcInPoint : start) - srcInPoint;
				}

				long rangeDuration = rangeEnd - rangeStart;
				// Both ends are split first, so the range consists of whole clips that can be
				// copied exactly.
				if ((rangeStart == 0 || splitAtPosition(rangeStart, videoTrack))
						&& (rangeEnd == videoTrack.getDuration() || splitAtPosition(rangeEnd, videoTrack))) {
					ArrayList<NvsVideoClip> videoRange = collectClips(rangeStart, rangeDuration, videoTrack);
					if (videoRange.size() >= 1) {
						ArrayList<Long> durations = new ArrayList<>();
						for (int i = 0; i < videoRange.size(); i++) {
							NvsVideoClip clip = videoRange.get(i);
							// Each clip contributes source time min(remaining × speed, its trimmed
							// length), and the remaining timeline time shrinks by that length
							// divided by speed. For 2 s remaining at speed 2 on a 10 s clip, that
							// is 4 s of source and 2 s of timeline.
							long trimOut = clip.getTrimIn() + (long) (rangeDuration * clip.getSpeed());
							if (trimOut > clip.getTrimOut()) {
								trimOut = clip.getTrimOut();
							}
							long duration = trimOut - clip.getTrimIn();
							rangeDuration -= (long) (duration / clip.getSpeed());
							durations.add(duration);
						}
						// The copies go right after the last clip of the range, and the index
						// advances only for inserts that succeeded, keeping each copy in order.
						int insertIndex = (videoRange.get(videoRange.size() - 1)).getIndex() + 1;
						if (insertIndex > videoTrack.getClipCount()) {
							insertIndex = videoTrack.getClipCount() - 1;
						}
						// 重复插入两次，形成三遍播放
						for (int i = 0; i < 2; i++) {
							for (int j = 0; j <= videoRange.size() - 1; j++) {
								NvsVideoClip sourceClip = videoRange.get(j);
								long duration = durations.get(j);
								NvsVideoClip clip = videoTrack.insertClip(sourceClip.getFilePath(), sourceClip.getTrimIn(),
										sourceClip.getTrimIn() + duration, insertIndex);
								if (clip != null) {
									int rotationVideo = sourceClip.getExtraVideoRotation();
									if (rotationVideo != 0) {
										clip.setExtraVideoRotation(rotationVideo);
									}
									clip.changeSpeed(sourceClip.getSpeed(), true);
									insertIndex++;
								}
							}
						}
					}
				}
			} else if (timeMode == 3) {
				long rangeStart;
				long rangeEnd;
				if (srcInPoint == 0 && srcOutPoint == 0) {
					rangeStart = start;
					rangeEnd = end;
				} else {
					if (start >= srcOutPoint || end <= srcInPoint) {
						break applyTimeFx;
					}
					rangeEnd = (end > srcOutPoint ? srcOutPoint : end) - srcInPoint;
					rangeStart = (start < srcInPoint ? srcInPoint : start) - srcInPoint;
				}

				// Same range mapping as repeat; every clip in the range then plays at a quarter of
				// its speed, so the range lasts four times as long.
				long duration = rangeEnd - rangeStart;
				if ((rangeStart == 0 || splitAtPosition(rangeStart, videoTrack))
						&& (rangeEnd == videoTrack.getDuration() || splitAtPosition(rangeStart + duration, videoTrack))) {
					ArrayList<NvsVideoClip> videoRange = collectClips(rangeStart, duration, videoTrack);
					if (videoRange.size() >= 1) {
						for (int j = 0; j < videoRange.size(); j++) {
							NvsVideoClip sourceClip = videoRange.get(j);
							sourceClip.changeSpeed(sourceClip.getSpeed() * 0.25, true);
						}
					}
				}
			}
		}

		for (int i = 0; i < videoTrack.getClipCount(); i++) {
			// Transitions are cleared on every clip so splits and copies join without blending.
			videoTrack.setBuiltinTransition(i, null);
		}

		EditData editData = musicController;
		MusicInfo musicInfo = editData.musicInfo;
		// With music chosen, the music is reapplied and the original sound muted; otherwise the
		// original sound is enabled.
		if (musicInfo != null) {
			editData.applyMusic(musicInfo, true);
			musicController.setOriginalSoundEnabled(false);
		} else {
			editData.setOriginalSoundEnabled(true);
		}
		rebuildTrackClipsWithRange(timeline, timeMode, start, end, srcInPoint, srcOutPoint);
	}

	public final void rebuildTrackClipsWithRange(NvsTimeline timeline, int timeMode, long trackStart,
												 long trackEnd, long rangeStart, long rangeEnd) {
		// reset timeline
		clearFxTimeline(timeline);
		// The timeline is rebuilt from nothing: all effects are removed and the base effects
		// reapplied before the segments are placed.
		TimelineFxHelper.applyFx(timeline, fxDataListener);

		boolean needClip = false;
		boolean rangeLimit = true;
		// The segment list is chosen by the field timeFxMode, while the offsets below use the
		// timeMode parameter.
		List<FxSegment> fxSegments = timeFxMode == 1 ? filterFxList : timeFxList;
		// A 0/0 source range means no trimming. Otherwise the handles move to trimmed time and are
		// clipped, and rangeLimit turns off when they fall outside, so segments are placed without
		// time-effect shifts.
		if (!(rangeStart == 0 && rangeEnd == 0)) {
			needClip = true;
		}
		long rangeAllDuration = rangeEnd - rangeStart;
		if (needClip) {
			trackStart -= rangeStart;
			trackEnd -= rangeStart;
			if (trackEnd <= 0 || trackStart >= rangeAllDuration) {
				rangeLimit = false;
			}
			if (trackStart < 0) {
				trackStart = 0;
			}
			if (trackEnd > rangeAllDuration) {
				trackEnd = rangeAllDuration;
			}
		}
		for (int i = 0; i < fxSegments.size(); i++) {
			FxSegment fxSegment = fxSegments.get(i);
			long start = fxSegment.startTime;
			long end = fxSegment.endTime;
			if (needClip) {
				// In reverse, segments are in reversed time, so the cut taken off the front of the
				// reversed track is D - rangeEnd rather than rangeStart.
				if (timeMode == 1) {
					start -= (sequenceView.getOriginalDuration() - rangeEnd);
					end -= (sequenceView.getOriginalDuration() - rangeEnd);
				} else {
					start -= rangeStart;
					end -= rangeStart;
				}
				if (end <= 0 || start >= rangeAllDuration) {
					continue;
				}
				if (start < 0) {
					start = 0;
				}
				if (end > rangeAllDuration) {
					end = rangeAllDuration;
				}
			}
			long duration = end - start;
			// The repeat range of length L = trackEnd - trackStart plays three times. Segments
			// after it shift by 2L and segments covering it grow by 2L; with handles 2–4 s, a 5–6
			// s segment starts at 9 s. Partial overlaps get one piece per play.
			if (rangeLimit && timeMode == 2) {
				if (end <= trackStart) {
					addFxClip(fxSegment, timeline, start, duration);
				} else if (start >= trackEnd) {
					addFxClip(fxSegment, timeline, (trackEnd - trackStart) * 2 + start, duration);
				} else if (start <= trackStart && end >= trackEnd) {
					addFxClip(fxSegment, timeline, start, duration + (trackEnd - trackStart) * 2);
				} else if (start <= trackStart && end >= trackStart) {
					addFxClip(fxSegment, timeline, start, duration);

					for (int j = 1; j < 3; ++j) {
						addFxClip(fxSegment, timeline, (trackEnd - trackStart) * j + trackStart, end - trackStart);
					}
				} else if (start <= trackEnd && end >= trackEnd) {
					for (int j = 0; j < 2; ++j) {
						addFxClip(fxSegment, timeline, (trackEnd - trackStart) * j + start, trackEnd - start);
					}

					addFxClip(fxSegment, timeline, (trackEnd - trackStart) * 2 + start, duration);
				} else {
					for (int j = 0; j < 3; ++j) {
						addFxClip(fxSegment, timeline, (trackEnd - trackStart) * j + start, duration);
					}
				}
			} else if (rangeLimit && timeMode == 3) {
				if (end <= trackStart) {
					addFxClip(fxSegment, timeline, start, duration);
				} else if (start >= trackEnd) {
					addFxClip(fxSegment, timeline, (long) ((trackEnd - trackStart) * 3.0F + start), duration);
				} else if (start <= trackStart && end >= trackEnd) {
					addFxClip(fxSegment, timeline, start, (long) ((trackEnd - trackStart) * 3.0F + duration));
				} else if (start <= trackStart && end >= trackStart) {
					addFxClip(fxSegment, timeline, start, (long) ((end - trackStart) * 3.0F + duration));
				} else if (start <= trackEnd && end >= trackEnd) {
					addFxClip(fxSegment, timeline, (long) ((start - trackStart) * 3.0F + start),
							(long) ((trackEnd - start) * 3.0F + duration));
				} else {
					addFxClip(fxSegment, timeline, (long) ((start - trackStart) * 3.0F + start),
							(long) (duration / 0.25F));
				}
			} else {
				// With no time effect, or with handles outside the source range, segments keep
				// their clipped times.
				addFxClip(fxSegment, timeline, start, duration);
			}
		}
	}

	public final void seekByScroll(NvsTimeline timeline, int scrollX) {
		// Turns a strip scroll into a timeline time through the active time effect, then subtracts
		// firstPosition, except in reverse, where it is added after mirroring against the
		// duration.
		int mode = timeFxMode;
		if (mode == 1) {
			seekTimeline(timeline, this.timeline.getDuration()
					- (long) (scrollX / sequenceView.getPixelPerMicrosecond()) + firstPosition);
		} else if (mode == 3) {
			// In slow mode, pixels inside the cut count four times and pixels past it add three
			// cut widths. With cuts at 100 and 200 px, x = 150 maps to 100 + 50×4 = 300 px before
			// conversion.
			float x = scrollX;
			if (x <= sequenceView.getCutFirstScrollX()) {
				seekTimeline(timeline, (long) (scrollX / sequenceView.getPixelPerMicrosecond()) - firstPosition);
			} else if (x > sequenceView.getCutSecondScrollX()) {
				double scaledX = (sequenceView.getCutSecondScrollX() - sequenceView.getCutFirstScrollX()) * 3.0F + x;
				seekTimeline(timeline, (long) (scaledX / sequenceView.getPixelPerMicrosecond()) - firstPosition);
			} else {
				float cutFirstScrollX = sequenceView.getCutFirstScrollX();
				double scaledX = (x - sequenceView.getCutFirstScrollX()) / 0.25F + cutFirstScrollX;
				seekTimeline(timeline, (long) (scaledX / sequenceView.getPixelPerMicrosecond()) - firstPosition);
			}
		} else if (mode == 2) {
			// In repeat mode, scrolls past the second cut add two cut widths, because the range
			// plays three times.
			if (scrollX < (int) sequenceView.getCutSecondScrollX()) {
				seekTimeline(timeline, (long) (scrollX / sequenceView.getPixelPerMicrosecond()) - firstPosition);
			} else {
				double scaledX = (sequenceView.getCutSecondScrollX() - sequenceView.getCutFirstScrollX()) * 2.0F + scrollX;
				seekTimeline(timeline, (long) (scaledX / sequenceView.getPixelPerMicrosecond()) - firstPosition);
			}
		} else {
			seekTimeline(timeline, (long) (scrollX / sequenceView.getPixelPerMicrosecond()) - firstPosition);
		}
	}

	public final void addFxClip(FxSegment fxSegment, NvsTimeline timeline, long start, long duration) {
		// Type 3 is added as a built-in effect by name and every other type as a packaged effect
		// by id. The returned effect is not used.
		if (fxSegment.type == 3) {
			// 内置的视频滤镜
			timeline.addBuiltinTimelineVideoFx(start, duration, fxSegment.fxId);
		} else {
			// 打包的视频滤镜
			timeline.addPackagedTimelineVideoFx(start, duration, fxSegment.fxId);
		}
	}

	/**
	 * remove all fx of the input timeline
	 */
	public final void clearFxTimeline(NvsTimeline timeline) {
		NvsTimelineVideoFx timeFx = timeline.getFirstTimelineVideoFx();
		// Each removal's return value is fed back into the next removal, looping until it is null,
		// so every timeline video effect is removed.
		timeFx = timeline.removeTimelineVideoFx(timeFx);
		while (timeFx != null) {
			timeFx = timeline.removeTimelineVideoFx(timeFx);
		}
	}

	public final ArrayList<FxSegment> splitFxSegments(List<FxSegment> segmentList, FxSegment fxSegment) {
		// Returns new copies with the part of each segment inside [editStart, editEnd) removed;
		// the input list is not changed. An existing 1–6 s segment edited with 2–4 s becomes 1–2 s
		// and 4–6 s, and one lying fully inside is dropped.
		long editStart = fxSegment.startTime;
		long editEnd = fxSegment.endTime;
		ArrayList<FxSegment> outputSegments = new ArrayList<>();
		for (int i = 0; i < segmentList.size(); i++) {
			FxSegment inputObject = segmentList.get(i);
			long start = inputObject.startTime;
			long end = inputObject.endTime;
			if (start < editStart) {
				if (end <= editStart) {
					outputSegments.add(new FxSegment(inputObject.name, inputObject.fxId,
							start, end, inputObject.type, inputObject.flag));
				} else {
					outputSegments.add(new FxSegment(inputObject.name, inputObject.fxId,
							start, editStart, inputObject.type, inputObject.flag));
					if (end > editEnd) {
						outputSegments.add(new FxSegment(inputObject.name, inputObject.fxId,
								editEnd, end, inputObject.type, inputObject.flag));
					}
				}
			} else if (start < editEnd) {
				if (end > editEnd) {
					outputSegments.add(new FxSegment(inputObject.name, inputObject.fxId,
							editEnd, end, inputObject.type, inputObject.flag));
				}
			} else {
				outputSegments.add(new FxSegment(inputObject.name, inputObject.fxId,
						start, end, inputObject.type, inputObject.flag));
			}
		}
		return outputSegments;
	}

	/**
	 * 只保留轨道上 start 到 end 之间的片段
	 */
	public final boolean removeFxRange(long start, long end, NvsVideoTrack clip) {
		// Splits at start and end, removes the tail before the head, and returns false at the
		// first split or removal that fails. A start of 0 or an end at the track's length skips
		// that side.
		if (start > 0 && !splitAtPosition(start, clip)) {
			return false;
		}
		if (end < clip.getDuration()) {
			if (!splitAtPosition(end, clip)) {
				return false;
			}
			if (!clip.removeRange(end, clip.getDuration(), false)) {
				return false;
			}
		}
		if (start > 0 && !clip.removeRange(0, start, false)) {
			return false;
		}

		return true;
	}

	/**
	 * 获取指定位置指定时长以内的clip列表
	 */
	public final ArrayList<NvsVideoClip> collectClips(long start, long duration, NvsVideoTrack nvsVideoTrack) {
		// Walks clip by clip using out points from start until start + duration is reached or no
		// clip is found. Callers split at the range ends first, so the returned clips cover the
		// range exactly.
		ArrayList<NvsVideoClip> result = new ArrayList<>();
		long current = start;
		while (current < start + duration) {
			NvsClip clip = nvsVideoTrack.getClipByTimelinePosition(current);
			if (clip == null) {
				break;
			}
			current = clip.getOutPoint();
			result.add((NvsVideoClip) clip);
		}
		return result;
	}

	public final boolean splitAtPosition(long position, NvsVideoTrack clip) {
		// Returns true when a clip already begins at the position or the split succeeds, and false
		// when no clip covers the position.
		NvsClip clip1 = clip.getClipByTimelinePosition(position);
		if (clip1 == null) {
			return false;
		}
		return clip1.getInPoint() == position || clip.splitClip(clip1.getIndex(), position);
	}

	public final NvsVideoClip appendSourceClip(NvsVideoTrack clip, MediaClipInfo clipInfo) {
		// Returns null for a missing track or a failed append, and the callers in
		// rebuildTrackClips then skip setting the rotation.
		if (clip == null) {
			return null;
		}
		String filePath = clipInfo.path;
		NvsVideoClip videoClip = clip.appendClip(filePath);
		if (videoClip == null) {
			StringConcat.concat("clip append failed, path: ", filePath);
			return null;
		}
		videoClip.changeSpeed(clipInfo.speed);
		return videoClip;
	}

	/**
	 * Holds the layout weakly, and drops messages once it is gone or has no timeline. Case 1
	 * handles the timeline end and case 2 loads the clip source and refreshes the time list.
	 */
	static class SpecialEffectHandler extends Handler {

		public WeakReference<SpecialEffectEditLayout> layoutRef;

		public SpecialEffectHandler(SpecialEffectEditLayout layout) {
			layoutRef = new WeakReference<>(layout);
		}

		@Override
		public void handleMessage(Message msg) {
			SpecialEffectEditLayout layout = layoutRef.get();
			if (layout == null || layout.timeline == null) {
				return;
			}
			switch (msg.what) {
				case 1:
					if (!layout.isFxReady()) {
						return;
					}
					layout.maxPosition = layout.streamingContext.getTimelineCurrentPosition(layout.timeline);
					layout.sequenceView.scrollToTime(layout.timeline.getDuration());
					break;
				case 2:
					layout.fxClipSource.load(true);
					SpecialEffectEditLayout.refreshTimeFxAdapter(layout);
					// Exposure is reported only when the time list is visible and the presenter is
					// ready, after the reverse item has been added.
					if (layout.isFxReady() && !layout.filterMode) {
						layout.refreshVisibleItems();
					}
					break;
				default:
					// do nothing
			}
		}
	}

	public long getFirstScrollXPlayPosition() {
		// Converts the strip's first handle to a time in microseconds; the next method does the
		// same for the second handle.
		return (long) (sequenceView.getFirstScrollX() / sequenceView.getPixelPerMicrosecond());
	}

	public long getSecondScrollXPlayPosition() {
		return (long) (sequenceView.getSecondScrollX() / sequenceView.getPixelPerMicrosecond());
	}

	public SpecialEffectEditLayout setSequenceRange(long start, long end) {
		// These become the srcInPoint and srcOutPoint of default rebuilds and the offset used by
		// seeks; 0/0 means no trimming.
		firstPosition = start;
		secondPosition = end;
		sequenceView.setClipRange(start, end);
		return this;
	}

	public int getTimeFxMode() {
		return this.timeFxMode;
	}

	public List<String> getReportEffectFeatures() {
		List<String> features = new ArrayList<>();
		// Reports the time effect's name, if any, followed by the name of every forward filter
		// segment.
		if (timeFxMode == 1) {
			features.add("Reverse");
		} else if (timeFxMode == 2) {
			features.add("Loop");
		} else if (timeFxMode == 3) {
			features.add("Slow Motion");
		}
		for (FxSegment segment : timeFxList) {
			features.add(segment.name);
		}
		return features;
	}
}
