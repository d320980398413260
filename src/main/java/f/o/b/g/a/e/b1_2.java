/*
 * Serves the v2 signature check a window of an APK file, mapping the requested bytes read-only
 * from the channel.
 */
package f.o.b.g.a.e;

import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

/** An APK section read from the file: size bytes starting at offset. */
public final class b1_2 implements b0 {
    private final FileChannel channel;
    private final long offset;
    private final long size;

    public b1_2(FileChannel channel, long offset, long size) {
        this.channel = channel;
        this.offset = offset;
        this.size = size;
    }

    @Override
    public long a() {
        return size;
    }

    @Override
    public void a(MessageDigest[] digests, long offset, int size) throws IOException {
        // The offset argument is relative to the window, so this.offset shifts it to a file
        // position.
        MappedByteBuffer region = channel.map(FileChannel.MapMode.READ_ONLY, this.offset + offset, size);
        region.load();
        for (MessageDigest digest : digests) {
            // Each update consumes the buffer, so rewinding lets every digest see the same bytes.
            region.position(0);
            digest.update(region);
        }
    }
}
