package f.o.b.g.a.e;

import java.io.IOException;
import java.security.MessageDigest;

/**
 * A readable section of an APK (the part before the signing block, the central directory or the
 * end of central directory record) that the v2 signature check digests chunk by chunk.
 */
public interface b0 {
    /** Size of the section in bytes. */
    long a();

    /** Feeds size bytes starting at offset into every digest. */
    void a(MessageDigest[] digests, long offset, int size) throws IOException;
}
