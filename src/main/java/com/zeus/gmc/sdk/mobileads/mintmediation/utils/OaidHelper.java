/*
 * Gives static access to an OAID string held in the constant sOaid. It also declares an empty
 * listener interface and an atomic flag that is set once when the class loads.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.utils;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.atomic.AtomicBoolean;

public class OaidHelper {
    private final static String sOaid = "";

    /**
     * Returns the same constant on every call, since sOaid is final.
     */
    public static String getOaid() {
        return sOaid;
    }

    public interface oaidListener {
    }

    private static final AtomicBoolean isCallback;

    static {
        AppMethodBeat.i(68371);
        isCallback = new AtomicBoolean(false);
        AppMethodBeat.o(68371);
    }

    public static void getOaid(Context context, final oaidListener callback) {
    }
}
