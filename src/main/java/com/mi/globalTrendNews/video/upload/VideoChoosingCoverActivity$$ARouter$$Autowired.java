/*
 * Fills a VideoChoosingCoverActivity's videoInfo from the Parcelable intent extra
 * "extra_video_info" when the activity calls inject in onCreate.
 */
package com.mi.globalTrendNews.video.upload;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.minezo.player.xiaomi.scan.VideoInfo;

public class VideoChoosingCoverActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        VideoChoosingCoverActivity substitute = (VideoChoosingCoverActivity)target;
        // A missing extra leaves videoInfo null, and the activity then finishes.
        substitute.videoInfo = (VideoInfo)substitute.getIntent().getParcelableExtra("extra_video_info");
    }
}
