/*
 * Supplies the blockPercent field of the shared display config as the block threshold, read once
 * when blockThreshold is first accessed.
 */
package app.push.config;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class BlockPercentInit extends Lambda implements Function0 {
    public static final BlockPercentInit INSTANCE = new BlockPercentInit();

    public BlockPercentInit() {
        super(0);
    }

    @Override
    public Object invoke() {
        return PushConfig.getConfigValue(PushConfig.instance).blockPercent;
    }
}
