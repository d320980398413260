/*
 * Runnable that startCheck posts to the main thread to add the AsyncConnect as an observer of the
 * process-wide lifecycle from ProcessLifecycleOwner.
 */
package app.preconnect.poll;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

import miui.common.network.preconnect.asyncpoll.AsyncConnect;

public final class LifecycleRegistrar implements Runnable {
   public final AsyncConnect connect;

   public LifecycleRegistrar(AsyncConnect connect) {
      this.connect = connect;
   }

   public final void run() {
      AppMethodBeat.i(50202);
      LifecycleOwner owner = ProcessLifecycleOwner.get();
      Intrinsics.checkNotNullExpressionValue(owner, "ProcessLifecycleOwner.get()");
      Lifecycle lifecycle = owner.getLifecycle();
      // LifecycleRegistry ignores an observer already added, so running this twice does not
      // register the same AsyncConnect twice.
      lifecycle.addObserver(this.connect);
      AppMethodBeat.o(50202);
   }
}
