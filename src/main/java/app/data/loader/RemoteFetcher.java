package app.data.loader;

import java.util.Map;

public interface RemoteFetcher<T> {
    /**
     * params may be null. RemoteDataLoader then sends only the user params.
     */
    g1.a.j<T> fetch(String url, Map<String, String> params);
}
