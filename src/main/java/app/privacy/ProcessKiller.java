/*
 * A Runnable singleton whose run kills the current process by its own pid, so code after that call
 * in this process does not go on.
 */
package app.privacy;

import android.os.Process;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ProcessKiller implements Runnable
{
    public static final ProcessKiller INSTANCE;
    
    static {
        AppMethodBeat.i(30335);
        INSTANCE = new ProcessKiller();
        AppMethodBeat.o(30335);
    }
    
    @Override
    public final void run() {
        AppMethodBeat.i(30330);
        Process.killProcess(Process.myPid());
        AppMethodBeat.o(30330);
    }
}
