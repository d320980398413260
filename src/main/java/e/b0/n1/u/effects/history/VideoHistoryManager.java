/*
 * Keeps recently used VideoGarviRoBean entries in memory, newest first, and mirrors them to a
 * history.txt file. loadHistory reads and parses the file on the io scheduler and delivers the
 * list on the main thread; the consumers in this package then install it into list and set loaded.
 * addHistory edits the in-memory list and schedules a copy of it to be written on the single
 * scheduler.
 */
package e.b0.n1.u.effects.history;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Objects;

import miui.common.log.LogRecorder;

public class VideoHistoryManager {
    public static final String TAG;
    public File cacheFile;
    public boolean loaded;
    /**
     * The in-memory history, with the newest entry at the head; the load consumers replace this
     * whole object rather than filling it.
     */
    public LinkedList<VideoGarviRoBean> list = e.e.a.a.a.t(34148);

    static {
        AppMethodBeat.i(34221);
        TAG = VideoHistoryManager.class.getSimpleName();
        AppMethodBeat.o(34221);
    }

    public VideoHistoryManager() {
        AppMethodBeat.o(34148);
    }

    public interface HistoryCallback {
    }

    /**
     * Shared instance: the holder's static initializer runs on the first access to INSTANCE, and
     * the null argument selects the one-argument constructor.
     */
    public static class InstanceHolder {
        public static final VideoHistoryManager INSTANCE;

        static {
            AppMethodBeat.i(34096);
            INSTANCE = new VideoHistoryManager(null);
            AppMethodBeat.o(34096);
        }
    }

    public final File createCacheFile() {
        AppMethodBeat.i(34184);
        // Builds history.txt inside the directory D0 gives for the "video_history" name; new File
        // only forms the path.
        File file = new File(j.a.a.a.a.b.D0(NewsApplication.getAppContext(), "video_history"), "history.txt");
        AppMethodBeat.o(34184);
        return file;
    }

    public final void addHistory(VideoGarviRoBean videoGarviRoBean) {
        boolean found;
        AppMethodBeat.i(34163);
        AppMethodBeat.i(34186);
        Iterator<VideoGarviRoBean> iterator = this.list.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                found = false;
                AppMethodBeat.o(34186);
                break;
            }
            VideoGarviRoBean next = iterator.next();
            // Ids are compared with TextUtils.equals, so two null ids count as a match. Only the
            // first matching entry is removed, and the loop breaks at once, so the iterator is not
            // used after the removal.
            if (TextUtils.equals(next.getId(), videoGarviRoBean.getId())) {
                this.list.remove(next);
                found = true;
                AppMethodBeat.o(34186);
                break;
            }
        }
        // Example: with 30 entries, a new id drops the last (oldest) entry to leave 29, then
        // addFirst brings the count back to 30. A repeated id is just moved to the front and the
        // size stays the same.
        if (!found && this.list.size() >= 30) {
            this.list.pollLast();
        }
        this.list.addFirst(videoGarviRoBean);
        AppMethodBeat.i(34180);
        // A copy is written on the single background thread, in call order, so later changes to
        // the live list don't alter the snapshot. The result is never observed.
        new ObservableCreate<>(new HistorySaveTask(this, new LinkedList(this.list))).subscribeOn(Schedulers.single()).subscribe();
        AppMethodBeat.o(34180);
        AppMethodBeat.o(34163);
    }

    /**
     * Returns a cold Observable: nothing is read until it is subscribed, each subscription reads
     * the file again, and list and loaded are left for the consumers to set.
     */
    public Observable<LinkedList<VideoGarviRoBean>> loadHistory() {
        AppMethodBeat.i(34168);
        Observable<LinkedList<VideoGarviRoBean>> observable = new ObservableCreate<>(new ObservableOnSubscribe<LinkedList<VideoGarviRoBean>>() {
            @Override
            public void subscribe(ObservableEmitter<LinkedList<VideoGarviRoBean>> emitter) throws Exception {
                LinkedList historyList = e.e.a.a.a.t(34093);
                VideoHistoryManager manager = VideoHistoryManager.this;
                Objects.requireNonNull(manager);
                AppMethodBeat.i(34176);
                if (manager.cacheFile == null) {
                    manager.cacheFile = manager.createCacheFile();
                }
                String cache = j.a.a.a.a.b.o0(manager.cacheFile);
                AppMethodBeat.o(34176);
                LogRecorder.d(3, VideoHistoryManager.TAG, e.e.a.a.a.r1("getHistoryVideoList cache = ", cache));
                // An empty cache string gives an empty list with no parse attempt, so a blank
                // history still emits one list and completes.
                if (!cache.isEmpty()) {
                    historyList.addAll(v.a.p.d.f(cache, VideoGarviRoBean.class));
                }
                emitter.onNext(historyList);
                emitter.onComplete();
                AppMethodBeat.o(34093);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AppMethodBeat.o(34168);
        return observable;
    }

    public VideoHistoryManager(HistoryLoadConsumer consumer) {
        AppMethodBeat.o(34148);
    }
}
