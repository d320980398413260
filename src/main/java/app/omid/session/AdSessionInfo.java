/*
 * Immutable record of one view together with its obstruction purpose and description. Everything
 * is captured once in the constructor and only read back through the getters.
 */
package app.omid.session;

import android.view.View;

import com.iab.omid.library.xiaomi.adsession.FriendlyObstructionPurpose;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.omid.view.ViewReference;

public class AdSessionInfo {
    public final ViewReference viewReference;
    public final String viewClassName;
    public final FriendlyObstructionPurpose purpose;
    public final String description;

    /**
     * The view is dereferenced for its class, so a null view throws NullPointerException.
     * getCanonicalName returns null for anonymous or local view classes.
     */
    public AdSessionInfo(View view, FriendlyObstructionPurpose friendlyObstructionPurpose, String str) {
        AppMethodBeat.i(16559);
        this.viewReference = new ViewReference(view);
        this.viewClassName = view.getClass().getCanonicalName();
        this.purpose = friendlyObstructionPurpose;
        this.description = str;
        AppMethodBeat.o(16559);
    }

    public String getDescription() {
        return this.description;
    }

    public FriendlyObstructionPurpose getPurpose() {
        return this.purpose;
    }

    public ViewReference getViewReference() {
        return this.viewReference;
    }

    public String getViewClassName() {
        return this.viewClassName;
    }
}
