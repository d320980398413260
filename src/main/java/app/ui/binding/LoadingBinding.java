/*
 * Wraps a loading row, a LinearLayout with an inner panel, progress bar and text.
 * PlayVideoBinding.inflate builds one from the ids loading_root, load_more_loading_view,
 * load_more_progress and load_more_text.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class LoadingBinding implements ViewBinding {
    public final LinearLayout contentPanel;

    public final LinearLayout rootView;

    /**
     * Order is root, inner panel, ProgressBar, TextView.
     */
    public LoadingBinding(LinearLayout linearLayout, LinearLayout linearLayout2, ProgressBar progressBar, TextView textView) {
        this.rootView = linearLayout;
        this.contentPanel = linearLayout2;
    }

    @Override
    public View getRoot() {
        AppMethodBeat.i(29128);
        LinearLayout linearLayout = this.rootView;
        AppMethodBeat.o(29128);
        return linearLayout;
    }
}
