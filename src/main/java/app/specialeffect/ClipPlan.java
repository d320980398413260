package app.specialeffect;

import java.util.ArrayList;
import java.util.List;

import app.effect.asset.RecordVideoClip;

/**
 * The clips of a recorded video as played forwards, and the same clips reversed for the
 * "reverse" time effect. The reversed list is filled by FileConverter from the forward clips;
 * reverseReady tells when it is complete.
 */
public class ClipPlan {
    private List<RecordVideoClip> forwardClips = new ArrayList<>();
    private List<RecordVideoClip> reverseClips = new ArrayList<>();
    private boolean reverseReady;

    public List<RecordVideoClip> getForwardClips() {
        return forwardClips;
    }

    public void setForwardClips(List<RecordVideoClip> clips) {
        forwardClips = clips == null ? new ArrayList<RecordVideoClip>() : clips;
    }

    /** Same as getForwardClips(). */
    public List<RecordVideoClip> getClips() {
        return forwardClips;
    }

    /** The clips a reverse conversion reads: the forward ones. */
    public List<RecordVideoClip> getSourceClips() {
        return forwardClips;
    }

    public List<RecordVideoClip> getReverseClips() {
        return reverseClips;
    }

    public void setReverseClips(List<RecordVideoClip> clips) {
        reverseClips = clips == null ? new ArrayList<RecordVideoClip>() : clips;
    }

    /** The list a reverse conversion writes into: the reverse clips. */
    public List<RecordVideoClip> getResultClips() {
        return reverseClips;
    }

    public boolean isReverseReady() {
        return reverseReady;
    }

    public void setReverseReady(boolean ready) {
        reverseReady = ready;
    }
}
