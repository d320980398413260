/*
 * Empty-state view that differs from DefaultEmptyView only by returning the dark layout resource
 * from getLayoutId; its constructor just calls the parent one.
 */
package com.alnevia.view;

import android.content.Context;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class DarkDefaultEmptyView extends DefaultEmptyView {
    public DarkDefaultEmptyView(Context context) {
        super(context);
        AppMethodBeat.i(43184);
        AppMethodBeat.o(43184);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_default_empty_dark;
    }
}
