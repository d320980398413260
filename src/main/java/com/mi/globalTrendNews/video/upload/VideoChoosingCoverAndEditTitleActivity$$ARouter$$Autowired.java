/*
 * Fills the activity's three fields from its launch intent when ARouter injects it.
 */
package com.mi.globalTrendNews.video.upload;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VideoChoosingCoverAndEditTitleActivity$$ARouter$$Autowired implements ISyringe {

    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        VideoChoosingCoverAndEditTitleActivity targetObj = (VideoChoosingCoverAndEditTitleActivity) target;
        // coverPosition keeps its current value if the extra is absent, while initialTitle and
        // reportFeature become null when their extras are missing.
        targetObj.coverPosition = targetObj.getIntent().getLongExtra("extra_cover_position", targetObj.coverPosition);
        targetObj.initialTitle = targetObj.getIntent().getStringExtra("extra_input_title");
        targetObj.reportFeature = targetObj.getIntent().getStringExtra("extra_report_feature");
    }
}
