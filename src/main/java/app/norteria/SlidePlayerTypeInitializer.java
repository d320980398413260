/*
 * Stateless singleton callback for async layout inflation that sets player type 3 on the inflated
 * layout's play view.
 */
package app.norteria;

import android.view.View;

import com.funnypuri.client.R;
import com.alnevia.utils.asyncInflate.AsyncLayoutManager;
import com.alnevia.video.norteria.BaseNorteRiaActivity;
import com.alnevia.video.norteria.SlidePlayView;

public final class SlidePlayerTypeInitializer implements AsyncLayoutManager.InflateListener {
    public static final SlidePlayerTypeInitializer INSTANCE = new SlidePlayerTypeInitializer();

    /**
     * The inflated view must contain R.id.play_view, or the lookup returns null and the call
     * throws.
     */
    @Override
    public final void onInflated(View view) {
        ((SlidePlayView) view.findViewById(R.id.play_view)).setPlayerType(3);
    }
}
