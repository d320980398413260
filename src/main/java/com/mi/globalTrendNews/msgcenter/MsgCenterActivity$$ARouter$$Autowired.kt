/*
 * When ARouter injects a MsgCenterActivity, copies the launch Intent's extras into its fields and
 * looks up the SerializationService.
 */
package com.mi.globalTrendNews.msgcenter

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MsgCenterActivity$$ARouter$$Autowired` :
        ISyringe {
    @JvmField
    var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        // A null target fails at the intent read below with a NullPointerException.
        val activity = target as MsgCenterActivity?
        serializationService =
                ARouter.getInstance().navigation(
                        SerializationService::class.java
                )
        val intent = activity!!.intent
        activity.source = intent.getStringExtra("source")
        // Without a msg_type extra, msgType keeps its current value, which is 0 by default.
        activity.msgType = intent.getIntExtra(
                "msg_type",
                activity.msgType
        )
        activity.title = intent.getStringExtra("title")
    }
}
