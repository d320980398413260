/*
 * Builds a login button as a FrameLayout that inflates a layout holding an icon and a label and
 * fills them from XML attributes or built-in defaults. Both constructors settle iconRes, text,
 * backgroundRes and textColor first and only then call init, which inflates the layout, caches the
 * two child views and applies those four values, so the fields must be final before init runs.
 * onTouchEvent dims icon and label while pressed, restores them on release or cancel, then hands
 * the event to the standard View handling.
 */
package com.alnevia.account.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class CustomLoginView extends FrameLayout {
    public int iconRes;
    public String text = "";
    /**
     * Used as the background unless the XML supplies attribute index 3.
     */
    public int backgroundRes = R.drawable.login_btn_bg;
    /**
     * As an ARGB int, -1 is 0xFFFFFFFF, opaque white, the label color when no attribute overrides
     * it.
     */
    public int textColor = -1;
    public ImageView imageView;
    public TextView textView;

    public CustomLoginView(Context context) {
        super(context);
        AppMethodBeat.i(99169);
        // Code-created instances have no attributes, so the default icon is set here before init
        // applies it.
        this.iconRes = R.drawable.style2_facebook;
        init(context);
        AppMethodBeat.o(99169);
    }

    public CustomLoginView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        AppMethodBeat.i(99174);
        this.iconRes = R.drawable.style2_facebook;
        // Indices 0 to 3 below follow the styleable array order: icon, text, color, background;
        // each getter falls back to the current field value when the attribute is absent.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, com.alnevia.R.styleable.CustomLoginView);
        this.iconRes = obtainStyledAttributes.getResourceId(0, this.iconRes);
        String string = obtainStyledAttributes.getString(1);
        // A missing text attribute becomes an empty label rather than null.
        if (string == null) {
            string = "";
        }
        this.text = string;
        this.backgroundRes = obtainStyledAttributes.getResourceId(3, this.backgroundRes);
        this.textColor = obtainStyledAttributes.getColor(2, this.textColor);
        // The TypedArray is released before init; it must not be read after this call.
        obtainStyledAttributes.recycle();
        init(context);
        AppMethodBeat.o(99174);
    }

    public final void init(Context context) {
        AppMethodBeat.i(99152);
        // Passing this as the root attaches the inflated children directly to this FrameLayout, so
        // the lookups below search them.
        LayoutInflater.from(context).inflate(R.layout.custom_login_view, this);
        setBackgroundResource(this.backgroundRes);
        // The Intrinsics check throws if the inflated layout lacks this id, so a layout edit that
        // drops the view fails here.
        View findViewById = findViewById(R.id.view_img);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.view_img)");
        this.imageView = (ImageView) findViewById;
        View findViewById2 = findViewById(R.id.view_text);
        Intrinsics.checkExpressionValueIsNotNull(findViewById2, "findViewById(R.id.view_text)");
        this.textView = (TextView) findViewById2;
        ImageView imageView = this.imageView;
        if (imageView != null) {
            imageView.setImageResource(this.iconRes);
            setBackgroundResource(this.backgroundRes);
            TextView textView = this.textView;
            if (textView != null) {
                textView.setTextColor(this.textColor);
                TextView textView2 = this.textView;
                if (textView2 != null) {
                    textView2.setText(this.text);
                    AppMethodBeat.o(99152);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("textView");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("textView");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("imageView");
        throw null;
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent motionEvent) {
        AppMethodBeat.i(99161);
        Intrinsics.checkParameterIsNotNull(motionEvent, "event");
        int action = motionEvent.getAction();
        // Action 0 is ACTION_DOWN; 1 and 3 below are ACTION_UP and ACTION_CANCEL.
        if (action == 0) {
            ImageView imageView = this.imageView;
            if (imageView != null) {
                imageView.setAlpha(0.6f);
                TextView textView = this.textView;
                // Masking with 16777215 (0xFFFFFF) keeps the RGB bits and 153 << 24 sets alpha
                // 0x99; with the default white, 0xFFFFFFFF becomes 0x99FFFFFF.
                if (textView != null) {
                    // pressed state: same color at 60% alpha
                    textView.setTextColor((this.textColor & 16777215) | ((int) 153.0f) << 24);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("textView");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("imageView");
                throw null;
            }
        } else if (action == 1 || action == 3) {
            // Restoring on cancel as well as up keeps the dimmed look from sticking when a parent
            // takes over the gesture.
            ImageView imageView2 = this.imageView;
            if (imageView2 != null) {
                imageView2.setAlpha(1.0f);
                TextView textView2 = this.textView;
                if (textView2 != null) {
                    textView2.setTextColor(this.textColor);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("textView");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("imageView");
                throw null;
            }
        }
        // Calling super lets the framework still run press and click handling; its return value
        // decides whether later events of the gesture arrive here.
        boolean onTouchEvent = super.onTouchEvent(motionEvent);
        AppMethodBeat.o(99161);
        return onTouchEvent;
    }
}
