/*
 * Copies the launch intent's extras into a NorteRiaRouterActivity's injected fields, using the
 * keys from its @Autowired names. Each read passes the field's current value as the default, so a
 * missing extra leaves the field unchanged. NorteRiaRouterActivity.onCreate reaches this through
 * ARouter's inject before it reads any of these fields.
 */
package com.alnevia.video.norteria

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alibaba.android.arouter.launcher.ARouter

class `NorteRiaRouterActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        AppMethodBeat.i(32904)
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        // The unchecked cast throws when target is null or of another type.
        val substitute = target as NorteRiaRouterActivity
        substitute.entryType = substitute.intent.getIntExtra("type", substitute.entryType)

        substitute.withdrawId = substitute.intent.run {
            extras?.getString("withdrawId", substitute.withdrawId) ?: substitute.withdrawId
        }

        substitute.topicKey = substitute.intent.run {
            extras?.getString("topicKey", substitute.topicKey) ?: substitute.topicKey
        }

        substitute.position = substitute.intent.getIntExtra("pos", substitute.position)

        substitute.videosJson = substitute.intent.run {
            extras?.getString("videos", substitute.videosJson) ?: substitute.videosJson
        }

        substitute.enterWay = substitute.intent.getIntExtra("enterWay", substitute.enterWay)
        AppMethodBeat.o(32904)
    }
}
