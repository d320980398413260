package f.o.b.g.a.e;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

/** An APK section held in memory, such as the end of central directory record. */
public final class a implements b0 {
    private final ByteBuffer buffer;

    public a(ByteBuffer buffer) {
        this.buffer = buffer.slice();
    }

    @Override
    public long a() {
        return buffer.capacity();
    }

    @Override
    public void a(MessageDigest[] digests, long offset, int size) throws IOException {
        ByteBuffer region;
        // The shared buffer's position and limit are changed only under its lock.
        synchronized (buffer) {
            buffer.position(0);
            buffer.limit((int) offset + size);
            buffer.position((int) offset);
            region = buffer.slice();
        }
        for (MessageDigest digest : digests) {
            region.position(0);
            digest.update(region);
        }
    }
}
