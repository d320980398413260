/*
 * Saves a TextView's current laid-out width as its max width, then switches it to wrap content, so
 * later text can shrink the view but not grow it past that width.
 */
package app.card.ui;

import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class WrapContentRunnable implements Runnable {
    public final TextView textView;

    public WrapContentRunnable(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void run() {
        TextView textView = this.textView;
        AppMethodBeat.i(50574);
        // A width of zero means no layout has run yet; the max width is then left as it was, but
        // the wrap-content change still applies.
        if (textView.getWidth() > 0) {
            textView.setMaxWidth(textView.getWidth());
        }
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        textView.setLayoutParams(layoutParams);
        AppMethodBeat.o(50574);
    }
}
