/*
 * Assembles PushSettings from two remote config entries: push_config supplies the block values and
 * push_style supplies the expose rate and display styles. The dark-mode setting is read through
 * the owning AppOnCreateTask. The owner is kept only so that create can read its conditionCheck
 * value, which is fetched at the moment create runs.
 */
package app.startup.providers;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.startup.task.AppOnCreateTask;

import app.abtest.RemoteConfigHelper;
import app.push2.config.model.PushSettings;
import app.factory2.Factory;

public final class PushConfigProvider implements Factory {
    public final AppOnCreateTask owner;

    public PushConfigProvider(AppOnCreateTask appOnCreateTask) {
        this.owner = appOnCreateTask;
    }

    @Override
    public final Object create() {
        AppOnCreateTask appOnCreateTask = this.owner;
        Object[] properties = AppOnCreateTask.delegatedProperties;
        RemoteConfigHelper remoteConfig = RemoteConfigHelper.INSTANCE;
        AppMethodBeat.i(41009);
        RemoteConfigHelper.BlockPercentConfig blockPercentConfig = RemoteConfigHelper.RemoteConfigCache.getOrCreate("push_config", RemoteConfigHelper.BlockPercentConfig.class);
        AppMethodBeat.o(41009);
        AppMethodBeat.i(41018);
        RemoteConfigHelper.ExposeRateConfig exposeRateConfig = RemoteConfigHelper.RemoteConfigCache.getOrCreate("push_style", RemoteConfigHelper.ExposeRateConfig.class);
        AppMethodBeat.o(41018);
        // Argument order follows the PushSettings constructor: the two block values, the expose
        // rate, the eight style values, then dark mode last. The getValue result is cast to
        // PushDarkModeConfig, so any other type makes this line throw.
        return new PushSettings(blockPercentConfig.getBlockPercent(), blockPercentConfig.getBlockCount(), exposeRateConfig.getExposeRate(), exposeRateConfig.getHeadsUpStyle(), exposeRateConfig.getIconStyle(), exposeRateConfig.getFoldStyle(), exposeRateConfig.getExpandStyle(), exposeRateConfig.getGroupStyle(), exposeRateConfig.getBigPictureStyle(), exposeRateConfig.getActionStyle(), exposeRateConfig.getColorStyle(), ((RemoteConfigHelper.PushDarkModeConfig) appOnCreateTask.conditionCheck.getValue(AppOnCreateTask.delegatedProperties[0])).isDarkModeEnabled());
    }
}
