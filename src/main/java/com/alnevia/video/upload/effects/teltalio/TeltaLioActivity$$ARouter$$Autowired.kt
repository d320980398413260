package com.alnevia.video.upload.effects.teltalio

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * Copies intent extras into TeltaLioActivity's source, topicKey and selectedFxId. The object
 * passed in must be a TeltaLioActivity, or the cast throws.
 */
class `TeltaLioActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(obj: Any?) {
        AppMethodBeat.i(33603)
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val teltaLioActivity = obj as TeltaLioActivity
        // Each field keeps its current value when there is no extras bundle or its key is missing.
        teltaLioActivity.source = if (teltaLioActivity.intent.extras == null) teltaLioActivity.source
            else teltaLioActivity.intent.extras!!.getString("source", teltaLioActivity.source)
        teltaLioActivity.topicKey = if (teltaLioActivity.intent.extras == null) teltaLioActivity.topicKey
            else teltaLioActivity.intent.extras!!.getString("topicKey", teltaLioActivity.topicKey)
        // selectedFxId is read from the key "teltalio", not "selectedFxId".
        teltaLioActivity.selectedFxId = if (teltaLioActivity.intent.extras == null) teltaLioActivity.selectedFxId
            else teltaLioActivity.intent.extras!!.getString("teltalio", teltaLioActivity.selectedFxId)
        AppMethodBeat.o(33603)
    }
}
