/*
 * Acts as the ARouter injector for LocationSelectActivity: it copies the "caption" parcelable
 * extra of the activity's intent into captionInfo. It also fetches a SerializationService through
 * ARouter navigation.
 */
package com.mi.globalTrendNews.video.upload.effects.location

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LocationSelectActivity$$ARouter$$Autowired` : ISyringe {
    @JvmField
    var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws a ClassCastException if the target is not a LocationSelectActivity.
        val substitute = target as LocationSelectActivity
        substitute.captionInfo = substitute.intent.getParcelableExtra("caption")
    }
}
