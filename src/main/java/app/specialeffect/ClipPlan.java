package app.specialeffect;

import java.util.ArrayList;
import java.util.List;

import app.effect.asset.RecordVideoClip;

/**
 * The recorded clips a timeline is rebuilt from: the clips in recording order, and the same clips
 * reversed for the reverse time effect.
 */
public class ClipPlan {
    private List<RecordVideoClip> forwardClips = new ArrayList<>();
    private List<RecordVideoClip> reverseClips = new ArrayList<>();

    public List<RecordVideoClip> getForwardClips() {
        return forwardClips;
    }

    public void setForwardClips(List<RecordVideoClip> clips) {
        this.forwardClips = clips == null ? new ArrayList<>() : clips;
    }

    /** The clips in recording order (the forward list). */
    public List<RecordVideoClip> getClips() {
        return forwardClips;
    }

    public List<RecordVideoClip> getReverseClips() {
        return reverseClips;
    }

    public void setReverseClips(List<RecordVideoClip> clips) {
        this.reverseClips = clips == null ? new ArrayList<>() : clips;
    }
}
