/*
 * Copies the "source" string from the intent extras into DraftActivity.source when ARouter injects
 * the activity. A missing extras bundle or missing key keeps the field's current value.
 */
package com.alnevia.mepage.draft

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.matrix.trace.core.AppMethodBeat

class `DraftActivity$$ARouter$$Autowired` : ISyringe {
    
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        AppMethodBeat.i(39482);
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        // The cast throws ClassCastException for any other target type.
        target as DraftActivity
        target.source = target.intent.run {
            extras?.getString("source", target.source) ?: target.source
        }
        AppMethodBeat.o(39482);
    }
}
