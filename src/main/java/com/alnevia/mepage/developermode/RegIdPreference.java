/*
 * A copyable preference labelled "RegId" whose text comes from getRegId, which subclasses override
 * to supply the id.
 */
package com.alnevia.mepage.developermode;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class RegIdPreference extends BaseCopyablePreference {
    public RegIdPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * The base returns empty, so a plain RegIdPreference always copies the retry message.
     */
    public String getRegId() {
        return "";
    }

    @Override
    public String getCopyLabel() {
        return "RegId";
    }

    @Override
    public String getCopyText() {
        AppMethodBeat.i(45252);
        String regId = getRegId();
        // TextUtils.isEmpty treats both null and "" as empty.
        if (TextUtils.isEmpty(regId)) {
            regId = "null, retry when there is a network";
        }
        AppMethodBeat.o(45252);
        return regId;
    }
}
