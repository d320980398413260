/*
 * Copies the "userId" extra from the launching intent into a FansActivity's userId property when
 * ARouter injects that activity.
 */
package com.alnevia.account.follow

import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.matrix.trace.core.AppMethodBeat

class `FansActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        AppMethodBeat.i(25563)
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if target is not a FansActivity.
        val substitute = target as FansActivity
        val intent: Intent = substitute.intent
        var bundle: Bundle? = intent.extras
        // With no extras or no "userId" key, getString returns the default, so userId keeps its
        // existing value.
        substitute.userId = if (bundle != null) bundle.getString(
            "userId",
            substitute.userId
        ) else substitute.userId
        AppMethodBeat.o(25563)
    }
}
