/*
 * A copyable preference labelled "UUID" whose text is fetched from UserUtils.getUuid each time
 * getCopyText runs, so it shows the current value and not one captured at construction.
 */
package com.alnevia.mepage.developermode;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.UserUtils;

public final class UUIDPreference extends BaseCopyablePreference {
    public UUIDPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public String getCopyLabel() {
        return "UUID";
    }

    @Override
    public String getCopyText() {
        AppMethodBeat.i(45131);
        String uuid = UserUtils.getUuid();
        AppMethodBeat.o(45131);
        return uuid;
    }
}
