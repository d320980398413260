/*
 * Fills VideoPublishPreviewActivity's fields from its launch intent when ARouter calls inject. It
 * looks up the SerializationService first, then copies the "video_source" int extra into
 * videoSource, keeping the current value as the default.
 */
package com.alnevia.video.upload

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * ARouter finds this class by its name to inject the extras of [VideoPublishPreviewActivity].
 */
public class `VideoPublishPreviewActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        AppMethodBeat.i(34371);
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java);
        // Passing any other target type throws ClassCastException here.
        val substitute = target as VideoPublishPreviewActivity
        substitute.videoSource = substitute.intent.getIntExtra("video_source", substitute.videoSource)
        AppMethodBeat.o(34371);
    }
}
