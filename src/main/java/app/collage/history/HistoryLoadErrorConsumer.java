/*
 * Error path of getHistory's first load: logs the read failure's message at level 6 and still
 * answers the callback with a copy of the videos the manager holds in memory.
 */
package app.collage.history;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;
import miui.common.log.LogRecorder;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class HistoryLoadErrorConsumer implements Consumer {
   public final VideoHistoryManager manager;
   public final VideoHistoryManager.HistoryCallback callback;

   public HistoryLoadErrorConsumer(VideoHistoryManager manager, VideoHistoryManager.HistoryCallback callback) {
      this.manager = manager;
      this.callback = callback;
   }

   @Override
   public void accept(Object value) throws Exception {
      AppMethodBeat.i(23879);
      Throwable error = (Throwable) value;
      AppMethodBeat.i(23873);
      LogRecorder.d(6, VideoHistoryManager.TAG, TraceHelper.newStringBuilderFrom("get history form file error").append(error.getMessage()).toString());
      // loaded is left false, so the next getHistory call reads the file again.
      this.callback.onResult(new ArrayList<>(this.manager.videos));
      AppMethodBeat.o(23873);
      AppMethodBeat.o(23879);
   }
}
