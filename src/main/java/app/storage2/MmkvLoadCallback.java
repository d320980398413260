package app.storage2;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.tencent.mmkv.MMKV;

import f.m.a.f_2;

/**
 * Used only by the retry in MmkvManager.initMmkv. It hands the name to f_2 with the application
 * context.
 */
public final class MmkvLoadCallback implements MMKV.a {
    public final Context context;

    public MmkvLoadCallback(Context context) {
        this.context = context;
    }

    @Override // com.tencent.mmkv.MMKV.a
    public final void a(String str) {
        AppMethodBeat.i(50723);
        Context applicationContext = this.context.getApplicationContext();
        new f_2().c(applicationContext, str, null, null);
        AppMethodBeat.o(50723);
    }
}
