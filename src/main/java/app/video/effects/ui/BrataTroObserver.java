/*
 * Applies a sticker template chosen for the activity: it stores it as stickerInfo, clears the
 * filter when the sticker is effect type 2, reports the sticker's name and title to the download
 * view model and then applies it to the preview. The effect type from EffectHelper picks the path.
 * Type 2 clears the built-in effects and applies the sticker as its own effect. Any other type,
 * including 10 when stickerInfo is null, is sent to the AR scene effect as its scene id.
 * FilterTemplateObserver does the reverse, so each observer clears the other's choice.
 */
package app.video.effects.ui;

import android.widget.ImageView;

import com.funnypuri.client.R;
import com.meicam.sdk.NvsFx;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity;

import miui.common.log.LogRecorder;

import app.common.observe.ValueObserver;
import app.util.ImageLoader;
import app.effects.assetload.TemplateInfo;
import app.effect.download.viewmodel.DownloadViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class BrataTroObserver implements ValueObserver {
    public final VideoEffectTeltaLioActivity activity;

    public BrataTroObserver(VideoEffectTeltaLioActivity videoEffectTeltaLioActivity) {
        this.activity = videoEffectTeltaLioActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        String str;
        int i;
        VideoEffectTeltaLioActivity videoEffectTeltaLioActivity = this.activity;
        // The value must be a TemplateInfo, or this cast throws ClassCastException; a null passes
        // the cast but fails the check just below, before any activity state changes.
        TemplateInfo templateInfo = (TemplateInfo) obj;
        int i2 = VideoEffectTeltaLioActivity.DEFAULT_INDEX;
        AppMethodBeat.i(46872);
        Intrinsics.checkNotNullParameter(videoEffectTeltaLioActivity, "this$0");
        Intrinsics.checkNotNullExpressionValue(templateInfo, "result");
        AppMethodBeat.i(46508);
        videoEffectTeltaLioActivity.stickerInfo = templateInfo;
        // A sticker of effect type 2 replaces the current filter.
        if (videoEffectTeltaLioActivity.filterInfo != null && EffectHelper.getEffectType(templateInfo) == 2) {
            videoEffectTeltaLioActivity.filterInfo = null;
            videoEffectTeltaLioActivity.setFilterIcon();
        }
        // The view model gets the template name and title, and each falls back to an empty string
        // when the sticker or the field is null.
        DownloadViewModel viewModel = videoEffectTeltaLioActivity.getViewModel();
        TemplateInfo templateInfo2 = videoEffectTeltaLioActivity.stickerInfo;
        if (templateInfo2 != null) {
            str = templateInfo2.mTemplateName;
        } else {
            str = null;
        }
        String sceneId = "";
        if (str == null) {
            str = "";
        }
        String title;
        if (templateInfo2 != null) {
            title = templateInfo2.title;
        } else {
            title = null;
        }
        viewModel.selectEffect(str, title == null ? "" : title);
        AppMethodBeat.i(46558);
        // stickerInfo is read again after selectEffect. When it is null, type 10 sends the else
        // branch below an empty scene id.
        TemplateInfo templateInfo3 = videoEffectTeltaLioActivity.stickerInfo;
        if (templateInfo3 != null) {
            sceneId = templateInfo3.mTemplateName;
            Intrinsics.checkNotNullExpressionValue(sceneId, "it.mTemplateName");
            i = EffectHelper.getEffectType(videoEffectTeltaLioActivity.stickerInfo);
        } else {
            i = 10;
        }
        ImageView imageView = videoEffectTeltaLioActivity.mButtonBrataTro;
        // mButtonBrataTro must be set before a sticker arrives; otherwise this throws after the
        // sticker, the filter and the view model have already changed.
        if (imageView != null) {
            // The default icon goes in first; setBrataTroIcon below then works from the updated
            // sticker.
            ImageLoader.loadResourceImage(imageView, R.drawable.ic_nv_face_sticker_default);
            LogRecorder.d(3, "EffectZoomActivity", "Face Sticker id : " + sceneId);
            // Example: a type 2 sticker runs removeBuiltinEffects and then applyStickerEffect; a
            // type 5 sticker named X sets "Scene Id" to X. Without arSceneFx the non-type-2 path
            // applies nothing and shows no prompt.
            if (i == 2) {
                videoEffectTeltaLioActivity.removeBuiltinEffects();
                videoEffectTeltaLioActivity.applyStickerEffect();
                videoEffectTeltaLioActivity.showPromptFragment();
            } else {
                NvsFx nvsFx = videoEffectTeltaLioActivity.arSceneFx;
                if (nvsFx != null) {
                    nvsFx.setStringVal("Scene Id", sceneId);
                    videoEffectTeltaLioActivity.showPromptFragment();
                }
            }
            // The icon update and the demo toast run on both branches, even when arSceneFx was
            // null.
            videoEffectTeltaLioActivity.setBrataTroIcon();
            AppMethodBeat.o(46558);
            videoEffectTeltaLioActivity.showDemoToast();
            AppMethodBeat.o(46508);
            AppMethodBeat.o(46872);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mButtonBrataTro");
        throw null;
    }
}
