package f.o.b.g.a.e;

import java.nio.ByteBuffer;

/** Where the APK Signature Scheme v2 block and the ZIP sections around it were found. */
public final class p1_2 {
    /** Contents of the v2 signature block. */
    public final ByteBuffer a;
    /** Offset of the APK Signing Block. */
    public final long b;
    /** Offset of the ZIP central directory. */
    public final long c;
    /** Offset of the ZIP end of central directory record. */
    public final long d;
    /** Contents of the ZIP end of central directory record. */
    public final ByteBuffer e;

    public p1_2(ByteBuffer signatureBlock, long apkSigningBlockOffset, long centralDirOffset, long eocdOffset, ByteBuffer eocd) {
        this.a = signatureBlock;
        this.b = apkSigningBlockOffset;
        this.c = centralDirOffset;
        this.d = eocdOffset;
        this.e = eocd;
    }
}
