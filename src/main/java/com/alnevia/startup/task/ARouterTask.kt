/*
 * Sets up the router once per process, running after LogMMKVTask. It casts the context to
 * Application, runs the guarded setup under a class lock, and then looks up the InterceptorService
 * by its route path. The guard flag is read before any of this and set only after the locked
 * block, so later calls to execute skip straight to returning null.
 */
package com.alnevia.startup.task

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.alibaba.android.arouter.facade.service.InterceptorService
import com.foundation.startup.task.StartupNode
import com.foundation.startup.task.StartupTask
import miui.common.network.NetworkManager

class ARouterTask : StartupTask() {

    private val name: String = "ARouterTask"

    override fun getName(): String {
        return name
    }

    override fun execute(context: Context): Any? {
        NetworkManager.getInstance(context)
        // Throws ClassCastException when the task is handed a context that is not an Application.
        val application = context as Application
        // ARouter setup: runs once, then resolves the interceptor service
        if (!e.c.a.a.d.a.b) {
            e.c.a.a.d.a.c = e.c.a.a.d.d.a_5
            e.c.a.a.d.d.a_5.info("ARouter::", "ARouter init start.")
            synchronized(e.c.a.a.d.d::class.java) {
                e.c.a.a.d.d.g = application
                unnamed.i.u1(application, e.c.a.a.d.d.e_4)
                e.c.a.a.d.d.a_5.info("ARouter::", "ARouter init success!")
                e.c.a.a.d.d.d_3 = true
                e.c.a.a.d.d.f = Handler(Looper.getMainLooper())
            }
            e.c.a.a.d.a.b = true
            if (e.c.a.a.d.a.b) {
                // The navigation result is cast to InterceptorService, so any other object
                // registered at that path throws ClassCastException.
                e.c.a.a.d.d.h = e.c.a.a.d.a.d().b("/arouter/service/interceptor").navigation() as InterceptorService
            }
            e.c.a.a.d.d.a_5.info("ARouter::", "ARouter init over.")
        }
        return null
    }

    override fun dependencies(): MutableList<Class<out StartupNode<*>>>? {
        return mutableListOf(LogMMKVTask::class.java)
    }
}
