/*
 * Copies launch extras from a MsgCenterActivity's intent into its source, msgType, title and
 * followUserName fields. MsgCenterActivity.onCreate reaches it through ARouter inject before
 * initViews reads those fields. When a key is absent, the field keeps its current value, so extras
 * that were not passed leave the declared defaults in place.
 */
package com.alnevia.msgcenter

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.matrix.trace.core.AppMethodBeat

class `MsgCenterActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        AppMethodBeat.i(39389);
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        with(target as MsgCenterActivity) {
            val extras = getIntent().extras
            // With no extras bundle at all the field is left untouched; for example, without a
            // "source" key, source stays null.
            target.source = if (extras == null) target.source else extras.getString("source", target.source)
            target.msgType = target.intent.getIntExtra("msg_type", target.msgType)
            val extras2 = getIntent().extras
            target.title = if (extras2 == null) target.title else extras2.getString("title", target.title)
            val extras3 = getIntent().extras
            target.followUserName = if (extras3 == null) target.followUserName else extras3.getString("follow_user_name", target.followUserName)
        }
        AppMethodBeat.o(39389);
    }
}
