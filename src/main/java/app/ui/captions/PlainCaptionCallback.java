/*
 * Applies loaded lyric captions once, with no looping copies and no style template. It clears
 * tracks 1 and 2, adds each caption at offset 0 with a null template, and always passes true to
 * the panel's setLoading. A null or empty list changes nothing.
 */
package app.ui.captions;

import com.veltatix.musiclyrics.MusicCaptionInfo;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.assets.CaptionInfo;

import java.util.List;

public class PlainCaptionCallback implements CaptionManager.CaptionLoadCallback {
    public final CaptionManager manager;

    public PlainCaptionCallback(CaptionManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCaptionsLoaded(List<MusicCaptionInfo> captions) {
        AppMethodBeat.i(33358);
        if (captions != null && !captions.isEmpty()) {
            CaptionManager.resetTracks(manager);
            for (MusicCaptionInfo item : captions) {
                long offset = 0L;
                CaptionInfo ci = CaptionInfo.createFromMusicCaptionInfo(item, offset, null);
                manager.trackManager.addCaption(ci);
            }
            if (manager.panel != null) {
                manager.panel.setLoading(true);
                manager.panel.clearCaptions();
            }
        }
        AppMethodBeat.o(33358);
    }
}
