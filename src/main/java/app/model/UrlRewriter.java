/*
 * Contract for mapping a full URL to a rewritten URL string.
 */
package app.model;

public interface UrlRewriter {
    String rewriteUrl(String url);
}
