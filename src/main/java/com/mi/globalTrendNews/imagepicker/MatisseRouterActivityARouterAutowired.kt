/*
 * Fills the source field of MatisseRouterActivity from the source extra of its intent when ARouter
 * injects it.
 */
package com.mi.globalTrendNews.imagepicker

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

open class `MatisseRouterActivity$$ARouter$$Autowired` : ISyringe {
    @JvmField
    var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The target must be a MatisseRouterActivity; any other object makes the cast throw.
        val substitute:MatisseRouterActivity = target as MatisseRouterActivity
        substitute.source = substitute.intent.getStringExtra("source")
    }
}
