/*
 * Contract for producing a signature string from a URL and its parameter map.
 */
package app.model;

import java.util.Map;

public interface RequestSigner {
    String signRequest(String url, Map<String, String> params);
}
