/*
 * Applies a filter template chosen for the activity. It stores the template as filterInfo and
 * drops a type-2 sticker along with that sticker's selection in the sticker panel. It then resets
 * the filter button and appends the filter as a packaged capture effect on streamingContext3. The
 * whole update is skipped while the record fragment is a RecordNormalFragment whose hasResumed is
 * not TRUE, and a value that arrives then is not kept for later. A null value clears filterInfo
 * but still runs the reset, so the built-in effects are removed and no filter is appended.
 */
package app.video.effects.ui;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.funnypuri.client.R;
import com.meicam.sdk.NvsStreamingContext;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity;
import com.alnevia.video.upload.effects.bratatro.BrataTroFragment;

import app.common.observe.ValueObserver;
import app.util.ImageLoader;
import app.effects.assetload.TemplateInfo;
import app.video.shoot.effect.BaseRecordFragment;
import app.video.shoot.effect.RecordNormalFragment;
import app.video.effects.ui.sticker.StickerAdapter;
import bratatro.ui.StickerDialog;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class FilterTemplateObserver implements ValueObserver {
    public final VideoEffectTeltaLioActivity activity;

    public FilterTemplateObserver(VideoEffectTeltaLioActivity videoEffectTeltaLioActivity) {
        this.activity = videoEffectTeltaLioActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        BrataTroFragment brataTroFragment;
        VideoEffectTeltaLioActivity videoEffectTeltaLioActivity = this.activity;
        TemplateInfo templateInfo = (TemplateInfo) obj;
        int i = VideoEffectTeltaLioActivity.DEFAULT_INDEX;
        AppMethodBeat.i(46881);
        Intrinsics.checkNotNullParameter(videoEffectTeltaLioActivity, "this$0");
        RecordNormalFragment recordNormalFragment = null;
        // recordNormalFragment stays null when the record fragment is null or of any other type,
        // and that lets the update through.
        if (videoEffectTeltaLioActivity.recordFragment instanceof RecordNormalFragment) {
            BaseRecordFragment baseRecordFragment = videoEffectTeltaLioActivity.recordFragment;
            if (!(baseRecordFragment instanceof RecordNormalFragment)) {
                baseRecordFragment = null;
            }
            recordNormalFragment = (RecordNormalFragment) baseRecordFragment;
        }
        // hasResumed is compared with Boolean.TRUE, so both null and false block the update.
        if (recordNormalFragment == null || Intrinsics.areEqual(recordNormalFragment.hasResumed, Boolean.TRUE)) {
            AppMethodBeat.i(46516);
            if (templateInfo != null) {
                videoEffectTeltaLioActivity.filterInfo = templateInfo;
                // A sticker of effect type 2 is dropped when a filter is chosen.
                if (EffectHelper.getEffectType(videoEffectTeltaLioActivity.stickerInfo) == 2) {
                    videoEffectTeltaLioActivity.stickerInfo = null;
                    videoEffectTeltaLioActivity.setBrataTroIcon();
                    StickerDialog stickerDialog = videoEffectTeltaLioActivity.stickerDialog;
                    if (stickerDialog != null) {
                        AppMethodBeat.i(44760);
                        // Only a BrataTroFragment in tabFragment holds a selection to clear;
                        // anything else leaves the panel as it is.
                        Fragment fragment = ((FragmentActivity) stickerDialog.activity).getSupportFragmentManager().findFragmentById(R.id.tabFragment);
                        if (fragment instanceof BrataTroFragment) {
                            brataTroFragment = (BrataTroFragment) fragment;
                        } else {
                            brataTroFragment = null;
                        }
                        if (brataTroFragment != null) {
                            AppMethodBeat.i(44795);
                            // The panel is cleared only when its selected parent id is
                            // "mmmm_Filter". The adapter's and the fragment's copies are both
                            // reset to empty strings so they stay in step, and
                            // notifyDataSetChanged redraws the list.
                            if (Intrinsics.areEqual(brataTroFragment.getStickerAdapter().selectedParentId, "mmmm_Filter")) {
                                StickerAdapter stickerAdapter = brataTroFragment.getStickerAdapter();
                                Objects.requireNonNull(stickerAdapter);
                                AppMethodBeat.i(45304);
                                // This check is applied to a literal empty string, so it never
                                // fails.
                                Intrinsics.checkNotNullParameter("", "selectedParentId");
                                stickerAdapter.selectedItemId = "";
                                stickerAdapter.selectedParentId = "";
                                stickerAdapter.notifyDataSetChanged();
                                AppMethodBeat.o(45304);
                                AppMethodBeat.i(44793);
                                Intrinsics.checkNotNullParameter("", "parentTemplateId");
                                brataTroFragment.selectedItemId = "";
                                brataTroFragment.selectedParentId = "";
                                AppMethodBeat.o(44793);
                            }
                            AppMethodBeat.o(44795);
                        }
                        AppMethodBeat.o(44760);
                    }
                }
            } else {
                // Clearing the filter leaves the sticker as it is.
                videoEffectTeltaLioActivity.filterInfo = null;
            }
            AppMethodBeat.i(46565);
            // mButtonFilters must already be initialised; otherwise this throws after filterInfo
            // and the sticker state have already changed.
            ImageView imageView = videoEffectTeltaLioActivity.mButtonFilters;
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mButtonFilters");
                throw null;
            }
            ImageLoader.loadResourceImage(imageView, R.drawable.ic_video_filter);
            // A filter is appended only after removeBuiltinEffects and setFilterIcon have run, and
            // only when filterInfo and streamingContext3 are both non-null.
            videoEffectTeltaLioActivity.removeBuiltinEffects();
            videoEffectTeltaLioActivity.setFilterIcon();
            TemplateInfo templateInfo2 = videoEffectTeltaLioActivity.filterInfo;
            if (templateInfo2 != null) {
                NvsStreamingContext nvsStreamingContext = videoEffectTeltaLioActivity.streamingContext3;
                if (nvsStreamingContext != null) {
                    // A null template name is appended as an empty string.
                    String str = "";
                    String templateName = templateInfo2.mTemplateName;
                    if (templateName != null) {
                        Intrinsics.checkNotNullExpressionValue(templateName, "it.mTemplateName ?: \"\"");
                        str = templateName;
                    }
                    nvsStreamingContext.appendPackagedCaptureVideoFx(str);
                }
            }
            AppMethodBeat.o(46565);
            // The demo toast follows every update that gets past the hasResumed check, including a
            // null one.
            videoEffectTeltaLioActivity.showDemoToast();
            AppMethodBeat.o(46516);
        }
        AppMethodBeat.o(46881);
    }
}
