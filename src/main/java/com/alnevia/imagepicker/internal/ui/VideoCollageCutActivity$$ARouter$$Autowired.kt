/*
 * Copies the "select_pos" int extra from the launching intent of a VideoCollageCutActivity into
 * its selectPos field. If the extra is absent, the field keeps its current value. ARouter runs
 * this injector when the activity calls ARouter.getInstance().inject(this).
 */
package com.alnevia.imagepicker.internal.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.matrix.trace.core.AppMethodBeat

class `VideoCollageCutActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(obj: Any?) {
        AppMethodBeat.i(37118)
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if obj is null or is not a VideoCollageCutActivity.
        val videoCollageCutActivity = obj as VideoCollageCutActivity
        videoCollageCutActivity.selectPos = videoCollageCutActivity.intent.getIntExtra("select_pos", videoCollageCutActivity.selectPos)
        AppMethodBeat.o(37118)
    }
}
