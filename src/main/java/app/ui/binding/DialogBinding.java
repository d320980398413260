/*
 * Holds a dialog's root, a container frame and three text views, each set from the constructor
 * argument in the same position.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class DialogBinding implements ViewBinding {

    public final FrameLayout frameContainer;

    public final View rootView;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView actionText;

    public DialogBinding(View view, FrameLayout frameLayout, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = view;
        this.frameContainer = frameLayout;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.actionText = textView3;
    }

    /**
     * Returns the field directly, without the AppMethodBeat trace calls that the sibling bindings
     * wrap around getRoot.
     */
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
