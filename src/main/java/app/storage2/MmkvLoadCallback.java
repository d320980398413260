/*
 * Supplies MMKV with a native library loader that loads each requested library by name through
 * ReLinker using the application context; MmkvManager.initMmkv uses it only as the fallback after
 * plain initialization fails.
 */
package app.storage2;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.tencent.mmkv.MMKV;

import pl.droidsonroids.relinker.ReLinker;

public final class MmkvLoadCallback implements MMKV.LibLoader {
    public final Context context;

    public MmkvLoadCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void loadLibrary(String str) {
        AppMethodBeat.i(50723);
        Context applicationContext = this.context.getApplicationContext();
        ReLinker.loadLibrary(applicationContext, str);
        AppMethodBeat.o(50723);
    }
}
