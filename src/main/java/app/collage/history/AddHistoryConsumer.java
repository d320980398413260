/*
 * Finishes a saveHistory call made before the history was loaded: takes the list that loadHistory
 * read from the file, makes it the manager's videos, marks the manager loaded, then adds the
 * pending bean to the front of that list.
 */
package app.collage.history;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean;

import io.reactivex.functions.Consumer;

import java.util.LinkedList;

public class AddHistoryConsumer implements Consumer {
   public final VideoHistoryManager manager;
   public final VideoGarviRoBean bean;

   public AddHistoryConsumer(VideoHistoryManager manager, VideoGarviRoBean bean) {
      this.manager = manager;
      this.bean = bean;
   }

   @Override
   public void accept(Object value) throws Exception {
      AppMethodBeat.i(23780);
      LinkedList history = (LinkedList) value;
      AppMethodBeat.i(23777);
      VideoHistoryManager target = this.manager;
      target.videos = history;
      target.loaded = true;
      AppMethodBeat.i(24466);
      target.addHistory(this.bean);
      AppMethodBeat.o(24466);
      AppMethodBeat.o(23777);
      AppMethodBeat.o(23780);
   }
}
