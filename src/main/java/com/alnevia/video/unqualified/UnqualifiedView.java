/*
 * Frame layout that inflates a layout holding a TextSwitcher and shows text in it. The constructor
 * wires a SwitcherViewFactory into the switcher before adding the inflated tree as a child.
 * setData then puts new text into the switcher's current view.
 */
package com.alnevia.video.unqualified;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.video.unqualified.SwitcherViewFactory;

import kotlin.jvm.internal.Intrinsics;

public final class UnqualifiedView extends FrameLayout {
    public TextSwitcher textSwitcher;

    public UnqualifiedView(Context context) {
        this(context, null, 0, 6);
    }

    public UnqualifiedView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4);
    }

    public UnqualifiedView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkNotNullParameter(context, "context");
        AppMethodBeat.i(32300);
        AppMethodBeat.i(32293);
        // Inflated with no parent, so the tree joins this view only through the addView call
        // below.
        View inflate = FrameLayout.inflate(context, R.layout.slide_video_pager_item_unqualified_view, null);
        TextSwitcher textSwitcher = (TextSwitcher) inflate.findViewById(R.id.tv_switcher);
        this.textSwitcher = textSwitcher;
        if (textSwitcher != null) {
            // The switcher builds its child views from this factory, so it must be set before any
            // text is shown.
            textSwitcher.setFactory(new SwitcherViewFactory(context));
        }
        addView(inflate);
        AppMethodBeat.o(32293);
        AppMethodBeat.o(32300);
    }

    public UnqualifiedView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask) {
        // Bit 2 of mask gives null attributes and bit 4 a default style of -1; the one-argument
        // constructor passes 6, so both apply.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? -1 : defStyleAttr);
        AppMethodBeat.i(32302);
        AppMethodBeat.o(32302);
    }

    public final void setData(SpannableStringBuilder spannableStringBuilder) {
        TextSwitcher textSwitcher;
        AppMethodBeat.i(32295);
        // Null text or a missing switcher leaves the current text as it is; setCurrentText changes
        // the text without the switcher's animation.
        if (spannableStringBuilder != null && (textSwitcher = this.textSwitcher) != null) {
            textSwitcher.setCurrentText(spannableStringBuilder);
        }
        AppMethodBeat.o(32295);
    }
}
