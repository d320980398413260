package com.alnevia.util

import app.util.AppUtilsKt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** Launches block in this scope with the app's coroutine exception handler (see AppUtilsKt). */
fun CoroutineScope.launchSafely(block: suspend CoroutineScope.() -> Unit): Job =
    AppUtilsKt.launchSafely(this, null, null, block as kotlin.jvm.functions.Function2<*, *, *>, 0)
