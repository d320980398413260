/*
 * Wraps a LinearLayout row holding an icon, a label and an action button. bind casts the given
 * root, finds the three children by id and passes the row as both the first and last constructor
 * argument; the first one becomes rootView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ButtonRowBinding implements ViewBinding {

    public final Button actionButton;

    public final ImageView iconImage;

    public final TextView labelText;

    public final LinearLayout rootView;

    /**
     * Order is root, icon, button, label, then another LinearLayout, which differs from the field
     * order.
     */
    public ButtonRowBinding(LinearLayout linearLayout, ImageView imageView, Button button, TextView textView, LinearLayout linearLayout2) {
        this.rootView = linearLayout;
        this.iconImage = imageView;
        this.actionButton = button;
        this.labelText = textView;
    }

    @Override
    public View getRoot() {
        AppMethodBeat.i(28739);
        LinearLayout linearLayout = this.rootView;
        AppMethodBeat.o(28739);
        return linearLayout;
    }

    /** The binding of a web_error_row root (icon, label and action button). */
    public static ButtonRowBinding bind(View root) {
        // A root that is not a LinearLayout throws ClassCastException here; a missing child id
        // leaves its field null instead of failing.
        LinearLayout row = (LinearLayout) root;
        return new ButtonRowBinding(row,
                (ImageView) root.findViewById(com.funnypuri.client.R.id.web_error_icon),
                (Button) root.findViewById(com.funnypuri.client.R.id.web_error_button),
                (TextView) root.findViewById(com.funnypuri.client.R.id.web_error_label),
                row);
    }
}
