package com.shared.code.util;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * String joins of the phone pages, and the ARouter service look-up of their injectors (which also
 * opens the method trace section that the injector closes).
 */
public final class TextHelper {
    private TextHelper() {
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String concatPhone(String globalRoaming, String phone) {
        return globalRoaming + phone;
    }

    public static StringBuilder newBuilder(int traceId, String start) {
        AppMethodBeat.i(traceId);
        StringBuilder sb = new StringBuilder(start);
        AppMethodBeat.o(traceId);
        return sb;
    }

    public static <T> T findService(int traceId, Class<? extends T> service) {
        AppMethodBeat.i(traceId);
        return ARouter.getInstance().navigation(service);
    }

    public static <T> T navigate(int traceId, Class<? extends T> service) {
        return findService(traceId, service);
    }
}
