/*
 * Holds a Lottie view and a text view shown over a required parent frame, together with a text
 * string and a visibility flag. hide collapses both views at once, with no fade.
 */
package app.slideup.anim;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class TextOverlayHolder {
    public LottieAnimationView lottieView;
    public final FrameLayout parent;
    public String text;
    public TextView textView;
    /**
     * hide neither reads nor writes this flag.
     */
    public boolean visible;

    public TextOverlayHolder(FrameLayout frameLayout) {
        Intrinsics.checkNotNullParameter(frameLayout, "mSlideUpParent");
        AppMethodBeat.i(31355);
        this.parent = frameLayout;
        this.text = "";
        AppMethodBeat.o(31355);
    }

    public final void hide() {
        AppMethodBeat.i(31352);
        ImageView imageView = this.lottieView;
        // Unlike OverlayHolder.hide, this sets the Lottie view itself GONE and also hides the text
        // view. If the Lottie view is missing or not visible, the text view is left as it is.
        if (imageView != null && imageView.getVisibility() == View.VISIBLE) {
            imageView = this.lottieView;
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
            LottieAnimationView lottieAnimationView = this.lottieView;
            if (lottieAnimationView != null) {
                lottieAnimationView.cancelAnimation();
            }
            TextView textView = this.textView;
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
        }
        AppMethodBeat.o(31352);
    }
}
