/*
 * Copies routed launch extras into a VideoCollageCutActivity, which it reaches by casting the
 * object passed to inject. It also looks up the router's SerializationService.
 */
package com.alnevia.imagepicker.internal.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class VideoCollageCutActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object obj) {
        AppMethodBeat.i(26925);
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        VideoCollageCutActivity videoCollageCutActivity = (VideoCollageCutActivity) obj;
        // selectPos itself is the default for getIntExtra, so when the launching intent has no
        // select_pos extra the field keeps its current value.
        videoCollageCutActivity.selectPos = videoCollageCutActivity.getIntent().getIntExtra("select_pos", videoCollageCutActivity.selectPos);
        AppMethodBeat.o(26925);
    }
}
