/*
 * Keeps the back icon and title text of a toolbar frame, set once by the constructor, and returns
 * the frame from getRoot between paired trace calls.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Icon and label in a FrameLayout. AboutBinding holds one of these as toolbar.
 */
public final class BadgeBinding implements ViewBinding {

    public final ImageView ivBack;

    public final TextView tvToolbarTitle;

    public final FrameLayout rootView;

    /**
     * Arguments are the frame, the back ImageView and the title TextView; AboutBinding.bind finds
     * the last two inside the frame.
     */
    public BadgeBinding(FrameLayout frameLayout, ImageView imageView, TextView textView) {
        this.rootView = frameLayout;
        this.ivBack = imageView;
        this.tvToolbarTitle = textView;
    }

    @Override
    public View getRoot() {
        AppMethodBeat.i(29072);
        FrameLayout frameLayout = this.rootView;
        AppMethodBeat.o(29072);
        return frameLayout;
    }
}
