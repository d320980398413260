/*
 * Builds a four-cell code entry from an EditText with a hidden cursor and four TextViews inflated
 * from a layout. Text changes and key events are handed to a watcher and a key listener that both
 * receive this view, with its public codeBuilder, content, codeViews and inputCompleteListener
 * fields. Focus requests and focus-change listeners are redirected to the EditText, so callers act
 * on the real input rather than on the surrounding layout.
 */
package com.alnevia.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.trace.util.TraceHelper;
import app.ui.widget.SecurityCodeKeyListener;
import app.ui.widget.SecurityCodeTextWatcher;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class SecurityCodeView extends RelativeLayout {
    public EditText editText;

    /**
     * Holds the typed characters. content is the String snapshot that getEditContent returns.
     */
    public StringBuilder codeBuilder;
    public TextView[] codeViews;
    public InputCompleteListener inputCompleteListener;
    /**
     * Nothing in this class assigns content except clearInput, so getEditContent can return null
     * before that.
     */
    public String content;

    public SecurityCodeView(Context context) {
        this(context, null);
    }

    public SecurityCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SecurityCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        codeBuilder = TraceHelper.newStringBuilderTraced(26383);
        // The array length must match the four cell ids looked up below.
        codeViews = new TextView[4];
        // The layout is inflated into this view, so the findViewById calls search its new
        // children.
        inflate(context, R.layout.view_security_code, this);
        editText = (EditText) findViewById(R.id.et);
        codeViews[0] = (TextView) findViewById(R.id.item_code_iv1);
        codeViews[1] = (TextView) findViewById(R.id.item_code_iv2);
        codeViews[2] = (TextView) findViewById(R.id.item_code_iv3);
        codeViews[3] = (TextView) findViewById(R.id.item_code_iv4);

        editText.setCursorVisible(false);
        AppMethodBeat.i(26387);
        editText.addTextChangedListener(new SecurityCodeTextWatcher(this));
        editText.setOnKeyListener(new SecurityCodeKeyListener(this));
        AppMethodBeat.o(26387);
        AppMethodBeat.o(26383);
    }

    public String getEditContent() {
        return this.content;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AppMethodBeat.i(26399);
        boolean onKeyDown = super.onKeyDown(keyCode, event);
        AppMethodBeat.o(26399);
        return onKeyDown;
    }

    /** Empties the typed code and its cells. */
    public void clearInput() {
        codeBuilder.delete(0, codeBuilder.length());
        // After clearing, content becomes the empty builder's string rather than null.
        content = codeBuilder.toString();
        for (TextView codeView : codeViews) {
            codeView.setText("");
        }
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        AppMethodBeat.i(26408);
        // The listener goes to the EditText, so focus changes of the layout itself are never
        // reported through this call.
        this.editText.setOnFocusChangeListener(onFocusChangeListener);
        AppMethodBeat.o(26408);
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        AppMethodBeat.i(26404);
        // The result is whether the EditText took focus, not whether the layout did.
        boolean requestFocus = this.editText.requestFocus(direction, previouslyFocusedRect);
        AppMethodBeat.o(26404);
        return requestFocus;
    }

    /**
     * onIncomplete receives whether the change was a deletion. onComplete takes no arguments, so
     * the typed code is read through getEditContent.
     */
    public interface InputCompleteListener {
        void onIncomplete(boolean deleted);

        void onComplete();
    }
}
