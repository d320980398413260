/*
 * Lists the response header names that may carry cache status.
 */
package app.common.util;

public class CacheHeaders {

    public static final String[] CACHE_HEADER_NAMES = new String[]{"X-Cache", "x-cache", "X-Cache-Lookup", "X-cache-status"};
}
