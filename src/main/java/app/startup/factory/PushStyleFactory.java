/*
 * Factory that builds push display settings from remote configuration and returns a new value
 * object on each create call.
 */
package app.startup.factory;

import app.abtest2.RemoteConfig;
import app.push.api.PushDisplayInfo;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.startup.task.AppOnCreateTask;

import java.util.ArrayList;

import app.factory2.Factory;

public final class PushStyleFactory<T> implements Factory {
    public final AppOnCreateTask task;

    public PushStyleFactory(AppOnCreateTask appOnCreateTask) {
        this.task = appOnCreateTask;
    }

    @Override
    public Object create() {
        ArrayList<String> configKeys = RemoteConfig.configKeys;
        AppMethodBeat.i(30940);
        RemoteConfig.PushConfig pushConfig = RemoteConfig.ConfigCenter.getConfig("push_config", RemoteConfig.PushConfig.class);
        AppMethodBeat.o(30940);
        AppMethodBeat.i(30952);
        RemoteConfig.PushStyleConfig styleConfig = RemoteConfig.ConfigCenter.getConfig("push_style", RemoteConfig.PushStyleConfig.class);
        AppMethodBeat.o(30952);
        // Block, exposure and reset-hour limits come from push_config, and the display mode from
        // push_style. Both configs are fetched on every call.
        PushDisplayInfo pushDisplayInfo = new PushDisplayInfo(pushConfig.isBlockEnable(), pushConfig.getBlockPercent(), pushConfig.isExposeEnable(),
                pushConfig.getExposeRate(), pushConfig.getResetHour(), pushConfig.getHeavyUserExposeRate(), pushConfig.getHeavyUserDay(),
                pushConfig.getHeavyUserWindow(), pushConfig.isCreatorExposeStrategy(), pushConfig.getCreatorExposeRate(), pushConfig.getCreatorResetHour(),
                styleConfig.getPushModeType());
        return pushDisplayInfo;
    }
}
