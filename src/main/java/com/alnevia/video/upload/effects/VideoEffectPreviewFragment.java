/*
 * Hosts the video editing preview: it connects an NvsTimeline to a live window, plays or seeks it
 * through the streaming context, and draws selection outlines for captions and animated stickers
 * on a DrawRect overlay. Selection arrives by two paths: touch hit tests against the items under
 * the current playhead, and RxBus events keyed "rx_update_draw_rect" that carry a CaptionInfo.
 * Views are looked up through a per-id cache that is cleared when the view is destroyed. Lifecycle
 * methods gate playback with inFront, install playback and engine callbacks on resume, and detach
 * them and the bus subscription on destroy.
 */
package com.alnevia.video.upload.effects;

import android.app.Activity;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegateImpl;

import com.funnypuri.client.R;
import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTimelineAnimatedSticker;
import com.meicam.sdk.NvsTimelineCaption;
import com.meicam.sdk.NvsVideoResolution;
import com.alnevia.BaseFragment;
import com.alnevia.NewsApplication;
import com.alnevia.R$id;
import com.alnevia.video.upload.effects.assets.CaptionInfo;
import com.alnevia.video.upload.effects.view.DrawRect;
import com.alnevia.view.resizableview.ResizeFrameLayout;

import app.core.video.StreamingContextHolder;
import app.core.video.StreamingUtils;
import app.core.video.edit.PreviewPlayer;
import app.core.video.edit.effects.CaptionParams;
import app.core.video.edit.effects.EffectData;
import app.core.video.edit.effects.PreviewEngineCallback;
import app.core.video.edit.effects.PreviewPlaybackCallback;
import app.core.video.edit.effects.PreviewPlaybackCallback2;
import app.core.video.edit.effects.PreviewRectClickListener;
import app.core.video.edit.effects.PreviewRefreshTask;
import app.core.video.edit.effects.PreviewTouchListener;
import app.core.video.edit.effects.caption.CaptionManager;
import app.util.device.screen.ScreenUtils;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.DefaultConstructorMarker;

import lib.base.log.Logger;
import lib.base.rx.RxBus;
import lib.base.rx.RxEvent;
import lib.base.rx.RxEventObserver;
import lib.base.ui.DisplayUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoEffectPreviewFragment extends BaseFragment implements PreviewPlayer {
    /**
     * createFragment returns a new, unconfigured fragment, so the caller must set the timeline
     * before onResume; without it onResume finishes the hosting activity.
     */
    public static final Factory FACTORY = new Factory(null);
    public PreviewHost host;
    /**
     * When true, onPause stops playback and onResume posts a PreviewRefreshTask; when false,
     * neither happens.
     */
    public boolean keepPlaying;
    /**
     * Only the value 1 is tested in playRange. The default 2, like any other value, takes the
     * fallback branch, and the whole setting is ignored while resizeMode is not -1.
     */
    public int layoutMode = 2;
    public EffectData mEffectData;
    /**
     * Caption parameters keyed by caption z value, filled by bindEffectData. When it is null or
     * has no entry, a caption gets the defaults: no extension, plain style, selectable.
     */
    public Map<Float, CaptionParams> mZValueParams;
    public NvsTimeline timeline;
    public TimelineListener timelineListener;
    public final NvsStreamingContext streamingContext = StreamingContextHolder.getInstance();
    /**
     * Created lazily and cleared in onDestroyView, so views from an earlier view hierarchy are
     * never returned.
     */
    public HashMap viewCache = null;
    public ClickCallback clickCallback;
    public TouchCallback touchCallback;
    /**
     * False between onPause and onResume. While false, playRange returns without playing.
     */
    public boolean inFront = true;
    /**
     * Set to 0 when a bus event selects a caption, and to 1 when the event names a sticker or
     * selectStickerAt hits. selectCaptionAt leaves it unchanged.
     */
    public int selectedType;
    /**
     * Stored by rxListener.onSubscribe and disposed in onDestroy, or in onCreate before a new
     * subscription is made.
     */
    public Disposable subscription;
    /**
     * Listens to every RxEvent on the bus and reacts only to the draw-rect update key.
     */
    public final RxEventObserver rxListener = new RxEventObserver() {
        @Override
        public void onNext(Object obj) {
            RxEvent event = (RxEvent) obj;
            if (TextUtils.equals(event.key, "rx_update_draw_rect")) {
                CaptionInfo captionInfo = (CaptionInfo) event.data;
                if (captionInfo != null) {
                    EffectData effectData = getEffectData();
                    if (effectData != null) {
                        CaptionManager captionManager = effectData.captionManager;
                        if (captionManager != null) {
                            // The found caption becomes both this fragment's selection and the
                            // caption manager's selection, then its outline is drawn. A null
                            // result simply draws nothing, because showCaptionBounds ignores null.
                            selectedCaption = captionManager.findCaption(captionInfo);
                            selectedType = captionInfo.isSticker() ? 1 : 0;
                            showCaptionBounds(captionManager.selectedCaption = selectedCaption);
                        }
                    }
                } else {
                    // An event with null data clears the overlay but keeps selectedCaption.
                    resetDrawRect();
                }
            }
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            VideoEffectPreviewFragment.this.subscription = disposable;
        }
    };
    /**
     * Only surfaceChanged does work; the create and destroy hooks are intentionally empty.
     */
    public final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
            NvsLiveWindow liveWindow = (NvsLiveWindow) findCachedViewById(R$id.liveWindow);
            if (liveWindow != null) {
                SurfaceHolder holder = liveWindow.getHolder();
                if (holder != null) {
                    // Locks the live window's buffer to the new width and height reported for the
                    // surface.
                    holder.setFixedSize(i2, i3);
                }
            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        }
    };
    /**
     * Overlay width and height recorded by cacheDrawRectSize. Both stay 0 until then, and a 0 in
     * either disables the rescale step in showCaptionBounds.
     */
    public int drawRectWidth;
    public int drawRectHeight;
    public NvsTimelineCaption selectedCaption;
    public NvsTimelineAnimatedSticker selectedSticker;
    /**
     * -1 means no forced height. Any other value makes playRange force the container height and
     * skip the layoutMode logic.
     */
    public int resizeMode = -1;

    public static final class Factory {
        public Factory(DefaultConstructorMarker marker) {
        }

        public final VideoEffectPreviewFragment createFragment() {
            return new VideoEffectPreviewFragment();
        }
    }

    public interface PreviewHost {
    }

    public interface TimelineListener {
        boolean canPlay(NvsTimeline nvsTimeline);

        void onSeek(NvsTimeline nvsTimeline, long j);

        void onStateChanged(int i);

        void onTimelineChanged(NvsTimeline nvsTimeline);
    }

    public interface ClickCallback {
    }

    public interface TouchCallback {
    }

    /**
     * Returns null when the fragment has no view yet or any more. The first lookup per id goes
     * through findViewById; later lookups come from the cache.
     */
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            // A null result is stored too, but the null check above treats it as a miss and
            // searches again next time.
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Registers the same surfaceCallback instance that removeSurfaceCallback removes, so the two
     * calls pair up.
     */
    public final void addSurfaceCallback() {
        NvsLiveWindow liveWindow = (NvsLiveWindow) findCachedViewById(R$id.liveWindow);
        if (liveWindow != null) {
            SurfaceHolder holder = liveWindow.getHolder();
            if (holder != null) {
                holder.addCallback(this.surfaceCallback);
            }
        }
    }

    /**
     * Must run while the view exists and has been laid out. Otherwise the lookup is null or the
     * size is 0, and a 0 turns off later rescaling.
     */
    public final void cacheDrawRectSize() {
        DrawRect drawRect = (DrawRect) findCachedViewById(R$id.drawRect);
        this.drawRectWidth = drawRect.getWidth();
        DrawRect drawRect2 = (DrawRect) findCachedViewById(R$id.drawRect);
        this.drawRectHeight = drawRect2.getHeight();
    }

    // Touch area around the vertices, widened by half of 32dp on every side.
    public final Region buildHitRegion(List<PointF> list) {
        // If dpToPx(32) gives 96, the offset f is 48 pixels.
        int halfSize = DisplayUtils.dpToPx(32.0f) / 2;
        RectF rectF = new RectF();
        Path path = new Path();
        float f = (float) halfSize;
        // The signs of the offsets assume vertices 0 to 3 run top-left, bottom-left, bottom-right,
        // top-right with y pointing down. The list needs at least four points, and only the first
        // four are used.
        path.moveTo(list.get(0).x - f, list.get(0).y - f);
        path.lineTo(list.get(1).x - f, list.get(1).y + f);
        path.lineTo(list.get(2).x + f, list.get(2).y + f);
        path.lineTo(list.get(3).x + f, list.get(3).y - f);
        path.close();
        path.computeBounds(rectF, true);
        Region region = new Region();
        // A Region built from a path needs a clip region; the path's own rounded bounds keep the
        // whole shape.
        region.setPath(path, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
        return region;
    }

    /**
     * Safe to call repeatedly, since an already disposed subscription is skipped.
     */
    public final void disposeSubscription() {
        Disposable disposable = this.subscription;
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public final NvsLiveWindow getLiveWindow() {
        return (NvsLiveWindow) findCachedViewById(R$id.liveWindow);
    }

    public final EffectData getEffectData() {
        return this.mEffectData;
    }

    public final TimelineListener getTimelineListener() {
        return this.timelineListener;
    }

    /**
     * Stops the streaming context exactly as releaseStream does.
     */
    public void pausePlayback() {
        StreamingUtils.stop(this.streamingContext);
    }

    public void playFullTimeline() {
        NvsTimeline nvsTimeline = this.timeline;
        if (nvsTimeline != null) {
            // Plays from 0 to the timeline's duration. Does nothing while no timeline is set.
            playRange(0L, nvsTimeline.getDuration());
        }
    }

    @Override
    public void playRange(long j, long j2) {
        // Ignores play requests while the fragment is paused.
        if (!this.inFront) {
            Logger.debug("VideoEffectPreviewFragment", "is not front");
            return;
        }
        if (this.resizeMode != -1) {
            ResizeFrameLayout resizeFrameLayout = (ResizeFrameLayout) findCachedViewById(R$id.liveWindow_resize_layout);
            if (resizeFrameLayout != null) {
                ViewGroup.LayoutParams layoutParams = resizeFrameLayout.getLayoutParams();
                if (layoutParams != null) {
                    // Forces the container to a 9:16 portrait height from the screen width: 1080
                    // divided by 0.5625 gives 1920.
                    layoutParams.height = (int) (((float) ScreenUtils.getScreenWidth(NewsApplication.Companion.getAppContext())) / 0.5625f);
                    ResizeFrameLayout resizeFrameLayout2 = (ResizeFrameLayout) findCachedViewById(R$id.liveWindow_resize_layout);
                    if (resizeFrameLayout2 != null) {
                        resizeFrameLayout2.setLayoutParams(layoutParams);
                    }
                }
            }
            NvsLiveWindow liveWindow = (NvsLiveWindow) findCachedViewById(R$id.liveWindow);
            if (liveWindow != null) {
                liveWindow.setFillMode(1);
            }
        } else if (this.layoutMode == 1) {
            // Chooses the live window fill mode from the timeline resolution. A missing timeline
            // or resolution reads as 0 by 0.
            int imageHeight;
            NvsTimeline nvsTimeline = this.timeline;
            NvsVideoResolution videoRes;
            int i = 0;
            if (nvsTimeline == null || (videoRes = nvsTimeline.getVideoRes()) == null) {
                imageHeight = 0;
            } else {
                imageHeight = videoRes.imageHeight;
            }
            NvsTimeline nvsTimeline2 = this.timeline;
            NvsVideoResolution videoRes2;
            if (!(nvsTimeline2 == null || (videoRes2 = nvsTimeline2.getVideoRes()) == null)) {
                i = videoRes2.imageWidth;
            }
            // Only taller-than-wide video gets fill mode 0. Square video, or a missing resolution,
            // goes to the else branch. Both branches reset the container ratio to 0.
            if (imageHeight > i) {
                NvsLiveWindow liveWindow2 = (NvsLiveWindow) findCachedViewById(R$id.liveWindow);
                if (liveWindow2 != null) {
                    liveWindow2.setFillMode(0);
                }
                ResizeFrameLayout resizeFrameLayout3 = (ResizeFrameLayout) findCachedViewById(R$id.liveWindow_resize_layout);
                if (resizeFrameLayout3 != null) {
                    resizeFrameLayout3.setRatioXY(0.0f);
                }
            } else {
                NvsLiveWindow liveWindow3 = (NvsLiveWindow) findCachedViewById(R$id.liveWindow);
                if (liveWindow3 != null) {
                    liveWindow3.setFillMode(1);
                }
                ResizeFrameLayout resizeFrameLayout4 = (ResizeFrameLayout) findCachedViewById(R$id.liveWindow_resize_layout);
                if (resizeFrameLayout4 != null) {
                    resizeFrameLayout4.setRatioXY(0.0f);
                }
            }
        } else {
            NvsLiveWindow liveWindow4 = (NvsLiveWindow) findCachedViewById(R$id.liveWindow);
            if (liveWindow4 != null) {
                liveWindow4.setFillMode(1);
            }
            ResizeFrameLayout resizeFrameLayout5 = (ResizeFrameLayout) findCachedViewById(R$id.liveWindow_resize_layout);
            if (resizeFrameLayout5 != null) {
                resizeFrameLayout5.setRatioXY(0.0f);
            }
        }
        NvsStreamingContext nvsStreamingContext = this.streamingContext;
        if (nvsStreamingContext != null) {
            // Plays from j to j2 on the current timeline.
            nvsStreamingContext.playbackTimeline(this.timeline, j, j2, 1, true, 8);
        }
    }

    public final void releaseStream() {
        StreamingUtils.stop(this.streamingContext);
    }

    public final void removeSurfaceCallback() {
        NvsLiveWindow liveWindow = (NvsLiveWindow) findCachedViewById(R$id.liveWindow);
        if (liveWindow != null) {
            SurfaceHolder holder = liveWindow.getHolder();
            if (holder != null) {
                holder.removeCallback(this.surfaceCallback);
            }
        }
    }

    public final void resetDrawRect() {
        DrawRect drawRect = (DrawRect) findCachedViewById(R$id.drawRect);
        if (drawRect != null) {
            drawRect.setDrawRect(new ArrayList(), 0);
        }
    }

    @Override
    public void seekTimeline(long j, int i) {
        NvsStreamingContext nvsStreamingContext = this.streamingContext;
        if (nvsStreamingContext != null) {
            // Seeks the current timeline to position j and passes i through as the seek flags.
            nvsStreamingContext.seekTimeline(this.timeline, j, 1, i);
        }
    }

    /**
     * Only stores the timeline. It is connected to the live window in onResume, so a timeline set
     * after resume is not shown until the next resume.
     */
    public final void setTimeline(NvsTimeline nvsTimeline, int i) {
        this.timeline = nvsTimeline;
    }

    public final void setTimelineListener(TimelineListener timelineListener) {
        this.timelineListener = timelineListener;
    }

    /**
     * Draws a caption outline in view coordinates. It needs a non-null caption, a live view and at
     * least four bounding vertices; otherwise the overlay is left as it was.
     */
    public final void showCaptionBounds(NvsTimelineCaption nvsTimelineCaption) {
        NvsTimelineCaption nvsTimelineCaption2 = nvsTimelineCaption;
        if (nvsTimelineCaption2 != null && getView() != null) {
            List<PointF> boundingRectangleVertices = nvsTimelineCaption.getBoundingRectangleVertices();
            if (boundingRectangleVertices != null && boundingRectangleVertices.size() >= 4) {
                List<PointF> captionVertices = getCaptionVertices(nvsTimelineCaption2);
                // The cached size acts as a reference: when the overlay has been resized since,
                // the vertices are scaled by the ratio of the new size to the old.
                if (!(this.drawRectWidth == 0 || this.drawRectHeight == 0)) {
                    DrawRect drawRect = (DrawRect) findCachedViewById(R$id.drawRect);
                    int width = drawRect.getWidth();
                    int i = this.drawRectWidth;
                    int i2 = this.drawRectHeight;
                    // Rescale when the rect view size changed since it was cached.
                    if (width != i || ((DrawRect) findCachedViewById(R$id.drawRect)).getHeight() != i2) {
                        DrawRect drawRect3 = (DrawRect) findCachedViewById(R$id.drawRect);
                        // With a cached size of 1080 by 1920 and a current size of 540 by 960,
                        // both factors are 0.5, so a vertex at (400, 800) moves to (200, 400).
                        float width2 = ((float) drawRect3.getWidth()) / ((float) i);
                        captionVertices.get(0).x *= width2;
                        captionVertices.get(1).x *= width2;
                        captionVertices.get(2).x *= width2;
                        captionVertices.get(3).x *= width2;
                        DrawRect drawRect4 = (DrawRect) findCachedViewById(R$id.drawRect);
                        float height2 = ((float) drawRect4.getHeight()) / ((float) i2);
                        captionVertices.get(0).y *= height2;
                        captionVertices.get(1).y *= height2;
                        captionVertices.get(2).y *= height2;
                        captionVertices.get(3).y *= height2;
                    }
                }
                Map<Float, CaptionParams> zValueParams = this.mZValueParams;
                CaptionParams cVar = zValueParams != null ? zValueParams.get(Float.valueOf(nvsTimelineCaption.getZValue())) : null;
                // Extends the outline along the caption's rotation when its parameters carry a
                // positive extendRatio; otherwise the vertices stay as they are.
                rotateVertices(captionVertices, (float) nvsTimelineCaption.getRotationZ(), cVar != null ? cVar.extendRatio : 0.0f);
                DrawRect drawRect5 = (DrawRect) findCachedViewById(R$id.drawRect);
                Map<Float, CaptionParams> zValueParams2 = this.mZValueParams;
                CaptionParams cVar2 = zValueParams2 != null ? zValueParams2.get(Float.valueOf(nvsTimelineCaption.getZValue())) : null;
                // Style 0 is the caption outline, and alternateStyle falls back to false when the
                // caption has no parameters.
                drawRect5.setDrawRectWithStyle(captionVertices, 0, cVar2 != null ? cVar2.alternateStyle : false);
            }
        }
    }

    /**
     * Draws a caption's outline without changing selectedCaption or the caption manager's
     * selection. Null input, or a caption that cannot be found, does nothing.
     */
    public final void showCaptionRect(CaptionInfo captionInfo) {
        if (captionInfo != null) {
            EffectData effectData = getEffectData();
            if (effectData != null) {
                CaptionManager captionManager = effectData.captionManager;
                if (captionManager != null) {
                    NvsTimelineCaption caption = captionManager.findCaption(captionInfo);
                    if (caption != null) {
                        showCaptionBounds(caption);
                    }
                }
            }
        }
    }

    @Override
    public void showStickerRect(NvsTimelineAnimatedSticker nvsTimelineAnimatedSticker) {
        if (nvsTimelineAnimatedSticker != null) {
            List<PointF> boundingRectangleVertices = nvsTimelineAnimatedSticker.getBoundingRectangleVertices();
            if (boundingRectangleVertices != null && boundingRectangleVertices.size() >= 4) {
                if (nvsTimelineAnimatedSticker.getHorizontalFlip()) {
                    // For a horizontally flipped sticker, swapping 0 with 3 and 1 with 2 restores
                    // the left and right order of the corners before drawing. This reorders the
                    // list the sticker returned.
                    Collections.swap(boundingRectangleVertices, 0, 3);
                    Collections.swap(boundingRectangleVertices, 1, 2);
                }
                ArrayList<PointF> arrayList = new ArrayList<>();
                int size = boundingRectangleVertices.size();
                for (int i = 0; i < size; i++) {
                    arrayList.add(((NvsLiveWindow) findCachedViewById(R$id.liveWindow)).mapCanonicalToView(boundingRectangleVertices.get(i)));
                }
                ((DrawRect) findCachedViewById(R$id.drawRect)).setDrawRect(arrayList, 1);
            }
        }
    }

    /**
     * Called from onDestroyView. Without it, lookups after the view is recreated would return
     * views from the old hierarchy.
     */
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Builds a new list of each bounding vertex mapped from canonical to live-window view
     * coordinates. Callers scale and rotate this list, not the caption's own vertices.
     */
    public final List<PointF> getCaptionVertices(NvsTimelineCaption nvsTimelineCaption) {
        List<PointF> boundingRectangleVertices = nvsTimelineCaption.getBoundingRectangleVertices();
        List<PointF> captionVertices = new ArrayList<>();
        int size = boundingRectangleVertices.size();
        for (int i = 0; i < size; i++) {
            captionVertices.add(((NvsLiveWindow) findCachedViewById(R$id.liveWindow)).mapCanonicalToView(boundingRectangleVertices.get(i)));
        }
        return captionVertices;
    }

    // Moves the first two vertices along the rotation angle by the edge length scaled with (1 + f2).
    public final List<PointF> rotateVertices(List<PointF> list, float f, float f2) {
        // A ratio of 0 or below returns the list unchanged, so captions without parameters keep
        // their plain box.
        if (f2 <= 0.0f) {
            return list;
        }
        PointF pointF = list.get(0);
        PointF pointF2 = list.get(1);
        double d = (double) (1.0f + f2);
        // The shift distance is the length of edge 0 to 1 times (1 + f2). For an edge from (0, 0)
        // to (100, 0) with f2 = 0.2 and angle 0, the distance is 120, so x moves by -120 and the
        // points become (-120, 0) and (-20, 0).
        double sqrt = Math.sqrt(Math.pow((double) (pointF.x - pointF2.x), 2.0d) + Math.pow((double) (pointF.y - pointF2.y), 2.0d)) * d;
        // Converts the rotation from degrees to radians. The list is changed in place, and the
        // same list is returned.
        double d2 = (((double) f) * 3.141592653589793d) / 180.0d;
        double sin = Math.sin(d2);
        double cos = Math.cos(d2);
        pointF.x = (float) (((double) pointF.x) - (cos * sqrt));
        pointF.y = (float) (((double) pointF.y) + (sin * sqrt));
        pointF2.x = (float) (((double) pointF2.x) - (cos * sqrt));
        pointF2.y = (float) (((double) pointF2.y) + (sqrt * sin));
        return list;
    }

    /**
     * Stores the effect data together with its z-value parameter map, or null when the effect data
     * is null. Use this rather than setEffectData when the parameters must follow.
     */
    public final void bindEffectData(EffectData effectData) {
        this.mEffectData = effectData;
        EffectData effectData2 = this.mEffectData;
        this.mZValueParams = effectData2 != null ? effectData2.zValueParams : null;
    }

    /**
     * Hit-tests the captions at the current playhead against a view-space point and selects the
     * first one hit. Returns false when nothing is under the point.
     */
    public final boolean selectCaptionAt(PointF pointF) {
        List arrayList = new ArrayList();
        NvsTimeline nvsTimeline = this.timeline;
        if (nvsTimeline != null) {
            NvsStreamingContext nvsStreamingContext = this.streamingContext;
            // Without a streaming context the position falls back to 0, the start of the timeline.
            Collection captionsByTimelinePosition = nvsTimeline.getCaptionsByTimelinePosition(nvsStreamingContext != null ? nvsStreamingContext.getTimelineCurrentPosition(nvsTimeline) : 0L);
            if (!(captionsByTimelinePosition == null || captionsByTimelinePosition.isEmpty())) {
                arrayList.addAll(captionsByTimelinePosition);
            }
        }
        if (arrayList.isEmpty()) {
            return false;
        }
        // Walks the list with a decreasing index down to 0, starting from the value h.a gives, so
        // captions later in the list are tested first.
        for (int index = AppCompatDelegateImpl.h.a(arrayList); index >= 0; index--) {
            NvsTimelineCaption caption = (NvsTimelineCaption) arrayList.get(index);
            caption.getBoundingRectangleVertices();
            List<PointF> captionVertices = getCaptionVertices(caption);
            Map<Float, CaptionParams> zValueParams = this.mZValueParams;
            CaptionParams cVar = zValueParams != null ? zValueParams.get(Float.valueOf(caption.getZValue())) : null;
            rotateVertices(captionVertices, (float) caption.getRotationZ(), cVar != null ? cVar.extendRatio : 0.0f);
            // Captions of category 2 can be hit only when their role in the theme is 0.
            if (buildHitRegion(captionVertices).contains((int) pointF.x, (int) pointF.y)
                    && (caption.getCategory() != 2 || caption.getRoleInTheme() == 0)) {
                Map<Float, CaptionParams> zValueParams2 = this.mZValueParams;
                CaptionParams cVar2 = zValueParams2 != null ? zValueParams2.get(Float.valueOf(caption.getZValue())) : null;
                // A caption marked not selectable still counts as hit and becomes selectedCaption,
                // but its outline is cleared rather than drawn.
                if (cVar2 == null || cVar2.selectable) {
                    ((DrawRect) findCachedViewById(R$id.drawRect)).setDrawRectWithStyle(captionVertices, 0, cVar2 != null ? cVar2.alternateStyle : false);
                } else {
                    resetDrawRect();
                }
                this.selectedCaption = caption;
                return true;
            }
        }
        return false;
    }

    /**
     * Like selectCaptionAt, but for animated stickers: no rotation extension and no flip
     * reordering, and a hit sets selectedType to 1.
     */
    public final boolean selectStickerAt(PointF pointF) {
        List<NvsTimelineAnimatedSticker> arrayList = new ArrayList<>();
        NvsTimeline nvsTimeline = this.timeline;
        if (nvsTimeline != null) {
            NvsStreamingContext nvsStreamingContext = this.streamingContext;
            // The timeline may return null, which is replaced by an empty list so the early return
            // below applies.
            arrayList = nvsTimeline.getAnimatedStickersByTimelinePosition(nvsStreamingContext != null ? nvsStreamingContext.getTimelineCurrentPosition(nvsTimeline) : 0L);
            if (arrayList == null) {
                arrayList = new ArrayList<>();
            }
        }
        if (arrayList.isEmpty()) {
            return false;
        }
        for (int index = AppCompatDelegateImpl.h.a(arrayList); index >= 0; index--) {
            NvsTimelineAnimatedSticker nvsTimelineAnimatedSticker = arrayList.get(index);
            List<PointF> boundingRectangleVertices = nvsTimelineAnimatedSticker.getBoundingRectangleVertices();
            ArrayList<PointF> arrayList2 = new ArrayList<>();
            int size = boundingRectangleVertices.size();
            for (int i = 0; i < size; i++) {
                arrayList2.add(((NvsLiveWindow) findCachedViewById(R$id.liveWindow)).mapCanonicalToView(boundingRectangleVertices.get(i)));
            }
            if (buildHitRegion(arrayList2).contains((int) pointF.x, (int) pointF.y)) {
                ((DrawRect) findCachedViewById(R$id.drawRect)).setDrawRect(arrayList2, 1);
                this.selectedSticker = nvsTimelineAnimatedSticker;
                this.selectedType = 1;
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike bindEffectData, leaves mZValueParams as it was.
     */
    public final void setEffectData(EffectData effectData) {
        this.mEffectData = effectData;
    }

    /**
     * Stores the resize mode. Any value other than -1 takes effect at the next playRange.
     */
    public final void setForcedHeight(int i) {
        this.resizeMode = i;
    }

    public final void setKeepPlaying(boolean z) {
        this.keepPlaying = z;
    }

    public final void setLayoutMode(int i) {
        this.layoutMode = i;
    }

    /**
     * Passes the block flag to the overlay. This is a no-op while there is no view.
     */
    public final void setTouchBlock(boolean z) {
        DrawRect drawRect = (DrawRect) findCachedViewById(R$id.drawRect);
        if (drawRect != null) {
            drawRect.setBlockTouch(z);
        }
    }

    /**
     * True only when the overlay exists, is VISIBLE (visibility 0) and contains the point.
     */
    public final boolean hitTestRect(int i, int i2) {
        View drawRect = (DrawRect) findCachedViewById(R$id.drawRect);
        boolean z = false;
        if (drawRect != null && drawRect.getVisibility() == 0) {
            DrawRect drawRect2 = (DrawRect) findCachedViewById(R$id.drawRect);
            if (drawRect2 != null) {
                z = drawRect2.containsPoint(i, i2);
            }
        }
        return z;
    }

    /**
     * Needs the view in place, which is why it is called from onViewCreated and not onCreate. Both
     * listeners hold this fragment.
     */
    public final void initData() {
        ((DrawRect) findCachedViewById(R$id.drawRect)).setOnTouchListener(new PreviewTouchListener(this));
        ((DrawRect) findCachedViewById(R$id.drawRect)).setDrawRectClickListener(new PreviewRectClickListener(this));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Disposes any earlier subscription before subscribing again, so a repeated onCreate does
        // not leave two listeners.
        disposeSubscription();
        RxBus.getInstance().subject.ofType(RxEvent.class).subscribe(this.rxListener);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_video_preview, viewGroup, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the bus subscription and clears the three callbacks that onResume installed, so
        // the streaming context no longer calls into this fragment.
        Disposable disposable = this.subscription;
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        NvsStreamingContext nvsStreamingContext = this.streamingContext;
        if (nvsStreamingContext != null) {
            nvsStreamingContext.setPlaybackCallback(null);
        }
        nvsStreamingContext = this.streamingContext;
        if (nvsStreamingContext != null) {
            nvsStreamingContext.setPlaybackCallback2(null);
        }
        nvsStreamingContext = this.streamingContext;
        if (nvsStreamingContext != null) {
            nvsStreamingContext.setStreamingEngineCallback(null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback only when keepPlaying is set. In every case further playRange calls are
        // blocked until onResume.
        this.inFront = false;
        if (this.keepPlaying) {
            pausePlayback();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.inFront = true;
        // A missing timeline or live window finishes the activity, but the rest of this method
        // still runs.
        if (this.timeline == null || ((NvsLiveWindow) findCachedViewById(R$id.liveWindow)) == null) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
        // Installs the playback and engine callbacks and binds the timeline to the live window
        // each time the fragment resumes.
        if (!(this.streamingContext == null || ((NvsLiveWindow) findCachedViewById(R$id.liveWindow)) == null)) {
            this.streamingContext.setPlaybackCallback(new PreviewPlaybackCallback(this));
            this.streamingContext.setPlaybackCallback2(new PreviewPlaybackCallback2(this));
            this.streamingContext.setStreamingEngineCallback(new PreviewEngineCallback(this));
            this.streamingContext.connectTimelineWithLiveWindow(this.timeline, (NvsLiveWindow) findCachedViewById(R$id.liveWindow));
        }
        if (this.keepPlaying) {
            // Posting defers the refresh until after the current resume work on this thread's
            // looper.
            new Handler().post(new PreviewRefreshTask(this));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Wires the overlay listeners once the view exists, so the cached lookups resolve.
        initData();
    }
}
