/*
 * Reads the "count" intent extra into AssistantBoxActivity.count during ARouter injection in its
 * onCreate. When the extra is missing, getIntExtra returns the current value, so count stays at
 * DEFAULT_COUNT, which is 0.
 */
package com.alnevia.msgcenter.box

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.matrix.trace.core.AppMethodBeat

class `AssistantBoxActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        AppMethodBeat.i(39388);
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        with(target as AssistantBoxActivity) {
            target.count = target.intent.getIntExtra("count", target.count)
        }
        AppMethodBeat.o(39388);
    }
}
