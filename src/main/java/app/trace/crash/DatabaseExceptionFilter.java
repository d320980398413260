/*
 * Recognizes SQLite full, disk I/O and cannot-open-database exceptions, records each through
 * CrashReporter.recordException2 and answers true so CrashHandler does not pass it on; any other
 * throwable gets false and nothing is recorded. Matching uses instanceof, so subclasses of the
 * three types match too.
 */
package app.trace.crash;

import android.content.Context;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;

import app.glide.CrashReporter;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

// Storage failures are only recorded instead of crashing the app.
public final class DatabaseExceptionFilter implements ExceptionFilter {
   @Override
   public boolean shouldIgnore(Throwable throwable) {
      AppMethodBeat.i(41840);
      Intrinsics.checkNotNullParameter(throwable, "throwable");
      boolean storageFailure;
      if (!(throwable instanceof SQLiteFullException) && !(throwable instanceof SQLiteDiskIOException) && !(throwable instanceof SQLiteCantOpenDatabaseException)) {
         storageFailure = false;
      } else {
         storageFailure = true;
      }

      if (storageFailure) {
         CrashReporter.recordException2(throwable);
         AppMethodBeat.o(41840);
         return true;
      } else {
         AppMethodBeat.o(41840);
         return false;
      }
   }

   /**
    * The context is null-checked but not kept.
    */
   public DatabaseExceptionFilter(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      AppMethodBeat.i(41850);
      AppMethodBeat.o(41850);
   }
}
