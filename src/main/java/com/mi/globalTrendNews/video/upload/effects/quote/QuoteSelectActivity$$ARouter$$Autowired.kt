/*
 * Runs for a QuoteSelectActivity target. It looks up the SerializationService through ARouter,
 * casts the target, and reads the captionStyle and color extras from its intent; any other target
 * type throws ClassCastException.
 */
package com.mi.globalTrendNews.video.upload.effects.quote

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.mi.globalTrendNews.video.upload.effects.caption.CaptionStyle

class `QuoteSelectActivity$$ARouter$$Autowired` : ISyringe {
    @JvmField
    var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance()
                .navigation(SerializationService::class.java)
        val `object` = target as QuoteSelectActivity
        val captionStyle: CaptionStyle? = `object`.intent.getParcelableExtra("captionStyle")
        `object`.intent.getStringExtra("color")
    }
}
