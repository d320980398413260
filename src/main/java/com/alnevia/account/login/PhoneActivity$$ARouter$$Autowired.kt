/*
 * Copies the launching intent's "extra_type" and "source" extras into a PhoneActivity's type and
 * source fields. PhoneActivity.onCreate triggers it through ARouter's inject call.
 */
package com.alnevia.account.login

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PhoneActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val currentTarget = target as PhoneActivity

        // If the intent has no "extra_type" extra, type keeps its field value, which starts at 0.
        currentTarget.type = currentTarget.intent.getIntExtra("extra_type", currentTarget.type)
        currentTarget.source = if (currentTarget.intent.extras == null) currentTarget.source else currentTarget.intent.extras!!.getString(
            "source",
            currentTarget.source
        )!!
    }
}
