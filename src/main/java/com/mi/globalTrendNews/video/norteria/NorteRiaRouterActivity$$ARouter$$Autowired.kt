/*
 * Copies four extras from a NorteRiaRouterActivity's launching intent into its public fields when
 * inject is called with that activity. Missing string extras become null, and missing int extras
 * keep the field's current value.
 */
package com.mi.globalTrendNews.video.norteria

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import d.c.a.a.e.ARouter

class `NorteRiaRouterActivity$$ARouter$$Autowired` : ISyringe {
    @JvmField
    var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.a().a(SerializationService::class.java)
        // The cast throws ClassCastException if target is not a NorteRiaRouterActivity.
        val substitute = target as NorteRiaRouterActivity
        substitute.topicKey = substitute.intent.getStringExtra("topicKey")
        // The current value is passed as the default, so a missing "pos" leaves the field as it
        // was (0 when the activity is new).
        substitute.pos = substitute.intent.getIntExtra("pos", substitute.pos)
        substitute.videos = substitute.intent.getStringExtra("videos")
        substitute.enterWay = substitute.intent.getIntExtra("enterWay", substitute.enterWay)
    }
}
