package app.util4;

/**
 * One host's ping outcome: the average round trip in ms and the packet loss in percent, both as
 * the ping tool prints them ("" when the host could not be pinged).
 */
public final class PingResult {
    public final String host;
    public final String avg;
    public final String packetLoss;

    public PingResult(String host, String avg, String packetLoss) {
        this.host = host;
        this.avg = avg;
        this.packetLoss = packetLoss;
    }

    @Override
    public String toString() {
        return "PingResult(host=" + host + ", avg=" + avg + ", packetLoss=" + packetLoss + ")";
    }
}
