/*
 * Initializer for AppContext.retryCount$delegate, unboxed by AppContext.getRetryCount(): boxes
 * getRetryCount() from the cached AppInfo, computed once per process.
 */
package app.config2;

import app.config.spi.AppInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RetryCountProvider extends Lambda<Integer> implements Function0<Integer> {
    public static final RetryCountProvider INSTANCE = new RetryCountProvider();

    public RetryCountProvider() {
        super(0);
    }

    @Override
    public Integer invoke() {
        AppContext appContext = AppContext.instance;
        return Integer.valueOf(((AppInfo) AppContext.config$delegate.getValue()).getRetryCount());
    }
}
