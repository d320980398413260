/*
 * OkHttp Dns that ignores the hostname and answers every lookup with the one address list given at
 * construction.
 */
package app.net.doh;

import java.net.InetAddress;
import java.util.List;

import okhttp3.Dns;

public final class StaticDns implements Dns {
    public final List addresses;

    @Override
    public final List<InetAddress> lookup(String hostname) {
        return addresses;
    }

    public StaticDns(List addresses) {
        super();
        this.addresses = addresses;
    }
}
