/*
 * Runs when FollowActivity.onCreate calls ARouter inject, after super.onCreate, so until then
 * userId holds its Kotlin default.
 */
package com.alnevia.account.follow

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * Fills FollowActivity.userId from the intent extras; ARouter finds this class by its name.
 */
class `FollowActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        AppMethodBeat.i(35790)
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        // Any other target type fails this cast with ClassCastException.
        val substitute = target as FollowActivity
        // Missing extras, a missing key or a null value all leave userId unchanged, which is the
        // empty string unless it was already set.
        substitute.userId = substitute.intent.extras?.getString("userId", substitute.userId) ?: substitute.userId

        AppMethodBeat.o(35790)
    }
}
