package com.alnevia.startup.task;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.arouter.facade.service.InterceptorService;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.startup2.task.AbstractStartupTask;
import app.startup2.task.StartupTask;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import miui.common.network.NetworkManager;

import unnamed.CursorUtil;

import f.d.a.a.d.ARouter;
import f.d.a.a.d._ARouter;

/**
 * Initializes ARouter once, after LogMMKVTask.
 */
public final class ARouterTask extends AbstractStartupTask {
    private final String name = "ARouterTask";

    @Override
    public List<Class<? extends StartupTask<?>>> dependencies() {
        return CollectionsKt.listOf(new Class[]{LogMMKVTask.class});
    }

    @Override
    public Object create(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Called only for its side effect; the returned instance is discarded.
        NetworkManager.getInstance(context);
        // The context must be an Application; StartProvider passes the application context.
        Application application = (Application) context;
        AppMethodBeat.i(21904);
        // A second call skips route loading and the interceptor lookup entirely.
        if (!ARouter.hasInit) {
            (ARouter.logger = _ARouter.logger).info("ARouter::", "ARouter init start.");
            synchronized (_ARouter.class) {
                AppMethodBeat.i(21903);
                _ARouter.mContext = application;
                CursorUtil.loadRoutes(application, _ARouter.executor);
                _ARouter.logger.info("ARouter::", "ARouter init success!");
                _ARouter.hasInit = true;
                _ARouter.mHandler = new Handler(Looper.getMainLooper());
                AppMethodBeat.o(21903);
            }
            // Set before the check below, so that check always passes here. The interceptor
            // service is looked up only after routes are loaded.
            ARouter.hasInit = true;
            if (ARouter.hasInit) {
                AppMethodBeat.i(21979);
                _ARouter.interceptorService = (InterceptorService) ARouter.getInstance().build("/arouter/service/interceptor").navigation();
                AppMethodBeat.o(21979);
            }
            _ARouter.logger.info("ARouter::", "ARouter init over.");
        }
        AppMethodBeat.o(21904);
        return null;
    }

    @Override
    public String getName() {
        return this.name;
    }
}
