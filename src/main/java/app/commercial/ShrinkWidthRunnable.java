/*
 * Caps a TextView's laid-out width at half its maximum width. When run, it compares the current
 * width with getMaxWidth() divided by two and, only if the view is wider, writes that half value
 * into the view's layout params and hands them back so the next layout pass uses the smaller
 * width.
 */
package app.commercial;

import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class ShrinkWidthRunnable implements Runnable {
    public final TextView textView;

    public ShrinkWidthRunnable(TextView textView) {
        this.textView = textView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AppMethodBeat.i(41531);
        Intrinsics.checkNotNullExpressionValue(this.textView, "it");
        // Integer division rounds down, so a max width of 301 px gives a cap of 150.
        int maxWidth = this.textView.getMaxWidth() / 2;
        Intrinsics.checkNotNullExpressionValue(this.textView, "it");
        if (this.textView.getWidth() > maxWidth) {
            TextView textView = this.textView;
            Intrinsics.checkNotNullExpressionValue(textView, "it");
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            layoutParams.width = maxWidth;
            TextView textView2 = this.textView;
            Intrinsics.checkNotNullExpressionValue(textView2, "it");
            // Setting the params back, rather than only changing the width field, is what asks the
            // view to lay itself out again.
            textView2.setLayoutParams(layoutParams);
        }
        AppMethodBeat.o(41531);
    }
}
