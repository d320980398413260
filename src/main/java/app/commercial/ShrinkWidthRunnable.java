package app.commercial;

import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;

import k1.w.c.k;

public final class ShrinkWidthRunnable implements Runnable {
    public final TextView textView;

    public ShrinkWidthRunnable(TextView textView) {
        this.textView = textView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AppMethodBeat.i(41531);
        k.d(this.textView, "it");
        int maxWidth = this.textView.getMaxWidth() / 2;
        k.d(this.textView, "it");
        if (this.textView.getWidth() > maxWidth) {
            TextView textView = this.textView;
            k.d(textView, "it");
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            layoutParams.width = maxWidth;
            TextView textView2 = this.textView;
            k.d(textView2, "it");
            textView2.setLayoutParams(layoutParams);
        }
        AppMethodBeat.o(41531);
    }
}
