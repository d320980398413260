/*
 * Wraps each upstream DataSource from the given factory so that opening a URL on one of
 * HostProvider's hosts rewrites it to the provider's current host and port, moving the provider on
 * after each failed open. Every source the factory makes shares one HostProvider, so a switch
 * caused by one source changes where the next open of any source goes. Reads, headers, the URI and
 * close go straight to the upstream source.
 */
package app.ad.host;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * Video data through the provider's current CDN host: a request for one of the provider's hosts
 * goes to the current one, and when opening fails it tries each other host once before giving up.
 */
public class HostSwitchDataSourceFactory implements DataSource.Factory {
    private final HostProvider hostProvider;
    private final ExecutorService executor;
    private final DataSource.Factory upstreamFactory;

    public HostSwitchDataSourceFactory(HostProvider hostProvider, ExecutorService executor,
                                       DataSource.Factory upstreamFactory) {
        this.hostProvider = hostProvider;
        this.executor = executor;
        this.upstreamFactory = upstreamFactory;
    }

    @Override
    public DataSource createDataSource() {
        // Each call wraps a fresh upstream source around the same shared HostProvider.
        return new HostSwitchDataSource(hostProvider, upstreamFactory.createDataSource());
    }

    static final class HostSwitchDataSource implements DataSource {
        private final HostProvider hostProvider;
        private final DataSource upstream;
        private final List<TransferListener> listeners = new ArrayList<>();

        HostSwitchDataSource(HostProvider hostProvider, DataSource upstream) {
            this.hostProvider = hostProvider;
            this.upstream = upstream;
        }

        @Override
        public void addTransferListener(TransferListener transferListener) {
            listeners.add(transferListener);
            upstream.addTransferListener(transferListener);
        }

        @Override
        public long open(DataSpec dataSpec) throws IOException {
            String host = dataSpec.uri.getHost();
            // URIs with no host, or with a host outside the provider's list, are opened unchanged
            // and get no retry.
            if (host == null || !hostProvider.isKnownHost(host)) {
                return upstream.open(dataSpec);
            }
            IOException lastError = null;
            // One attempt per host, starting at the current one: with three hosts and current at
            // index 1 it tries 1, 2, then 0, and after three failures current is back at 1.
            for (int attempt = 0; attempt < Math.max(1, hostProvider.size()); attempt++) {
                HostProvider.Address address = hostProvider.currentAddress();
                Uri uri = dataSpec.uri.buildUpon()
                        .encodedAuthority(address.host + ":" + ("https".equals(dataSpec.uri.getScheme())
                                ? address.httpsPort : address.httpPort))
                        .build();
                try {
                    return upstream.open(dataSpec.withUri(uri));
                } catch (IOException e) {
                    lastError = e;
                    // The failed upstream is closed before the same upstream is opened again for
                    // the next host.
                    upstream.close();
                    hostProvider.switchHost();
                }
            }
            // Reached only when every host failed; the exception from the last host tried is the
            // one thrown.
            throw lastError;
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            return upstream.read(buffer, offset, length);
        }

        @Override
        public Uri getUri() {
            return upstream.getUri();
        }

        @Override
        public Map<String, List<String>> getResponseHeaders() {
            return upstream.getResponseHeaders();
        }

        @Override
        public void close() throws IOException {
            upstream.close();
        }
    }
}
