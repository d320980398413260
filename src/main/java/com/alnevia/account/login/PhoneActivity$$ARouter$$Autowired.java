/*
 * Fills PhoneActivity's router-injected fields from its launch intent: loginType from the int
 * extra extra_type and source from the string extra source. Each one keeps the value the field
 * already holds when its extra is missing, and source also keeps it when the intent has no extras
 * bundle.
 */
package com.alnevia.account.login;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class PhoneActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override // com.alibaba.android.arouter.facade.template.ISyringe
    public void inject(Object obj) {
        AppMethodBeat.i(25812);
        this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
        PhoneActivity phoneActivity = (PhoneActivity) obj;
        phoneActivity.loginType = phoneActivity.getIntent().getIntExtra("extra_type", phoneActivity.loginType);
        phoneActivity.source = phoneActivity.getIntent().getExtras() == null ? phoneActivity.source : phoneActivity.getIntent().getExtras().getString("source", phoneActivity.source);
        AppMethodBeat.o(25812);
    }
}
