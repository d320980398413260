/*
 * Records one DNS result: an address list with its DnsSource and DnsTransport, plus timestamp,
 * ttl, protocol, netType, isCronet and hostName, which are set after construction. equals and
 * hashCode use only addresses, source and type, so two results that differ only in the extra
 * fields count as equal. toString prints every field except hostName.
 */
package dns.config;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.net.InetAddress;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.trace.util.TraceHelper;

public final class DnsData
{
    public final List<InetAddress> addresses;
    public final DnsSource source;
    /**
     * Unlike addresses and source, type can be reassigned, and it is part of equals and hashCode.
     */
    public DnsTransport type;
    public long timeStamp;
    public long ttl;
    public String protocol;
    public Integer netType;
    public Boolean isCronet;
    /** The host these addresses were resolved for. */
    public String hostName;

    public DnsData(final List<? extends InetAddress> list, final DnsSource source, final DnsTransport type) {
        Intrinsics.checkParameterIsNotNull(list, "addresses");
        Intrinsics.checkParameterIsNotNull(source, "source");
        Intrinsics.checkParameterIsNotNull(type, "type");
        AppMethodBeat.i(48391);
        // The caller's list is kept as given, not copied here, so later changes to it show through
        // and change hashCode.
        this.addresses = (List<InetAddress>)list;
        this.source = source;
        this.type = type;
        AppMethodBeat.o(48391);
    }

    @Override
    public boolean equals(final Object o) {
        AppMethodBeat.i(48413);
        boolean b;
        if (this != o) {
            if (o instanceof DnsData) {
                final DnsData dnsData = (DnsData)o;
                // The extra fields are deliberately left out of the comparison.
                if (Intrinsics.areEqual(this.addresses, dnsData.addresses) && Intrinsics.areEqual(this.source, dnsData.source) && Intrinsics.areEqual(this.type, dnsData.type)) {
                    b = true;
                }
                else {
                    b = false;
                }
            }
            else {
                b = false;
            }
        }
        else {
            b = true;
        }
        AppMethodBeat.o(48413);
        return b;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(48410);
        final List<InetAddress> addresses = this.addresses;
        // addresses and source are non-null after construction; only type can later be set to
        // null, and a null field hashes as 0.
        int hashCode = 0;
        int hashCode2;
        if (addresses != null) {
            hashCode2 = addresses.hashCode();
        }
        else {
            hashCode2 = 0;
        }
        final DnsSource source = this.source;
        int hashCode3;
        if (source != null) {
            hashCode3 = source.hashCode();
        }
        else {
            hashCode3 = 0;
        }
        final DnsTransport type = this.type;
        if (type != null) {
            hashCode = type.hashCode();
        }
        AppMethodBeat.o(48410);
        return (hashCode2 * 31 + hashCode3) * 31 + hashCode;
    }

    @Override
    public String toString() {
        final StringBuilder sb = TraceHelper.newStringBuilderWith(48375, "DnsData(addresses=");
        sb.append(this.addresses);
        sb.append(", source=");
        sb.append(this.source);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", timeStamp=");
        sb.append(this.timeStamp);
        sb.append(", ttl=");
        sb.append(this.ttl);
        sb.append(", protocol=");
        sb.append(this.protocol);
        sb.append(", netType=");
        sb.append(this.netType);
        sb.append(", isCronet=");
        sb.append(this.isCronet);
        // The output ends with a space after the closing parenthesis.
        sb.append(") ");
        final String string = sb.toString();
        AppMethodBeat.o(48375);
        return string;
    }
}
