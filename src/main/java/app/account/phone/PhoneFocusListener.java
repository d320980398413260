/*
 * Shows the phone field's clear button only while that field has focus and holds text. Losing
 * focus hides it whatever the field contains.
 */
package app.account.phone;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.R$id;
import com.alnevia.account.login.PhoneActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneFocusListener implements View.OnFocusChangeListener {
    public final PhoneActivity activity;

    public PhoneFocusListener(PhoneActivity phoneActivity) {
        this.activity = phoneActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        // Holds an Android visibility constant: 0 is View.VISIBLE, 4 is View.INVISIBLE.
        int i;
        AppMethodBeat.i(42116);
        ImageView imageView = (ImageView) this.activity.findCachedView(R$id.btn_clear);
        Intrinsics.checkNotNullExpressionValue(imageView, "btn_clear");
        if (z) {
            EditText editText = (EditText) this.activity.findCachedView(R$id.phone_num);
            Intrinsics.checkNotNullExpressionValue(editText, "phone_num");
            CharSequence text = editText.getText();
            // Example: gaining focus with "98" typed shows the button; gaining focus on an empty
            // field keeps it invisible.
            if (text == null || text.length() == 0) {
                i = 4;
            } else {
                i = 0;
            }
        } else {
            // INVISIBLE rather than GONE, so the button keeps its layout space.
            i = 4;
        }
        imageView.setVisibility(i);
        AppMethodBeat.o(42116);
    }
}
