/*
 * A per-interceptor retry allowance: a counter plus a flag that switches off once the counter
 * passes the limit.
 */
package app.net.intercept;

/**
 * 重试预算
 */
public final class RetryBudget {
    public volatile boolean enabled = true;
    public long count;
}
