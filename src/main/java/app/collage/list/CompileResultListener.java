/*
 * Handles compile results for the edit fragment in one of two modes, chosen by its compilingVideo
 * and compilingWallpaper flags. Video takes precedence if both flags are set. On video success it
 * deletes the timeline watermark, optionally hands sourcePath to the media store as video/mp4, and
 * reports a save event built from the template and caption helper. It then flags the review prefs
 * and posts compileVideo(false) to the main thread. On wallpaper success it applies the wallpaper,
 * restarts playback and closes the progress dialog. Failures mark the fragment for refresh.
 * Progress fills the lower half of the dialog.
 */
package app.collage.list;

import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.downloadAndSave.DownloadProcessFragment;
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoEditFragment;

import app.collage.edit.OverlayEffectController;
import app.collage.edit.EffectPreviewFragment;
import app.dialog.BaseDialogFragment;
import app.effect.asset.TemplateItem;
import f.a.review.ReviewPrefs;
import app.util.MainHandler;
import app.util.MediaFileUtil;
import app.video.upload.EventTracker;

import java.util.ArrayList;
import java.util.Objects;

public final class CompileResultListener implements NvsStreamingContext.CompileCallback {

    public final VideoGarviRoEditFragment fragment;

    public CompileResultListener(VideoGarviRoEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompileFailed(NvsTimeline nvsTimeline) {
        AppMethodBeat.i(36247);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(nvsTimeline, "nvsTimeline");
        NvsStreamingContext nvsStreamingContext = this.fragment.streamingContext;
        if (nvsStreamingContext != null) {
            // The callback is detached before branching, so neither mode receives further events
            // from this compile.
            nvsStreamingContext.setCompileCallback(null);
        }
        VideoGarviRoEditFragment videoGarviRoEditFragment = this.fragment;
        // Only one mode is handled per event. With neither flag set, failure changes nothing
        // beyond detaching the callback.
        if (videoGarviRoEditFragment.compilingVideo) {
            NvsTimeline nvsTimeline2 = videoGarviRoEditFragment.timeline;
            if (nvsTimeline2 != null) {
                // The watermark is deleted on failure as well as on success, so in video mode the
                // timeline ends up without it either way.
                nvsTimeline2.deleteWatermark();
            }
            VideoGarviRoEditFragment videoGarviRoEditFragment2 = this.fragment;
            videoGarviRoEditFragment2.needsRefresh = true;
            videoGarviRoEditFragment2.compilingVideo = false;
        } else if (videoGarviRoEditFragment.compilingWallpaper) {
            videoGarviRoEditFragment.needsRefresh = true;
            videoGarviRoEditFragment.compilingWallpaper = false;
        }
        AppMethodBeat.o(36247);
    }

    @Override
    public void onCompileFinished(NvsTimeline nvsTimeline) {
        String category;
        AppMethodBeat.i(36243);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(nvsTimeline, "nvsTimeline");
        NvsStreamingContext nvsStreamingContext = this.fragment.streamingContext;
        if (nvsStreamingContext != null) {
            nvsStreamingContext.setCompileCallback(null);
        }
        VideoGarviRoEditFragment videoGarviRoEditFragment = this.fragment;
        if (videoGarviRoEditFragment.compilingVideo) {
            NvsTimeline nvsTimeline2 = videoGarviRoEditFragment.timeline;
            if (nvsTimeline2 != null) {
                nvsTimeline2.deleteWatermark();
            }
            VideoGarviRoEditFragment videoGarviRoEditFragment2 = this.fragment;
            if (videoGarviRoEditFragment2.saveToGallery) {
                String sourcePath = videoGarviRoEditFragment2.sourcePath;
                if (sourcePath != null) {
                    // Saving runs on the RxJava io scheduler with empty consumers for both result
                    // and error. This callback does not wait for the save.
                    MediaFileUtil.saveToMediaStore("video/mp4", sourcePath).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(io.reactivex.internal.functions.Functions.emptyConsumer(), io.reactivex.internal.functions.Functions.emptyConsumer());
                }
            }
            CollageFilters.Helper helper = CollageFilters.Companion;
            TemplateItem templateItem = this.fragment.assetInfo;
            // Templates whose id passes hasPpppPrefix are reported as photo clip, and all others
            // as collage.
            if (helper.hasPpppPrefix(templateItem != null ? templateItem.templateId : null)) {
                category = "photo clip";
            } else {
                category = "collage";
            }
            TemplateItem templateItem2 = this.fragment.assetInfo;
            String templateId;
            // The reported id is "default" when isDefaultPhotoVideoTag accepts it. Otherwise it is
            // the raw template id, or null when assetInfo is null.
            if (helper.isDefaultPhotoVideoTag(templateItem2 != null ? templateItem2.templateId : null)) {
                templateId = "default";
            } else {
                TemplateItem templateItem3 = this.fragment.assetInfo;
                templateId = templateItem3 != null ? templateItem3.templateId : null;
            }
            // Both lists are created here and passed to the report still empty.
            ArrayList<String> arrayList = new ArrayList<>();
            ArrayList<String> arrayList2 = new ArrayList<>();
            EffectPreviewFragment effectPreview = this.fragment;
            AppMethodBeat.i(36908);
            Objects.requireNonNull(effectPreview);
            AppMethodBeat.i(36799);
            // Each of the four caption-helper values read below falls back to null when the
            // fragment has no captionHelper.
            OverlayEffectController overlayEffectController = effectPreview.captionHelper;
            String musicKey = overlayEffectController != null ? overlayEffectController.getMusicKey() : null;
            AppMethodBeat.o(36799);
            AppMethodBeat.o(36908);
            EffectPreviewFragment effectPreview2 = this.fragment;
            Objects.requireNonNull(effectPreview2);
            AppMethodBeat.i(36803);
            OverlayEffectController overlayEffectController2 = effectPreview2.captionHelper;
            String reportIds = overlayEffectController2 != null ? overlayEffectController2.getStickerReportIds() : null;
            AppMethodBeat.o(36803);
            EffectPreviewFragment effectPreview3 = this.fragment;
            Objects.requireNonNull(effectPreview3);
            AppMethodBeat.i(36807);
            OverlayEffectController overlayEffectController3 = effectPreview3.captionHelper;
            String captionColors = overlayEffectController3 != null ? overlayEffectController3.getCaptionColors() : null;
            AppMethodBeat.o(36807);
            EffectPreviewFragment effectPreview4 = this.fragment;
            Objects.requireNonNull(effectPreview4);
            AppMethodBeat.i(36811);
            OverlayEffectController overlayEffectController4 = effectPreview4.captionHelper;
            String captionTypeKey = overlayEffectController4 != null ? overlayEffectController4.getTextInfo() : null;
            AppMethodBeat.o(36811);
            EventTracker.reportSaveVideo(category, templateId, arrayList, arrayList2, musicKey, reportIds, captionColors, "", captionTypeKey, 0);
            // Both review flags are set together, and only when the review feature is enabled.
            if (ReviewPrefs.enabled) {
                ReviewPrefs.needsSync = true;
                ReviewPrefs.readyToShow = true;
            }
            // compileVideo(false) is posted rather than called directly, so it runs on the main
            // thread.
            MainHandler.post(new Runnable() {

                @Override // java.lang.Runnable
                public final void run() {
                    AppMethodBeat.i(36574);
                    VideoGarviRoEditFragment videoGarviRoEditFragment = CompileResultListener.this.fragment;
                    int marker = VideoGarviRoEditFragment.DEFAULT_ZERO;
                    AppMethodBeat.i(36911);
                    videoGarviRoEditFragment.compileVideo(false);
                    AppMethodBeat.o(36911);
                    AppMethodBeat.o(36574);
                }
            });
            // Unlike the failure path, video success leaves needsRefresh unchanged.
            this.fragment.compilingVideo = false;
        } else if (videoGarviRoEditFragment.compilingWallpaper) {
            AppMethodBeat.i(36920);
            videoGarviRoEditFragment.setWallpaper();
            AppMethodBeat.o(36920);
            this.fragment.playFromStart();
            BaseDialogFragment findDownloadFragment = this.fragment.findDownloadProcessFragment();
            if (findDownloadFragment != null) {
                findDownloadFragment.dismissSafely();
            }
            VideoGarviRoEditFragment videoGarviRoEditFragment3 = this.fragment;
            // Wallpaper success marks the fragment for refresh, which video success does not.
            videoGarviRoEditFragment3.needsRefresh = true;
            videoGarviRoEditFragment3.compilingWallpaper = false;
        }
        AppMethodBeat.o(36243);
    }

    @Override
    public void onCompileProgress(NvsTimeline nvsTimeline, int progress) {
        AppMethodBeat.i(36239);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(nvsTimeline, "nvsTimeline");
        DownloadProcessFragment findDownloadFragment = this.fragment.findDownloadProcessFragment();
        // For example, an SDK progress of 40 gives 40 * 50 / 100 = 20, and 100 gives 50. That is
        // where the other compile listener's range begins.
        if (findDownloadFragment != null) {
            // this pass fills the lower half of the progress bar
            findDownloadFragment.setProgress((progress * 50) / 100);
        }
        AppMethodBeat.o(36239);
    }
}
