/*
 * Chooses starting volumes for a duet recording from two lazily computed flags: the duet's mic
 * switch and whether DuetRecordHelper.hasWiredHeadsetClip accepts its clip list. The constructor
 * reads both lazies, so recordVolume and originVolume are fixed from duetData as it stands at
 * construction.
 */
package app.music.dialog;

import com.meicam.sdk.NvsTimeline;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.duet.DuetData;

import app.video.duet.DuetRecordHelper;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Lambda;

public final class DuetVolumeConfig {
    public NvsTimeline timeline;
    public DuetData duetData;
    /**
     * Lazy results are cached, so later changes to the public duetData field do not change the mic
     * flag or the clip flag.
     */
    public final Lazy micSwitch$delegate;
    public final Lazy hasDuetClips$delegate;
    public int recordVolume;
    public int originVolume;

    public DuetVolumeConfig(NvsTimeline nvsTimeline, DuetData duetData) {
        AppMethodBeat.i(37251);
        this.timeline = nvsTimeline;
        this.duetData = duetData;
        final class MicSwitchInitializer extends Lambda implements kotlin.jvm.functions.Function0 {
            public MicSwitchInitializer() {
                super(0);
            }

            @Override
            public Object invoke() {
                AppMethodBeat.i(37211);
                AppMethodBeat.i(37213);
                DuetData data = DuetVolumeConfig.this.duetData;
                // A null duetData counts as mic off.
                boolean z = data != null && data.getMicSwitch();
                AppMethodBeat.o(37213);
                Boolean result = z;
                AppMethodBeat.o(37211);
                return result;
            }
        }
        this.micSwitch$delegate = LazyKt.lazy(new MicSwitchInitializer());
        final class HasClipsInitializer extends Lambda implements kotlin.jvm.functions.Function0 {
            public HasClipsInitializer() {
                super(0);
            }

            @Override
            public Object invoke() {
                AppMethodBeat.i(37215);
                AppMethodBeat.i(37219);
                DuetRecordHelper helper = DuetRecordHelper.INSTANCE;
                DuetData data = DuetVolumeConfig.this.duetData;
                // A null duetData passes a null clip list to hasWiredHeadsetClip.
                boolean hasClips = helper.hasWiredHeadsetClip(data != null ? data.getClipDataList() : null);
                AppMethodBeat.o(37219);
                Boolean result = hasClips;
                AppMethodBeat.o(37215);
                return result;
            }
        }
        this.hasDuetClips$delegate = LazyKt.lazy(new HasClipsInitializer());
        // Volumes depend on whether the mic is on and whether the duet has clips
        AppMethodBeat.i(37217);
        boolean micSwitch = (Boolean) micSwitch$delegate.getValue();
        AppMethodBeat.o(37217);
        // There are three outcomes. Mic off gives record 0 and origin 100, which also covers a
        // null duetData. Mic on with the clip check true gives 100 and 100. Mic on with it false
        // gives 150 and 0. The clip check runs only when the mic is on.
        if (micSwitch) {
            AppMethodBeat.i(37220);
            boolean hasDuetClips = (Boolean) hasDuetClips$delegate.getValue();
            AppMethodBeat.o(37220);
            if (hasDuetClips) {
                recordVolume = 100;
                originVolume = 100;
            } else {
                recordVolume = 150;
                originVolume = 0;
            }
        } else {
            recordVolume = 0;
            originVolume = 100;
        }
        AppMethodBeat.o(37251);
    }
}
