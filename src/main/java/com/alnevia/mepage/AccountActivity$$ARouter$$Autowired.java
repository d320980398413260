/*
 * Copies the intent extras of an AccountActivity into its ARouter-annotated userId and source
 * fields. Each field keeps the value it already held when the intent has no extras bundle or the
 * bundle lacks that key.
 */
package com.alnevia.mepage;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.tencent.matrix.trace.core.AppMethodBeat;

import com.alibaba.android.arouter.launcher.ARouter;

public class AccountActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        AppMethodBeat.i(29426);
        this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
        AccountActivity substitute = (AccountActivity) target;
        // For example, extras holding arg_user_id "42" set userId to "42", while extras without
        // that key leave userId unchanged.
        substitute.userId = substitute.getIntent().getExtras() == null ? substitute.userId : substitute.getIntent().getExtras().getString("arg_user_id", substitute.userId);
        substitute.source = substitute.getIntent().getExtras() == null ? substitute.source : substitute.getIntent().getExtras().getString("source", substitute.source);
        AppMethodBeat.o(29426);
    }
}
