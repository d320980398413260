/*
 * Replaces the lyrics on the caption track with one pass of the loaded lyrics from offset 0, built
 * with a null template, then enables and clears the CaptionStore; a null or empty result changes
 * nothing.
 */
package app.music.caption;

import com.veltatix.musiclyrics.MusicCaptionInfo;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.assets.CaptionInfo;

import java.util.List;

public class MusicCaptionCallback implements CaptionLoader.CaptionCallback {
    public final CaptionLoader loader;

    public MusicCaptionCallback(CaptionLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onCaptionsLoaded(List<MusicCaptionInfo> captions) {
        AppMethodBeat.i(23231);
        if(captions != null && !captions.isEmpty()){
            CaptionLoader.clearCaptionTracks(loader);

            for (MusicCaptionInfo captionInfo : captions) {
                loader.trackHelper.addCaption(
                        CaptionInfo.createFromMusicCaptionInfo(captionInfo, 0L, null)
                );
            }

            if (loader.listener != null) {
                loader.listener.setEnabled(true);
                loader.listener.clear();
            }
        }

        AppMethodBeat.o(23231);
    }
}
