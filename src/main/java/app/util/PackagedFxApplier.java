/*
 * Applies one packaged effect, named and weighted by a FilterParams, to the video clips of a
 * Meicam timeline, either on the first video track or on every track. It records the last applied
 * FilterParams in currentPackagedFx. For each clip it first strips every effect except five
 * built-in ones, then appends the packaged effect. A separate method clears the packaged
 * transitions between clips on the first track.
 */
package app.util;

import android.text.TextUtils;

import com.meicam.sdk.NvsFx;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoClip;
import com.meicam.sdk.NvsVideoFx;
import com.meicam.sdk.NvsVideoTrack;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;

import app.effects.filter.ui.FilterParams;
import app.trace.util.TraceHelper;

public class PackagedFxApplier {
    public static HashMap<String, String> packagedFxNames = TraceHelper.newHashMap(27291);
    public static FilterParams currentPackagedFx = null;

    static {
        AppMethodBeat.o(27291);
    }

    /**
     * Returns false for a null timeline, a missing first track or null params. Otherwise it
     * applies the effect to track 0 only and records the params.
     */
    public static boolean applyPackagedFxToFirstTrack(NvsTimeline timeline, FilterParams packagedFxParam) {
        AppMethodBeat.i(27241);
        if (timeline == null) {
            AppMethodBeat.o(27241);
            return false;
        }
        NvsVideoTrack nvsVideoTrack = timeline.getVideoTrackByIndex(0);
        if (nvsVideoTrack == null) {
            AppMethodBeat.o(27241);
            return false;
        } else if (packagedFxParam == null) {
            AppMethodBeat.o(27241);
            return false;
        } else {
            applyPackagedFxToTrack(nvsVideoTrack, packagedFxParam);
            currentPackagedFx = packagedFxParam;
            AppMethodBeat.o(27241);
            return true;
        }
    }

    /**
     * Null params return false only once a non-null track is reached, so a timeline with no video
     * tracks returns true and records null. Null tracks are skipped.
     */
    public static boolean applyPackagedFxToTimeline(NvsTimeline timeline, FilterParams packagedFxParam) {
        AppMethodBeat.i(27247);
        if (timeline == null) {
            AppMethodBeat.o(27247);
            return false;
        }
        int trackCount = timeline.videoTrackCount();
        for (int i = 0; i < trackCount; i++) {
            NvsVideoTrack videoTrack = timeline.getVideoTrackByIndex(i);
            if (videoTrack != null) {
                if (packagedFxParam == null) {
                    AppMethodBeat.o(27247);
                    return false;
                }
                applyPackagedFxToTrack(videoTrack, packagedFxParam);
            }
        }
        currentPackagedFx = packagedFxParam;
        AppMethodBeat.o(27247);
        return true;
    }

    /**
     * packagedFxParam must be non-null. An empty name still removes the other effects, which
     * leaves each clip with only the kept built-ins. strength becomes the new effect's filter
     * intensity.
     */
    public static void applyPackagedFxToTrack(NvsVideoTrack videoTrack, FilterParams packagedFxParam) {
        AppMethodBeat.i(27252);
        int clipCount = videoTrack.getClipCount();
        for (int i = 0; i < clipCount; i++) {
            NvsVideoClip videoClip = videoTrack.getClipByIndex(i);
            if (videoClip != null) {
                removeOtherFxs(videoClip);
                String packagedFxName = packagedFxParam.name;
                if (!TextUtils.isEmpty(packagedFxName)) {
                    float packagedFxStrength = packagedFxParam.strength;
                    NvsFx packagedFx = videoClip.appendPackagedFx(packagedFxName);
                    if (packagedFx != null) {
                        packagedFx.setFilterIntensity(packagedFxStrength);
                    }
                }
            }
        }
        AppMethodBeat.o(27252);
    }

    // Removes every clip effect except the listed built-in ones
    private static void removeOtherFxs(NvsVideoClip videoClip) {
        AppMethodBeat.i(27287);
        int fxCount = videoClip.getFxCount();
        for (int j = 0; j < fxCount; j++) {
            NvsVideoFx videoFx = videoClip.getFxByIndex(j);
            if (videoFx != null) {
                String builtinName = videoFx.getBuiltinVideoFxName();
                // Storyboard, Color Property, Vignette, Sharpen and Transform 2D survive; any
                // other effect, including an earlier packaged one, is removed.
                if (!(TextUtils.equals(builtinName, "Storyboard") || TextUtils.equals(builtinName, "Color Property") || TextUtils.equals(builtinName, "Vignette") || TextUtils.equals(builtinName, "Sharpen") || TextUtils.equals(builtinName, "Transform 2D"))) {
                    videoClip.removeFx(j);
                    // After a removal the later effects move down one index, so j-- makes the next
                    // pass read the same index again.
                    j--;
                }
            }
        }
        AppMethodBeat.o(27287);
    }

    /**
     * Clears the packaged transition after each clip except the last on the first track: n clips
     * have n - 1 transition slots, at indices 0 to n - 2. Returns false when there is no timeline,
     * no first track, or at most one clip.
     */
    public static boolean removeExtraTransitions(NvsTimeline timeline, String paramMode) {
        AppMethodBeat.i(27284);
        if (timeline == null) {
            AppMethodBeat.o(27284);
            return false;
        }
        NvsVideoTrack videoTrack = timeline.getVideoTrackByIndex(0);
        if (videoTrack == null) {
            AppMethodBeat.o(27284);
            return false;
        }
        int clipCount = videoTrack.getClipCount();
        if (clipCount <= 1) {
            AppMethodBeat.o(27284);
            return false;
        }
        for (int i = 0; i < clipCount - 1; i++) {
            videoTrack.setPackagedTransition(i, null);
        }
        AppMethodBeat.o(27284);
        return true;
    }
}
