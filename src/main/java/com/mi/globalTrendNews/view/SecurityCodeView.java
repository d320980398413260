/*
 * A four-digit code entry view built from an inflated layout. An EditText with a hidden cursor
 * takes the input and four TextViews show the digits. Text changes and key presses on that
 * EditText go to SecurityCodeTextWatcher and SecurityCodeKeyListener, each given this view. The
 * digits are kept in codeBuilder, mirrored as a string in code, and tracked with remainingCount.
 * Focus requests and focus listeners on this view are redirected to the EditText.
 */
package com.mi.globalTrendNews.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.funnypuri.client.R;
import com.mi.globalTrendNews.account.VerifyActivity;

import app.core.common.account.VerifyCodeInputListener;
import app.core.common.view.SecurityCodeKeyListener;
import app.core.common.view.SecurityCodeTextWatcher;

public class SecurityCodeView extends RelativeLayout {

    public StringBuilder codeBuilder = new StringBuilder();
    /**
     * Starts at 4, the number of digit boxes. deleteLastDigit uses it as the end index of the
     * character to remove.
     */
    public int remainingCount = 4;
    public TextView[] codeViews = new TextView[4];
    public EditText codeEditText;
    public OnInputCompleteListener inputCompleteListener;
    public String code;

    public SecurityCodeView(Context context) {
        this(context, null, 0);
    }

    public SecurityCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SecurityCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_security_code, this);
        codeEditText = findViewById(R.id.et);
        codeViews[0] = findViewById(R.id.item_code_iv1);
        codeViews[1] = findViewById(R.id.item_code_iv2);
        codeViews[2] = findViewById(R.id.item_code_iv3);
        codeViews[3] = findViewById(R.id.item_code_iv4);
        codeEditText.setCursorVisible(false);
        codeEditText.addTextChangedListener(new SecurityCodeTextWatcher(this));

        codeEditText.setOnKeyListener(new SecurityCodeKeyListener(this));
    }


    public void setInputCompleteListener(OnInputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    public String getEditContent() {
        return code;
    }

    public void clearCode() {
        codeBuilder.delete(0, codeBuilder.length());
        // code becomes the empty string and every box is blanked. remainingCount is left
        // unchanged.
        code = codeBuilder.toString();
        for (TextView codeView : codeViews) {
            codeView.setText("");
        }
    }

    public interface OnInputCompleteListener {
    }

    public boolean deleteLastDigit() {
        // When remainingCount is 0 it is reset to 4 and true is returned without deleting
        // anything. Every other path returns false.
        if(remainingCount == 0){
            remainingCount = 4;
            return true;
        } else {
            if (codeBuilder.length() > 0) {
                //删除最后一位
                codeBuilder.delete(remainingCount - 1, remainingCount);
                remainingCount--;
                code = codeBuilder.toString();
                int length = codeBuilder.length();
                if (length < codeViews.length) {
                    //清空被删除位置的显示
                    codeViews[length].setText("");
                }
                if (inputCompleteListener != null) {
                    // The listener is cast to VerifyCodeInputListener to reach its activity. That
                    // activity's next button is then disabled after any deletion.
                    Button nextButton = VerifyActivity.getNextButton(((VerifyCodeInputListener) inputCompleteListener).activity);
                    if (nextButton != null) {
                        nextButton.setEnabled(false);
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // The result is whatever the EditText's own focus request returns.
        return codeEditText.requestFocus(direction,previouslyFocusedRect);
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        codeEditText.setOnFocusChangeListener(l);
    }
}
