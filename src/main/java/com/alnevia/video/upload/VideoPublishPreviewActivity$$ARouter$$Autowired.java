/*
 * Copies the launch intent's "video_source" int extra into the preview activity's videoSource
 * field after looking up the router's SerializationService, keeping the field's current value when
 * the extra is absent.
 */
package com.alnevia.video.upload;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class VideoPublishPreviewActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object obj) {
        AppMethodBeat.i(24145);
        this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
        VideoPublishPreviewActivity videoPublishPreviewActivity = (VideoPublishPreviewActivity) obj;
        // The field's own value is the fallback, so a missing extra leaves videoSource unchanged,
        // 0 unless set earlier.
        videoPublishPreviewActivity.videoSource = videoPublishPreviewActivity.getIntent().getIntExtra("video_source", videoPublishPreviewActivity.videoSource);
        AppMethodBeat.o(24145);
    }
}
