/*
 * Copyable row labelled "UUID" that shows UserUtils.getAnonymousId, read again on every bind
 * through the base class's call to getValue.
 */
package com.alnevia.mepage.developermode

import android.content.Context
import android.util.AttributeSet

import com.tencent.matrix.trace.core.AppMethodBeat

import app.util.UserUtils

class UUIDPreference(context: Context?, attributeSet: AttributeSet?) : BaseCopyablePreference(context, attributeSet) {
    override fun getLabel(): String {
        return "UUID"
    }

    override fun getValue(): String? {
        AppMethodBeat.i(54186)
        val anonymousId = UserUtils.getAnonymousId()
        AppMethodBeat.o(54186)
        return anonymousId
    }
}
