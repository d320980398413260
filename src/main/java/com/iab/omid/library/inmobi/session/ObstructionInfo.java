/*
 * Holds one friendly obstruction: the view passed to e.a, the view's class name, its purpose and a
 * description. All four are set once in the constructor and have getters only.
 */
package com.iab.omid.library.inmobi.session;

import android.view.View;

import com.iab.omid.library.inmobi.adsession.FriendlyObstructionPurpose;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class ObstructionInfo {
    private final String className;
    private final String description;
    private final FriendlyObstructionPurpose purpose;
    private final com.iab.omid.library.inmobi.e.a view;

    public ObstructionInfo(View view, FriendlyObstructionPurpose purpose, String description) {
        AppMethodBeat.i(2779);
        this.view = new com.iab.omid.library.inmobi.e.a(view);
        // The name is read once here. getCanonicalName gives null for anonymous or local view
        // classes, and a null view throws at this point.
        this.className = view.getClass().getCanonicalName();
        this.purpose = purpose;
        this.description = description;
        AppMethodBeat.o(2779);
    }

    public com.iab.omid.library.inmobi.e.a getView() {
        return this.view;
    }

    public String getClassName() {
        return this.className;
    }

    public FriendlyObstructionPurpose getPurpose() {
        return this.purpose;
    }

    public String getDescription() {
        return this.description;
    }
}
