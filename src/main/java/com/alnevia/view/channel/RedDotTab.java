/*
 * A channel tab built from an inflated layout holding a text label, an image and a red dot. It is
 * exposed through TabView. While the dot is visible, the two padding getters report the dot's
 * extra width: a positive left value in right-to-left layouts, a negative right value otherwise,
 * and zero in every other case.
 */
package com.alnevia.view.channel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class RedDotTab extends LinearLayout implements BaseNewsChannelLayout.TabView {
    public View redDot;

    public TextView textView;

    public ImageView imageView;

    public RedDotTab(Context context) {
        super(context);
        AppMethodBeat.i(36763);
        initView();
        AppMethodBeat.o(36763);
    }

    public RedDotTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(36768);
        initView();
        AppMethodBeat.o(36768);
    }

    public RedDotTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        AppMethodBeat.i(36771);
        initView();
        AppMethodBeat.o(36771);
    }

    /**
     * Every constructor calls this, so the three child fields are assigned before construction
     * finishes. The layout is inflated with this view as its parent.
     */
    public final void initView() {
        AppMethodBeat.i(36773);
        inflate(getContext(), R.layout.reddot_view, this);
        textView = (TextView) findViewById(R.id.reddot_text_view);
        redDot = findViewById(R.id.reddot);
        imageView = (ImageView) findViewById(R.id.reddot_image_vew);
        AppMethodBeat.o(36773);
    }

    @Override
    public int getLineReferPaddingLeft() {
        AppMethodBeat.i(36786);
        // A hidden or gone dot adds no width, so the result is 0 whatever the direction. Each
        // early return closes its tracing call first.
        if (redDot.getVisibility() != View.VISIBLE) {
            AppMethodBeat.o(36786);
            return 0;
        }
        AppMethodBeat.i(36815);
        boolean isRtl = getResources().getBoolean(R.bool.is_right_to_left);
        AppMethodBeat.o(36815);
        if (isRtl) {
            // Width plus start margin, e.g. a 12 px dot with a 4 px margin gives 16. getWidth is 0
            // until the dot has been laid out, so before that only the margin counts.
            int reddotWidth = redDot.getWidth();
            MarginLayoutParams params = (MarginLayoutParams) redDot.getLayoutParams();
            int margin = params.getMarginStart();
            int result = reddotWidth + margin;
            AppMethodBeat.o(36786);
            return result;
        } else {
            AppMethodBeat.o(36786);
            return 0;
        }
    }

    @Override
    public int getLineReferPaddingRight() {
        AppMethodBeat.i(36789);
        if (redDot.getVisibility() != View.VISIBLE) {
            AppMethodBeat.o(36789);
            return 0;
        }
        AppMethodBeat.i(36815);
        boolean isRtl = getResources().getBoolean(R.bool.is_right_to_left);
        AppMethodBeat.o(36815);
        if (!isRtl) {
            int reddotWidth = redDot.getWidth();
            MarginLayoutParams params = (MarginLayoutParams) redDot.getLayoutParams();
            int margin = params.getMarginStart();
            // The left case mirrored with the sign flipped and the same start margin: a 12 px dot
            // with a 4 px margin gives -16.
            int result = -reddotWidth - margin;
            AppMethodBeat.o(36789);
            return result;
        } else {
            AppMethodBeat.o(36789);
            return 0;
        }
    }

    @Override
    public TextView getTextView() {
        return textView;
    }

    public void setCompoundDrawablePadding(int padding) {
        AppMethodBeat.i(36811);
        textView.setCompoundDrawablePadding(padding);
        AppMethodBeat.o(36811);
    }

    public void setImage(Drawable source) {
        AppMethodBeat.i(36807);
        imageView.setImageDrawable(source);
        AppMethodBeat.o(36807);
    }

    public void setShouldShowRedDot(boolean shouldShow) {
        AppMethodBeat.i(36813);
        // GONE rather than INVISIBLE frees the dot's space, and the padding getters then fall back
        // to 0.
        redDot.setVisibility(shouldShow ? VISIBLE : GONE);
        AppMethodBeat.o(36813);
    }

    public void setText(String text) {
        AppMethodBeat.i(36800);
        // The caller's text becomes the format argument of the italic_text string resource rather
        // than being shown verbatim.
        String title = getResources().getString(R.string.italic_text, text);
        textView.setText(title);
        AppMethodBeat.o(36800);
    }

    @Override
    public View getCustomView() {
        return this;
    }
}
