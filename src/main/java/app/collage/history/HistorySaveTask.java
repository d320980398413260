/*
 * Writes a list of history entries to the manager's history file as JSON; addHistory subscribes it
 * on RxJava's single scheduler, each time with its own snapshot of the list.
 */
package app.collage.history;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.content.JsonUtils2;
import app.download.task.AppUtils;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.util.LinkedList;

public class HistorySaveTask implements ObservableOnSubscribe<Boolean> {
   public final VideoHistoryManager manager;
   public final LinkedList items;

   public HistorySaveTask(VideoHistoryManager manager,LinkedList items) {
      this.manager = manager;
      this.items = items;
   }

   @Override
   public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
      AppMethodBeat.i(23786);
      // Serialising first means a JSON failure throws before the file is touched.
      String str = JsonUtils2.toJson(this.items);
      VideoHistoryManager target = this.manager;
      // Resolves and caches the file path the same way loadHistory does, so whichever runs first
      // sets it.
      if (target.historyFile == null) {
         AppMethodBeat.i(24485);
         File file = target.getHistoryFile();
         AppMethodBeat.o(24485);
         target.historyFile = file;
      }

      AppUtils.writeStringToFile(this.manager.historyFile,str);
      AppMethodBeat.o(23786);
   }
}
