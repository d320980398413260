/*
 * Runs a screen, routed at /app/collage/cut, where the user picks a segment of one collage video
 * and sees a preview of it. onCreate reads the injected selectPos and builds a CollageCropState
 * from it. It then probes the file for duration and size, builds a one-track timeline and gives a
 * TailorClip to the tailor view. onResume sets up the streaming callbacks, links the timeline to
 * the live window and plays from cutEnd for duration. onPause stops the shared streaming context
 * and detaches those callbacks. Confirming stores cutEnd on the item's video info with RESULT_OK,
 * while back gives RESULT_CANCELED.
 */
package com.alnevia.imagepicker.internal.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.funnypuri.client.R;
import com.meicam.sdk.NvsAVFileInfo;
import com.meicam.sdk.NvsLiveWindowExt;
import com.meicam.sdk.NvsRational;
import com.meicam.sdk.NvsSize;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoResolution;
import com.meicam.sdk.NvsVideoTrack;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.minezo.player.video.scan.VideoInfo;
import com.alnevia.BaseSwipeBackToolbarActivity;
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoParser;
import com.alnevia.video.upload.effects.garviro.edit.bean.CollageCutData;
import com.alnevia.video.upload.effects.garviro.edit.bean.CollageVideoInfo;
import com.alnevia.video.upload.effects.garviro.edit.cut.view.TailorView;

import app.ui.binding.ImageEditBinding;
import app.media.picker.ui.CollageEngineCallback;
import app.media.picker.ui.CollagePlaybackCallback;
import app.garviro.cut.TimelinePositionListener;
import app.media.picker.ui.ScrollToPositionTask;
import app.media.picker.ui.TimelineScrollListener;
import app.image.loader.StreamingContextHolder;
import app.image.loader.VideoTimelineUtils;
import app.collage.state.TailorClip;
import app.collage.crop.CollageCropState;
import app.collage.crop.TimelinePlayback;

import java.util.Arrays;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import miui.common.log.LogRecorder;

@Route(path = "/app/collage/cut")
public final class VideoCollageCutActivity extends BaseSwipeBackToolbarActivity implements View.OnClickListener {
    /**
     * Per-screen crop state built from selectPos in onCreate. It stays null when no streaming
     * context exists, which is why later methods null-check it before reading cutEnd, duration or
     * clip.
     */
    public CollageCropState cutContext;
    /**
     * Assigned only by getCustomView2. Each reader throws UninitializedPropertyAccessException
     * through Intrinsics if it is still unset.
     */
    public ImageEditBinding mBinding;
    /**
     * Taken from StreamingContextHolder in onCreate. When null, the screen finishes, and onResume,
     * onPause and playRange skip their streaming calls.
     */
    public NvsStreamingContext streamingContext;
    public NvsTimeline timeline;

    /**
     * Filled by the generated injector from the select_pos extra, which ARouter.inject runs early
     * in onCreate before CollageCropState is built from this value.
     */
    @Autowired(name = "select_pos")
    public int selectPos;

    static {
        AppMethodBeat.i(43667);
        AppMethodBeat.o(43667);
    }

    /**
     * Throws instead of returning null when mBinding has not been set by getCustomView2 yet.
     */
    public static final ImageEditBinding access$getMBinding$p(VideoCollageCutActivity videoCollageCutActivity) {
        AppMethodBeat.i(45417);
        ImageEditBinding imageEditBinding = videoCollageCutActivity.mBinding;
        if (imageEditBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        AppMethodBeat.o(45417);
        return imageEditBinding;
    }

    @Override
    public int getLayoutResId() {
        // No resource id is given here; the content view comes from getCustomView2, which is also
        // the only place mBinding is assigned.
        return 0;
    }

    @Override
    public View getCustomView2() {
        AppMethodBeat.i(43619);
        LayoutInflater layoutInflater = getLayoutInflater();
        ImageEditBinding inflate = ImageEditBinding.inflate(layoutInflater);
        Intrinsics.checkNotNullExpressionValue(inflate, "ActivityCollageCutBinding.inflate(layoutInflater)");
        this.mBinding = inflate;
        RelativeLayout relativeLayout = inflate.rootView;
        Intrinsics.checkNotNullExpressionValue(relativeLayout, "mBinding.root");
        AppMethodBeat.o(43619);
        return relativeLayout;
    }

    @Override
    public void onClick(View view) {
        AppMethodBeat.i(43640);
        // A null view gives a null id, so neither branch runs, but the click is still passed to
        // the tracking helper below.
        Integer valueOf = view != null ? Integer.valueOf(view.getId()) : null;
        if (valueOf != null && valueOf.intValue() == R.id.ic_back_light) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        } else if (valueOf != null && valueOf.intValue() == R.id.iv_confirm) {
            AppMethodBeat.i(43646);
            // With no crop state the result is still RESULT_OK, but nothing is written back to the
            // collage item.
            CollageCropState collageCropState = this.cutContext;
            if (collageCropState != null) {
                AppMethodBeat.i(36198);
                // Store the chosen cut start on the collage item's video info
                VideoGarviRoParser.Item item = collageCropState.cropItem;
                if (item != null) {
                    CollageVideoInfo collageVideoInfo = item.videoCollageInfo;
                    if (collageVideoInfo != null) {
                        // The value saved is cutEnd, the same position that onResume plays from
                        // and that onCreate seeks to. A missing item or missing video info skips
                        // the write silently.
                        collageVideoInfo.cutData = new CollageCutData(collageCropState.cutEnd);
                    }
                }
                AppMethodBeat.o(36198);
            }
            setResult(Activity.RESULT_OK);
            finish();
            AppMethodBeat.o(43646);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(43640);
    }

    @Override
    public void onCreate(Bundle bundle) {
        NvsAVFileInfo aVFileInfo;
        AppMethodBeat.i(43622);
        super.onCreate(bundle);
        ARouter.getInstance().inject(this);
        setNavigationEnabled(true);
        setStatusBarDarkMode(false);
        setToolbarColor(R.color.color_18181A);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        AppMethodBeat.i(43625);
        // mBinding must already be set by getCustomView2 at this point, otherwise this
        // throws.
        ImageEditBinding imageEditBinding = this.mBinding;
        if (imageEditBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        imageEditBinding.coverImage.setOnClickListener(this);
        ImageEditBinding imageEditBinding2 = this.mBinding;
        if (imageEditBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        imageEditBinding2.iconImage.setOnClickListener(this);
        AppMethodBeat.o(43625);
        AppMethodBeat.i(43629);
        NvsStreamingContext streamingContext2 = StreamingContextHolder.getStreamingContext();
        this.streamingContext = streamingContext2;
        // Without a shared streaming context nothing can be probed or previewed, so the screen
        // finishes. Execution still falls through to the tailor-view setup below, which tolerates
        // a null cutContext.
        if (streamingContext2 == null) {
            finish();
            AppMethodBeat.o(43629);
        } else {
            this.cutContext = new CollageCropState(this.selectPos);
            String cropPath = this.cutContext.cropPath;
            // An empty or null crop path also finishes early. In this case cutContext exists but
            // its clip is never built, so the tailor view receives whatever clip it already holds.
            if (cropPath == null || cropPath.length() == 0) {
                finish();
                AppMethodBeat.o(43629);
            } else {
                AppMethodBeat.i(43632);
                NvsStreamingContext nvsStreamingContext = this.streamingContext;
                if (nvsStreamingContext != null) {
                    // File info comes from the SDK first. The duration goes into cutStart, and
                    // stream 0's size goes into the resolution, with 0 for whatever the SDK could
                    // not supply.
                    aVFileInfo = nvsStreamingContext.getAVFileInfo(this.cutContext.cropPath);
                } else {
                    aVFileInfo = null;
                }
                NvsVideoResolution nvsVideoResolution = new NvsVideoResolution();
                NvsSize videoStreamDimension = aVFileInfo != null ? aVFileInfo.getVideoStreamDimension(0) : null;
                CollageCropState collageCropState2 = this.cutContext;
                collageCropState2.cutStart = aVFileInfo != null ? aVFileInfo.getDuration() : 0;
                nvsVideoResolution.imageWidth = videoStreamDimension != null ? videoStreamDimension.width : 0;
                nvsVideoResolution.imageHeight = videoStreamDimension != null ? videoStreamDimension.height : 0;
                Integer videoStreamRotation = aVFileInfo != null ? aVFileInfo.getVideoStreamRotation(0) : null;
                // Rotated by 90 or 270 degrees: swap width and height
                if ((videoStreamRotation != null && videoStreamRotation.intValue() == 1) || (videoStreamRotation != null && videoStreamRotation.intValue() == 3)) {
                    int imageWidth = nvsVideoResolution.imageWidth;
                    nvsVideoResolution.imageWidth = nvsVideoResolution.imageHeight;
                    nvsVideoResolution.imageHeight = imageWidth;
                }
                // Fall back to parsing the file when the SDK gives no usable info
                if (this.cutContext.cutStart == 0 || nvsVideoResolution.imageWidth == 0 || nvsVideoResolution.imageWidth == 0) {
                    LogRecorder.d(6, "VideoCollagePlayerActivity", "parseVideoInfo");
                    // When this fallback runs, the parsed file's values replace the duration,
                    // width and height all together, even if the SDK had returned some of them as
                    // nonzero.
                    VideoInfo parseVideoInfo = VideoInfo.parseVideoInfo(this.cutContext.cropPath);
                    Intrinsics.checkNotNullExpressionValue(parseVideoInfo, "VideoInfo.parseVideoInfo\u2026lageCutContext?.filePath)");
                    this.cutContext.cutStart = parseVideoInfo.duration;
                    nvsVideoResolution.imageWidth = parseVideoInfo.width;
                    nvsVideoResolution.imageHeight = parseVideoInfo.height;
                }
                AppMethodBeat.o(43632);
                // Square pixels are set before the timeline is created, so the timeline uses
                // exactly the probed (and possibly swapped) width and height.
                nvsVideoResolution.imagePAR = new NvsRational(1, 1);
                this.timeline = VideoTimelineUtils.INSTANCE.createTimeline(nvsVideoResolution);
                // finish() does not leave the method, so the track and seek steps below still run
                // with a null timeline. Their null checks turn those steps into no-ops.
                if (this.timeline == null) {
                    finish();
                }
                TimelinePlayback timelinePlayback = TimelinePlayback.instance;
                NvsTimeline timeline2 = this.timeline;
                CollageCropState collageCropState3 = this.cutContext;
                VideoGarviRoParser.Item item = collageCropState3 != null ? collageCropState3.cropItem : null;
                Objects.requireNonNull(timelinePlayback);
                AppMethodBeat.i(36222);
                if (timeline2 != null) {
                    NvsVideoTrack appendVideoTrack = timeline2.appendVideoTrack();
                    if (appendVideoTrack != null) {
                        if (item != null) {
                            CollageVideoInfo collageVideoInfo = item.videoCollageInfo;
                            if (collageVideoInfo != null) {
                                // The track's clip comes from the item's videoPath, not from
                                // cropPath, so the preview plays that file. With no item, no video
                                // info or no path, the track stays empty.
                                String videoPath = collageVideoInfo.videoPath;
                                if (videoPath != null) {
                                    appendVideoTrack.appendClip(videoPath);
                                }
                            }
                        }
                        int clipCount = appendVideoTrack.getClipCount();
                        // Transitions are cleared for every clip on the track. With the one clip
                        // appended above, the loop runs once.
                        for (int clipIndex = 0; clipIndex < clipCount; clipIndex++) {
                            appendVideoTrack.setBuiltinTransition(clipIndex, null);
                        }
                    }
                    AppMethodBeat.o(36222);
                } else {
                    AppMethodBeat.o(36222);
                }
                TimelinePlayback timelinePlayback2 = TimelinePlayback.instance;
                NvsTimeline timeline3 = this.timeline;
                CollageCropState collageCropState4 = this.cutContext;
                // Seeking to cutEnd shows the frame at the current cut position before playback
                // starts in onResume.
                timelinePlayback2.seekTo(timeline3, collageCropState4 != null ? collageCropState4.cutEnd : 0);
                CollageCropState collageCropState7 = this.cutContext;
                if (collageCropState7 != null) {
                    AppMethodBeat.i(36193);
                    // The clip handed to the tailor view below takes the file duration held in
                    // cutStart as its last argument and the crop duration as its second.
                    collageCropState7.clip = new TailorClip(collageCropState7.cropPath, collageCropState7.duration, 0L, collageCropState7.cutStart);
                    AppMethodBeat.o(36193);
                }
                AppMethodBeat.o(43629);
            }
        }
        AppMethodBeat.i(43636);
        ImageEditBinding imageEditBinding3 = this.mBinding;
        if (imageEditBinding3 != null) {
            TailorView tailorView = imageEditBinding3.tailorView;
            // The listener and the delayed ScrollToPositionTask both get this activity, so scrolls
            // in the tailor view can reach the screen's state and playback.
            tailorView.setOnScrollListener(new TimelineScrollListener(tailorView, this));
            CollageCropState collageCropState5 = this.cutContext;
            tailorView.setTailorClip(collageCropState5 != null ? collageCropState5.clip : null);
            tailorView.setState(1);
            // The scroll-to-position step is posted 200 ms later instead of running now, so it
            // runs after onCreate returns.
            tailorView.postDelayed(new ScrollToPositionTask(tailorView, this), 200);
            ImageEditBinding imageEditBinding4 = this.mBinding;
            if (imageEditBinding4 != null) {
                TextView textView = imageEditBinding4.titleText;
                Intrinsics.checkNotNullExpressionValue(textView, "mBinding.tvCutTime");
                StringBuilder sb = new StringBuilder();
                Object[] objArr = new Object[1];
                CollageCropState collageCropState6 = this.cutContext;
                // The duration is divided by 1,000,000 and printed with one decimal, followed by
                // "s". For example, 15,300,000 becomes "15.3s", and a null cutContext shows
                // "0.0s". The format uses the default locale.
                objArr[0] = Float.valueOf(((float) (collageCropState6 != null ? collageCropState6.duration : 0)) / 1000000.0f);
                String format = String.format("%.1f", Arrays.copyOf(objArr, 1));
                Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
                sb.append(format);
                sb.append("s");
                textView.setText(sb.toString());
                AppMethodBeat.o(43636);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        AppMethodBeat.o(43622);
    }

    @Override
    public void onPause() {
        AppMethodBeat.i(43662);
        super.onPause();
        TimelinePlayback timelinePlayback = TimelinePlayback.instance;
        Objects.requireNonNull(timelinePlayback);
        AppMethodBeat.i(36220);
        // This stops the holder's current context, not the cached streamingContext field. The
        // field's three callbacks are then cleared so a paused screen no longer receives playback
        // or engine events.
        NvsStreamingContext streamingContext2 = StreamingContextHolder.getStreamingContext();
        if (streamingContext2 != null) {
            streamingContext2.stop();
        }
        AppMethodBeat.o(36220);
        AppMethodBeat.i(43657);
        NvsStreamingContext nvsStreamingContext = this.streamingContext;
        if (nvsStreamingContext != null) {
            nvsStreamingContext.setPlaybackCallback(null);
        }
        NvsStreamingContext nvsStreamingContext2 = this.streamingContext;
        if (nvsStreamingContext2 != null) {
            nvsStreamingContext2.setPlaybackCallback2(null);
        }
        NvsStreamingContext nvsStreamingContext3 = this.streamingContext;
        if (nvsStreamingContext3 != null) {
            nvsStreamingContext3.setStreamingEngineCallback(null);
        }
        AppMethodBeat.o(43657);
        AppMethodBeat.o(43662);
    }

    @Override
    public void onResume() {
        AppMethodBeat.i(43660);
        super.onResume();
        AppMethodBeat.i(43651);
        NvsStreamingContext nvsStreamingContext = this.streamingContext;
        if (nvsStreamingContext != null) {
            // Fresh callback objects are registered on each resume, replacing the ones onPause
            // cleared. Each one receives this activity.
            nvsStreamingContext.setPlaybackCallback(new CollagePlaybackCallback(this));
        }
        NvsStreamingContext nvsStreamingContext2 = this.streamingContext;
        if (nvsStreamingContext2 != null) {
            nvsStreamingContext2.setStreamingEngineCallback(new CollageEngineCallback(this));
        }
        NvsStreamingContext nvsStreamingContext3 = this.streamingContext;
        if (nvsStreamingContext3 != null) {
            nvsStreamingContext3.setPlaybackCallback2(new TimelinePositionListener(this));
        }
        NvsStreamingContext nvsStreamingContext4 = this.streamingContext;
        if (nvsStreamingContext4 != null) {
            NvsTimeline timeline2 = this.timeline;
            ImageEditBinding imageEditBinding = this.mBinding;
            if (imageEditBinding != null) {
                // The live window is connected on every resume, before playback starts. Because
                // mBinding is read inside the context check, an unset binding only throws when a
                // streaming context exists.
                nvsStreamingContext4.connectTimelineWithLiveWindowExt(timeline2, imageEditBinding.liveWindow);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
        }
        if (this.timeline != null) {
            CollageCropState collageCropState = this.cutContext;
            long cutEnd = collageCropState != null ? collageCropState.cutEnd : 0;
            // This plays the window that starts at cutEnd and lasts duration. For example, cutEnd
            // 2,000,000 and duration 5,000,000 play from 2,000,000 to 7,000,000; with a null
            // cutContext both are 0.
            playRange(cutEnd, (collageCropState != null ? collageCropState.duration : 0) + cutEnd);
        }
        AppMethodBeat.o(43651);
        AppMethodBeat.o(43660);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }

    /**
     * Plays the timeline from startTime to endTime in the live window. It throws if mBinding is unset, and does
     * nothing when there is no streaming context.
     */
    public final void playRange(long startTime, long endTime) {
        AppMethodBeat.i(43653);
        ImageEditBinding imageEditBinding = this.mBinding;
        if (imageEditBinding != null) {
            NvsLiveWindowExt nvsLiveWindowExt = imageEditBinding.liveWindow;
            Intrinsics.checkNotNullExpressionValue(nvsLiveWindowExt, "mBinding.liveWindow");
            nvsLiveWindowExt.setFillMode(1);
            NvsStreamingContext nvsStreamingContext = this.streamingContext;
            if (nvsStreamingContext != null) {
                // This call uses the timeline built in onCreate, and it does nothing when
                // streamingContext is null, which matches the early-finish paths.
                nvsStreamingContext.playbackTimeline(this.timeline, startTime, endTime, 1, true, 8);
            }
            AppMethodBeat.o(43653);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }
}
