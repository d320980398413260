/*
 * Computes a 0, 1 or 2 mode for the hot effect on a feed item, from the item, the user's new or
 * old status and the remote "hot_effect" config. Items without a hot effect key, or on a local
 * channel, get 0 and the config is not read. Otherwise the config's mode is returned only when the
 * config enables it for the user's group; in every other case the result is 0.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import app.abtest2.RemoteConfig;
import app.norteria.NorteRiaUtils;
import f.a.m1.q.holder.DefaultHolder;
import app.util.UserUtils;

import java.util.Objects;

public final class HotEffectMode extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final ZalsaViaItem $item;

    public HotEffectMode(ZalsaViaItem item) {
        super(0);
        this.$item = item;
    }

    @Override
    public Object invoke() {
        int mode;
        boolean enabled;
        AppMethodBeat.i(31894);
        AppMethodBeat.i(31898);
        DefaultHolder defaultHolder = DefaultHolder.INSTANCE;
        ZalsaViaItem item = this.$item;
        Objects.requireNonNull(defaultHolder);
        AppMethodBeat.i(32992);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "zalsaViaItem");
        // The condition short-circuits, so isLocalChannel is consulted only when the item has a
        // hot effect key.
        if (!NorteRiaUtils.INSTANCE.hasHotEffectKey(item) || NorteRiaUtils.isLocalChannel(item.channelId)) {
            mode = 0;
        } else {
            AppMethodBeat.i(30937);
            RemoteConfig.HotEffectConfig hotEffectConfig = RemoteConfig.store.getConfig("hot_effect", RemoteConfig.HotEffectConfig.class);
            AppMethodBeat.o(30937);
            UserUtils userUtils = UserUtils.INSTANCE;
            // Enabled when a new user meets isEnabledForNewUser or an old user meets
            // isEnabledForOldUser; isNewUserSync may be called twice.
            if (!userUtils.isNewUserSync() || !hotEffectConfig.isEnabledForNewUser()) {
                if (!userUtils.isNewUserSync() && hotEffectConfig.isEnabledForOldUser()) {
                    enabled = true;
                } else {
                    enabled = false;
                }
            } else {
                enabled = true;
            }
            // Only config modes 1 and 2 pass through. For example, mode 2 with enabled true gives
            // 2, while mode 3, or enabled false, gives 0.
            if (hotEffectConfig.getMode() == 1 && enabled) {
                mode = 1;
            } else if (hotEffectConfig.getMode() != 2 || !enabled) {
                mode = 0;
            } else {
                mode = 2;
            }
        }
        AppMethodBeat.o(32992);
        AppMethodBeat.o(31898);
        Integer valueOf = Integer.valueOf(mode);
        AppMethodBeat.o(31894);
        return valueOf;
    }
}
