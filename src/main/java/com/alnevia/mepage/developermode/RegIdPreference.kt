/*
 * Copyable "RegId" row that replaces an empty token with a fixed hint string. Subclasses supply
 * the token by overriding getRegId.
 */
package com.alnevia.mepage.developermode

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet

import com.tencent.matrix.trace.core.AppMethodBeat

open class RegIdPreference(context: Context?, attributeSet: AttributeSet?) : BaseCopyablePreference(context, attributeSet) {
    open fun getRegId(): String? {
        return ""
    }

    override fun getLabel(): String {
        return "RegId"
    }

    override fun getValue(): String? {
        AppMethodBeat.i(54268)
        val regId = getRegId()
        // TextUtils.isEmpty is true for both null and "", so the default getRegId always leads to
        // the hint text.
        val value = if (TextUtils.isEmpty(regId)) "null, retry when there is a network" else regId
        AppMethodBeat.o(54268)
        return value
    }
}
