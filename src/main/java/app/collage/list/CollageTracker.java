/*
 * Builds analytics events for the collage list: a music click with a position parameter and an
 * item impression with a type parameter. Each event takes the current reportEnabled flag from the
 * shared report wrapper, is marked non-instant and goes to TraceHelper.dispatchEvent;
 * getSourceType turns a numeric source into a label.
 */
package app.collage.list;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.trace.util.TraceHelper;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Map;

public final class CollageTracker {
   public static final CollageTracker INSTANCE;
   public static final String TYPE_VIDEOS;
   public static final String TYPE_PHOTO;
   public static final String TYPE_LIBRARY;

   static {
      AppMethodBeat.i(38767);
      INSTANCE = new CollageTracker();
      TYPE_VIDEOS = "videos";
      TYPE_PHOTO = "photo";
      TYPE_LIBRARY = "library";
      AppMethodBeat.o(38767);
   }

   public final String getSourceType(Integer source) {
      AppMethodBeat.i(36652);
      String type;
      // The null check must come first, since comparing a null Integer with 1 unboxes and throws
      // NullPointerException. Example: 1 gives generic, while 2 or null gives photo.
      if (source != null && source == 1) {
         type = "generic";
      } else {
         type = "photo";
      }

      AppMethodBeat.o(36652);
      return type;
   }

   public final void reportClickMusic(String position) {
      HashMap params = TraceHelper.newHashMapWithEntry(36662, position, "position", 24832, 24832, 24841, "position", position, 24841, 24848);
      // The flag is read at call time, so each event carries the setting that is current when it
      // is built.
      boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
      AppMethodBeat.o(24848);
      AppMethodBeat.i(25261);
      ReportEvent event = new ReportEvent("click_collage_music", params, null, null, null, null, null, null, false, false, true, reportEnabled, false, false);
      event.instant = false;
      TraceHelper.dispatchEvent(25261, event, 36662);
   }

   public final void reportImpression(String type) {
      AppMethodBeat.i(36655);
      // A null type makes Intrinsics throw before any event is built.
      Intrinsics.checkNotNullParameter(type, "type");
      AppMethodBeat.i(24832);
      Map params = new HashMap<>();
      AppMethodBeat.o(24832);
      AppMethodBeat.i(24841);
      params.put("type", type);
      AppMethodBeat.o(24841);
      AppMethodBeat.i(24848);
      boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
      AppMethodBeat.o(24848);
      AppMethodBeat.i(25261);
      ReportEvent event = new ReportEvent("imp_collage_item", params, null, null, null, null, null, null, false, false, true, reportEnabled, false, false);
      event.instant = false;
      TraceHelper.dispatchEvent(25261, event, 36655);
   }
}
