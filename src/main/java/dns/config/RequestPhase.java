package dns.config;

/** When the DNS pre-request runs: not at all, before the first request, or lazily on first use. */
public enum RequestPhase {
    NONE,
    PRE_REQUEST,
    LAZY
}
