/*
 * Keeps the phone field's clear button in step with focus: on each focus change, the button shows
 * only if the watched view gained focus and the phone field holds text.
 */
package account.login.phone;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.R$id;
import com.alnevia.account.login.PhoneActivity;

public final class PhoneFocusChangeListener implements View.OnFocusChangeListener {
    public final PhoneActivity activity;

    public PhoneFocusChangeListener(PhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        PhoneActivity activity = this.activity;
        AppMethodBeat.i(51222);
        ImageView clearButton = (ImageView) activity.findCachedView(R$id.btn_clear);
        // The clear button shows only while the focused phone field has text
        int visibility = View.VISIBLE;
        // Losing focus hides the button even when text remains; gaining focus with text of length
        // 0 also hides it.
        if (hasFocus) {
            CharSequence text = ((EditText) activity.findCachedView(R$id.phone_num)).getText();
            if (text == null || text.length() == 0) {
                visibility = View.INVISIBLE;
            }
        } else {
            visibility = View.INVISIBLE;
        }
        clearButton.setVisibility(visibility);
        AppMethodBeat.o(51222);
    }
}
