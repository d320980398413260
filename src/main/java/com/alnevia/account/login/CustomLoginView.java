/*
 * Draws one login button: a framed icon and label inflated from custom_login_view, with icon,
 * text, text color and background taken from XML attributes or from setters. Both constructors
 * fill the fields with defaults, optionally override them from attributes, then call initView,
 * which binds the two child views and applies the fields. Touch handling dims icon and text while
 * pressed and restores them on release or cancel. The setters store each value in its field as
 * well as on the view.
 */
package com.alnevia.account.login;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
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
    public ImageView imageView;
    public TextView textView;
    public int iconRes;
    public String text;
    public int backgroundRes;
    /**
     * Stored so touches can restore it after the pressed tint; the default -1 is opaque white,
     * 0xFFFFFFFF.
     */
    public int textColor;

    public CustomLoginView(Context context) {
        super(context);
        AppMethodBeat.i(42186);
        this.iconRes = R.drawable.style2_facebook;
        this.text = "";
        this.backgroundRes = R.drawable.login_btn_bg;
        this.textColor = -1;
        initView(context);
        AppMethodBeat.o(42186);
    }

    public CustomLoginView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        AppMethodBeat.i(42190);
        this.iconRes = R.drawable.style2_facebook;
        this.text = "";
        this.backgroundRes = R.drawable.login_btn_bg;
        this.textColor = -1;
        // Styleable indices are read as 0 icon, 1 text, 2 text color, 3 background, each falling
        // back to the default just assigned.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, com.alnevia.R.styleable.CustomLoginView);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "context.obtainStyledAttr\u2026tyleable.CustomLoginView)");
        // A missing icon attribute keeps the Facebook icon set above.
        this.iconRes = obtainStyledAttributes.getResourceId(0, this.iconRes);
        String string = obtainStyledAttributes.getString(1);
        // A missing text attribute gives an empty label rather than null.
        this.text = string == null ? "" : string;
        this.backgroundRes = obtainStyledAttributes.getResourceId(3, this.backgroundRes);
        this.textColor = obtainStyledAttributes.getColor(2, this.textColor);
        // The TypedArray is recycled once all four values are copied into fields, before initView
        // uses them.
        obtainStyledAttributes.recycle();
        initView(context);
        AppMethodBeat.o(42190);
    }

    /**
     * Must run once before any setter or touch event, because those throw if imageView or textView
     * is still unset; both constructors call it last so the fields are final by then.
     */
    public final void initView(Context context) {
        AppMethodBeat.i(42160);
        // Inflating with this as parent attaches the layout's children directly to this
        // FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.custom_login_view, this);
        setBackgroundResource(this.backgroundRes);
        View foundImage = findViewById(R.id.view_img);
        Intrinsics.checkNotNullExpressionValue(foundImage, "findViewById(R.id.view_img)");
        this.imageView = (ImageView) foundImage;
        View foundText = findViewById(R.id.view_text);
        Intrinsics.checkNotNullExpressionValue(foundText, "findViewById(R.id.view_text)");
        this.textView = (TextView) foundText;
        ImageView imageView = this.imageView;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageView");
            throw null;
        }
        imageView.setImageResource(this.iconRes);
        TextView textView = this.textView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textView");
            throw null;
        }
        textView.setTextColor(this.textColor);
        TextView textView2 = this.textView;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textView");
            throw null;
        }
        textView2.setText(this.text);
        AppMethodBeat.o(42160);
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent motionEvent) {
        AppMethodBeat.i(42164);
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        int action = motionEvent.getAction();
        if (action == 0) {
            ImageView imageView = this.imageView;
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imageView");
                throw null;
            }
            imageView.setAlpha(0.6f);
            TextView textView = this.textView;
            if (textView != null) {
                // pressed: text keeps its color at 60% alpha
                textView.setTextColor((((int) 153.0f) << 24) | (this.textColor & 16777215));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("textView");
                throw null;
            }
        } else if (action == 1 || action == 3) {
            ImageView imageView2 = this.imageView;
            if (imageView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imageView");
                throw null;
            }
            imageView2.setAlpha(1.0f);
            TextView textView2 = this.textView;
            if (textView2 != null) {
                textView2.setTextColor(this.textColor);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("textView");
                throw null;
            }
        }
        boolean onTouchEvent = super.onTouchEvent(motionEvent);
        AppMethodBeat.o(42164);
        return onTouchEvent;
    }

    /**
     * Keeps backgroundRes in step with the background actually shown.
     */
    public final void setViewBackground(int i) {
        AppMethodBeat.i(42166);
        this.backgroundRes = i;
        setBackgroundResource(i);
        AppMethodBeat.o(42166);
    }

    /**
     * Stores the icon as well so the field matches the displayed image.
     */
    public final void setViewResource(int i) {
        AppMethodBeat.i(42170);
        this.iconRes = i;
        ImageView imageView = this.imageView;
        if (imageView != null) {
            imageView.setImageResource(i);
            AppMethodBeat.o(42170);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("imageView");
        throw null;
    }

    public final void setViewText(String str) {
        AppMethodBeat.i(42174);
        Intrinsics.checkNotNullParameter(str, "text");
        this.text = str;
        TextView textView = this.textView;
        if (textView != null) {
            textView.setText(str);
            AppMethodBeat.o(42174);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("textView");
        throw null;
    }

    /**
     * API 23 and later use the context-free setTextAppearance; older versions need the Context
     * overload. This does not update textColor, so the touch handler keeps restoring the stored
     * color.
     */
    public final void setViewTextAppearance(int i) {
        AppMethodBeat.i(42180);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            TextView textView = this.textView;
            if (textView != null) {
                textView.setTextAppearance(i);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("textView");
                throw null;
            }
        } else {
            TextView textView2 = this.textView;
            if (textView2 != null) {
                textView2.setTextAppearance(getContext(), i);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("textView");
                throw null;
            }
        }
        AppMethodBeat.o(42180);
    }

    /**
     * Updates the stored color too, so the pressed tint and the release restore both use the new
     * value.
     */
    public final void setViewTextColor(int i) {
        AppMethodBeat.i(42176);
        this.textColor = i;
        TextView textView = this.textView;
        if (textView != null) {
            textView.setTextColor(i);
            AppMethodBeat.o(42176);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("textView");
        throw null;
    }
}
