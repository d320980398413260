/*
 * Copies the "source" intent extra into DraftActivity's field during ARouter injection, keeping
 * the field's current value when the extras bundle or the key is absent.
 */
package com.alnevia.mepage.draft

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.matrix.trace.core.AppMethodBeat

class `DraftActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    public override fun inject(target: Any?) {
        AppMethodBeat.i(29429)
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Precondition: target must be a DraftActivity, otherwise this cast throws.
        val substitute = target as DraftActivity
        val extras = substitute.intent.extras
        substitute.source = extras?.getString("source", substitute.source) ?: substitute.source
        AppMethodBeat.o(29429)
    }
}
