/*
 * Wraps an already inflated quick-login view, looking up its four children once by id so callers
 * reach them as fields instead of repeated findViewById calls.
 */
package app.main.databinding;

import android.view.View;
import android.widget.TextView;

import com.funnypuri.client.R;

/**
 * View binding for res/layout/login_phone_quick.xml: the quick-login row with the masked last
 * number and its marker, and the "other number" link.
 */
public final class QuickLoginBinding {
    public final View rootView;
    public final View layoutQuickLogin;
    public final TextView textLastNum;
    public final View viewLastLogin;
    public final TextView textOtherNum;

    public QuickLoginBinding(View rootView, View layoutQuickLogin, TextView textLastNum, View viewLastLogin, TextView textOtherNum) {
        this.rootView = rootView;
        this.layoutQuickLogin = layoutQuickLogin;
        this.textLastNum = textLastNum;
        this.viewLastLogin = viewLastLogin;
        this.textOtherNum = textOtherNum;
    }

    public View getRoot() {
        return rootView;
    }

    public static QuickLoginBinding bind(View root) {
        // Only the two texts are cast; the row and marker stay plain Views, and a missing id
        // leaves that field null rather than failing here.
        return new QuickLoginBinding(root,
                root.findViewById(R.id.layout_quick_login),
                (TextView) root.findViewById(R.id.text_last_num),
                root.findViewById(R.id.view_last_login),
                (TextView) root.findViewById(R.id.text_other_num));
    }
}
