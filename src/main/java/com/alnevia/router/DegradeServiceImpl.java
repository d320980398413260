package com.alnevia.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.service.DegradeService;
import com.tencent.matrix.trace.core.AppMethodBeat;

import navigation.router.internal.action.common.DeepLinkRouter;

import miui.common.log.LogRecorder;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * ARouter calls this fallback when no route matches a postcard; it logs the path and hands the
 * link on as unhandled (home opens).
 */
@Route(path = "/app/degrade")
public class DegradeServiceImpl implements DegradeService {
    @Override
    public void init(Context context) {
    }

    @Override
    public void onLost(Context context, Postcard postcard) {
        AppMethodBeat.i(35072);
        LogRecorder.d(3, "ARouter", "DegradeService onLost. path = " + postcard.getPath());
        DeepLinkRouter.reportUnhandled();
        AppMethodBeat.o(35072);
    }
}
