package com.alnevia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Every nested scrolling method of the View is forwarded to nestedHelper, which the two-argument
 * constructor creates. Any override that runs before that assignment would dereference null.
 */
public class NestedLinearLayout extends LinearLayout implements NestedScrollingChild {
    public NestedScrollingChildHelper nestedHelper;

    public NestedLinearLayout(Context context) {
        this(context, null);
    }

    public NestedLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        AppMethodBeat.i(26409);
        this.nestedHelper = new NestedScrollingChildHelper(this);
        AppMethodBeat.o(26409);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        AppMethodBeat.i(26419);
        boolean k = this.nestedHelper.isNestedScrollingEnabled();
        AppMethodBeat.o(26419);
        return k;
    }

    @Override
    public boolean startNestedScroll(int i) {
        AppMethodBeat.i(26422);
        boolean o = this.nestedHelper.startNestedScroll(i);
        AppMethodBeat.o(26422);
        return o;
    }

    @Override
    public void stopNestedScroll() {
        AppMethodBeat.i(26427);
        this.nestedHelper.stopNestedScroll();
        AppMethodBeat.o(26427);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        AppMethodBeat.i(26431);
        boolean i = this.nestedHelper.hasNestedScrollingParent();
        AppMethodBeat.o(26431);
        return i;
    }

    @Override
    public boolean dispatchNestedScroll(int i, int i3, int i4, int i5, int[] iArr) {
        AppMethodBeat.i(26435);
        boolean f = this.nestedHelper.dispatchNestedScroll(i, i3, i4, i5, iArr);
        AppMethodBeat.o(26435);
        return f;
    }

    @Override
    public boolean dispatchNestedPreScroll(int i, int i3, int[] iArr, int[] iArr2) {
        AppMethodBeat.i(26439);
        boolean c = this.nestedHelper.dispatchNestedPreScroll(i, i3, iArr, iArr2);
        AppMethodBeat.o(26439);
        return c;
    }

    @Override
    public boolean dispatchNestedFling(float f, float f3, boolean z) {
        AppMethodBeat.i(26442);
        boolean a = this.nestedHelper.dispatchNestedFling(f, f3, z);
        AppMethodBeat.o(26442);
        return a;
    }

    @Override
    public boolean dispatchNestedPreFling(float f, float f3) {
        AppMethodBeat.i(26444);
        boolean b = this.nestedHelper.dispatchNestedPreFling(f, f3);
        AppMethodBeat.o(26444);
        return b;
    }

    @Override // android.view.ViewGroup, android.view.View
    public void onDetachedFromWindow() {
        AppMethodBeat.i(26448);
        // super detaches the view first, and nestedHelper is called only afterwards.
        super.onDetachedFromWindow();
        this.nestedHelper.onDetachedFromWindow();
        AppMethodBeat.o(26448);
    }

    @Override
    public void onStopNestedScroll(View view) {
        AppMethodBeat.i(26452);
        // This is a parent-side callback, and the finishing child view is handed to nestedHelper
        // unchanged.
        this.nestedHelper.onStopNestedScroll(view);
        AppMethodBeat.o(26452);
    }

    @Override
    public void setNestedScrollingEnabled(boolean z) {
        AppMethodBeat.i(26414);
        // The enabled state is kept only in nestedHelper, and isNestedScrollingEnabled reads it
        // back from there.
        this.nestedHelper.setNestedScrollingEnabled(z);
        AppMethodBeat.o(26414);
    }
}
