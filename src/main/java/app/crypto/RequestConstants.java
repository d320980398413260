/*
 * Holds baseParam, computed once when the class loads by passing a string through
 * CommonUtils.xorTransform.
 */
package app.crypto;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util2.CommonUtils;

public class RequestConstants {
    public static final String baseParam;

    static {
        AppMethodBeat.i(25477);
        baseParam = CommonUtils.xorTransform("");
        AppMethodBeat.o(25477);
    }
}
