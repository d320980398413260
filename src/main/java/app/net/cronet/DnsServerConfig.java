/*
 * Plain value holder: the constructor stores host, port, TLS port and resolver address list
 * exactly as passed, without checks, and every field is final.
 */
package app.net.cronet;

import java.util.List;

/**
 * DNS server host, ports and resolver addresses.
 */
public final class DnsServerConfig {
    public final String serverHost;
    public final int port;
    public final int tlsPort;

    /**
     * Textual IP addresses; DnsDefaults fills it with IPv4 literals.
     */
    public final List<String> dnsList;

    public DnsServerConfig(String serverHost, int port, int tlsPort, List<String> dnsList) {
        super();
        this.serverHost = serverHost;
        this.port = port;
        this.tlsPort = tlsPort;
        this.dnsList = dnsList;
    }
}
