/*
 * Encrypts a string with AES in CBC mode with PKCS5 padding and returns the ciphertext as Base64
 * text. The key comes from CipherConfig and the IV is built from the caller's seed. A missing
 * input, key or IV, or any cipher failure, gives an empty string instead of an exception.
 */
package app.config.sign;

import android.util.Base64;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.trace.util.TracedHelpers;
import app.config.crypto.AesCipher;
import app.config.crypto.CipherConfig;
import kotlin.text.Charsets;
import app.model.ValueResolver;

public class AesEncryptor implements ValueResolver {

    @Override
    public String resolveValue(String input, String ivSeed) {
        AppMethodBeat.i(35700);
        String keyString = CipherConfig.aesKey;
        // IV 为传入值后接 "000"
        String iv = TracedHelpers.concatTwoStringsTraced(35714, ivSeed, "000");
        AesCipher aesCipher = AesCipher.INSTANCE;
        AppMethodBeat.i(50673);
        AppMethodBeat.i(50685);
        AppMethodBeat.i(50679);
        byte[] encoded = null;
        // AES needs a key of 16, 24 or 32 bytes and a 16-byte IV; a 13-byte UTF-8 seed gives a
        // 16-byte IV, any other length makes init throw, and the catch then yields an empty
        // result.
        if (input != null && input.length() != 0
                && keyString != null && keyString.length() != 0
                && iv != null && iv.length() != 0) {
            try {
                Charset charset = Charsets.UTF_8;
                SecretKeySpec secretKeySpec = new SecretKeySpec(keyString.getBytes(charset), "AES");
                Cipher instance = Cipher.getInstance("AES/CBC/PKCS5Padding");
                // Mode 1 is Cipher.ENCRYPT_MODE.
                instance.init(1, secretKeySpec, new IvParameterSpec(iv.getBytes(charset)));
                byte[] bytes = input.getBytes(charset);
                // Base64 flag 0 is DEFAULT, which breaks long output into lines and ends it with a
                // newline, so the returned text carries a trailing newline.
                encoded = Base64.encode(instance.doFinal(bytes), 0);
                AppMethodBeat.o(50679);
            } catch (Exception e) {
                e.printStackTrace();
                AppMethodBeat.o(50679);
            }
        } else {
            AppMethodBeat.o(50679);
        }
        TracedHelpers.endTraceThreeTimes(50685, 50673, 35714);
        // Base64 output is ASCII, so decoding it with the platform charset loses nothing.
        String result = encoded == null ? "" : new String(encoded);
        AppMethodBeat.o(35700);
        return result;
    }
}
