/*
 * Lambda that reads the PushConfig from the settings of PushComponents' config. LocalPushUtil
 * hands INSTANCE to a lazy, so the lookup runs once on the first getConfig call and that same
 * object is returned afterwards.
 */
package push.local;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.push.component.PushComponents;
import push.config.PushConfig;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConfigProvider extends Lambda implements Function0 {
    public static final ConfigProvider INSTANCE;

    static {
        AppMethodBeat.i(47962);
        INSTANCE = new ConfigProvider();
        AppMethodBeat.o(47962);
    }

    public ConfigProvider() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        AppMethodBeat.i(47953);
        AppMethodBeat.i(47955);
        PushConfig pushConfig = PushComponents.getConfig().getSettings();
        AppMethodBeat.o(47955);
        AppMethodBeat.o(47953);
        return pushConfig;
    }
}
