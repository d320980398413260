/*
 * Holds the AES key string, computed once by AppUtils.xorString when the class first loads;
 * AesEncryptor reads it.
 */
package app.config.crypto;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util3.AppUtils;

public class CipherConfig {
    public static String aesKey;

    static {
        AppMethodBeat.i(35707);
        aesKey = AppUtils.xorString("");
        AppMethodBeat.o(35707);
    }
}
