/*
 * Wraps a FrameLayout root that getRoot returns between paired trace calls. StubLayoutBinding's
 * constructor takes an instance of this type, and its bind passes null there.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class FrameBinding implements ViewBinding {

    public final FrameLayout rootView;

    /**
     * Takes the root followed by three ImageViews.
     */
    public FrameBinding(FrameLayout frameLayout, ImageView imageView, ImageView imageView2, ImageView imageView3) {
        this.rootView = frameLayout;
    }

    @Override
    public View getRoot() {
        AppMethodBeat.i(28082);
        FrameLayout frameLayout = this.rootView;
        AppMethodBeat.o(28082);
        return frameLayout;
    }
}
