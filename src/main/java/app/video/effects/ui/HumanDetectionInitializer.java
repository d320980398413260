/*
 * Prepares human detection for the streaming SDK as an observable source. It checks for the AR
 * model file at DownloadManager's path and, when the file is missing, passes the bundled asset
 * stream and that file to L. It then calls initHumanDetection, and only if that succeeds it loads
 * three more detection data files from the assets. Unless an SDK call throws, the emitter receives
 * the resulting Boolean through d, followed by a call to a. The Boolean is false when the file
 * step throws or when initialisation returns false.
 */
package app.video.effects.ui;

import com.meicam.sdk.NvsStreamingContext;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity;

import java.io.File;

import miui.common.log.LogRecorder;

import app.effects.assetload.DownloadManager;
import app.beauty.tab.filter.SharedInstanceHolder;

import kotlin.jvm.internal.Intrinsics;

public final class HumanDetectionInitializer implements p.a.m_2 {
    public static final HumanDetectionInitializer instance = new HumanDetectionInitializer();

    // Copies the AR model out of the assets if needed, initialises human detection
    // and emits whether that succeeded.
    @Override
    public final void a(p.a.l_2 l_2Var) {
        int i = VideoEffectTeltaLioActivity.DEFAULT_INDEX;
        AppMethodBeat.i(46833);
        Intrinsics.checkNotNullParameter(l_2Var, "observableEmitter");
        AppMethodBeat.i(34070);
        boolean initialized = false;
        // The labelled block lets the catch skip initialisation with initialized still false and
        // still reach the emit code below. The catch closes the inner trace bracket itself,
        // because break skips the closing call at the end of the block.
        detection: {
            try {
                String modelPath = DownloadManager.getArModelPath();
                File file = new File(modelPath);
                if (!file.exists()) {
                    j.a.a.a.a.b.L(NewsApplication.getInstance().getAssets()
                            .open("facemode" + File.separator + "ms_face240_v2.0.1.model"), file);
                }
            } catch (Exception e) {
                LogRecorder.e(6, "NvAssetManager ", "ARModel init failed", e);
                AppMethodBeat.o(34070);
                break detection;
            }
            // The model path is fetched again here rather than reusing modelPath.
            initialized = NvsStreamingContext.initHumanDetection(NewsApplication.getInstance(), DownloadManager.getArModelPath(), "", 32771);
            LogRecorder.d(3, "NvAssetManager ", "initHumanDetection:" + initialized);
            // The extra data files load only after a successful init; their results are only
            // logged and never change initialized.
            if (initialized) {
                SharedInstanceHolder sharedInstanceHolder = SharedInstanceHolder.instance;
                AppMethodBeat.i(43874);
                // The fake-face path is built with File.separator, while the other two paths are
                // literal strings that use "/".
                StringBuilder sb = new StringBuilder("assets:");
                String separator = File.separator;
                sb.append(separator);
                sb.append("facemode");
                sb.append(separator);
                sb.append("fakeface.dat");
                LogRecorder.d(3, "MakeupTools", "fakeFaceSuccess-->" + NvsStreamingContext.setupHumanDetectionData(0, sb.toString()));
                LogRecorder.d(3, "MakeupTools", "makeupSuccess-->" + NvsStreamingContext.setupHumanDetectionData(6, "assets:/facemode/240/makeup2_240_v1.0.0.dat"));
                LogRecorder.d(3, "MakeupTools", "ms240 peSuccess-->" + NvsStreamingContext.setupHumanDetectionData(4, "assets:/facemode/240/pe240_ms_v1.0.1.dat"));
                AppMethodBeat.o(43874);
            }
            AppMethodBeat.o(34070);
        }
        Boolean valueOf = initialized;
        // The emitter must be of this concrete type, or the cast throws ClassCastException.
        p.a.y.e.d.c.a emitter = (p.a.y.e.d.c.a) l_2Var;
        emitter.d(valueOf);
        emitter.a();
        AppMethodBeat.o(46833);
    }
}
