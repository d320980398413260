package com.alnevia.mepage.developermode

import android.content.Context
import android.util.AttributeSet

import com.tencent.matrix.trace.core.AppMethodBeat

import app.push2.PushManager

open class OppoRegIdPreference(context: Context?, attributeSet: AttributeSet?) : RegIdPreference(context, attributeSet) {
    /**
     * Reads the current PushManager.token. Null or empty shows the retry text from
     * RegIdPreference.
     */
    override fun getRegId(): String? {
        AppMethodBeat.i(54187)
        val regId = PushManager.token
        AppMethodBeat.o(54187)
        return regId
    }
}
