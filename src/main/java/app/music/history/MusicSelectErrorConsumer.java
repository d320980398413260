/*
 * Handles a failure from the music selection pipeline by carrying on with the selected resource
 * anyway, since the received value is ignored. One of three paths runs: play the music at once,
 * open the edit dialog, or cache the resource and close the activity with it. Each path converts
 * the resource to a MusicInfo sized to the activity's current video duration.
 */
package app.music.history;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.music.MusicInfo;
import com.alnevia.video.upload.effects.music.select.MusicSelectActivity;

import io.reactivex.functions.Consumer;

public final class MusicSelectErrorConsumer implements Consumer {

    public final boolean directApply;
    public final MusicSelectActivity activity;
    public final MusicResourceInfo musicResourceInfo;
    public final boolean withResource;

    public MusicSelectErrorConsumer(boolean directApply, MusicSelectActivity activity, MusicResourceInfo musicResourceInfo, boolean withResource) {
        this.directApply = directApply;
        this.activity = activity;
        this.musicResourceInfo = musicResourceInfo;
        this.withResource = withResource;
    }

    @Override
    public final void accept(Object obj) {
        AppMethodBeat.i(43800);
        // directApply is checked first, so it wins when both flags are set.
        if (directApply) {
            MusicInfo musicInfo = musicResourceInfo.toMusicInfo(activity.videoDuration);
            activity.playMusicInfo(musicInfo);
        } else if (withResource) {
            MusicInfo musicInfo = musicResourceInfo.toMusicInfo(activity.videoDuration);
            activity.openMusicEditDialog(musicResourceInfo, musicInfo);
        } else {
            // The resource is cached before finishWithMusic so it is already stored when the
            // activity closes.
            activity.cacheMusicResource(musicResourceInfo);
            MusicInfo musicInfo = musicResourceInfo.toMusicInfo(activity.videoDuration);
            activity.finishWithMusic(musicInfo);
        }
        AppMethodBeat.o(43800);
    }
}
