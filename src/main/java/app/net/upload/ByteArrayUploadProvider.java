/*
 * Supplies a fixed byte array as a Cronet upload body. It copies the array in pieces sized to each
 * buffer the sink provides, and starts again from the beginning on rewind.
 */
package app.net.upload;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.IOException;
import java.nio.ByteBuffer;

import org.chromium.net.UploadDataProvider;
import org.chromium.net.UploadDataSink;

public final class ByteArrayUploadProvider extends UploadDataProvider {

    public final byte[] data;

    public int offset;

    public ByteArrayUploadProvider(byte[] data) {
        this.data = data;
    }

    @Override
    public long getLength() {
        return data.length;
    }

    @Override
    public void read(UploadDataSink sink, ByteBuffer byteBuffer) throws IOException {
        AppMethodBeat.i(59331);
        // Copies as much as fits. A 10-byte array read through a 4-byte buffer arrives as 4, 4,
        // then 2 bytes over three calls.
        int bytesRead = Math.min(byteBuffer.remaining(), data.length - offset);
        byteBuffer.put(data, offset, bytesRead);
        offset += bytesRead;
        // The false argument marks this as not a final chunk, because the body length is already
        // known from getLength.
        sink.onReadSucceeded(false);
        AppMethodBeat.o(59331);
    }

    @Override
    public void rewind(UploadDataSink sink) throws IOException {
        AppMethodBeat.i(59337);
        offset = 0;
        sink.onRewindSucceeded();
        AppMethodBeat.o(59337);
    }
}
