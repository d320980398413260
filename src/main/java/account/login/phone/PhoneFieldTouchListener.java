/*
 * Reacts when a finger goes down on the phone-number or verification-code field. The touched field
 * becomes focusable in touch mode, its own clear button shows only if it has text, and the other
 * field's clear button is hidden. Touches on other views and other actions change nothing.
 */
package account.login.phone;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.R$id;
import com.alnevia.account.login.PhoneActivity;

public final class PhoneFieldTouchListener implements View.OnTouchListener {
    public final PhoneActivity activity;

    public PhoneFieldTouchListener(PhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        PhoneActivity activity = this.activity;
        AppMethodBeat.i(51208);
        // Only ACTION_DOWN is handled, so one gesture updates the buttons once; a null event is
        // ignored.
        if (event != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            int viewId = view.getId();
            if (viewId != R.id.et_verify_code) {
                if (viewId == R.id.phone_num) {
                    int phoneNum = R$id.phone_num;
                    ((EditText) activity.findCachedView(phoneNum)).setFocusableInTouchMode(true);
                    ImageView clearButton = (ImageView) activity.findCachedView(R$id.btn_clear);
                    CharSequence text = ((EditText) activity.findCachedView(phoneNum)).getText();
                    // With "12" typed the button becomes VISIBLE; with null or empty text it is
                    // INVISIBLE and still keeps its space.
                    clearButton.setVisibility(text != null && text.length() != 0 ? View.VISIBLE : View.INVISIBLE);
                    ((ImageView) activity.findCachedView(R$id.img_vc_clear)).setVisibility(View.INVISIBLE);
                }
            } else {
                int verifyCode = R$id.et_verify_code;
                ((EditText) activity.findCachedView(verifyCode)).setFocusableInTouchMode(true);
                ((ImageView) activity.findCachedView(R$id.btn_clear)).setVisibility(View.INVISIBLE);
                ImageView codeClearButton = (ImageView) activity.findCachedView(R$id.img_vc_clear);
                CharSequence text = ((EditText) activity.findCachedView(verifyCode)).getText();
                codeClearButton.setVisibility(text != null && text.length() != 0 ? View.VISIBLE : View.INVISIBLE);
            }
        }
        AppMethodBeat.o(51208);
        // Returning false leaves the event unconsumed, so the field still handles the touch
        // itself.
        return false;
    }
}
