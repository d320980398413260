/*
 * Holds the fixed description of a view declared as a friendly obstruction. The view is wrapped in
 * a ViewRef, and its canonical class name, purpose and detailed reason are captured once at
 * construction.
 */
package com.iab.omid.library.amazon.session;

import android.view.View;

import com.iab.omid.library.amazon.adsession.FriendlyObstructionPurpose;
import com.iab.omid.library.amazon.reference.ViewRef;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class ObstructionInfo {
    private final ViewRef view;
    private final String className;
    private final FriendlyObstructionPurpose purpose;
    private final String detailedReason;

    public ObstructionInfo(View view, FriendlyObstructionPurpose friendlyObstructionPurpose, String detailedReason) {
        AppMethodBeat.i(5032);
        this.view = new ViewRef(view);
        // The view must not be null here. The canonical name can be null, for example for
        // anonymous classes.
        this.className = view.getClass().getCanonicalName();
        this.purpose = friendlyObstructionPurpose;
        this.detailedReason = detailedReason;
        AppMethodBeat.o(5032);
    }

    public ViewRef getView() {
        return this.view;
    }

    public String getClassName() {
        return this.className;
    }

    public FriendlyObstructionPurpose getPurpose() {
        return this.purpose;
    }

    public String getDetailedReason() {
        return this.detailedReason;
    }
}
