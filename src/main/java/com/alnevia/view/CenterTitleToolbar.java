/*
 * Toolbar that holds its own centered, single-line title TextView. The constructor creates the
 * view and adds it. The setters then change its text, start drawable, typeface, color and size;
 * the color and size setters take resource ids and resolve them against the toolbar's context.
 */
package com.alnevia.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.content.DensityUtils;

public class CenterTitleToolbar extends Toolbar {
    /**
     * Created in every constructor path, since the shorter constructors chain to the
     * three-argument one.
     */
    public TextView centerTitleView;

    public CenterTitleToolbar(Context context) {
        this(context, null);
    }

    public CenterTitleToolbar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CenterTitleToolbar(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        AppMethodBeat.i(26100);
        initCenterTitleView();
        AppMethodBeat.o(26100);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        AppMethodBeat.i(26108);
        super.onLayout(changed, l, t, r, b);
        AppMethodBeat.o(26108);
    }

    private void initCenterTitleView() {
        AppMethodBeat.i(26104);
        this.centerTitleView = new TextView(getContext());
        // WRAP_CONTENT width and height with gravity 17, which is Gravity.CENTER, so Toolbar
        // centers the view both ways within the bar.
        Toolbar.LayoutParams params = new Toolbar.LayoutParams(-2, -2, 17);
        this.centerTitleView.setLayoutParams(params);
        this.centerTitleView.setGravity(Gravity.CENTER);
        this.centerTitleView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        // Size is applied in pixels because getDimension already returns a pixel value; a scaled
        // unit would convert it a second time.
        this.centerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.toolbar_title_size));
        this.centerTitleView.setTypeface(Typeface.create("sans-serif", Typeface.BOLD_ITALIC));
        // One line with a trailing ellipsis keeps a long title from growing the bar's height.
        this.centerTitleView.setMaxLines(1);
        this.centerTitleView.setEllipsize(TextUtils.TruncateAt.END);
        addView(this.centerTitleView);
        AppMethodBeat.o(26104);
    }

    public void setCenterTitle(int resId) {
        AppMethodBeat.i(26114);
        this.centerTitleView.setText(resId);
        AppMethodBeat.o(26114);
    }

    public void setCenterTitle(CharSequence title) {
        AppMethodBeat.i(26117);
        this.centerTitleView.setText(title);
        AppMethodBeat.o(26117);
    }

    public void setCenterTitleDrawable(Drawable drawable) {
        AppMethodBeat.i(26120);
        // The drawable goes in the start slot (left in left-to-right layouts, right in
        // right-to-left) with a 2dp gap before the text; the other three slots are cleared.
        int padding = DensityUtils.dpToPxDefault(2.0f);
        AppMethodBeat.i(26125);
        this.centerTitleView.setCompoundDrawablePadding(padding);
        this.centerTitleView.setCompoundDrawablesRelative(drawable, null, null, null);
        AppMethodBeat.o(26125);
        AppMethodBeat.o(26120);
    }

    public void setCenterTypeface(Typeface typeface) {
        AppMethodBeat.i(26112);
        this.centerTitleView.setTypeface(typeface);
        AppMethodBeat.o(26112);
    }

    /**
     * colorRes is a color resource id, not an ARGB value; ContextCompat.getColor throws
     * Resources.NotFoundException for an id that is not a color resource.
     */
    public void setCenterTitleColor(int colorRes) {
        AppMethodBeat.i(26141);
        TextView textView = this.centerTitleView;
        if (textView != null) {
            textView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        }
        AppMethodBeat.o(26141);
    }

    /**
     * textSizeId is a dimension resource id; its pixel value is applied directly, as in the
     * constructor.
     */
    public void setCenterTitleSize(int textSizeId) {
        AppMethodBeat.i(26146);
        TextView textView = this.centerTitleView;
        if (textView != null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(textSizeId));
        }
        AppMethodBeat.o(26146);
    }
}
