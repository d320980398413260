/*
 * Fills MsgCenterActivity's routed fields from its launch intent. inject reads source, msg_type,
 * title and follow_user_name, and when a key is absent the field keeps its current value as the
 * default.
 */
package com.alnevia.msgcenter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class MsgCenterActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object obj) {
        AppMethodBeat.i(29354);
        this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
        MsgCenterActivity msgCenterActivity = (MsgCenterActivity) obj;
        // getExtras can be null, so each string lookup checks it first; getIntExtra below needs no
        // check because it returns the default when there are no extras.
        msgCenterActivity.source = msgCenterActivity.getIntent().getExtras() == null ? msgCenterActivity.source : msgCenterActivity.getIntent().getExtras().getString("source", msgCenterActivity.source);
        msgCenterActivity.msgType = msgCenterActivity.getIntent().getIntExtra("msg_type", msgCenterActivity.msgType);
        msgCenterActivity.title = msgCenterActivity.getIntent().getExtras() == null ? msgCenterActivity.title : msgCenterActivity.getIntent().getExtras().getString("title", msgCenterActivity.title);
        msgCenterActivity.followUserName = msgCenterActivity.getIntent().getExtras() == null ? msgCenterActivity.followUserName : msgCenterActivity.getIntent().getExtras().getString("follow_user_name", msgCenterActivity.followUserName);
        AppMethodBeat.o(29354);
    }
}
