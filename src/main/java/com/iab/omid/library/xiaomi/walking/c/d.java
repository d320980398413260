/*
 * Task whose background step writes null to the provider and returns null, so its completion only
 * notifies the listener, for example letting a serial queue start its next task.
 */
package com.iab.omid.library.xiaomi.walking.c;

import com.tencent.matrix.trace.core.AppMethodBeat;

// Clears the provider's stored JSON.
public class d extends b {
    public d(b.b_2 provider) {
        super(provider);
    }

    public String a(Object... objects) {
        AppMethodBeat.i(16436);
        this.b_4.a(null);
        AppMethodBeat.o(16436);
        return null;
    }

    @Override
    public String doInBackground(Object... objects) {
        AppMethodBeat.i(16441);
        String result = a(objects);
        AppMethodBeat.o(16441);
        return result;
    }
}
