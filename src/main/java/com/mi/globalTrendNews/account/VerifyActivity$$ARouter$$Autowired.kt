/*
 * ARouter injector for VerifyActivity, run at the start of its onCreate. After fetching the
 * SerializationService, it copies phone_num, global_roaming, extra_type and source from the intent
 * into the activity. The number and country code stay separate strings, and the activity joins
 * them for display, throttling and requests.
 */
package com.mi.globalTrendNews.account

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `VerifyActivity$$ARouter$$Autowired` : ISyringe {
    @JvmField
    var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as VerifyActivity
        substitute.phoneNumber = substitute.intent.getStringExtra("phone_num")
        substitute.countryCode = substitute.intent.getStringExtra("global_roaming")
        // A missing extra_type keeps the field's current value, which defaults to 0.
        substitute.type = substitute.intent.getIntExtra("extra_type", substitute.type)
        substitute.source = substitute.intent.getStringExtra("source")
    }
}
