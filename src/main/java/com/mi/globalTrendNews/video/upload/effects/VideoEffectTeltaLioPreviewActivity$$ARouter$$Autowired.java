/*
 * Copies launch extras into the preview activity's preview type, local flag, video source and page
 * source fields. Each field keeps its current value when its extra is absent. Before that, it
 * fetches a serialization service through the router.
 */
package com.mi.globalTrendNews.video.upload.effects;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VideoEffectTeltaLioPreviewActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
        VideoEffectTeltaLioPreviewActivity t = (VideoEffectTeltaLioPreviewActivity) target;
        t.previewType = t.getIntent().getIntExtra("preview_type_key", t.previewType);
        t.isLocal = t.getIntent().getBooleanExtra("preview_is_local", t.isLocal);
        t.videoSource = t.getIntent().getIntExtra("video_source", t.videoSource);
        t.mPageSource = t.getIntent().getIntExtra("preview_page_source", t.mPageSource);
    }
}
