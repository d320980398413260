/*
 * Holds a fixed table from lowercase file extensions, without the leading dot, to MIME types,
 * filled once when the class loads.
 */
package sdk.platform.core.common.mime;

import java.util.HashMap;
import java.util.Map;

/** The MIME types of a game's local files, by file extension. */
public class MimeTypes {
    /**
     * Lookups match keys exactly, so "PNG" or ".png" get null.
     */
    public static final Map<String, String> mimeTypes = new HashMap<>();

    static {
        mimeTypes.put("html", "text/html");
        mimeTypes.put("js", "application/javascript");
        mimeTypes.put("css", "text/css");
        mimeTypes.put("json", "application/json");
        mimeTypes.put("png", "image/png");
        mimeTypes.put("jpg", "image/jpeg");
        mimeTypes.put("mp3", "audio/mpeg");
        mimeTypes.put("wasm", "application/wasm");
    }
}
