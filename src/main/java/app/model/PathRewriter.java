/*
 * Contract for mapping a request path to a rewritten path string.
 */
package app.model;

public interface PathRewriter {
    String rewritePath(String path);
}
