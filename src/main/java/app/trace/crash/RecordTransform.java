/*
 * Identity mapping used when CrashHandler joins buffered records: it casts each element to String,
 * rejects null through the Kotlin null check and returns the string unchanged. One shared instance
 * is created in the static block.
 */
package app.trace.crash;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RecordTransform extends Lambda implements Function1 {
   public static final RecordTransform INSTANCE;

   @Override
   public Object invoke(Object o) {
      AppMethodBeat.i(41835);
      String it = (String) o;
      AppMethodBeat.i(41838);
      Intrinsics.checkNotNullParameter(it, "it");
      AppMethodBeat.o(41838);
      AppMethodBeat.o(41835);
      return it;
   }

   static {
      AppMethodBeat.i(41846);
      INSTANCE = new RecordTransform();
      AppMethodBeat.o(41846);
   }

   public RecordTransform() {
      super(1);
   }
}
