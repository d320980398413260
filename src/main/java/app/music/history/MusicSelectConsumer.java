/*
 * Handles a resolved MusicResourceInfo for MusicSelectActivity in one of three ways, chosen by
 * flags fixed at construction. autoSelect plays it, toEdit opens the edit dialog, and otherwise
 * the item is cached and the activity finishes with it. Each path converts it with
 * toMusicInfo(videoDuration), so the trim end fits a non-zero video length.
 */
package app.music.history;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.music.MusicInfo;
import com.alnevia.video.upload.effects.music.select.MusicSelectActivity;

import io.reactivex.functions.Consumer;

public final class MusicSelectConsumer implements Consumer<MusicResourceInfo> {
    public final boolean $autoSelect;
    public final MusicSelectActivity $this_run;
    public final boolean $toEdit;
    /**
     * An item captured at construction, separate from the one accepted. Only the edit dialog
     * receives it, together with the MusicInfo built from the accepted item.
     */
    public final MusicResourceInfo $musicResourceInfo;

    public MusicSelectConsumer(boolean autoSelect, MusicSelectActivity musicSelectActivity, boolean toEdit, MusicResourceInfo musicResourceInfo) {
        this.$autoSelect = autoSelect;
        this.$this_run = musicSelectActivity;
        this.$toEdit = toEdit;
        this.$musicResourceInfo = musicResourceInfo;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(MusicResourceInfo musicResourceInfo) {
        boolean autoSelect = this.$autoSelect;
        MusicSelectActivity musicSelectActivity = this.$this_run;
        boolean toEdit = this.$toEdit;
        MusicResourceInfo sourceInfo = this.$musicResourceInfo;
        AppMethodBeat.i(43797);
        // autoSelect is checked first, so when both flags are true the music only plays.
        if (autoSelect) {
            MusicInfo musicInfo = musicResourceInfo.toMusicInfo(musicSelectActivity.videoDuration);
            musicSelectActivity.playMusicInfo(musicInfo);
        } else if (toEdit) {
            MusicInfo musicInfo = musicResourceInfo.toMusicInfo(musicSelectActivity.videoDuration);
            musicSelectActivity.openMusicEditDialog(sourceInfo, musicInfo);
        } else {
            // The item is cached before the activity finishes with the music, the same order
            // MusicChangeObserver uses.
            musicSelectActivity.cacheMusicResource(musicResourceInfo);
            MusicInfo musicInfo = musicResourceInfo.toMusicInfo(musicSelectActivity.videoDuration);
            musicSelectActivity.finishWithMusic(musicInfo);
        }
        AppMethodBeat.o(43797);
    }
}
