/*
 * A WebView that listens to its own touches and, at the start of each gesture, tells its parents
 * whether they may intercept it, based on where the finger went down. The listener always returns
 * false, so the WebView still handles every touch itself.
 */
package com.alnevia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.core.view.NestedScrollingChild;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class HorizonScrollWebView extends WebView implements NestedScrollingChild, View.OnTouchListener {
    public HorizonScrollWebView(Context context) {
        super(context);
        AppMethodBeat.i(26042);
        initTouchListener();
        AppMethodBeat.o(26042);
    }

    public HorizonScrollWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        AppMethodBeat.i(26046);
        initTouchListener();
        AppMethodBeat.o(26046);
    }

    public HorizonScrollWebView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        AppMethodBeat.i(26051);
        initTouchListener();
        AppMethodBeat.o(26051);
    }

    public final void initTouchListener() {
        AppMethodBeat.i(26056);
        // The view is its own touch listener, so onTouch sees each event before the WebView's own
        // touch handling.
        setOnTouchListener(this);
        AppMethodBeat.o(26056);
    }

    // Touches starting in the bottom quarter keep the parent from intercepting
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        AppMethodBeat.i(26060);
        float y = motionEvent.getY();
        // Example: a height of 800px gives a threshold of 600px; a down at y 650 blocks parent
        // interception, while a down at y 300 allows it.
        float height = (((float) getHeight()) * 3.0f) / 4.0f;
        // Only ACTION_DOWN makes the choice; the later events of the gesture keep it.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (y > height) {
                requestDisallowInterceptTouchEvent(true);
            } else {
                requestDisallowInterceptTouchEvent(false);
            }
        }
        AppMethodBeat.o(26060);
        // Returning false leaves the event to the WebView's normal handling.
        return false;
    }

    @Override
    public boolean performClick() {
        AppMethodBeat.i(26057);
        boolean performClick = super.performClick();
        AppMethodBeat.o(26057);
        return performClick;
    }
}
