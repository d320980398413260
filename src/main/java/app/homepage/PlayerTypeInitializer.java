/*
 * Inflate callback that sets player type 4 on the play_view of each asynchronously inflated
 * layout; the shared INSTANCE holds no state.
 */
package app.homepage;

import android.view.View;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.HomePageActivity;
import com.alnevia.utils.asyncInflate.AsyncLayoutManager;
import com.alnevia.video.norteria.SlidePlayView;

public final class PlayerTypeInitializer implements AsyncLayoutManager.InflateListener {
    public static final PlayerTypeInitializer INSTANCE = new PlayerTypeInitializer();

    @Override // com.alnevia.utils.asyncInflate.AsyncLayoutManager.InflateCallback
    public final void onInflated(View inflatedView) {
        AppMethodBeat.i(35926);
        ((SlidePlayView) inflatedView.findViewById(R.id.play_view)).setPlayerType(4);
        AppMethodBeat.o(35926);
    }
}
