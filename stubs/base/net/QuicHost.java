// Stand-in for the QUIC network SDK (not served by any registry): a host that may be reached over
// QUIC, with the port it serves and the alternate port it announces.
package base.net;

public final class QuicHost {
    public final String host;
    public final int port;
    public final int alternatePort;

    public QuicHost(String host, int port, int alternatePort) {
        this.host = host;
        this.port = port;
        this.alternatePort = alternatePort;
    }
}
