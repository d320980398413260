/*
 * Fills AccountActivity's routed fields when ARouter injects it: inject looks up the
 * SerializationService, casts the target and copies the intent's "arg_user_id" extra into userId.
 */
package com.mi.globalTrendNews.mepage

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the target class name plus "$$ARouter$$Autowired".
class `AccountActivity$$ARouter$$Autowired` : ISyringe {

    var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        // A null or non-AccountActivity target fails here or at the following !!, before any field
        // is set.
        val substitute = target as AccountActivity?

        substitute!!.userId = substitute.intent.getStringExtra("arg_user_id")
        val tmpSource = substitute.intent.getStringExtra("source")
    }
}
