/*
 * A value class pairing a required url with an optional list of ips, compared, hashed and printed
 * over both fields.
 */
package dns.config;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.trace.util.TraceHelper;

public final class DohServerConfig
{
    public final String url;
    public final List<String> ips;

    public DohServerConfig(final String url, final List<String> ips) {
        // Only url is checked for null; ips may be null.
        Intrinsics.checkParameterIsNotNull(url, "url");
        AppMethodBeat.i(48344);
        this.url = url;
        this.ips = ips;
        AppMethodBeat.o(48344);
    }

    @Override
    public boolean equals(final Object o) {
        AppMethodBeat.i(48364);
        boolean b;
        if (this != o) {
            if (o instanceof DohServerConfig) {
                final DohServerConfig dohServerConfig = (DohServerConfig)o;
                // Two configs with the same url and both ips null are equal.
                if (Intrinsics.areEqual(this.url, dohServerConfig.url) && Intrinsics.areEqual(this.ips, dohServerConfig.ips)) {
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
        AppMethodBeat.o(48364);
        return b;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(48360);
        final String url = this.url;
        int hashCode = 0;
        int hashCode2;
        if (url != null) {
            hashCode2 = url.hashCode();
        }
        else {
            hashCode2 = 0;
        }
        final List<String> ips = this.ips;
        if (ips != null) {
            hashCode = ips.hashCode();
        }
        AppMethodBeat.o(48360);
        // A null ips list contributes 0; for url "a" with no ips the result is 97*31 = 3007.
        return hashCode2 * 31 + hashCode;
    }

    @Override
    public String toString() {
        StringBuilder sb = TraceHelper.newStringBuilderWith(48358, "DohServerConfig(url=");
        sb.append(this.url);
        sb.append(", ips=");
        sb.append(this.ips);
        sb.append(")");
        String string = sb.toString();
        AppMethodBeat.o(48358);
        return string;
    }
}
