/*
 * Shared factory whose create call returns, as a boxed Boolean, whether the remote lazy config is
 * enabled at the time of the call.
 */
package app.startup.factory;

import app.abtest2.RemoteConfig;

import app.factory2.Factory;

public final class LazyServiceFactory<T> implements Factory {
    public static final LazyServiceFactory INSTANCE = new LazyServiceFactory<>();

    @Override
    public Object create() {
        return RemoteConfig.getLazyConfig().isEnabled();
    }
}
