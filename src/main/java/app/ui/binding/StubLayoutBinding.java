/*
 * Binds a web fragment layout. bind casts the root to FrameLayout and finds the content frame,
 * progress bar, Lottie loading view, three ViewStubs, toolbar layout and footer frame by id. It
 * passes them by position to the constructor, with null in the FrameBinding slot. getRoot returns
 * the root frame between paired trace calls.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class StubLayoutBinding implements ViewBinding {
    public final FrameLayout contentFrame;
    public final FrameLayout footerFrame;

    public final ProgressBar progressBar;

    /**
     * Once this stub is inflated, ViewStub replaces it in the tree and removes it, so the
     * reference then points at a detached stub.
     */
    public final ViewStub stubOne;

    public final FrameLayout rootView;

    public final LinearLayoutCompat toolbarLayout;

    /**
     * Order is root, content frame, progress bar, Lottie view, FrameBinding, three ViewStubs,
     * toolbar, footer. The stubs share a type, so swapping two compiles; stubOne takes the first
     * of them, web_stub_one.
     */
    public StubLayoutBinding(FrameLayout frameLayout, FrameLayout frameLayout2, ProgressBar progressBar, LottieAnimationView lottieAnimationView, FrameBinding frameBinding, ViewStub viewStub, ViewStub viewStub2, ViewStub viewStub3, LinearLayoutCompat linearLayoutCompat, FrameLayout frameLayout3) {
        this.rootView = frameLayout;
        this.contentFrame = frameLayout2;
        this.progressBar = progressBar;
        this.stubOne = viewStub;
        this.toolbarLayout = linearLayoutCompat;
        this.footerFrame = frameLayout3;
    }

    @Override
    public View getRoot() {
        AppMethodBeat.i(29004);
        FrameLayout frameLayout = this.rootView;
        AppMethodBeat.o(29004);
        return frameLayout;
    }

    /** The binding of a fragment_web root. */
    public static StubLayoutBinding bind(View root) {
        // Explicit casts fail with ClassCastException when an id names another view class, and a
        // missing id leaves the argument null.
        return new StubLayoutBinding((FrameLayout) root,
                (FrameLayout) root.findViewById(com.funnypuri.client.R.id.web_content_frame),
                (ProgressBar) root.findViewById(com.funnypuri.client.R.id.progress_bar),
                (LottieAnimationView) root.findViewById(com.funnypuri.client.R.id.web_loading_lottie),
                null,
                (ViewStub) root.findViewById(com.funnypuri.client.R.id.web_stub_one),
                (ViewStub) root.findViewById(com.funnypuri.client.R.id.web_stub_two),
                (ViewStub) root.findViewById(com.funnypuri.client.R.id.web_stub_three),
                (LinearLayoutCompat) root.findViewById(com.funnypuri.client.R.id.web_toolbar_layout),
                (FrameLayout) root.findViewById(com.funnypuri.client.R.id.web_footer_frame));
    }
}
