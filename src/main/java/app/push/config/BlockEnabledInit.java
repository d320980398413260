package app.push.config;

import app.push.clickdate.ClickDateManager;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class BlockEnabledInit extends Lambda implements Function0 {
    public static final BlockEnabledInit INSTANCE = new BlockEnabledInit();

    public BlockEnabledInit(){
        super(0);
    }

    @Override
    public Object invoke() {
        Boolean valueOf = Boolean.valueOf(PushConfig.getConfigValue(PushConfig.instance).blockEnable);
        // Reading the threshold here resolves blockThreshold first.
        int threshold = ((Number) PushConfig.blockThreshold.getValue()).intValue();
        boolean boolValue = valueOf.booleanValue();
        if (boolValue) {
            // A changed block percent invalidates the stored bucket.
            int globalPercent = ClickDateManager.instance.getStorage().getInt("block_percent", -1);
            // A stored percent that differs is replaced. With none stored (-1)
            // the percent is only recorded. Dropping push_block makes isBlockEnabled draw a fresh bucket.
            if (globalPercent != threshold) {
                ClickDateManager.instance.getStorage().putInt("block_percent", threshold);
                if (globalPercent >= 0) {
                    ClickDateManager.instance.getStorage().remove("push_block");
                }
            }
        }
        return valueOf;
    }
}
