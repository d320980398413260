/*
 * Decodes a fixed Base64 literal once, when the class is first loaded, and exposes the result as
 * the constant decodedText. The literal's UTF-8 bytes are streamed through Base64InputStream in
 * 4096-byte chunks into a growing byte buffer, which is then turned into a String.
 */
package app.codec.strings;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.codec.stream.Base64InputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class EncodedStrings {

    public final static String decodedText;

    static {
        AppMethodBeat.i(61671);
        AppMethodBeat.i(61789);
        AppMethodBeat.i(61793);
        byte[] encoded = new byte[0];
        try {
            // If this catch ran, encoded would stay empty. Every Java platform must support UTF-8,
            // so it is not expected to run.
            encoded = "bWltYXJrZXQ=".getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        ByteArrayInputStream byteInput = new ByteArrayInputStream(encoded);
        FilterInputStream decoder = new Base64InputStream(byteInput);
        // decoded output is roughly two thirds of the encoded size
        ByteArrayOutputStream output = new ByteArrayOutputStream((int) (encoded.length * 0.67));
        byte[] decoded = null;
        try {
            byte[] buffer = new byte[4096];
            while (true) {
                // read returns -1 only at end of stream. Each chunk is written at the count it
                // reports, so stale bytes left in buffer from an earlier read are never copied.
                int read = decoder.read(buffer);
                if (read == -1) {
                    break;
                }
                output.write(buffer, 0, read);
            }
            output.close();
            decoded = output.toByteArray();
        } catch (IOException e) {
        }
        AppMethodBeat.o(61793);
        // new String(byte[]) uses the platform default charset, not the UTF-8 named when encoding.
        String text = new String(decoded);
        AppMethodBeat.o(61789);
        decodedText = text;
        AppMethodBeat.o(61671);
    }
}
