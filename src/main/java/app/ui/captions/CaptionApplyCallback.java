/*
 * Applies lyric captions loaded by CaptionManager.loadCaptions to the caption tracks, repeating
 * them for each extra loop of the music. On a non-empty list it clears tracks 1 and 2 and adds
 * every caption at offset 0. It then adds one shifted copy per extra loop, where the shift is the
 * trimmed music length. A final partial copy is clipped to the timeline's duration before the
 * panel is updated.
 */
package app.ui.captions;

import com.veltatix.musiclyrics.MusicCaptionInfo;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.assets.CaptionInfo;
import com.alnevia.video.upload.effects.music.MusicInfo;

import java.util.List;

public class CaptionApplyCallback implements CaptionManager.CaptionLoadCallback {
    public final CaptionManager manager;
    /**
     * Template passed to every createFromMusicCaptionInfo call, so all copies share its settings.
     */
    public final CaptionInfo captionInfo;
    public final MusicInfo musicInfo;
    /**
     * Passed to the panel's setLoading once the captions are on the tracks.
     */
    public final boolean clearFirst;

    public CaptionApplyCallback(CaptionManager manager, CaptionInfo captionInfo, MusicInfo mi, boolean clearFirst) {
        this.manager = manager;
        this.captionInfo = captionInfo;
        this.musicInfo = mi;
        this.clearFirst = clearFirst;
    }

    @Override
    public void onCaptionsLoaded(List<MusicCaptionInfo> captions) {
        AppMethodBeat.i(33356);
        // A null or empty list, including the null sent when loading fails, leaves the tracks and
        // panel untouched.
        if (captions != null && !captions.isEmpty()) {
            CaptionManager.resetTracks(manager);
            for (MusicCaptionInfo item : captions) {
                long offset = 0L;
                CaptionInfo ci = CaptionInfo.createFromMusicCaptionInfo(item, offset, this.captionInfo);
                manager.trackManager.addCaption(ci);
            }
            if (musicInfo.getExtraMusic() > 0) {
                for (int i = 0; i < musicInfo.getExtraMusic(); i++) {
                    // Each loop is shifted by the trimmed length times its index; for example trim
                    // in 10000, trim out 30000 and two extra loops give offsets 20000 and 40000.
                    long offset = (musicInfo.getOriginalOutPoint() - musicInfo.getOriginalInPoint()) * (i + 1);
                    for (MusicCaptionInfo item : captions) {
                        CaptionInfo info = CaptionInfo.createFromMusicCaptionInfo(item, offset, captionInfo);
                        manager.trackManager.addCaption(info);
                    }
                }
            }
            if (musicInfo.getExtraMusicLeft() > 0) {
                for (MusicCaptionInfo item : captions) {
                    // The remainder starts after all full loops, at 60000 with the numbers above.
                    // Captions starting at or after the timeline's end are dropped, and one that
                    // crosses the end is shortened to stop there.
                    long offset = (musicInfo.getOriginalOutPoint() - musicInfo.getOriginalInPoint()) * (musicInfo.getExtraMusic() + 1);
                    CaptionInfo info = CaptionInfo.createFromMusicCaptionInfo(item, offset, captionInfo);
                    if (info.getInPoint() < manager.timeline.getDuration()) {
                        if (info.getInPoint() + info.getDuration() > manager.timeline.getDuration()) {
                            info.setDuration(manager.timeline.getDuration() - info.getInPoint());
                        }
                        manager.trackManager.addCaption(info);
                    }
                }
            }
            if (manager.panel != null) {
                manager.panel.setLoading(clearFirst);
                manager.panel.clearCaptions();
            }
        }
        AppMethodBeat.o(33356);
    }
}
