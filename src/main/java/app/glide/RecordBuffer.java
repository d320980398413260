/*
 * Holds a process-wide list of text records in insertion order, capped so that a 51st record
 * pushes out the oldest; CrashHandler joins these records into its log when an OutOfMemoryError
 * reaches it.
 */
package app.glide;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.LinkedList;

import kotlin.jvm.internal.Intrinsics;

public final class RecordBuffer {
   public static final RecordBuffer INSTANCE;
   public static final LinkedList<String> records;

   // Keeps only the 50 most recent records.
   public final void addRecord(String record) {
      AppMethodBeat.i(41805);
      Intrinsics.checkNotNullParameter(record, "record");
      LinkedList<String> buffer = RecordBuffer.records;
      buffer.add(record);
      if (buffer.size() > 50) {
         buffer.removeFirst();
      }

      AppMethodBeat.o(41805);
   }

   static {
      AppMethodBeat.i(41811);
      INSTANCE = new RecordBuffer();
      records = new LinkedList<>();
      AppMethodBeat.o(41811);
   }
}
