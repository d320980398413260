/*
 * Turns a Base64 string into text by decoding it and running the bytes through a zlib Inflater,
 * collecting the output in a growing buffer. Callers use the INSTANCE singleton, which keeps no
 * state between calls because each call creates and ends its own Inflater.
 */
package app.content;

import android.util.Base64;

import androidx.annotation.Nullable;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class DeflateCodec {

    public static final DeflateCodec INSTANCE;

    // Decodes Base64 and inflates the result; returns null for null input or corrupt data.
    public final String decompress(@Nullable String encoded) throws IllegalArgumentException {
        AppMethodBeat.i(49506);
        String result;
        if (encoded == null) {
            result = null;
        } else {
            // Flag 0 is Base64.DEFAULT. Malformed Base64 throws IllegalArgumentException here,
            // before the try, so that exception reaches the caller.
            byte[] input = Base64.decode(encoded, 0);
            Inflater inflater = new Inflater();
            inflater.setInput(input);
            byte[] buffer = new byte[256];
            ByteArrayOutputStream output = new ByteArrayOutputStream(512);

            try {
                while(!inflater.finished()) {
                    int count = inflater.inflate(buffer);
                    output.write(buffer, 0, count);
                    // A zero-byte inflate on an unfinished stream that needs more input or a
                    // dictionary means the input ran out early. Without this check the loop would
                    // spin forever.
                    if (count == 0 && !inflater.finished()
                            && (inflater.needsInput() || inflater.needsDictionary())) {
                        throw new DataFormatException("incomplete deflate stream");
                    }
                }
            } catch (DataFormatException e) {
                e.printStackTrace();
                inflater.end();
                AppMethodBeat.o(49506);
                return null;
            } catch (Throwable e) {
                inflater.end();
                AppMethodBeat.o(49506);
                throw e;
            }

            // end() frees the native inflater memory; it runs here and in both catch blocks, so
            // every exit path releases it.
            inflater.end();
            result = output.toString();
        }

        AppMethodBeat.o(49506);
        return result;
    }

    static {
        AppMethodBeat.i(49515);
        INSTANCE = new DeflateCodec();
        AppMethodBeat.o(49515);
    }
}
