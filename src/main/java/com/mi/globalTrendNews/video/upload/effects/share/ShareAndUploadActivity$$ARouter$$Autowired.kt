/*
 * Fills ShareAndUploadActivity's sourceName from the launching intent's "source" extra when
 * ARouter injects it. The target must be that activity. A missing extra sets sourceName to null
 * rather than its default empty string.
 */
package com.mi.globalTrendNews.video.upload.effects.share

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ShareAndUploadActivity$$ARouter$$Autowired` : ISyringe {
    @JvmField
    var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ShareAndUploadActivity
        substitute.sourceName = substitute.intent.getStringExtra("source")
    }
}
