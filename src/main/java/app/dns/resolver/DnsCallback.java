/*
 * Receives the outcome of one DNS lookup: either a DnsData result or an error.
 */
package app.dns.resolver;

import dns.config.DnsData;

public interface DnsCallback {

    void onError(Throwable th);

    void onResult(DnsData dnsData);
}
