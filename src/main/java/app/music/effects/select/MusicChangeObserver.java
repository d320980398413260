/*
 * Reacts to each MusicInfo emitted to the selection screen: it refreshes the activity's current
 * music resource when one is set, then applies the new MusicInfo to the activity.
 */
package app.music.effects.select;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.music.MusicInfo;
import com.alnevia.video.upload.effects.music.select.MusicSelectActivity;

public final class MusicChangeObserver<T> implements m1.a.e.a.c {
    public final MusicSelectActivity activity;

    public MusicChangeObserver(MusicSelectActivity musicSelectActivity) {
        this.activity = musicSelectActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        AppMethodBeat.i(34544);
        MusicInfo musicInfo = (MusicInfo) obj;
        AppMethodBeat.i(34549);
        MusicInfo2 musicInfo2 = activity.currentMusicResource;
        // With no current resource the refresh is skipped, but the new info is still applied
        // below.
        if (musicInfo2 != null) {
            MusicSelectActivity.refreshMusicResource(activity, musicInfo2);
        }
        MusicSelectActivity musicSelectActivity = activity;
        // A null value fails this check and throws before applyMusicInfo runs.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(musicInfo, "it");
        MusicSelectActivity.applyMusicInfo(musicSelectActivity, musicInfo);
        AppMethodBeat.o(34549);
        AppMethodBeat.o(34544);
    }
}
