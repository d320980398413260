/*
 * A preview fragment that plays an NvsTimeline in the NvsLiveWindow and draws an outline over the
 * selected caption or sticker. Lifecycle callbacks drive it: onCreate subscribes to the RxBus
 * event stream, onResume connects the timeline to the live window and installs playback listeners,
 * onPause detaches them, and onDestroy disposes the subscription. The timeline must be set through
 * setTimeline before onResume, or the host activity is finished. Caption outlines flow from an
 * "rx_update_draw_rect" event into drawCaptionRect, which maps canonical vertices to view pixels,
 * rescales and pads them, and hands them to the DrawRect; isInDrawRect hit-tests touches against a
 * padded region built from mapped vertices.
 */
package app.collage.edit;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import app.image.loader.StreamingContextHolder;
import app.image.loader.VideoTimelineUtils;
import app.cache3.BaseObserver;
import app.cache3.EventMessage;
import app.cache3.RxBus;
import app.caption.edit.CaptionController;
import app.common.util.DisplayUtils;
import app.content.DensityUtils;
import app.download.task.AppUtils;
import app.main.PageTrackingFragment;
import app.util.AppUtilsKt;
import app.video.upload.StickerCallback;

import com.funnypuri.client.R;
import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTimelineAnimatedSticker;
import com.meicam.sdk.NvsTimelineCaption;
import com.meicam.sdk.NvsVideoResolution;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioPreviewActivity;
import com.alnevia.video.upload.effects.assets.CaptionInfo;
import com.alnevia.video.upload.effects.view.DrawRect;
import com.alnevia.view.resizableview.ResizeFrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import miui.common.log.LogRecorder;

public class EffectPreviewFragment extends PageTrackingFragment implements StickerCallback {
    public static final Companion companion;
    /**
     * Map from view id to view, created lazily by _$_findCachedViewById and cleared in
     * onDestroyView so views from an old view hierarchy are not handed out again.
     */
    public HashMap _$_findViewCache;
    /**
     * Set to 1 when the last draw-rect event carried a sticker CaptionInfo, 0 otherwise; written
     * only by rxEventObserver.
     */
    public int captionKind;
    /**
     * Caption picked by the last draw-rect event; isInDrawRect returns false while it is null.
     */
    public NvsTimelineCaption currentCaption;
    public NvsTimelineAnimatedSticker currentSticker;
    /**
     * When true, onPause stops playback and onResume launches ResumePreviewTask; this class only
     * reads it.
     */
    public boolean needsRefresh;
    /**
     * Subscription captured in rxEventObserver.handleSubscribe; disposed in onDestroy and before
     * resubscribing in onCreate.
     */
    public io.reactivex.disposables.Disposable disposable;
    /**
     * Supplies the CaptionController that turns a CaptionInfo into a timeline caption; while it or
     * its controller is null, draw-rect events that carry a value are ignored.
     */
    public OverlayEffectController captionHelper;
    public final SurfaceHolder.Callback surfaceCallback;
    public final BaseObserver rxEventObserver;
    public PreviewCallback callback;
    /**
     * Streaming context fetched once at construction from StreamingContextHolder; every direct use
     * below is null-checked.
     */
    public final NvsStreamingContext streamingContext;
    /**
     * Defaults to 2; only the value 1 lets startPlayback take the portrait fill-mode branch.
     */
    public int previewMode;
    /**
     * -1 means no forced layout; any other value makes startPlayback force a 9:16 frame height and
     * fill mode 1.
     */
    public int fillModeFlag;
    public NvsTimeline timeline;
    /**
     * Draw-area size the mapped caption vertices are taken to match; if either this or
     * referenceHeight is 0, drawCaptionRect skips rescaling.
     */
    public int referenceWidth;
    public int referenceHeight;
    /**
     * True from construction and between onResume and onPause; startPlayback does nothing while it
     * is false.
     */
    public boolean isFrontVisible;
    /**
     * Edit info keyed by a caption's z value, giving the padding scale and editability used by
     * drawCaptionRect; a missing map or entry means no padding and not editable.
     */
    public Map<Float, CaptionEditInfo> zValueInfo;


    public interface PreviewCallback {
        boolean checkTimeline(NvsTimeline nvsTimeline);

        void onSeek(NvsTimeline nvsTimeline, long j);

        void onStatusChanged(int i);

        void onTimelineReady(NvsTimeline nvsTimeline);
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }
    }

    static {
        AppMethodBeat.i(35754);
        companion = new Companion(null);
        AppMethodBeat.o(35754);
    }

    /**
     * Defaults: the fragment counts as in front, previewMode is 2 and no fill mode is forced. Both
     * observers are built here so they exist before onCreate subscribes and before
     * addSurfaceCallback registers.
     */
    public EffectPreviewFragment() {
        AppMethodBeat.i(35750);
        this.streamingContext = StreamingContextHolder.getStreamingContext();
        this.isFrontVisible = true;
        this.previewMode = 2;
        this.fillModeFlag = -1;
        // Resizes the live window's surface buffer to each new surface size; the created and
        // destroyed callbacks do nothing. It takes effect only once addSurfaceCallback has
        // registered it.
        this.surfaceCallback = new SurfaceHolder.Callback() {
            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                AppMethodBeat.i(34201);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
                // The lookup yields null before the view exists or after it is destroyed, so each
                // step is guarded.
                SurfaceView view = (NvsLiveWindow) EffectPreviewFragment.this._$_findCachedViewById(R.id.liveWindow);
                if (view != null) {
                    SurfaceHolder liveHolder = view.getHolder();
                    if (liveHolder != null) {
                        // Uses the size reported for the changed surface, so the buffer follows
                        // every layout change.
                        liveHolder.setFixedSize(width, height);
                    }
                }
                AppMethodBeat.o(34201);
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                AppMethodBeat.i(34206);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
                AppMethodBeat.o(34206);
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                AppMethodBeat.i(34204);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
                AppMethodBeat.o(34204);
            }
        };
        // Handles EventMessage objects from RxBus; only the "rx_update_draw_rect" key is acted on,
        // where a CaptionInfo value selects and outlines a caption and a null value clears the
        // outline.
        this.rxEventObserver = new BaseObserver() {
            @Override
            public void handleSubscribe(io.reactivex.disposables.Disposable d) {
                AppMethodBeat.i(35701);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(d, "d");
                // Kept so onCreate and onDestroy can dispose the subscription.
                EffectPreviewFragment.this.disposable = d;
                AppMethodBeat.o(35701);
            }

            @Override
            public void handleNext(Object o) {
                AppMethodBeat.i(35699);
                // The cast matches the observe(EventMessage.class) filter applied in onCreate.
                EventMessage event = (EventMessage) o;
                AppMethodBeat.i(35696);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "rxEvent");
                if (TextUtils.equals(event.key, "rx_update_draw_rect")) {
                    CaptionInfo info = (CaptionInfo) event.value;
                    if (info != null) {
                        EffectPreviewFragment fragment = EffectPreviewFragment.this;
                        OverlayEffectController helper = fragment.captionHelper;
                        if (helper != null) {
                            CaptionController controller = helper.captionController;
                            if (controller != null) {
                                // The lookup may return null, in which case drawCaptionRect draws
                                // nothing but the null is still stored as the current and selected
                                // caption.
                                fragment.currentCaption = controller.findTimelineCaption(info);
                                EffectPreviewFragment.this.captionKind = info.isSticker() ? 1 : 0;
                                EffectPreviewFragment fragment1 = EffectPreviewFragment.this;
                                // Marks the caption as selected on the controller and draws its
                                // outline in one step, since the assignment's value is the
                                // argument passed on.
                                fragment1.drawCaptionRect(controller.selectedCaption = fragment1.currentCaption);
                            }
                        }
                    } else {
                        // A null value clears the outline even when no caption helper is set.
                        EffectPreviewFragment.this.clearDrawRect();
                    }
                }
                AppMethodBeat.o(35696);
                AppMethodBeat.o(35699);
            }
        };
        AppMethodBeat.o(35750);
    }

    /**
     * Does nothing unless the host activity is a VideoEffectTeltaLioPreviewActivity.
     */
    public static final void applyToActivity(EffectPreviewFragment effectPreviewFragment, boolean z) {
        AppMethodBeat.i(35789);
        Objects.requireNonNull(effectPreviewFragment);
        AppMethodBeat.i(35747);
        FragmentActivity activity = effectPreviewFragment.getActivity();
        // Any other host, or no host at all, becomes null here so onPreviewStateChanged is
        // skipped; otherwise z is forwarded unchanged.
        if (!(activity instanceof VideoEffectTeltaLioPreviewActivity)) {
            activity = null;
        }
        VideoEffectTeltaLioPreviewActivity videoEffectTeltaLioPreviewActivity = (VideoEffectTeltaLioPreviewActivity) activity;
        if (videoEffectTeltaLioPreviewActivity != null) {
            videoEffectTeltaLioPreviewActivity.onPreviewStateChanged(z);
        }
        AppMethodBeat.o(35747);
        AppMethodBeat.o(35789);
    }

    /**
     * Must run after onCreateView; before that the live window lookup returns null and nothing is
     * registered.
     */
    public final void addSurfaceCallback() {
        AppMethodBeat.i(35657);
        SurfaceView view = (NvsLiveWindow) _$_findCachedViewById(R.id.liveWindow);
        if (view != null) {
            SurfaceHolder holder = view.getHolder();
            if (holder != null) {
                holder.addCallback(surfaceCallback);
            }
        }
        AppMethodBeat.o(35657);
    }

    /**
     * Hides the outline by giving DrawRect an empty vertex list with kind 0, the kind used for
     * caption outlines.
     */
    public final void clearDrawRect() {
        AppMethodBeat.i(35703);
        DrawRect rect = (DrawRect) _$_findCachedViewById(R.id.drawRect);
        if (rect != null) {
            rect.updateRect(new ArrayList<>(), 0);
        }
        AppMethodBeat.o(35703);
    }

    /**
     * Runs from onDestroyView; without it, views from the destroyed hierarchy would be returned
     * after the view is recreated.
     */
    public void _$_clearFindViewByIdCache() {
        AppMethodBeat.i(35804);
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
            AppMethodBeat.o(35804);
            return;
        }
        AppMethodBeat.o(35804);
    }

    /**
     * Returns null without caching when the fragment has no root view, before onCreateView or
     * after destroy. A findViewById miss is stored as null, but since get then yields null the
     * lookup simply runs again on the next call.
     */
    public View _$_findCachedViewById(int i) {
        AppMethodBeat.i(35800);
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                AppMethodBeat.o(35800);
                return null;
            }
            view = view2.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        AppMethodBeat.o(35800);
        return view;
    }

    /**
     * Maps each bounding-rectangle vertex of the caption from canonical timeline coordinates to
     * live-window view pixels, keeping their order, and returns the results as a new mutable list.
     */
    public final List<PointF> mapCaptionVertices(NvsTimelineCaption nvsTimelineCaption) {
        AppMethodBeat.i(35736);
        List<PointF> boundingRectangleVertices = nvsTimelineCaption.getBoundingRectangleVertices();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(boundingRectangleVertices, "list");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(boundingRectangleVertices, "$this$indices");
        kotlin.ranges.IntRange indices = new kotlin.ranges.IntRange(0, boundingRectangleVertices.size() - 1);
        ArrayList arrayList = new ArrayList(AppUtils.collectionSizeOrDefault(indices, 10));
        Iterator it = indices.iterator();
        while (it.hasNext()) {
            int index = ((kotlin.collections.IntIterator) it).nextInt();
            // The live window is looked up per vertex without a null check, so this throws if the
            // view is gone; an empty vertex list gives IntRange(0, -1), which yields nothing and
            // returns an empty list.
            arrayList.add(((NvsLiveWindow) _$_findCachedViewById(R.id.liveWindow)).mapCanonicalToView(boundingRectangleVertices.get(index)));
        }
        List<PointF> viewVertices = kotlin.jvm.internal.TypeIntrinsics.asMutableList(arrayList);
        AppMethodBeat.o(35736);
        return viewVertices;
    }

    /** Resyncs the preview to the playhead by playing on from there. */
    @Override
    public void onTick(long position) {
        // Unlike onStickerProgress, this starts playback from the position instead of only seeking
        // to it.
        startPlayback(position);
    }

    /**
     * Seeks without starting playback, passing the flags through unchanged.
     */
    @Override
    public void onStickerProgress(long position, int flags) {
        seekTo(position, flags);
    }

    /**
     * Picks the live window's fill mode and frame ratio, then plays the timeline from position.
     * Three cases: a forced fillModeFlag gives a 9:16 frame height and mode 1; previewMode 1 with
     * a portrait timeline gives mode 0; every other case gives mode 1. While the fragment is not
     * in front it returns before touching views or playback.
     */
    public void startPlayback(long position) {
        AppMethodBeat.i(35673);
        if (!isFrontVisible) {
            LogRecorder.d(6, "VideoEffectPreviewFragment", "is not front");
            AppMethodBeat.o(35673);
            return;
        }
        // The labelled block lets the portrait case break out before the default fill mode is
        // applied.
        fillMode: {
            if (fillModeFlag != -1) {
                int liveWindow_resize_layout = R.id.liveWindow_resize_layout;
                FrameLayout layout = (ResizeFrameLayout) _$_findCachedViewById(liveWindow_resize_layout);
                if (layout != null) {
                    ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
                    if (layoutParams != null) {
                        // 9:16 preview layout
                        AppMethodBeat.i(37311);
                        NewsApplication.Companion appCompanion = NewsApplication.Companion;
                        // 9:16 height for the full screen width
                        float height = DisplayUtils.getScreenWidth(NewsApplication.Companion.getAppContext()) / 0.5625F;
                        AppMethodBeat.o(37311);
                        // Example: a 1080 px wide screen gives 1080 / 0.5625 = 1920 px, truncated
                        // to int.
                        layoutParams.height = (int) height;
                        FrameLayout layout1 = (ResizeFrameLayout) _$_findCachedViewById(liveWindow_resize_layout);
                        if (layout1 != null) {
                            // The params object is changed in place and then set again so the
                            // layout picks up the new height.
                            layout1.setLayoutParams(layoutParams);
                        }
                    }
                }
                NvsLiveWindow window = (NvsLiveWindow) _$_findCachedViewById(R.id.liveWindow);
                if (window != null) {
                    window.setFillMode(1);
                }
            } else {
                // A missing timeline or resolution reads as 0 x 0, which is not portrait, so the
                // default branch runs.
                if (this.previewMode == 1) {
                    NvsTimeline timeline = this.timeline;
                    NvsVideoResolution videoRes;
                    int imageHeight;
                    if (timeline != null && (videoRes = timeline.getVideoRes()) != null) {
                        imageHeight = videoRes.imageHeight;
                    } else {
                        imageHeight = 0;
                    }
                    NvsTimeline timeline1 = this.timeline;
                    NvsVideoResolution videoRes1;
                    int imageWidth;
                    if (timeline1 != null && (videoRes1 = timeline1.getVideoRes()) != null) {
                        imageWidth = videoRes1.imageWidth;
                    } else {
                        imageWidth = 0;
                    }
                    // Example: a 720 x 1280 timeline has height greater than width and gets fill
                    // mode 0; a square or landscape one falls through to mode 1.
                    if (imageHeight > imageWidth) {
                        NvsLiveWindow window = (NvsLiveWindow) _$_findCachedViewById(R.id.liveWindow);
                        if (window != null) {
                            window.setFillMode(0);
                        }
                        ResizeFrameLayout layout = (ResizeFrameLayout) _$_findCachedViewById(R.id.liveWindow_resize_layout);
                        if (layout != null) {
                            layout.setRatioXY(0.0F);
                        }
                        break fillMode;
                    }
                }
                NvsLiveWindow window = (NvsLiveWindow) _$_findCachedViewById(R.id.liveWindow);
                if (window != null) {
                    window.setFillMode(1);
                }
                ResizeFrameLayout layout = (ResizeFrameLayout) _$_findCachedViewById(R.id.liveWindow_resize_layout);
                if (layout != null) {
                    layout.setRatioXY(0.0F);
                }
            }
        }
        // Every fill-mode branch ends here; playback is started even if the view lookups above
        // found nothing, as long as the context is non-null.
        NvsStreamingContext streamingContext = this.streamingContext;
        if (streamingContext != null) {
            streamingContext.playbackTimeline(this.timeline, position, -1L, 1, true, 8);
        }
        AppMethodBeat.o(35673);
    }

    // Moves the first two vertices outwards along the caption's rotation, by their distance times (1 + offset)
    public final List<PointF> rotatePoints(List<PointF> list, float degrees, float offset) {
        // Changes the PointF objects inside the given list and returns that same list. Only
        // entries 0 and 1 move, both by the same vector, so at least two entries are required when
        // offset is positive.
        AppMethodBeat.i(35745);
        if (offset <= 0.0f) {
            AppMethodBeat.o(35745);
            return list;
        }
        PointF pointF = list.get(0);
        PointF pointF2 = list.get(1);
        float stretch = 1.0f + offset;
        // Example: two points 100 px apart with offset = 0.5 are moved 150 px.
        double sqrt = Math.sqrt(Math.pow((double) (pointF.x - pointF2.x), 2.0d) + Math.pow((double) (pointF.y - pointF2.y), 2.0d)) * ((double) stretch);
        double d2 = (double) degrees;
        Double.isNaN(d2);
        double d3 = (double) 180;
        Double.isNaN(d3);
        // The angle is in degrees. Example: 90 becomes π/2, so the shift is purely along +y.
        double d4 = (d2 * 3.141592653589793d) / d3;
        double sin = Math.sin(d4);
        double cos = Math.cos(d4);
        double d5 = (double) pointF.x;
        Double.isNaN(d5);
        // Both points shift by (-cos·d, +sin·d). Example: points 100 px apart, offset 0.5, angle 0
        // give d = 150, so each point moves 150 px left with no vertical change.
        pointF.x = (float) (d5 - (cos * sqrt));
        double d6 = (double) pointF.y;
        Double.isNaN(d6);
        pointF.y = (float) (d6 + (sqrt * sin));
        double d7 = (double) pointF2.x;
        Double.isNaN(d7);
        pointF2.x = (float) (d7 - (sqrt * cos));
        double d8 = (double) pointF2.y;
        Double.isNaN(d8);
        pointF2.y = (float) (d8 + (sin * sqrt));
        AppMethodBeat.o(35745);
        return list;
    }

    /**
     * Does nothing until a timeline has been set; otherwise plays from time 0.
     */
    public void playFromStart() {
        AppMethodBeat.i(35670);
        if (timeline != null) {
            startPlayback(0L);
        }
        AppMethodBeat.o(35670);
    }

    /**
     * Forwarded to DrawRect; ignored while the view does not exist.
     */
    public final void setBlockTouch(boolean blockTouch) {
        AppMethodBeat.i(35706);
        DrawRect rect = (DrawRect) _$_findCachedViewById(R.id.drawRect);
        if (rect != null) {
            rect.setBlockTouch(blockTouch);
        }
        AppMethodBeat.o(35706);
    }

    /**
     * Only stores the timeline for later playback and seeking; the live window is connected to it
     * in onResume, which finishes the activity when none was set.
     */
    public final void setTimeline(NvsTimeline timeline, int i) {
        AppMethodBeat.i(35685);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(timeline, "timeline");
        this.timeline = timeline;
        AppMethodBeat.o(35685);
    }

    /**
     * Called from onPause only while needsRefresh is set.
     */
    public void stopPlayback() {
        AppMethodBeat.i(35694);
        VideoTimelineUtils.stopContext(streamingContext);
        AppMethodBeat.o(35694);
    }

    /**
     * Draws the caption's outline: maps its vertices into view pixels, rescales them when the draw
     * area differs from referenceWidth x referenceHeight, pushes the first two outward using the
     * z-value padding info, then updates DrawRect with kind 0. A null caption, or one with fewer
     * than four vertices, draws nothing and leaves the previous outline on screen.
     */
    public final void drawCaptionRect(NvsTimelineCaption caption) {
        AppMethodBeat.i(35713);
        if (caption != null) {
            List<PointF> boundingRectangleVertices = caption.getBoundingRectangleVertices();
            if (boundingRectangleVertices == null || boundingRectangleVertices.size() < 4) {
                AppMethodBeat.o(35713);
                return;
            }
            List<PointF> list = mapCaptionVertices(caption);
            // Rescale the vertices when the draw area differs from the reference size
            scale: {
                // Example: a reference size of 1080 x 1920 and a 540 x 960 draw area give scaleX =
                // scaleY = 0.5, halving every coordinate; an exact size match breaks out unscaled.
                if (referenceWidth != 0 && referenceHeight != 0) {
                    int drawRect = R.id.drawRect;
                    View view = (DrawRect) _$_findCachedViewById(drawRect);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "drawRect");
                    if (view.getWidth() == referenceWidth) {
                        View view1 = (DrawRect) _$_findCachedViewById(drawRect);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view1, "drawRect");
                        if (view1.getHeight() == referenceHeight) {
                            break scale;
                        }
                    }
                    View view1 = (DrawRect) _$_findCachedViewById(drawRect);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view1, "drawRect");
                    float scaleX = (float) view1.getWidth() / referenceWidth;
                    list.get(0).x = list.get(0).x * scaleX;
                    list.get(1).x = list.get(1).x * scaleX;
                    list.get(2).x = list.get(2).x * scaleX;
                    list.get(3).x = list.get(3).x * scaleX;
                    View view2 = (DrawRect) _$_findCachedViewById(drawRect);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view2, "drawRect");
                    float scaleY = (float) view2.getHeight() / referenceHeight;
                    list.get(0).y = list.get(0).y * scaleY;
                    list.get(1).y = list.get(1).y * scaleY;
                    list.get(2).y = list.get(2).y * scaleY;
                    list.get(3).y = list.get(3).y * scaleY;
                }
            }
            Map<Float, CaptionEditInfo> zValueInfo = this.zValueInfo;
            CaptionEditInfo info;
            float scaleOffset;
            // Both lookups key on getZValue(), so captions sharing a z value share padding and
            // editability.
            if (zValueInfo != null && (info = zValueInfo.get(caption.getZValue())) != null) {
                scaleOffset = info.paddingLeftScale;
            } else {
                scaleOffset = 0.0F;
            }
            // Without info the offset is 0, so rotatePoints returns the list unchanged.
            List<PointF> points = rotatePoints(list, caption.getRotationZ(), scaleOffset);
            DrawRect rect = (DrawRect) _$_findCachedViewById(R.id.drawRect);
            Map<Float, CaptionEditInfo> zValueInfo1 = this.zValueInfo;
            CaptionEditInfo info1;
            boolean editable;
            if (zValueInfo1 != null && (info1 = zValueInfo1.get(caption.getZValue())) != null) {
                editable = info1.canEdit;
            } else {
                editable = false;
            }
            // Kind 0 marks a caption outline; onStickerReady uses kind 1.
            rect.updateCaptionRect(points, 0, editable);
        }
        AppMethodBeat.o(35713);
    }

    /**
     * Moves the preview to position without playing; the fixed 1 and the caller's flags go
     * straight to seekTimeline, and nothing happens while the context is null.
     */
    public void seekTo(long position, int flags) {
        AppMethodBeat.i(35679);
        NvsStreamingContext streamingContext = this.streamingContext;
        if (streamingContext != null) {
            streamingContext.seekTimeline(timeline, position, 1, flags);
        }
        AppMethodBeat.o(35679);
    }

    /**
     * Disposes any earlier subscription before subscribing rxEventObserver, so repeated onCreate
     * calls on one instance do not leave two live subscriptions.
     */
    @Override
    public void onCreate(Bundle bundle) {
        AppMethodBeat.i(35627);
        super.onCreate(bundle);
        AppMethodBeat.i(35633);
        AppMethodBeat.i(35636);
        io.reactivex.disposables.Disposable disposable = this.disposable;
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        AppMethodBeat.o(35636);
        RxBus.getInstance().observe(EventMessage.class).subscribe(rxEventObserver);
        AppMethodBeat.o(35633);
        AppMethodBeat.o(35627);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        AppMethodBeat.i(35623);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_video_preview, group, false);
        AppMethodBeat.o(35623);
        return view;
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(35630);
        AppMethodBeat.i(35636);
        io.reactivex.disposables.Disposable disposable = this.disposable;
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        AppMethodBeat.o(35636);
        super.onDestroy();
        AppMethodBeat.o(35630);
    }

    @Override
    public void onDestroyView() {
        AppMethodBeat.i(35807);
        super.onDestroyView();
        // Cached views belong to the hierarchy being destroyed, so the cache must not outlive it.
        _$_clearFindViewByIdCache();
        AppMethodBeat.o(35807);
    }

    /**
     * Marks the fragment as not in front, so later startPlayback calls do nothing, stops playback
     * when needsRefresh is set, and clears all three streaming callbacks that onResume installs.
     */
    @Override
    public void onPause() {
        AppMethodBeat.i(35665);
        super.onPause();
        isFrontVisible = false;
        // The same flag makes onResume launch ResumePreviewTask when the fragment returns.
        if (needsRefresh) {
            stopPlayback();
        }
        AppMethodBeat.i(35692);
        NvsStreamingContext streamingContext = this.streamingContext;
        if (streamingContext != null) {
            streamingContext.setPlaybackCallback(null);
        }
        NvsStreamingContext streamingContext1 = this.streamingContext;
        if (streamingContext1 != null) {
            streamingContext1.setPlaybackCallback2(null);
        }
        NvsStreamingContext streamingContext2 = this.streamingContext;
        if (streamingContext2 != null) {
            streamingContext2.setStreamingEngineCallback(null);
        }
        AppMethodBeat.o(35692);
        AppMethodBeat.o(35665);
    }

    /**
     * Outlines an animated sticker with kind 1. Vertices are mapped canonical-to-view as for
     * captions but with no rescaling or padding. Null, or fewer than four vertices, draws nothing.
     */
    @Override
    public void onStickerReady(NvsTimelineAnimatedSticker nvsTimelineAnimatedSticker) {
        AppMethodBeat.i(35723);
        if (nvsTimelineAnimatedSticker != null) {
            List<PointF> boundingRectangleVertices = nvsTimelineAnimatedSticker.getBoundingRectangleVertices();
            if (boundingRectangleVertices == null || boundingRectangleVertices.size() < 4) {
                AppMethodBeat.o(35723);
                return;
            }
            if (nvsTimelineAnimatedSticker.getHorizontalFlip()) {
                // For a horizontally flipped sticker the two swaps reverse the vertex order, 0↔3
                // and 1↔2, before mapping.
                Collections.swap(boundingRectangleVertices, 0, 3);
                Collections.swap(boundingRectangleVertices, 1, 2);
            }
            ArrayList<PointF> arrayList = new ArrayList<>();
            int size = boundingRectangleVertices.size();
            for (int i = 0; i < size; i++) {
                // The live window and draw rect are used here without null checks, so this must
                // run while the view exists.
                arrayList.add(((NvsLiveWindow) _$_findCachedViewById(R.id.liveWindow)).mapCanonicalToView(boundingRectangleVertices.get(i)));
            }
            ((DrawRect) _$_findCachedViewById(R.id.drawRect)).updateRect(arrayList, 1);
        }
        AppMethodBeat.o(35723);
    }

    /** Whether (x, y) falls in the touch area of the caption currently outlined on the draw rect. */
    public boolean isInDrawRect(int x, int y) {
        NvsTimelineCaption caption = this.currentCaption;
        if (caption == null) {
            return false;
        }
        // The region is built from freshly mapped vertices, without the rescaling or padding that
        // drawCaptionRect may apply to the drawn outline.
        return createTouchRegion(mapCaptionVertices(caption)).contains(x, y);
    }

    // Touch area around the four vertices, widened by half of 32dp on each side
    public final Region createTouchRegion(List<PointF> list) {
        AppMethodBeat.i(35740);
        Resources resources = null;
        int i = 2;
        // If dpToPx(32) gives 64 px, the margin is 32 px on each side.
        int dpToPxWithDefaults = DensityUtils.dpToPx(32.0f) / i;
        RectF rectF = new RectF();
        Path path = new Path();
        float margin = (float) dpToPxWithDefaults;
        // Vertex 0 moves up-left, 1 down-left, 2 down-right and 3 up-right, which enlarges the
        // shape when the vertices run top-left, bottom-left, bottom-right, top-right.
        path.moveTo(list.get(0).x - margin, list.get(0).y - margin);
        path.lineTo(list.get(1).x - margin, list.get(1).y + margin);
        path.lineTo(list.get(2).x + margin, list.get(2).y + margin);
        path.lineTo(list.get(3).x + margin, list.get(3).y - margin);
        path.close();
        path.computeBounds(rectF, true);
        Region region = new Region();
        // Region.setPath needs a clip region; the path's own bounds, truncated to int, keep the
        // whole path inside it.
        region.setPath(path, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
        AppMethodBeat.o(35740);
        return region;
    }

    /**
     * Marks the fragment as in front, finishes the host when there is no timeline or no live
     * window, then installs the playback, position and engine listeners and connects the timeline
     * to the live window. When needsRefresh is set, ResumePreviewTask is launched in the
     * fragment's lifecycle scope.
     */
    @Override
    public void onResume() {
        AppMethodBeat.i(35642);
        super.onResume();
        this.isFrontVisible = true;
        // finish() does not end this method, so the steps below still run for this call.
        if (this.timeline == null || ((NvsLiveWindow) _$_findCachedViewById(R.id.liveWindow)) == null) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
        AppMethodBeat.i(35691);
        NvsStreamingContext nvsStreamingContext = this.streamingContext;
        if (!(nvsStreamingContext == null || ((NvsLiveWindow) _$_findCachedViewById(R.id.liveWindow)) == null)) {
            // Each listener holds this fragment; onPause clears all three again.
            nvsStreamingContext.setPlaybackCallback(new PlaybackListener(this));
            nvsStreamingContext.setPlaybackCallback2(new TimelinePositionListener(this));
            nvsStreamingContext.setStreamingEngineCallback(new StreamingEngineListener(this));
            nvsStreamingContext.connectTimelineWithLiveWindow(this.timeline, (NvsLiveWindow) _$_findCachedViewById(R.id.liveWindow));
        }
        AppMethodBeat.o(35691);
        if (this.needsRefresh) {
            AppMethodBeat.i(35646);
            AppUtilsKt.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new ResumePreviewTask(this, null), 3);
            AppMethodBeat.o(35646);
        }
        AppMethodBeat.o(35642);
    }

    /**
     * Wires the DrawRect: CaptionTouchListener receives its raw touches and ClearDrawRectListener
     * its click callback, both holding this fragment.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        AppMethodBeat.i(35651);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        AppMethodBeat.i(35654);
        AppMethodBeat.i(35702);
        DrawRect drawRect = (DrawRect) _$_findCachedViewById(R.id.drawRect);
        drawRect.setOnTouchListener(new CaptionTouchListener(this));
        ((DrawRect) _$_findCachedViewById(R.id.drawRect)).setDrawRectClickListener(new ClearDrawRectListener(this));
        AppMethodBeat.o(35702);
        AppMethodBeat.o(35654);
        AppMethodBeat.o(35651);
    }
}
