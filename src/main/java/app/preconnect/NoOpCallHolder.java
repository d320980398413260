/*
 * Holds NO_OP_CALL, a stateless e whose methods do nothing: N and d return null, h returns false,
 * cancel has no effect and g0 only checks its argument, so one instance can be shared wherever an
 * e is required.
 */
package app.preconnect;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import q1.a0;
import q1.e;
import q1.e0;
import q1.f_2;

public final class NoOpCallHolder {
   public static final NoOpCallHolder INSTANCE;
   public static final e NO_OP_CALL;

   static {
      AppMethodBeat.i(50181);
      INSTANCE = new NoOpCallHolder();
      NO_OP_CALL = (e)(new e() {
         public a0 N() {
            return null;
         }

         public void cancel() {
         }

         public Object clone() {
            AppMethodBeat.i(50201);
            AppMethodBeat.o(50201);
            // No copy is needed because the object carries no state, so every clone is the same
            // instance.
            return this;
         }

         public e0 d() throws IOException {
            return null;
         }

         public void g0(f_2 callback) {
            AppMethodBeat.i(50185);
            // A null callback throws; a non-null one is never called.
            Intrinsics.checkNotNullParameter(callback, "callback");
            AppMethodBeat.o(50185);
         }

         public boolean h() {
            return false;
         }
      });
      AppMethodBeat.o(50181);
   }
}
