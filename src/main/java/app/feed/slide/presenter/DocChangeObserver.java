/*
 * Reacts to an emitted document id. When the id is not null, a current item exists, its docId
 * differs from the id and that item is not flagged by isCurrentPlaying, the player behind
 * playPageDelegate is rewound to position 0.
 */
package app.feed.slide.presenter;

import androidx.lifecycle.Observer;

import com.alnevia.data.beans.ZalsaViaItem;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.ad.anim.AdButtonKt;
import app.norteria.player.NorteRiaPresenter;

public final class DocChangeObserver<T> implements Observer {
    public final PlayPageController presenter;

    public DocChangeObserver(PlayPageController playPageController) {
        this.presenter = playPageController;
    }

    @Override
    public void onChanged(Object obj) {
        AppMethodBeat.i(31319);
        String str = (String) obj;
        AppMethodBeat.i(31324);
        if (str != null) {
            ZalsaViaItem currentItem = this.presenter.mVideoContext.currentItem;
            // All three checks must pass. areEqual tolerates a null docId, so a null docId counts
            // as different from any non-null id.
            if (currentItem != null && !kotlin.jvm.internal.Intrinsics.areEqual(currentItem.docId, str) && !AdButtonKt.isCurrentPlaying(currentItem)) {
                NorteRiaPresenter norteRiaPresenter = this.presenter.playPageDelegate;
                if (norteRiaPresenter != null) {
                    AppMethodBeat.i(30974);
                    // A missing playPageDelegate skips the rewind quietly.
                    norteRiaPresenter.getMPlayer().seekTo(0L);
                    AppMethodBeat.o(30974);
                }
            }
        }
        AppMethodBeat.o(31324);
        AppMethodBeat.o(31319);
    }
}
