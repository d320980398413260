package app.alteno.share;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.alteno.share.AltenoShareDialog;

public final class AltenoShareGuide {
    public AltenoShareDialog dialog;
    public Runnable hideTask;
    public ConstraintLayout layout;
    public TextView tipView;

    /**
     * Static so the dismiss task can call it. It hides with GONE, so the layout stops taking
     * space. A null layout is skipped.
     */
    public static final void hideLayout(AltenoShareGuide altenoShareGuide) {
        AppMethodBeat.i(39348);
        AppMethodBeat.i(39330);
        ViewGroup constraintLayout = altenoShareGuide.layout;
        if (constraintLayout != null) {
            constraintLayout.setVisibility(View.GONE);
        }
        AppMethodBeat.o(39330);
        AppMethodBeat.o(39348);
    }
}
