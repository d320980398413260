package app.ad.host;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The CDN hosts video may be fetched from, in order of preference. The first is used until a
 * request through it fails; then the next one, wrapping round.
 */
public class HostProvider {
    /** One host with its http and https ports. */
    public static final class Address {
        public final String host;
        public final int httpPort;
        public final int httpsPort;

        public Address(String host, int httpPort, int httpsPort) {
            this.host = host;
            this.httpPort = httpPort;
            this.httpsPort = httpsPort;
        }
    }

    public final Context context;
    private final List<Address> addresses;
    private int current;

    public HostProvider(Context context, List<Address> addresses) {
        this.context = context != null ? context.getApplicationContext() : null;
        this.addresses = new ArrayList<>(addresses);
    }

    public synchronized Address currentAddress() {
        return addresses.isEmpty() ? null : addresses.get(current);
    }

    /** Moves on to the next host after a failure through the current one. */
    public synchronized void switchHost() {
        if (!addresses.isEmpty()) {
            current = (current + 1) % addresses.size();
        }
    }

    public synchronized boolean isKnownHost(String host) {
        for (Address address : addresses) {
            if (address.host.equals(host)) {
                return true;
            }
        }
        return false;
    }

    public synchronized int size() {
        return addresses.size();
    }
}
