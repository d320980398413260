package org.jetbrains.anko

import android.content.Context
import android.os.Handler
import android.os.Looper

/*
 * Stand-in for the one helper the app uses from Anko (org.jetbrains.anko, not in the registry):
 * runs the block on the main thread, at once when already there, otherwise posted to it.
 */
private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

fun Context.runOnUiThread(f: Context.() -> Unit) {
    if (Looper.getMainLooper() === Looper.myLooper()) {
        f()
    } else {
        mainHandler.post { f() }
    }
}
