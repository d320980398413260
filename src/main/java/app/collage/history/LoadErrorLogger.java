/*
 * Error path of saveHistory's first load: logs the failure's message at level 6 and nothing more,
 * so the pending bean is not added and loaded stays false, letting a later call read the file
 * again.
 */
package app.collage.history;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;
import miui.common.log.LogRecorder;

import io.reactivex.functions.Consumer;

public class LoadErrorLogger implements Consumer {
   public LoadErrorLogger(VideoHistoryManager manager) {
   }

   @Override
   public void accept(Object value) throws Exception {
      AppMethodBeat.i(23895);
      Throwable error = (Throwable) value;
      AppMethodBeat.i(23890);
      LogRecorder.d(6, VideoHistoryManager.TAG, TraceHelper.newStringBuilderFrom("get history form file error").append(error.getMessage()).toString());
      AppMethodBeat.o(23890);
      AppMethodBeat.o(23895);
   }
}
