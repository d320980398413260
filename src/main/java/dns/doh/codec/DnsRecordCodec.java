package dns.doh.codec;

import java.io.EOFException;

import okio.Buffer;

/**
 * Reading of DNS wire-format messages (RFC 1035) for the DNS-over-HTTPS answers.
 */
public final class DnsRecordCodec {
    public static final DnsRecordCodec INSTANCE = new DnsRecordCodec();

    private DnsRecordCodec() {
    }

    /**
     * Reads past one domain name: a run of length-prefixed labels ending in a zero byte, or in a
     * two-byte compression pointer (top two bits set) that ends the name.
     */
    public void skipName(Buffer source) throws EOFException {
        int length = source.readByte() & 0xff;
        while (length != 0) {
            if ((length & 0xc0) == 0xc0) {
                source.skip(1);
                return;
            }
            source.skip(length);
            length = source.readByte() & 0xff;
        }
    }
}
