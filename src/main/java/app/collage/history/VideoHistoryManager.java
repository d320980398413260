/*
 * Keeps a newest-first list of video beans, stored as JSON in history.txt under a video_history
 * subdirectory. getHistory reads and saveHistory adds; on a call made before a successful load,
 * each subscribes to loadHistory, whose consumers store the read list and then answer the callback
 * or add the pending bean, or log on failure. Once loaded, the in-memory list answers every read,
 * and each addHistory rewrites the whole file through HistorySaveTask.
 */
package app.collage.history;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean;

import app.content.JsonUtils2;
import app.download.task.AppUtils;
import app.trace.util.TraceHelper;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import miui.common.log.LogRecorder;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class VideoHistoryManager {
   public static final String TAG;
   /**
    * Newest first; the load consumers replace it with the list read from the file, and addHistory
    * edits it in place.
    */
   public LinkedList<VideoGarviRoBean> videos = TraceHelper.newLinkedList(23857);
   /**
    * Set to true by the consumers that receive a successful read; while false, getHistory and
    * saveHistory read the file again.
    */
   public boolean loaded;
   public File historyFile;

   static {
      AppMethodBeat.i(24489);
      TAG = VideoHistoryManager.class.getSimpleName();
      AppMethodBeat.o(24489);
   }

   public VideoHistoryManager() {
      AppMethodBeat.o(23857);
   }

   public VideoHistoryManager(AddHistoryConsumer marker) {
      AppMethodBeat.o(23857);
   }

   public final File getHistoryFile() {
      AppMethodBeat.i(24448);
      File file = new File(AppUtils.getExternalFilesSubdir(NewsApplication.getAppContext(), "video_history"), "history.txt");
      AppMethodBeat.o(24448);
      return file;
   }

   /**
    * Cold Observable: each subscription reads the file again, emits one list and completes;
    * exceptions thrown in subscribe go to the subscriber's error consumer.
    */
   public Observable<LinkedList<VideoGarviRoBean>> loadHistory() {
      AppMethodBeat.i(24435);
      ObservableOnSubscribe<LinkedList<VideoGarviRoBean>> source = new ObservableOnSubscribe<LinkedList<VideoGarviRoBean>>() {
            @Override
            public void subscribe(ObservableEmitter<LinkedList<VideoGarviRoBean>> emitter) throws Exception {
               LinkedList<VideoGarviRoBean> list = TraceHelper.newLinkedList(23790);
               VideoHistoryManager manager = VideoHistoryManager.this;
               AppMethodBeat.i(24441);
               if (manager.historyFile == null) {
                  manager.historyFile = manager.getHistoryFile();
               }

               String cache = AppUtils.readFileToString(manager.historyFile);
               AppMethodBeat.o(24441);
               LogRecorder.d(3, VideoHistoryManager.TAG, TraceHelper.concatTwo("getHistoryVideoList cache = ", cache));
               if (!cache.isEmpty()) {
                  list.addAll(JsonUtils2.fromJsonArray(cache, VideoGarviRoBean.class));
               }

               io.reactivex.ObservableEmitter<LinkedList<VideoGarviRoBean>> createEmitter = emitter;
               createEmitter.onNext(list);
               createEmitter.onComplete();
               AppMethodBeat.o(23790);
            }
         };
      // The read runs on an IO scheduler thread, and the result is delivered on the Android main
      // thread.
      Observable<LinkedList<VideoGarviRoBean>> result = Observable.create(source).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
      AppMethodBeat.o(24435);
      return result;
   }

   /**
    * Example: with 30 entries and a new key, pollLast drops the oldest and addFirst brings the
    * size back to 30; with a key already present, that entry is removed and the bean goes to the
    * front, leaving the size unchanged.
    */
   public final void addHistory(VideoGarviRoBean bean) {
      AppMethodBeat.i(24433);
      AppMethodBeat.i(24452);
      Iterator<VideoGarviRoBean> iterator = this.videos.iterator();
      boolean found;
      while(true) {
         if (!iterator.hasNext()) {
            found = false;
            AppMethodBeat.o(24452);
            break;
         }

         VideoGarviRoBean existing = iterator.next();
         // TextUtils.equals treats two null keys as equal. Breaking right after remove is
         // required, because continuing with this iterator after removing through the list would
         // throw ConcurrentModificationException.
         if (TextUtils.equals(existing.getKey(), bean.getKey())) {
            this.videos.remove(existing);
            found = true;
            AppMethodBeat.o(24452);
            break;
         }
      }

      // Keep at most 30 entries, newest first.
      if (!found && this.videos.size() >= 30) {
         this.videos.pollLast();
      }

      this.videos.addFirst(bean);
      AppMethodBeat.i(24446);
      // The copy gives the background save a fixed list, independent of later changes to videos.
      // Saves run on the single background thread, in call order.
      LinkedList<VideoGarviRoBean> snapshot = new LinkedList<>(this.videos);
      HistorySaveTask saveTask = new HistorySaveTask(this, snapshot);
      Observable.create(saveTask).subscribeOn(Schedulers.single()).subscribe();
      AppMethodBeat.o(24446);
      AppMethodBeat.o(24433);
   }

   /**
    * Hands the callback a copy of the history, read from the file on the first call.
    */
   public final void getHistory(HistoryCallback callback) {
      // Once loaded, the callback runs at once on the caller's thread; before that, it runs later
      // on the main thread.
      if (this.loaded) {
         callback.onResult(new java.util.ArrayList<>(this.videos));
      } else {
         loadHistory().subscribe(new HistoryResultConsumer(this, callback), new HistoryLoadErrorConsumer(this, callback));
      }
   }

   /**
    * Puts the bean at the front of the history, reading the file first on the first call.
    */
   public final void saveHistory(VideoGarviRoBean bean) {
      if (this.loaded) {
         addHistory(bean);
      } else {
         // The bean waits in AddHistoryConsumer until the read completes and is then added to the
         // list read from the file.
         loadHistory().subscribe(new AddHistoryConsumer(this, bean), new LoadErrorLogger(this));
      }
   }

   /**
    * Holder idiom: INSTANCE is built when InstanceHolder is first touched, under the JVM's
    * class-initialisation lock.
    */
   public static class InstanceHolder {
      public static final VideoHistoryManager INSTANCE;

      static {
         AppMethodBeat.i(23794);
         VideoHistoryManager manager = new VideoHistoryManager((AddHistoryConsumer)null);
         INSTANCE = manager;
         AppMethodBeat.o(23794);
      }
   }

   public interface HistoryCallback {
      void onResult(List<VideoGarviRoBean> videos);
   }
}
