/*
 * Keeps the process-wide list of recently used music. The list is loaded from a JSON file under
 * the video effect directory and saved back after each addition. getLocalPath gives that file's
 * location, which SaveHistoryTask and ClearHistoryTask also read. parse turns stored JSON into
 * entries, setData replaces the in-memory list, and addToHistory moves an entry to the front and
 * schedules a save of a snapshot. The static loaded flag records that setData has run at least
 * once.
 */
package app.music.effects.select;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;
import com.alnevia.video.upload.effects.music.select.MusicListFragment;

import app.cloudconfig.LanguagePrefs;
import app.data.loader.RemoteDataLoader;
import app.download.task.AppUtils;
import app.effect.asset.EffectAssetManager;
import app.music.edit.MusicDownloadManager;
import app.util.AppUtilsKt;
import app.util2.CommonUtils;

import kotlin.collections.EmptyList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class MusicHistoryManager extends RemoteDataLoader<MusicInfo2> {
    public static final MusicHistoryManager INSTANCE;
    /**
     * Set by every setData call, even when the list passed in is null; nothing here resets it.
     */
    public static boolean loaded;

    static {
        AppMethodBeat.i(34467);
        INSTANCE = new MusicHistoryManager();
        AppMethodBeat.o(34467);
    }

    @Override
    public String getLocalPath() {
        AppMethodBeat.i(34442);
        NewsApplication.ApplicationContextHolder applicationContextHolder = NewsApplication.contextHolder;
        File videoEffectDir = EffectAssetManager.getVideoEffectDir(NewsApplication.ApplicationContextHolder.getContext());
        // Without the effect directory there is no path, and callers skip their file work. The
        // trace marker is closed on this early return as well.
        if (!videoEffectDir.exists()) {
            AppMethodBeat.o(34442);
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(videoEffectDir.getAbsolutePath());
        String str = File.separator;
        sb.append(str);
        sb.append("fileRes");
        sb.append(str);
        String sb2 = sb.toString();
        // Creates fileRes if needed so a later write has a parent directory. The returned path is
        // <effect dir>/fileRes/musicHistoryList.
        AppUtils.ensureDirectory(sb2);
        String path = sb2 + "musicHistoryList";
        AppMethodBeat.o(34442);
        return path;
    }

    @Override
    public List<MusicInfo2> parse(String json) {
        AppMethodBeat.i(34436);
        AppMethodBeat.i(34431);
        List<MusicInfo2> result;
        // Null or empty JSON yields an immutable empty list.
        if (!(json == null || json.length() == 0)) {
            // Entries are parsed with the primary video language and the source name returned for
            // 5. Their download state is refreshed before the filter below runs.
            List<MusicInfo2> musicList = MusicInfo2.parseList(json, LanguagePrefs.getPrimaryVideoLanguage(), MusicListFragment.Companion.getSourceName(5, null));
            MusicDownloadManager.getInstance().updateDownloadState(musicList);
            ArrayList<MusicInfo2> arrayList = new ArrayList<>();
            for (MusicInfo2 musicInfo2 : musicList) {
                // local entries whose file is gone are dropped
                if ((musicInfo2.isLocal && !CommonUtils.fileExists(musicInfo2.localPath)) ? false : true) {
                    arrayList.add(musicInfo2);
                }
            }
            result = arrayList;
        } else {
            result = java.util.Collections.emptyList();
        }
        AppMethodBeat.o(34431);
        AppMethodBeat.o(34436);
        return result;
    }

    public final void addToHistory(MusicInfo2 musicInfo2) {
        AppMethodBeat.i(34452);
        // Removing first keeps each entry only once. For example, an equal entry at index 7 moves
        // to index 0 and the size stays the same.
        this.items.remove(musicInfo2);
        this.items.add(0, musicInfo2);
        // The list is capped at 30. A new entry added to a full list makes 31, and the last,
        // oldest item is dropped. A single removal is enough as long as the list held no more than
        // 30 before the call.
        if (this.items.size() > 30) {
            List<MusicInfo2> list = this.items;
            list.remove(list.size() - 1);
        }
        List<MusicInfo2> list2 = new ArrayList<>(this.items);
        AppMethodBeat.i(34453);
        // The save runs later on the scheduled runnable and is given a copy of the list.
        AppUtilsKt.scheduleRunnable(new SaveHistoryTask(list2));
        AppMethodBeat.o(34453);
        AppMethodBeat.o(34452);
    }

    public void setData(List<MusicInfo2> list) {
        AppMethodBeat.i(34456);
        // A null list keeps the current items but still marks the data as loaded.
        if (list != null) {
            this.items.clear();
            this.items.addAll(list);
        }
        loaded = true;
        AppMethodBeat.o(34456);
    }
}
