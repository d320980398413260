package com.alnevia.video.upload.effects.music.edit;

/**
 * The trim listener MusicEditDialog sets on its CutMusicView. The touch listeners reach the dialog
 * through this$0 while a drag moves, and report the end of a drag through onSeekEnd.
 */
public abstract class BaseCutMusicViewListener implements CutMusicView.OnSeekBarChangedListener {
    public final MusicEditDialog this$0;

    public BaseCutMusicViewListener(MusicEditDialog dialog) {
        this.this$0 = dialog;
    }

    /**
     * A finished drag is applied like any other range change.
     */
    public void onSeekEnd(boolean fromUser, long startTime, long endTime) {
        onSeekBarChanged(fromUser, startTime, endTime);
    }
}
