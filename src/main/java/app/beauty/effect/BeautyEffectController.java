/*
 * Pushes beauty and face-shape settings into an NvsCaptureVideoFx capture effect. It keeps the
 * last value of each setting in a volatile field, whether or not an effect is attached. Integer
 * settings are percent-like values that each setter scales by 0.01, and the face and nose setters
 * also negate the result before writing it. Values come from KvPrefs through applyDefaults, or
 * from the MakeupManager map through applyMakeupParams, which falls back to applyDefaults when the
 * map gives nothing usable, and save writes them back to KvPrefs.
 */
package app.beauty.effect;

import android.text.TextUtils;

import com.meicam.sdk.NvsCaptureVideoFx;
import com.meicam.sdk.NvsFx;
import com.veltatix.libmakeup.MakeupManager;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.cloudconfig.KvPrefs;
import app.download.task.AppUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class BeautyEffectController {

    /**
     * While this is null, every setter only records its value in the matching field, so the effect
     * receives nothing until a setter or applyDefaults runs again after it is attached.
     */
    public NvsCaptureVideoFx nvsCaptureEffect;

    /**
     * These fields hold the unscaled integers, e.g. 50 for a strength written to the effect as
     * 0.5. Being volatile, a save or read on another thread sees the latest setter call.
     */
    public volatile boolean beautyEnabled;
    public volatile int beautyStrength;
    public volatile int whitening;
    public volatile int reddening;

    public volatile boolean beautyShapeEnabled;
    public volatile int faceSize;
    public volatile int eyeSize;
    public volatile int noseWidth;

    static {
        AppMethodBeat.i(35026);
        AppMethodBeat.o(35026);
    }

    /**
     * Besides the beauty switch, each call forces the effect's default sharpen and single buffer
     * mode off. With no effect attached, only the field changes.
     */
    public final void setBeautyEnabled(boolean enabled) {
        AppMethodBeat.i(34992);
        NvsFx nvsFx = this.nvsCaptureEffect;
        if (nvsFx != null) {
            if (nvsFx != null) {
                nvsFx.setBooleanVal("Beauty Effect", enabled);
            }
            NvsFx nvsFx2 = this.nvsCaptureEffect;
            if (nvsFx2 != null) {
                nvsFx2.setBooleanVal("Default Sharpen Enabled", false);
            }
            NvsFx nvsFx3 = this.nvsCaptureEffect;
            if (nvsFx3 != null) {
                nvsFx3.setBooleanVal("Single Buffer Mode", false);
            }
        }
        beautyEnabled = enabled;
        AppMethodBeat.o(34992);
    }

    public final void setBeautyShapeEnabled(boolean enabled) {
        AppMethodBeat.i(34998);
        NvsFx nvsFx = this.nvsCaptureEffect;
        if (nvsFx != null && (nvsFx != null)) {
            nvsFx.setBooleanVal("Beauty Shape", enabled);
        }
        beautyShapeEnabled = enabled;
        AppMethodBeat.o(34998);
    }

    /**
     * The warp degree is -size/100 in double arithmetic, so the default of 5 becomes -0.05 and -20
     * becomes 0.2. The field keeps the unnegated size, which is what save stores.
     */
    public final void setFaceSize(int size) {
        AppMethodBeat.i(34970);
        double d = (double) (-size) / 100;
        NvsFx nvsFx = this.nvsCaptureEffect;
        if (nvsFx != null) {
            nvsFx.setFloatVal("Face Size Warp Degree", d);
        }
        faceSize = size;
        AppMethodBeat.o(34970);
    }

    /**
     * Unlike face and nose, the eye value is not negated: 15 becomes 0.15.
     */
    public final void setEyeSize(int sizeEyesPercent) {
        AppMethodBeat.i(34978);
        double d = (double) sizeEyesPercent / 100;
        NvsFx nvsFx = this.nvsCaptureEffect;
        if (nvsFx != null) {
            nvsFx.setFloatVal("Eye Size Warp Degree", d);
        }
        eyeSize = sizeEyesPercent;
        AppMethodBeat.o(34978);
    }

    /**
     * Negated like face size: 15 becomes -0.15.
     */
    public final void setNoseWidth(int sizeNosePercent) {
        AppMethodBeat.i(34985);
        double d = (double) (-sizeNosePercent) / 100;
        NvsFx nvsFx = this.nvsCaptureEffect;
        if (nvsFx != null) {
            nvsFx.setFloatVal("Nose Width Warp Degree", d);
        }
        noseWidth = sizeNosePercent;
        AppMethodBeat.o(34985);
    }

    /**
     * Strength 50 becomes 0.5. There is no clamping, so 150 is passed on as 1.5.
     */
    public final void setBeautyStrength(int strength) {
        AppMethodBeat.i(34953);
        NvsFx nvsFx = this.nvsCaptureEffect;
        if (nvsFx != null && nvsFx != null) {
            nvsFx.setFloatVal("Beauty Strength", ((double) strength) * 0.01d);
        }
        beautyStrength = strength;
        AppMethodBeat.o(34953);
    }

    public final void setWhitening(int strength) {
        AppMethodBeat.i(34958);
        NvsFx nvsFx = this.nvsCaptureEffect;
        if (nvsFx != null && nvsFx != null) {
            nvsFx.setFloatVal("Beauty Whitening", ((double) strength) * 0.01d);
        }
        whitening = strength;
        AppMethodBeat.o(34958);
    }

    public final void setReddening(int strength) {
        AppMethodBeat.i(34965);
        NvsFx nvsFx = this.nvsCaptureEffect;
        if (nvsFx != null && nvsFx != null) {
            nvsFx.setFloatVal("Beauty Reddening", ((double) strength) * 0.01d);
        }
        reddening = strength;
        AppMethodBeat.o(34965);
    }

    /**
     * Each stored value falls back to its default when absent: beauty and shape on, strength 50,
     * whitening 5, reddening 20, face 5, eye 15, nose 15.
     */
    public final void applyDefaults() {
        AppMethodBeat.i(35007);
        boolean enabled = KvPrefs.getBoolean("pf_be_en", true);
        beautyEnabled = enabled;
        setBeautyEnabled(enabled);
        setBeautyStrength(KvPrefs.getInt("pf_be_st", 50));
        setWhitening(KvPrefs.getInt("pf_be_wt", 5));
        setReddening(KvPrefs.getInt("pf_be_rd", 20));
        boolean enabled2 = KvPrefs.getBoolean("pf_fa_en", true);
        beautyShapeEnabled = enabled2;
        setBeautyShapeEnabled(enabled2);
        setFaceSize(KvPrefs.getInt("pf_fa_sz", 5));
        setEyeSize(KvPrefs.getInt("pf_ey_sz", 15));
        setNoseWidth(KvPrefs.getInt("pf_ns_sz", 15));
        // Runs after every setter and turns off the effect's built-in default beauty.
        // applyMakeupParams does not reach this line when it finds usable values.
        NvsFx nvsFx = this.nvsCaptureEffect;
        if (nvsFx != null) {
            nvsFx.setBooleanVal("Default Beauty Enabled", false);
        }
        AppMethodBeat.o(35007);
    }

    /**
     * Reads the MakeupManager fx map, which pairs effect parameter names with numeric strings, and
     * applies known names through the setters. Entries with an empty key, or a value that does not
     * parse as a float, are dropped. The rest are scaled by 100 and truncated to int, so "0.5"
     * becomes 50, which setBeautyStrength turns back into 0.5 and setFaceSize into -0.5.
     */
    public final void applyMakeupParams() {
        AppMethodBeat.i(35017);
        MakeupManager instacne = MakeupManager.getInstacne();
        Map<String, String> mapFxMap = instacne.getMapFxMap();
        // A LinkedHashMap keeps the fx map's iteration order, so the setters run in that order.
        LinkedHashMap<String, Integer> linkedHashMap = new LinkedHashMap<>();
        Iterator<Map.Entry<String, String>> iterator = mapFxMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> next = iterator.next();
            if (!TextUtils.isEmpty(next.getKey())) {
                if (AppUtils.toFloatOrNull(next.getValue()) != null) {
                    String key = next.getKey();
                    String value = next.getValue();
                    linkedHashMap.put(key, Integer.valueOf((int) (Float.parseFloat(value) * ((float) 100))));
                }
            }
        }
        // Defaults are used only when no entry survived filtering. If entries survive but none
        // matches a case below, nothing is applied at all.
        if (!linkedHashMap.isEmpty()) {
            for (Map.Entry<String, Integer> entry : linkedHashMap.entrySet()) {
                String str = entry.getKey();
                switch (str) {
                    case "Beauty Whitening":
                        setWhitening(entry.getValue().intValue());
                        break;
                    case "Eye Size Warp Degree":
                        setEyeSize(entry.getValue().intValue());
                        break;
                    case "Face Size Warp Degree":
                        setFaceSize(entry.getValue().intValue());
                        break;
                    case "Beauty Strength":
                        setBeautyStrength(entry.getValue().intValue());
                        break;
                    case "Nose Width Warp Degree":
                        setNoseWidth(entry.getValue().intValue());
                        break;
                    case "Beauty Reddening":
                        setReddening(entry.getValue().intValue());
                        break;
                    // Any other parameter name is ignored.
                    default:
                        break;
                }
            }
        } else {
            applyDefaults();
        }
        AppMethodBeat.o(35017);
    }

    /**
     * Stores the current values under the keys applyDefaults reads, so the next session starts
     * from them.
     */
    public final void save() {
        // The raw unscaled integers are stored, and applyDefaults feeds them straight back to the
        // setters.
        KvPrefs.putBoolean("pf_be_en", beautyEnabled);
        KvPrefs.putInt("pf_be_st", beautyStrength);
        KvPrefs.putInt("pf_be_wt", whitening);
        KvPrefs.putInt("pf_be_rd", reddening);
        KvPrefs.putBoolean("pf_fa_en", beautyShapeEnabled);
        KvPrefs.putInt("pf_fa_sz", faceSize);
        KvPrefs.putInt("pf_ey_sz", eyeSize);
        KvPrefs.putInt("pf_ns_sz", noseWidth);
    }
}
