package com.iab.omid.library.applovin.internal;

import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;

import com.iab.omid.library.applovin.adsession.FriendlyObstructionPurpose;

public class e_2 {
    private final String b;
    private final String d;
    private final FriendlyObstructionPurpose c;
    private final com.iab.omid.library.applovin.weakreference.a a;

    public e_2(View view, FriendlyObstructionPurpose friendlyObstructionPurpose, String detailReason) {
        AppMethodBeat.i(19695);
        this.a = new com.iab.omid.library.applovin.weakreference.a(view);
        // getCanonicalName gives null for anonymous or local view classes, so d() can return null.
        this.b = view.getClass().getCanonicalName();
        this.c = friendlyObstructionPurpose;
        this.d = detailReason;
        AppMethodBeat.o(19695);
    }

    public String a() {
        return this.d;
    }

    public FriendlyObstructionPurpose b() {
        return this.c;
    }

    public com.iab.omid.library.applovin.weakreference.a c() {
        return this.a;
    }

    public String d() {
        return this.b;
    }
}
