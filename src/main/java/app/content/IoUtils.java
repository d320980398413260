/*
 * Static helpers that close streams, readers and URL connections while discarding IOExceptions, so
 * callers can clean up in finally blocks without a nested try/catch. The typed close methods all
 * delegate to closeQuietly.
 */
package app.content;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URLConnection;

public class IoUtils {

    public static final int VALUE;
    static {
        VALUE = 0;
        AppMethodBeat.i(49967);
        char separatorChar = File.separatorChar;
        StringWriter stringWriter = new StringWriter(4);
        PrintWriter printWriter = new PrintWriter(stringWriter);
        printWriter.println();
        String sw = stringWriter.toString();
        printWriter.close();
        AppMethodBeat.o(49967);
    }


    public static void disconnectQuietly(URLConnection connection) {
        AppMethodBeat.i(49563);
        // Only HttpURLConnection has disconnect(). Any other URLConnection is left alone, and so
        // is null, because instanceof is false for null.
        if (connection instanceof HttpURLConnection) {
            ((HttpURLConnection) connection).disconnect();
        }
        AppMethodBeat.o(49563);
    }


    public static void closeQuietly( Closeable closeable) {
        AppMethodBeat.i(49576);
        // Null is accepted and ignored. Only IOException is swallowed, so a RuntimeException from
        // close() still propagates.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {

            }
        }

        AppMethodBeat.o(49576);
    }


    /**
     * Passing null is a no-op through closeQuietly.
     */
    public static void closeInputStream( InputStream inputStream){
        AppMethodBeat.i(49570);
        closeQuietly(inputStream);
        AppMethodBeat.o(49570);
    }


    public static void closeOutputStream( OutputStream outputStream) {
        AppMethodBeat.i(49573);
        closeQuietly(outputStream);
        AppMethodBeat.o(49573);
    }


    public static void closeReader( Reader reader) {
        AppMethodBeat.i(49566);
        closeQuietly(reader);
        AppMethodBeat.o(49566);
    }
}
