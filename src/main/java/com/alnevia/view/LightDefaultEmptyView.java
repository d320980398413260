/*
 * A final DefaultEmptyView subclass that only passes the context to its parent and adds no
 * behaviour.
 */
package com.alnevia.view;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class LightDefaultEmptyView extends DefaultEmptyView {
    public LightDefaultEmptyView(Context context) {
        super(context);
        AppMethodBeat.i(43138);
        AppMethodBeat.o(43138);
    }
}
