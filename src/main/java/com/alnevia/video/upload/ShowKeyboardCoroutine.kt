/*
 * Waits 200 ms, then makes the EditText focusable in both modes, requests focus, and asks the
 * InputMethodManager to show the soft keyboard for it.
 */
package com.alnevia.video.upload

import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import com.tencent.matrix.trace.core.AppMethodBeat

import app.util.CoroutineUtils

internal suspend fun EditText.showKeyboard() {
    AppMethodBeat.i(47032);
    CoroutineUtils.delay(200L);
    this.setFocusable(true);
    this.setFocusableInTouchMode(true);
    this.requestFocus();
    val systemService = this.getContext().getSystemService("input_method");
    (systemService as InputMethodManager).showSoftInput(this, 1);
    AppMethodBeat.o(47032);
}
