/*
 * Shared factory that maps the remote network config to a request phase. It returns NONE when the
 * config is disabled; otherwise it returns PRE_REQUEST when the pre-request flag is set and LAZY
 * when it is not. A new lazy holder is built on each create call and read through the network
 * task's first property.
 */
package app.startup.factory;

import app.abtest2.AbTestLazy;
import app.abtest2.RemoteConfig;
import dns.config.RequestPhase;
import app.kit.dns.factory.ConfigFactory;

import com.alnevia.startup.task.AppNetTask;

import kotlin.reflect.KProperty;

public final class NetworkModeFactory<T> implements ConfigFactory {
    public static final NetworkModeFactory INSTANCE = new NetworkModeFactory<>();

    @Override
    public Object create() {
        AbTestLazy abTestLazy = new AbTestLazy<>(false, RemoteConfig.NetworkConfig.class);
        KProperty property = AppNetTask.properties[0];
        RequestPhase convertNetMode = ((RemoteConfig.NetworkConfig) abTestLazy.getValue(property)).isEnabled()
                ? ((RemoteConfig.NetworkConfig) abTestLazy.getValue(property)).isPreRequest() ? RequestPhase.PRE_REQUEST : RequestPhase.LAZY
                : RequestPhase.NONE;
        return convertNetMode;
    }
}
