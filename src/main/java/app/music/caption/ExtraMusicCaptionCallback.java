/*
 * Places loaded lyrics on the caption track so they repeat along with music that loops across a
 * longer timeline. Each lyric is first added at offset 0. It is then repeated getExtraMusic() more
 * times, each copy shifted by one more trimmed clip length. A final partial pass is trimmed to the
 * timeline's duration. Every caption copies its settings from the captionInfo template, and the
 * CaptionStore is finally enabled according to autoPlay and cleared.
 */
package app.music.caption;

import com.veltatix.musiclyrics.MusicCaptionInfo;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.assets.CaptionInfo;
import com.alnevia.video.upload.effects.music.MusicInfo;

import java.util.List;

public class ExtraMusicCaptionCallback implements CaptionLoader.CaptionCallback {
    public final CaptionLoader captionLoader;
    /**
     * Template whose settings each new caption copies; it may be null.
     */
    public final CaptionInfo captionInfo;
    public final MusicInfo musicInfo;
    public final boolean autoPlay;

    public ExtraMusicCaptionCallback(CaptionLoader captionLoader,
                                     CaptionInfo captionInfo,
                                     MusicInfo musicInfo,
                                     boolean autoPlay) {
        this.captionLoader = captionLoader;
        this.captionInfo = captionInfo;
        this.musicInfo = musicInfo;
        this.autoPlay = autoPlay;
    }

    @Override
    public void onCaptionsLoaded(List<MusicCaptionInfo> captions) {
        AppMethodBeat.i(23233);
        // A null or empty result leaves the existing captions and the CaptionStore untouched.
        if (captions != null && !captions.isEmpty()) {
            CaptionLoader.clearCaptionTracks(captionLoader);
            for (MusicCaptionInfo captionInfo : captions) {
                captionLoader.trackHelper.addCaption(CaptionInfo.createFromMusicCaptionInfo(captionInfo, 0L, this.captionInfo));
            }

            if (musicInfo.getExtraMusic() > 0) {
                for (int i = 0; i < musicInfo.getExtraMusic(); i++) {
                    for (MusicCaptionInfo captionInfo : captions) {
                        // Offset is the trimmed clip length times the repeat number: with in 1000
                        // and out 31000 the length is 30000, so i=0 starts at 30000 and i=1 at
                        // 60000.
                        captionLoader.trackHelper.addCaption(CaptionInfo.createFromMusicCaptionInfo(captionInfo,
                                ((musicInfo.getOriginalOutPoint() - musicInfo.getOriginalInPoint()) * (i + 1)),
                                this.captionInfo));
                    }
                }
            }

            if (musicInfo.getExtraMusicLeft() > 0) {
                for (MusicCaptionInfo captionInfo : captions) {
                    // 不足音乐长度的部分字幕
                    long captionInPoint = ((musicInfo.getOriginalOutPoint() - musicInfo.getOriginalInPoint()) * (musicInfo.getExtraMusic() + 1));
                    CaptionInfo tmpCaptionInfo = CaptionInfo.createFromMusicCaptionInfo(captionInfo, captionInPoint, this.captionInfo);
                    // Captions starting at or past the timeline end are dropped. One that crosses
                    // the end is shortened: inPoint 95000, duration 10000 and timeline 100000 give
                    // duration 5000.
                    if (tmpCaptionInfo.getInPoint() < captionLoader.timeline.getDuration()) {
                        if (tmpCaptionInfo.getInPoint() + tmpCaptionInfo.getDuration() > captionLoader.timeline.getDuration()) {
                            tmpCaptionInfo.setDuration(captionLoader.timeline.getDuration() - (tmpCaptionInfo.getInPoint()));
                        }
                        captionLoader.trackHelper.addCaption(tmpCaptionInfo);
                    }
                }
            }

            // Only after every caption is added is the store enabled per autoPlay and cleared.
            if (captionLoader.listener != null) {
                captionLoader.listener.setEnabled(autoPlay);
                captionLoader.listener.clear();
            }
        }

        AppMethodBeat.o(23233);
    }
}
