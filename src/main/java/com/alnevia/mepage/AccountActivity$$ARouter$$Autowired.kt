/*
 * Fills AccountActivity's two autowired fields, userId and source, from the launching intent's
 * extras when ARouter injects it. If the extras bundle is absent, or a key is missing, the field
 * keeps the value it already had.
 */
package com.alnevia.mepage

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.matrix.trace.core.AppMethodBeat

// Copies the intent extras into the autowired fields of AccountActivity.
class `AccountActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        AppMethodBeat.i(39483)
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws for any target that is not an AccountActivity.
        val accountActivity = target as AccountActivity
        // The field's current value is passed as getString's default, so a missing key leaves it
        // unchanged.
        accountActivity.userId = if (accountActivity.intent.extras == null) accountActivity.userId
        else accountActivity.intent.extras!!.getString("arg_user_id", accountActivity.userId)
        accountActivity.source = if (accountActivity.intent.extras == null) accountActivity.source
        else accountActivity.intent.extras!!.getString("source", accountActivity.source)
        AppMethodBeat.o(39483)
    }
}
