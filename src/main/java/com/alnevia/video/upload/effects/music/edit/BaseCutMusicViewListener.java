package com.alnevia.video.upload.effects.music.edit;

/**
 * The trim listener MusicEditDialog sets on its CutMusicView. The touch listeners reach the dialog
 * through its dialog field while a drag moves, and report the end of a drag through onSeekEnd.
 */
public abstract class BaseCutMusicViewListener implements CutMusicView.OnSeekBarChangedListener {
    public final MusicEditDialog dialog;

    public BaseCutMusicViewListener(MusicEditDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * A finished drag is applied like any other range change.
     */
    public void onSeekEnd(boolean fromUser, long startTime, long endTime) {
        onSeekBarChanged(fromUser, startTime, endTime);
    }
}
