/*
 * Keeps the process-wide Application in a singleton so SDK code can reach a context without one
 * being passed in. application and context both read the same field and stay null until setContext
 * or registerAppCallback runs. activity is delegated to ActLifecycle.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.utils

import android.app.Activity
import android.app.Application
import android.content.Context

object ContextProvider {

    private var appContext: Application? = null

    /**
     * application.提供全局 application static 变量，供初始化使用
     */
    val application: Application?
        get() = appContext

    /**
     * context.提供全局 context static 变量，供初始化使用
     */
    val context: Context?
        get() = appContext

    /**
     * 返回前台 activity
     *
     * @return Activity
     */
    val activity: Activity?
        get() = ActLifecycle.getInstance().activity

    /**
     * 手动设置 application
     */
    fun setContext(context: Context) {
        // Replaces any earlier value; the cast throws ClassCastException if the application
        // context is not an Application.
        appContext = context.applicationContext as Application
    }


    fun registerAppCallback(ctx: Context) {
        // Fills the field only when unset, so an application already stored by setContext is kept.
        if (appContext == null) {
            appContext = ctx.applicationContext as Application
        }
        ActLifecycle.getInstance().init(ctx)
    }
}
