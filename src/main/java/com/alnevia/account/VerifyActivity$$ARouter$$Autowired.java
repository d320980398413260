/*
 * Copies extras from the launch intent into a VerifyActivity when ARouter injects it: phone_num,
 * global_roaming and source as strings, and extra_type as an int into verifyType. When a key is
 * missing, each field keeps the value it already holds, which is the constructor's empty string or
 * 0.
 */
package com.alnevia.account;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.tencent.matrix.trace.core.AppMethodBeat;

import com.shared.code.util.TextHelper;

public class VerifyActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object obj) {
        // findService also opens the trace section that is closed at the end of this method
        this.serializationService = TextHelper.findService(104563, SerializationService.class);
        // obj must be a VerifyActivity, or the cast throws ClassCastException.
        VerifyActivity verifyActivity = (VerifyActivity) obj;
        String str = "phone_num";
        // A null extras bundle leaves the field unchanged. A missing key also returns the current
        // field value as the default.
        verifyActivity.phoneNum = verifyActivity.getIntent().getExtras() == null ? verifyActivity.phoneNum : verifyActivity.getIntent().getExtras().getString(str, verifyActivity.phoneNum);
        String str2 = "global_roaming";
        verifyActivity.globalRoaming = verifyActivity.getIntent().getExtras() == null ? verifyActivity.globalRoaming : verifyActivity.getIntent().getExtras().getString(str2, verifyActivity.globalRoaming);
        String str3 = "extra_type";
        // getIntExtra falls back to the default by itself when the intent has no extras, so this
        // line needs no null check.
        verifyActivity.verifyType = verifyActivity.getIntent().getIntExtra(str3, verifyActivity.verifyType);
        String str4 = "source";
        verifyActivity.source = verifyActivity.getIntent().getExtras() == null ? verifyActivity.source : verifyActivity.getIntent().getExtras().getString(str4, verifyActivity.source);
        AppMethodBeat.o(104563);
    }
}
