/*
 * Forwards throwables and log messages to Firebase Crashlytics through static helpers. Null input
 * is dropped, and any Exception from the Crashlytics call is caught and printed rather than passed
 * to the caller. report, recordException2 and reportCaughtException each just call
 * recordException.
 */
package app.glide;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * desc   : 崩溃上报
 */
public final class CrashReporter {

    static {
        AppMethodBeat.i(49390);
        AppMethodBeat.o(49390);
    }

  public static final void recordException(Throwable throwable) {
      AppMethodBeat.i(49381);
      // A null throwable is ignored. Each branch closes the trace pair once, so the i and o calls
      // stay balanced.
      if (throwable != null) {
        try {
          FirebaseCrashlytics.getInstance().recordException(throwable);
        } catch (Exception exception) {
          exception.printStackTrace();
        } 

    AppMethodBeat.o(49381);
      } else {
          AppMethodBeat.o(49381);
      }
   
  }
  
  public static final void logMessage(String message) {
      AppMethodBeat.i(49385);
      if (message != null) {
        try {
          FirebaseCrashlytics.getInstance().log(message);
        } catch (Exception exception) {
          exception.printStackTrace();
        } 
        AppMethodBeat.o(49385);
      } else {
          AppMethodBeat.o(49385);
      }

  }

  public static final void report(Throwable throwable) {
      recordException(throwable);
  }

  public static final void recordException2(Throwable throwable) {
      recordException(throwable);
  }

  public static final void reportCaughtException(Throwable throwable) {
      recordException(throwable);
  }
}
