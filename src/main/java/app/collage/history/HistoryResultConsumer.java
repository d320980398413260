/*
 * Success path of getHistory's first load: makes the list read from the file the manager's videos,
 * marks it loaded so later getHistory calls answer from memory, and hands the callback a copy.
 */
package app.collage.history;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.LinkedList;

public class HistoryResultConsumer implements Consumer {
   public final VideoHistoryManager manager;
   public final VideoHistoryManager.HistoryCallback callback;

   public HistoryResultConsumer(VideoHistoryManager manager, VideoHistoryManager.HistoryCallback callback) {
      this.manager = manager;
      this.callback = callback;
   }

   @Override
   public void accept(Object value) throws Exception {
      AppMethodBeat.i(23908);
      LinkedList history = (LinkedList) value;
      AppMethodBeat.i(23903);
      VideoHistoryManager target = this.manager;
      // Replaces the reference, so entries held before the read completed are not kept.
      target.videos = history;
      target.loaded = true;
      this.callback.onResult(new ArrayList<>(this.manager.videos));
      AppMethodBeat.o(23903);
      AppMethodBeat.o(23908);
   }
}
