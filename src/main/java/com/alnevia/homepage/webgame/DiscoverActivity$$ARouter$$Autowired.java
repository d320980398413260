/*
 * Fills DiscoverActivity's source field from the launching intent's extras when ARouter injects
 * into it; if the intent has no extras or no "source" string, the field keeps its current value.
 */
package com.alnevia.homepage.webgame;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class DiscoverActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object obj) {
        AppMethodBeat.i(25266);
        this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
        DiscoverActivity discoverActivity = (DiscoverActivity) obj;
        // getString with a default returns the field's existing value when the key is absent, so a
        // second injection does not erase an earlier source.
        discoverActivity.source = discoverActivity.getIntent().getExtras() == null ? discoverActivity.source : discoverActivity.getIntent().getExtras().getString("source", discoverActivity.source);
        AppMethodBeat.o(25266);
    }
}
