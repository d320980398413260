/*
 * Stateless singleton factory whose create returns the options of the remote QUIC config, read
 * from RemoteConfigHelper on each call.
 */
package app.startup.providers;

import com.alnevia.startup.task.AppOnCreateTask;

import app.abtest.RemoteConfigHelper;
import app.factory2.Factory;

public final class SettingsProvider implements Factory {
    public static final SettingsProvider INSTANCE = new SettingsProvider();

    @Override
    public final Object create() {
        Object[] properties = AppOnCreateTask.delegatedProperties;
        return RemoteConfigHelper.getQuicConfig().getOptions();
    }
}
