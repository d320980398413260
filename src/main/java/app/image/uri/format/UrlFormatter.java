/*
 * Pairs the check of which urls to handle with the rewrite applied to them.
 */
package app.image.uri.format;

import com.bumptech.glide.load.Options;

public interface UrlFormatter {
    String buildUrl(String url, int width, int height, Options options);

    boolean isSupported(String url);
}
