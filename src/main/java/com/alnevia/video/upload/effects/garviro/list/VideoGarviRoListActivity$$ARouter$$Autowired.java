/*
 * Fills the autowired tagId field of VideoGarviRoListActivity from its launching intent when
 * ARouter injects into that activity.
 */
package com.alnevia.video.upload.effects.garviro.list;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class VideoGarviRoListActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override // com.alibaba.android.arouter.facade.template.ISyringe
    public void inject(Object obj) {
        AppMethodBeat.i(24610);
        this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
        VideoGarviRoListActivity videoGarviRoListActivity = (VideoGarviRoListActivity) obj;
        // The field's current value is the default, so a missing "tagId" extra leaves it
        // unchanged: 0 on a fresh activity.
        videoGarviRoListActivity.tagId = videoGarviRoListActivity.getIntent().getIntExtra("tagId", videoGarviRoListActivity.tagId);
        AppMethodBeat.o(24610);
    }
}
