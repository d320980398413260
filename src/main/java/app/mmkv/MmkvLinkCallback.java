/*
 * MMKV callback whose a(String) passes the given string, the application context and two nulls to
 * c on a new e.l.a.f instance.
 */
package app.mmkv;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.tencent.mmkv.MMKV;

import e.l.a.f;

import kotlin.jvm.internal.Intrinsics;

public final class MmkvLinkCallback implements MMKV.a {
    public final Context context;

    public MmkvLinkCallback(Context context) {
        this.context = context;
    }

    public final void a(String str) {
        Context context = this.context;
        AppMethodBeat.i(61211);
        Intrinsics.checkNotNullParameter(context, "$context");
        // The application context, not the context stored at construction, is what reaches c; a
        // null stored context throws just before this.
        Context applicationContext = context.getApplicationContext();
        new f().c(applicationContext, str, null, null);
        AppMethodBeat.o(61211);
    }
}
