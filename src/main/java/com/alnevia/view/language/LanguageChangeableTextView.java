/*
 * A text view that adds itself to the shared LazySetHolder object set when attached to a window
 * and removes itself when detached. Each constructor chains to the three-argument one, which
 * checks the android:text and android:hint attributes. setTextById and setTextWithString pass
 * straight through to setText.
 */
package com.alnevia.view.language;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.cloudconfig.LazySetHolder;

public class LanguageChangeableTextView extends AppCompatTextView {
    public LanguageChangeableTextView(Context context) {
        this(context, null);
    }

    public LanguageChangeableTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public LanguageChangeableTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        AppMethodBeat.i(26497);
        parseResourceAttributes(attributeSet);
        AppMethodBeat.o(26497);
    }

    /**
     * Checks text first, then hint, each the same way; a null attribute set skips both.
     */
    public final void parseResourceAttributes(AttributeSet attributeSet) {
        AppMethodBeat.i(26499);
        String attr;
        if (attributeSet != null) {
            String attr2 = attributeSet.getAttributeValue("http://schemas.android.com/apk/res/android", "text");
            if (attr2 != null && attr2.length() >= 2) {
                try {
                    // Drops the first character and tries to read the rest as an integer. Values
                    // shorter than 2 characters are skipped, and a non-numeric rest throws
                    // NumberFormatException, which is caught.
                    Integer.valueOf(attr2.substring(1, attr2.length())).intValue();
                } catch (NumberFormatException e) {
                    // Literal text, not a resource reference.
                }
            }
            attr = attributeSet.getAttributeValue("http://schemas.android.com/apk/res/android", "hint");
            if (attr != null && attr.length() >= 2) {
                try {
                    Integer.valueOf(attr.substring(1, attr.length())).intValue();
                } catch (NumberFormatException e) {
                    // Literal hint, not a resource reference.
                }
            }
        }
        AppMethodBeat.o(26499);
    }

    public void setTextById(int resid) {
        AppMethodBeat.i(26503);
        setText(resid);
        AppMethodBeat.o(26503);
    }

    public void setTextWithString(String text) {
        AppMethodBeat.i(26506);
        setText(text);
        AppMethodBeat.o(26506);
    }

    @Override
    public void onAttachedToWindow() {
        AppMethodBeat.i(26517);
        super.onAttachedToWindow();
        LazySetHolder holder = LazySetHolder.getInstance();
        AppMethodBeat.i(25387);
        // The view stays in the holder's set only while it is attached; onDetachedFromWindow
        // removes it.
        holder.objectSet.add(this);
        AppMethodBeat.o(25387);
        AppMethodBeat.o(26517);
    }

    @Override
    public void onDetachedFromWindow() {
        AppMethodBeat.i(26521);
        super.onDetachedFromWindow();
        LazySetHolder holder = LazySetHolder.getInstance();
        AppMethodBeat.i(25390);
        // Removal pairs with the add on attach, so a detached view leaves the set.
        holder.objectSet.remove(this);
        AppMethodBeat.o(25390);
        AppMethodBeat.o(26521);
    }
}
