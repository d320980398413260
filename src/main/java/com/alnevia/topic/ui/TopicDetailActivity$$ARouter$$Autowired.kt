/*
 * Fills a TopicDetailActivity's @Autowired fields from its launch intent when ARouter's
 * inject(this) runs for that activity. inject copies each extra under its route key into the field
 * of the same purpose. String and int fields keep their current value when the extra is absent,
 * but the parcelable topic field is overwritten.
 */
package com.alnevia.topic.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.ShareInfo

/**
 * Only a TopicDetailActivity may be passed as target; any other object makes the cast in inject
 * throw ClassCastException.
 */
class `TopicDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        // The i and o calls share one id and bracket the whole body, so any early return added
        // later needs its own matching o call.
        AppMethodBeat.i(32401)
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as TopicDetailActivity
        // getParcelableExtra returns null when topicItem is missing, so this replaces any earlier
        // topic rather than keeping it.
        substitute.topic = substitute.intent.getParcelableExtra("topicItem")
        // Two fallbacks keep the old value: the getString default covers a missing key, and the
        // elvis covers a null extras bundle.
        substitute.topicKey = substitute.intent.extras?.getString("topicKey",substitute.topicKey)
            ?: substitute.topicKey
        substitute.topicName = substitute.intent.extras?.getString("topicName",substitute.topicName)
            ?: substitute.topicName
        substitute.topicLan = substitute.intent.extras?.getString("topicLan",substitute.topicLan)
            ?: substitute.topicLan
        substitute.topicSharePkg = substitute.intent.extras?.getString("topicSharePkg", substitute.topicSharePkg)
            ?: substitute.topicSharePkg
        substitute.topicShareFile = substitute.intent.extras?.getString("topicShareFile",substitute.topicShareFile)
            ?:  substitute.topicShareFile
        // getIntExtra yields the current tabPos when the extra is absent, so the field's initial 0
        // survives.
        substitute.tabPos = substitute.intent.getIntExtra("tabPos", substitute.tabPos)
        substitute.intent.getParcelableExtra<ShareInfo?>("share_info")

        substitute.enterWay = substitute.intent.getIntExtra("enter_way", substitute.enterWay)
        substitute.source = substitute.intent.extras?.getString("source", substitute.source)
            ?: substitute.source
        substitute.channelId = substitute.intent.extras?.getString("channelId", substitute.channelId)
            ?: substitute.channelId
        AppMethodBeat.o(32401)
    }
}
