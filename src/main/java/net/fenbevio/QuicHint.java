package net.fenbevio;

/**
 * A host known to speak QUIC, handed to the Cronet engine before it starts: requests to host:port
 * may use QUIC on alternatePort from the first request on.
 */
public final class QuicHint {
    public final String host;
    public final int port;
    public final int alternatePort;

    public QuicHint(String host, int port, int alternatePort) {
        this.host = host;
        this.port = port;
        this.alternatePort = alternatePort;
    }
}
