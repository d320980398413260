/*
 * Builds the HTTP request config from the http2_tls2 remote config and developer settings. When
 * that config is enabled the API host is the accelerated base URL, and otherwise it is the regular
 * one. When sandbox domains are on, the sandbox host overrides both. The preview flag is passed
 * through unchanged.
 */
package app.startup.factory;

import app.main.UrlConstants;
import app.abtest2.RemoteConfig;
import app.abtest.DeveloperModeFragment;
import app.abtest.RemoteConfigHelper;
import app.util.PreviewPrefsKt;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import app.factory2.Factory;
import app.model.HttpRequestConfig;

public final class ApiConfigFactory<T> implements Factory {
    public static final ApiConfigFactory INSTANCE = new ApiConfigFactory<>();

    @Override
    public Object create() {
        ArrayList<String> configKeys = RemoteConfig.configKeys;
        AppMethodBeat.i(31017);
        RemoteConfigHelper.ConnectionProtocolConfig http2Config = RemoteConfig.ConfigCenter.getConfig("http2_tls2", RemoteConfigHelper.ConnectionProtocolConfig.class);
        AppMethodBeat.o(31017);
        String apiHost;
        if (http2Config.isEnabled()) {
            apiHost = UrlConstants.API_ACC_BASE_URL;
        } else {
            apiHost = UrlConstants.API_BASE_URL;
        }
        boolean isUseSandbox = DeveloperModeFragment.Companion.isSandboxDomainEnabled();
        boolean isPreview = PreviewPrefsKt.isZiliPreviewEnabled();
        if (isUseSandbox) {
            apiHost = UrlConstants.SANDBOX_API_BASE_URL;
        }
        Intrinsics.checkNotNullExpressionValue(apiHost, "if (isUseSandbox) Consta\u2026BOX_API_HOST else apiHost");
        // Each protocol flag is true only when the config is enabled and its own disable flag is
        // off. Example: enabled with HTTP/2 disabled gives http2Enabled false, while tls2Enabled
        // stays true unless TLS is also disabled.
        boolean http2Enabled = http2Config.isEnabled() && !http2Config.isHttp2Disabled();
        boolean tls2Enabled = http2Config.isEnabled() && !http2Config.isTls2Disabled();
        return new HttpRequestConfig(apiHost, isUseSandbox, isPreview, http2Enabled, tls2Enabled);
    }
}
