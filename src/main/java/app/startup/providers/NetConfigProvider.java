/*
 * Builds a NetworkConfig anew on each create call from remote protocol settings and two developer
 * toggles. The host comes from the protocol config unless the sandbox toggle overrides it, and
 * both transport flags are derived from the same config.
 */
package app.startup.providers;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.abtest.RemoteConfigHelper;
import app.abtest.DeveloperModeFragment;
import app.lifecycle.AppConfig;
import app.util.PreviewPrefsKt;
import app.factory2.Factory;
import app.net.NetworkConfig;

public final class NetConfigProvider implements Factory<NetworkConfig> {
    public static final NetConfigProvider INSTANCE = new NetConfigProvider();

    @Override
    public final NetworkConfig create() {
        RemoteConfigHelper remoteConfig = RemoteConfigHelper.INSTANCE;
        String str = "http2_tls2";
        AppMethodBeat.i(41086);
        // A single protocolConfig lookup drives both the host choice and the transport flags, so
        // they always agree.
        RemoteConfigHelper.ConnectionProtocolConfig protocolConfig = RemoteConfigHelper.RemoteConfigCache.getOrCreate(str, RemoteConfigHelper.ConnectionProtocolConfig.class);
        AppMethodBeat.o(41086);
        String apiHost = protocolConfig.isEnabled() ? AppConfig.API_HOST_TLS : AppConfig.API_HOST;
        boolean useSandbox = DeveloperModeFragment.Companion.isSandboxDomainEnabled();
        boolean previewEnabled = PreviewPrefsKt.isZiliPreviewEnabled();
        // Sandbox takes priority: with sandbox on, SANDBOX_API_HOST is used even when the protocol
        // config is enabled.
        String selectedHost = useSandbox ? AppConfig.SANDBOX_API_HOST : apiHost;
        // Each transport flag needs the config enabled and its own disable switch off. For
        // example, enabled with isHttp2Disabled true and isTls2Disabled false gives false, then
        // true, for the last two arguments.
        return new NetworkConfig(selectedHost, useSandbox, previewEnabled, protocolConfig.isEnabled() && !protocolConfig.isHttp2Disabled(), protocolConfig.isEnabled() && !protocolConfig.isTls2Disabled());
    }
}
