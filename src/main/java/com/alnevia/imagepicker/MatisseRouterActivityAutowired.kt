/*
 * Runs when ARouter.inject is called on MatisseRouterActivity and copies the source string extra
 * from its intent into the source field. The field keeps its current value when the intent has no
 * extras or no source key.
 */
package com.alnevia.imagepicker

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MatisseRouterActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as MatisseRouterActivity
        substitute.source = if (substitute.intent.extras == null) substitute.source else substitute.intent.extras!!.getString("source", substitute.source)
    }
}
