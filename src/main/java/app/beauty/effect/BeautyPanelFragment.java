/*
 * Drives six beauty sliders that read and write a BeautyEffectController held in params. The
 * smoothen, glow and blush bars map to beautyStrength, whitening and reddening under the
 * beautyEnabled switch. The slim, nose and eyes bars map to faceSize, noseWidth and eyeSize under
 * beautyShapeEnabled. onViewCreated finds the bars, registers this fragment as their listener and
 * seeds their positions from params. During a touch, onSeeking first recomputes both group
 * switches from all six bar positions, then stores the dragged bar's value. The tracking flag, set
 * by the touch callbacks, gates every write.
 */
package app.beauty.effect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import app.main.PageTrackingFragment;
import app.ui.widget.ButtonStyler;
import kotlin.jvm.internal.Intrinsics;

public final class BeautyPanelFragment extends PageTrackingFragment implements OnSeekChangeListener {
    /**
     * Nothing in this class assigns params. While it is null, every getter returns 0, both group
     * switches read as off when seeding, and each setter and switch call is skipped.
     */
    public BeautyEffectController params;
    /**
     * Each bar field stays null until onViewCreated looks it up, and every later use null-checks
     * it.
     */
    public IndicatorSeekBar smoothenSeekBar;
    public IndicatorSeekBar glowSeekBar;
    public IndicatorSeekBar blushSeekBar;
    public IndicatorSeekBar slimSeekBar;
    public IndicatorSeekBar noseSeekBar;
    public IndicatorSeekBar eyesSeekBar;
    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch; onSeeking ignores every call while it is false.
     */
    public boolean tracking;

    static {
        // Each AppMethodBeat.i/o pair with a matching number brackets a block for Matrix method
        // tracing. These calls do not change any slider or controller value.
        AppMethodBeat.i(35008);
        AppMethodBeat.o(35008);
    }

    /**
     * Each getter returns one stored controller value, or 0 when params is null. onViewCreated
     * uses them to place the bars when a group is enabled.
     */
    public final int getNoseProgress() {
        AppMethodBeat.i(34991);
        BeautyEffectController beautyEffectController = this.params;
        int progress = beautyEffectController != null ? beautyEffectController.noseWidth : 0;
        AppMethodBeat.o(34991);
        return progress;
    }

    public final int getBlushProgress() {
        AppMethodBeat.i(34983);
        BeautyEffectController beautyEffectController = this.params;
        int progress = beautyEffectController != null ? beautyEffectController.reddening : 0;
        AppMethodBeat.o(34983);
        return progress;
    }

    public final int getSmoothenProgress() {
        AppMethodBeat.i(34976);
        BeautyEffectController beautyEffectController = this.params;
        int progress = beautyEffectController != null ? beautyEffectController.beautyStrength : 0;
        AppMethodBeat.o(34976);
        return progress;
    }

    public final int getGlowProgress() {
        AppMethodBeat.i(34981);
        BeautyEffectController beautyEffectController = this.params;
        int progress = beautyEffectController != null ? beautyEffectController.whitening : 0;
        AppMethodBeat.o(34981);
        return progress;
    }

    public final int getEyesProgress() {
        AppMethodBeat.i(34993);
        BeautyEffectController beautyEffectController = this.params;
        int progress = beautyEffectController != null ? beautyEffectController.eyeSize : 0;
        AppMethodBeat.o(34993);
        return progress;
    }

    public final int getSlimProgress() {
        AppMethodBeat.i(34987);
        BeautyEffectController beautyEffectController = this.params;
        int progress = beautyEffectController != null ? beautyEffectController.faceSize : 0;
        AppMethodBeat.o(34987);
        return progress;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        AppMethodBeat.i(34936);
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The alternate layout is chosen when ButtonStyler.isPrimaryCustomStyle() is true, and
        // onViewCreated looks up the same six ids in either one. attachToRoot is false because the
        // fragment framework attaches the returned view itself.
        View view = layoutInflater.inflate(ButtonStyler.isPrimaryCustomStyle() ? R.layout.fragment_beauty_mode_2 : R.layout.fragment_beauty_mode, viewGroup, false);
        AppMethodBeat.o(34936);
        return view;
    }

    @Override
    public void onDestroyView() {
        AppMethodBeat.i(35022);
        super.onDestroyView();
        AppMethodBeat.i(35016);
        AppMethodBeat.o(35016);
        AppMethodBeat.o(35022);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        AppMethodBeat.i(34938);
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        AppMethodBeat.i(34940);
        // findViewById returns null when the inflated layout has no view with that id. The null
        // checks below then leave that bar unset instead of throwing.
        this.smoothenSeekBar = view.findViewById(R.id.smoothen_seek_bar);
        this.glowSeekBar = view.findViewById(R.id.glow_seek_bar);
        this.blushSeekBar = view.findViewById(R.id.blush_seek_bar);
        this.slimSeekBar = view.findViewById(R.id.slim_seek_bar);
        this.noseSeekBar = view.findViewById(R.id.nose_seek_bar);
        this.eyesSeekBar = view.findViewById(R.id.eyes_seek_bar);
        // Listeners are registered before the bars are seeded. If a setProgress call below reaches
        // onSeeking, tracking is still false at that point, so nothing is written back into
        // params.
        IndicatorSeekBar indicatorSeekBar = this.smoothenSeekBar;
        if (indicatorSeekBar != null) {
            indicatorSeekBar.setOnSeekChangeListener(this);
        }
        IndicatorSeekBar indicatorSeekBar2 = this.glowSeekBar;
        if (indicatorSeekBar2 != null) {
            indicatorSeekBar2.setOnSeekChangeListener(this);
        }
        IndicatorSeekBar indicatorSeekBar3 = this.blushSeekBar;
        if (indicatorSeekBar3 != null) {
            indicatorSeekBar3.setOnSeekChangeListener(this);
        }
        IndicatorSeekBar indicatorSeekBar4 = this.slimSeekBar;
        if (indicatorSeekBar4 != null) {
            indicatorSeekBar4.setOnSeekChangeListener(this);
        }
        IndicatorSeekBar indicatorSeekBar5 = this.noseSeekBar;
        if (indicatorSeekBar5 != null) {
            indicatorSeekBar5.setOnSeekChangeListener(this);
        }
        IndicatorSeekBar indicatorSeekBar6 = this.eyesSeekBar;
        if (indicatorSeekBar6 != null) {
            indicatorSeekBar6.setOnSeekChangeListener(this);
        }
        AppMethodBeat.i(34943);
        AppMethodBeat.i(35003);
        BeautyEffectController beautyEffectController = this.params;
        boolean shapeEnabled = false;
        // A missing controller counts as disabled. When the beauty group is off, its three bars
        // are shown at 0 even if the controller still holds nonzero strengths. For example, with
        // beautyEnabled true and beautyStrength 40, the smoothen bar is placed at 40.
        boolean beautyEnabled = beautyEffectController != null ? beautyEffectController.beautyEnabled : false;
        AppMethodBeat.o(35003);
        if (beautyEnabled) {
            IndicatorSeekBar indicatorSeekBar7 = this.smoothenSeekBar;
            if (indicatorSeekBar7 != null) {
                indicatorSeekBar7.setProgress((float) getSmoothenProgress());
            }
            IndicatorSeekBar indicatorSeekBar8 = this.glowSeekBar;
            if (indicatorSeekBar8 != null) {
                indicatorSeekBar8.setProgress((float) getGlowProgress());
            }
            IndicatorSeekBar indicatorSeekBar9 = this.blushSeekBar;
            if (indicatorSeekBar9 != null) {
                indicatorSeekBar9.setProgress((float) getBlushProgress());
            }
        } else {
            IndicatorSeekBar indicatorSeekBar10 = this.smoothenSeekBar;
            if (indicatorSeekBar10 != null) {
                indicatorSeekBar10.setProgress((float) 0);
            }
            IndicatorSeekBar indicatorSeekBar11 = this.glowSeekBar;
            if (indicatorSeekBar11 != null) {
                indicatorSeekBar11.setProgress((float) 0);
            }
            IndicatorSeekBar indicatorSeekBar12 = this.blushSeekBar;
            if (indicatorSeekBar12 != null) {
                indicatorSeekBar12.setProgress((float) 0);
            }
        }
        AppMethodBeat.i(35001);
        BeautyEffectController beautyEffectController2 = this.params;
        if (beautyEffectController2 != null) {
            shapeEnabled = beautyEffectController2.beautyShapeEnabled;
        }
        AppMethodBeat.o(35001);
        // The shape group is seeded the same way: from faceSize, noseWidth and eyeSize when
        // beautyShapeEnabled is true, and at 0 otherwise.
        if (shapeEnabled) {
            IndicatorSeekBar indicatorSeekBar13 = this.slimSeekBar;
            if (indicatorSeekBar13 != null) {
                indicatorSeekBar13.setProgress((float) getSlimProgress());
            }
            IndicatorSeekBar indicatorSeekBar14 = this.noseSeekBar;
            if (indicatorSeekBar14 != null) {
                indicatorSeekBar14.setProgress((float) getNoseProgress());
            }
            IndicatorSeekBar indicatorSeekBar15 = this.eyesSeekBar;
            if (indicatorSeekBar15 != null) {
                indicatorSeekBar15.setProgress((float) getEyesProgress());
            }
        } else {
            IndicatorSeekBar indicatorSeekBar16 = this.slimSeekBar;
            if (indicatorSeekBar16 != null) {
                indicatorSeekBar16.setProgress((float) 0);
            }
            IndicatorSeekBar indicatorSeekBar17 = this.noseSeekBar;
            if (indicatorSeekBar17 != null) {
                indicatorSeekBar17.setProgress((float) 0);
            }
            IndicatorSeekBar indicatorSeekBar18 = this.eyesSeekBar;
            if (indicatorSeekBar18 != null) {
                indicatorSeekBar18.setProgress((float) 0);
            }
        }
        AppMethodBeat.o(34943);
        AppMethodBeat.o(34940);
        AppMethodBeat.o(34938);
    }

    /**
     * Acts only while tracking is true. Group flags come from the bars' current positions, then
     * the value is written through the one setter whose bar equals seekParams.seekBar.
     */
    @Override
    public void onSeeking(SeekParams seekParams) {
        AppMethodBeat.i(34949);
        Intrinsics.checkNotNullParameter(seekParams, "seekParams");
        if (!this.tracking) {
            AppMethodBeat.o(34949);
            return;
        }
        IndicatorSeekBar indicatorSeekBar = this.smoothenSeekBar;
        boolean shapeAllZero = true;
        // A bar counts as zero only if it exists and its progress equals 0. A null bar therefore
        // makes its whole group count as not all zero, so that group is treated as active.
        boolean beautyAllZero = indicatorSeekBar != null && Intrinsics.compare(indicatorSeekBar.getProgress(), 0) == 0;
        IndicatorSeekBar indicatorSeekBar2 = this.glowSeekBar;
        // Example: smoothen 0, glow 0 and blush 25 give beautyAllZero false, so updateParams
        // receives beautyActive true. Only when all three bars read 0 is the beauty group switched
        // off.
        if ((indicatorSeekBar2 != null && Intrinsics.compare(indicatorSeekBar2.getProgress(), 0) == 0) && beautyAllZero) {
            IndicatorSeekBar indicatorSeekBar3 = this.blushSeekBar;
            if (indicatorSeekBar3 != null && Intrinsics.compare(indicatorSeekBar3.getProgress(), 0) == 0) {
                beautyAllZero = true;
            } else {
                beautyAllZero = false;
            }
        } else {
            beautyAllZero = false;
        }
        IndicatorSeekBar indicatorSeekBar4 = this.slimSeekBar;
        // The shape group repeats the same three-way check over the slim, nose and eyes bars.
        boolean slimZero = indicatorSeekBar4 != null && Intrinsics.compare(indicatorSeekBar4.getProgress(), 0) == 0;
        IndicatorSeekBar indicatorSeekBar5 = this.noseSeekBar;
        if ((indicatorSeekBar5 != null && Intrinsics.compare(indicatorSeekBar5.getProgress(), 0) == 0) && slimZero) {
            IndicatorSeekBar indicatorSeekBar6 = this.eyesSeekBar;
            if (indicatorSeekBar6 != null && Intrinsics.compare(indicatorSeekBar6.getProgress(), 0) == 0) {
                shapeAllZero = true;
            } else {
                shapeAllZero = false;
            }
        } else {
            shapeAllZero = false;
        }
        // The group switches are updated before the dragged value is stored. They reflect the six
        // bar positions as read during this callback.
        updateParams(!beautyAllZero, !shapeAllZero);
        // areEqual compares with equals, which for views means the same instance. A seekBar that
        // matches none of the six falls through, and only the switch update above takes effect.
        IndicatorSeekBar indicatorSeekBar7 = seekParams.seekBar;
        if (Intrinsics.areEqual(indicatorSeekBar7, this.smoothenSeekBar)) {
            // seekParams.progress goes to the controller setter unchanged. No scaling or clamping
            // happens in this class.
            int progress = seekParams.progress;
            AppMethodBeat.i(34956);
            BeautyEffectController beautyEffectController = this.params;
            if (beautyEffectController != null) {
                beautyEffectController.setBeautyStrength(progress);
            }
            AppMethodBeat.o(34956);
        } else if (Intrinsics.areEqual(indicatorSeekBar7, this.glowSeekBar)) {
            int progress = seekParams.progress;
            AppMethodBeat.i(34960);
            BeautyEffectController beautyEffectController2 = this.params;
            if (beautyEffectController2 != null) {
                beautyEffectController2.setWhitening(progress);
            }
            AppMethodBeat.o(34960);
        } else if (Intrinsics.areEqual(indicatorSeekBar7, this.blushSeekBar)) {
            int progress = seekParams.progress;
            AppMethodBeat.i(34964);
            BeautyEffectController beautyEffectController3 = this.params;
            if (beautyEffectController3 != null) {
                beautyEffectController3.setReddening(progress);
            }
            AppMethodBeat.o(34964);
        } else if (Intrinsics.areEqual(indicatorSeekBar7, this.slimSeekBar)) {
            int progress = seekParams.progress;
            AppMethodBeat.i(34966);
            BeautyEffectController beautyEffectController4 = this.params;
            if (beautyEffectController4 != null) {
                beautyEffectController4.setFaceSize(progress);
            }
            AppMethodBeat.o(34966);
        } else if (Intrinsics.areEqual(indicatorSeekBar7, this.noseSeekBar)) {
            int progress = seekParams.progress;
            AppMethodBeat.i(34968);
            BeautyEffectController beautyEffectController5 = this.params;
            if (beautyEffectController5 != null) {
                beautyEffectController5.setNoseWidth(progress);
            }
            AppMethodBeat.o(34968);
        } else if (Intrinsics.areEqual(indicatorSeekBar7, this.eyesSeekBar)) {
            int progress = seekParams.progress;
            AppMethodBeat.i(34972);
            BeautyEffectController beautyEffectController6 = this.params;
            if (beautyEffectController6 != null) {
                beautyEffectController6.setEyeSize(progress);
            }
            AppMethodBeat.o(34972);
        }
        AppMethodBeat.o(34949);
    }

    // Switches each effect group on or off depending on whether any of its bars is above zero.
    private void updateParams(boolean beautyActive, boolean shapeActive) {
        AppMethodBeat.i(34996);
        // A setter is called only when the stored switch differs from the wanted state. Repeated
        // onSeeking calls during one drag therefore do not call setBeautyEnabled again for every
        // step.
        if (beautyActive) {
            BeautyEffectController beautyEffectController = this.params;
            if (beautyEffectController != null && !beautyEffectController.beautyEnabled) {
                BeautyEffectController beautyEffectController2 = this.params;
                if (beautyEffectController2 != null) {
                    beautyEffectController2.setBeautyEnabled(true);
                }
            }
        } else {
            BeautyEffectController beautyEffectController = this.params;
            if (beautyEffectController != null && beautyEffectController.beautyEnabled) {
                BeautyEffectController beautyEffectController2 = this.params;
                if (beautyEffectController2 != null) {
                    beautyEffectController2.setBeautyEnabled(false);
                }
            }
        }
        // The shape switch follows the same rule: setBeautyShapeEnabled is called only on an
        // actual change, and nothing happens while params is null.
        if (shapeActive) {
            BeautyEffectController beautyEffectController = this.params;
            if (beautyEffectController != null && !beautyEffectController.beautyShapeEnabled) {
                BeautyEffectController beautyEffectController2 = this.params;
                if (beautyEffectController2 != null) {
                    beautyEffectController2.setBeautyShapeEnabled(true);
                }
            }
        } else {
            BeautyEffectController beautyEffectController = this.params;
            if (beautyEffectController != null && beautyEffectController.beautyShapeEnabled) {
                BeautyEffectController beautyEffectController2 = this.params;
                if (beautyEffectController2 != null) {
                    beautyEffectController2.setBeautyShapeEnabled(false);
                }
            }
        }
        AppMethodBeat.o(34996);
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
        // Opens the gate for onSeeking; only onStopTrackingTouch closes it again.
        this.tracking = true;
    }

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
        // After this, any onSeeking call returns without writing until the next touch starts on
        // any of the six bars.
        this.tracking = false;
    }
}
