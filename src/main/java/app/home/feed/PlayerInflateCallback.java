/*
 * Receives the view from an asynchronous layout inflation and sets up its player. It finds the
 * SlidePlayView with id play_view and gives it a player type mapped from the ad supplied at
 * construction.
 */
package app.home.feed;

import android.view.View;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.utils.asyncInflate.AsyncLayoutManager;
import com.alnevia.video.norteria.SlidePlayView;

import app.ads.WrappedAdInfo;
import app.norteria.NorteRiaUtils;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerInflateCallback implements AsyncLayoutManager.InflateListener {
    public final WrappedAdInfo playerType;

    @Override
    public void onInflated(final View view) {
        AppMethodBeat.i(31434);
        Intrinsics.checkNotNullParameter((Object) view, "view");
        // Assumes the inflated layout contains play_view. If findViewById finds nothing, it
        // returns null and the next line throws.
        final SlidePlayView slidePlayView = (SlidePlayView) view.findViewById(R.id.play_view);
        slidePlayView.setPlayerType(app.norteria.AdViewTypeKt.getAdViewType(this.playerType));
        AppMethodBeat.o(31434);
    }

    public PlayerInflateCallback(final WrappedAdInfo playerType) {
        super();
        this.playerType = playerType;
    }
}
