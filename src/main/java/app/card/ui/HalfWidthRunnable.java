/*
 * Caps a TextView's width at half of its max width.
 */
package app.card.ui;

import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class HalfWidthRunnable implements Runnable {
    public final TextView textView;

    public HalfWidthRunnable(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void run() {
        TextView textView = this.textView;
        AppMethodBeat.i(50569);
        // Integer division truncates, so a max width of 301 gives 150; the width changes only when
        // the view is wider than that, so narrower text keeps its size.
        int maxWidth = textView.getMaxWidth() / 2;
        if (textView.getWidth() > maxWidth) {
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            layoutParams.width = maxWidth;
            textView.setLayoutParams(layoutParams);
        }
        AppMethodBeat.o(50569);
    }
}
