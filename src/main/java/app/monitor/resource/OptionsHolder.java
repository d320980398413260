/*
 * Mutable holder for the registered options and a volatile state code.
 */
package app.monitor.resource;

public final class OptionsHolder {
    public CacheOptions options;
    public volatile int stateCode;
}
