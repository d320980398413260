/*
 * A copyable preference labelled "Gaid" whose text is the value UserUtils.getGaid returns each
 * time getCopyText runs, so it is never a stored copy.
 */
package com.alnevia.mepage.developermode;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.UserUtils;

public final class GaidPreference extends BaseCopyablePreference {
    public GaidPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public String getCopyLabel() {
        return "Gaid";
    }

    @Override
    public String getCopyText() {
        AppMethodBeat.i(45121);
        String gaid = UserUtils.getGaid();
        AppMethodBeat.o(45121);
        return gaid;
    }
}
