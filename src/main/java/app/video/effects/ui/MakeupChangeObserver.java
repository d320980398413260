/*
 * Reacts to a makeup TemplateInfo posted through LiveDataBus. It stores the template on the
 * activity, copies its groupId into the view model's makeupName and refreshes the beauty icon.
 * When both the template and the AR scene effect exist, it applies the makeup to that effect, and
 * finally it refreshes the AR scene controller.
 */
package app.video.effects.ui;

import com.meicam.sdk.NvsCaptureVideoFx;
import com.veltatix.libmakeup.MakeUpHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity;

import java.io.File;
import java.util.Objects;

import app.livedata.LiveDataBus;
import app.effects.assetload.TemplateInfo;
import app.effect.download.viewmodel.DownloadViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class MakeupChangeObserver implements LiveDataBus.Observer {
    public final VideoEffectTeltaLioActivity activity;

    public MakeupChangeObserver(VideoEffectTeltaLioActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        int defaultIndex = VideoEffectTeltaLioActivity.DEFAULT_INDEX;
        AppMethodBeat.i(46883);
        VideoEffectTeltaLioActivity this$0 = this.activity;
        // The posted value is cast to TemplateInfo, so another type makes the cast throw. A null
        // value is stored as null makeupInfo.
        TemplateInfo info = (TemplateInfo)value;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        AppMethodBeat.i(46521);
        this$0.makeupInfo = info;
        DownloadViewModel mViewModel = this$0.getViewModel();
        String groupId;
        if(info != null) {
            groupId = info.groupId;
        }
        else {
            groupId = null;
        }

        // A null template or null groupId becomes the empty string, because makeupName is checked
        // non-null below.
        if(groupId == null) {
            groupId = "";
        }

        Objects.requireNonNull(mViewModel);
        AppMethodBeat.i(44869);
        Intrinsics.checkNotNullParameter(groupId, "makeupName");
        mViewModel.makeupName = groupId;
        AppMethodBeat.o(44869);
        AppMethodBeat.i(46568);
        this$0.setBeautyIcon();
        TemplateInfo makeupInfo = this$0.makeupInfo;
        if(makeupInfo != null) {
            // The template's author field is used as the file path handed to
            // applyCaptureMakeupEffect.
            File makeUpPath = new File(makeupInfo.author);
            NvsCaptureVideoFx arsceneFx = this$0.arSceneFx;
            if(arsceneFx != null) {
                MakeUpHelper.Companion.getInstances().applyCaptureMakeupEffect(this$0, arsceneFx, makeUpPath);
            }
        }

        AppMethodBeat.o(46568);
        // The controller is refreshed even when no makeup was applied above.
        this$0.arSceneController.refresh();
        AppMethodBeat.o(46521);
        AppMethodBeat.o(46883);
    }
}
