/*
 * Copies the launch intent's "source", "bitRate" and "save_gallery" extras into a
 * ShareAndUploadActivity's fields, keeping each field's current value when its extra is missing.
 */
package com.alnevia.video.upload.effects.share

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.matrix.trace.core.AppMethodBeat

class `ShareAndUploadActivity$$ARouter$$Autowired` : ISyringe {

    private var service: SerializationService? = null

    override fun inject(target: Any?) {
        AppMethodBeat.i(33030)
        service = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other target type throws ClassCastException here.
        target as ShareAndUploadActivity
        val extras = target.intent.extras
        // A null extras bundle keeps source as is; otherwise a missing key falls back to the
        // current value.
        target.source = if (extras == null) target.source
        else extras.getString("source", target.source)
        target.bitRate = target.intent.getIntExtra("bitRate", target.bitRate)
        target.saveToGallery =
            target.intent.getBooleanExtra("save_gallery", target.saveToGallery)
        AppMethodBeat.o(33030)
    }
}
