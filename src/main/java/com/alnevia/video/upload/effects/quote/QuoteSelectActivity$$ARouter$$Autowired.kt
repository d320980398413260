/*
 * Performs the ARouter injection step for QuoteSelectActivity. color is taken from the launch
 * extras when present and kept otherwise. The captionStyle extra is read into a local value only.
 */
package com.alnevia.video.upload.effects.quote

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.caption.CaptionStyle
import e.c.a.a.d.a

class `QuoteSelectActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        AppMethodBeat.i(33629)
        this.serializationService = a.d().g(SerializationService::class.java)
        val target = `object` as QuoteSelectActivity
        target.intent.let {
            val fSrc = it.getParcelableExtra<CaptionStyle>("captionStyle")
        }
        // getString returns the current color when the key is missing, and the elvis keeps it when
        // there are no extras at all.
        target.color = target.intent.extras?.getString("color", target.color) ?: target.color
        AppMethodBeat.o(33629)
    }
}
