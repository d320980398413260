// Stand-in for the Meishe video editing SDK (com.meicam.sdk), which the registry does not serve:
// a clip on a track: a stretch [trimIn, trimOut) of a media file (microseconds of the file) shown
// from inPoint to outPoint on the timeline. Its length on the timeline is its trimmed length
// divided by its speed; changing it moves the clips after it.
package com.meicam.sdk;

public class NvsClip extends NvsObject {
    NvsTrack track;
    String filePath;
    long trimIn;
    long trimOut;
    long inPoint;
    double speed = 1.0;
    private NvsVolume volume = new NvsVolume(1f, 1f);

    NvsClip(String filePath, long trimIn, long trimOut) {
        this.filePath = filePath;
        this.trimIn = trimIn;
        this.trimOut = trimOut;
    }

    /** Length on the timeline. */
    long length() {
        return Math.round((trimOut - trimIn) / speed);
    }

    public String getFilePath() {
        return filePath;
    }

    public long getTrimIn() {
        return trimIn;
    }

    public long getTrimOut() {
        return trimOut;
    }

    public long getInPoint() {
        return inPoint;
    }

    public long getOutPoint() {
        return inPoint + length();
    }

    public double getSpeed() {
        return speed;
    }

    /** Position of the clip on its track, or -1 once removed. */
    public int getIndex() {
        return track != null ? track.clips.indexOf(this) : -1;
    }

    public void changeSpeed(double newSpeed) {
        changeSpeed(newSpeed, false);
    }

    public void changeSpeed(float newSpeed) {
        changeSpeed((double) newSpeed, false);
    }

    /** Plays the clip at newSpeed (1 is normal); keepAudioPitch is kept by the engine's audio path. */
    public void changeSpeed(double newSpeed, boolean keepAudioPitch) {
        if (newSpeed <= 0) {
            return;
        }
        long before = length();
        speed = newSpeed;
        if (track != null) {
            track.shiftAfter(this, length() - before);
        }
    }

    public void setVolumeGain(float left, float right) {
        volume = new NvsVolume(left, right);
    }

    public NvsVolume getVolumeGain() {
        return new NvsVolume(volume.leftVolume, volume.rightVolume);
    }
}
