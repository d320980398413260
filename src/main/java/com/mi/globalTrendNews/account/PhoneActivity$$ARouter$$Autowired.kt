/*
 * ARouter injector for PhoneActivity. inject fetches the SerializationService, then copies the
 * extra_type and source intent extras into the activity's fields. PhoneActivity calls ARouter
 * inject at the start of onCreate, before it reads those fields.
 */
package com.mi.globalTrendNews.account

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PhoneActivity$$ARouter$$Autowired` : ISyringe {
    @JvmField
    var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as PhoneActivity
        // A missing extra_type keeps the field's current value, which defaults to 0.
        substitute.type = substitute.intent.getIntExtra("extra_type", substitute.type)
        substitute.source = substitute.intent.getStringExtra("source")
    }
}
