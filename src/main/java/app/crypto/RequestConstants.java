package app.crypto;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util2.RequestUtils;

public class RequestConstants {
    public static final String baseParam;

    static {
        AppMethodBeat.i(25477);
        baseParam = RequestUtils.xorTransform("");
        AppMethodBeat.o(25477);
    }
}
