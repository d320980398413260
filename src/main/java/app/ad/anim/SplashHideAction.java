/*
 * A zero-argument Kotlin lambda bound to an OpeningPlayerFragment that hides the splash logo and
 * the skip button, then cancels the fragment's fade animator, and returns Unit as Function0
 * requires.
 */
package app.ad.anim;

import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SplashHideAction extends Lambda implements Function0 {
    public final OpeningPlayerFragment this$0;

    public SplashHideAction(OpeningPlayerFragment openingPlayerFragment) {
        super(0);
        this.this$0 = openingPlayerFragment;
    }

    @Override
    public java.lang.Object invoke() {
        AppMethodBeat.i(40661);
        AppMethodBeat.i(40666);
        // Both views come from the fragment's cached lookup, and each not-null check throws if its
        // view is absent from the fragment's layout.
        ImageView imageView = (ImageView) this.this$0.findViewCached(R.id.iv_logo);
        Intrinsics.checkNotNullExpressionValue(imageView, "iv_logo");
        // 8 is View.GONE, so the logo also stops taking layout space; the skip button below is
        // hidden the same way.
        imageView.setVisibility(8);
        TextView textView = (TextView) this.this$0.findViewCached(R.id.tv_skip);
        Intrinsics.checkNotNullExpressionValue(textView, "tv_skip");
        textView.setVisibility(8);
        // The fade animator is cancelled only after both views are already gone.
        AdButtonKt.cancelAnimator(this.this$0.fadeAnimator);
        AppMethodBeat.o(40666);
        Unit unit = Unit.INSTANCE;
        AppMethodBeat.o(40661);
        return unit;
    }
}
