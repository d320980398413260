/*
 * Wraps a Runnable and delegates run() to it inside a try. Only RuntimeException is swallowed, so
 * an Error still propagates to the calling thread.
 */
package app.safe;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class SafeRunnable implements Runnable{

    public final Runnable runnable;
    public SafeRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    // Runtime exceptions from the wrapped runnable are swallowed.
    @Override
    public void run() {
        AppMethodBeat.i(50365);
        try {
            runnable.run();
        }catch (RuntimeException ignore) {

        }
        AppMethodBeat.o(50365);
    }
}
