/*
 * A copyable preference labelled "Rid" whose text is the value getUserIcon returns from the
 * AccountManager2 instance, read again each time getCopyText runs.
 */
package com.alnevia.mepage.developermode;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.account.AccountManager2;

public final class RidPreference extends BaseCopyablePreference {
    @Override
    public String getCopyLabel() {
        return "Rid";
    }

    @Override
    public String getCopyText() {
        AppMethodBeat.i(45200);
        String userIcon = AccountManager2.getInstance().getUserIcon();
        AppMethodBeat.o(45200);
        return userIcon;
    }

    public RidPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
