/*
 * Initializer for AppContext.channel$delegate: returns getChannel() from the cached AppInfo,
 * computed on first read of the lazy and reused afterwards.
 */
package app.config2;

import app.config.spi.AppInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChannelProvider extends Lambda<String> implements Function0<String> {
    public static final ChannelProvider INSTANCE = new ChannelProvider();

    public ChannelProvider() {
        super(0);
    }

    @Override
    public final String invoke() {
        AppContext appContext = AppContext.instance;
        return ((AppInfo) AppContext.config$delegate.getValue()).getChannel();
    }
}
