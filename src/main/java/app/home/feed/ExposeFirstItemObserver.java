/*
 * Runs when the event bus reports that the opening video was skipped. It sets the presenter's ad
 * player volume. For a popular-video view model, it removes the first flow item if that item is
 * the current one, then marks the new first item as watched and exposed. Work flows from the
 * fragment's page controller to its presenter and to its view model. Any of these may be missing,
 * and each missing step is skipped without affecting the others.
 */
package app.home.feed;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import app.ad.anim.AdButtonKt;
import app.solvirex.SolviRexManager;
import app.content.filter.VideoWatchedRecorder;
import app.feed.slide.presenter.PlayPageController;
import app.norteria.player.NorteRiaPresenter;
import app.feed.stream.PopularVideoViewModel;
import app.feed.stream.SolviRexViewModel;

import com.google.android.exoplayer2.SimpleExoPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class ExposeFirstItemObserver<T> implements Observer<Object> {
    public final PopularVideoFragment fragment;

    @Override
    public final void onChanged(final Object o) {
        AppMethodBeat.i(31439);
        if (this.fragment.pageContainer != null) {
            final PlayPageController pageContainer = this.fragment.pageContainer;
            if (pageContainer != null) {
                AppMethodBeat.i(31084);
                final NorteRiaPresenter playPageDelegate = pageContainer.playPageDelegate;
                if (playPageDelegate != null) {
                    AppMethodBeat.i(30979);
                    // getMPlayer() is dereferenced unchecked, so the presenter must always hold a
                    // player wrapper. Only the inner ExoPlayer may be null.
                    // SimpleExoPlayer.setVolume expects a level from 0 to 1.
                    final SimpleExoPlayer adPlayer = playPageDelegate.getMPlayer().player;
                    if (adPlayer != null) {
                        adPlayer.setVolume(AdButtonKt.triggerPercent);
                    }
                    AppMethodBeat.o(30979);
                }
                final SolviRexViewModel viewModel = pageContainer.viewModel;
                // An instanceof-guarded cast: any other view model type yields null and skips the
                // list work, while the volume change above has already happened.
                final SolviRexViewModel popularVideoViewModel = (PopularVideoViewModel) (!(viewModel instanceof PopularVideoViewModel) ? null : viewModel);
                if (popularVideoViewModel != null) {
                    AppMethodBeat.i(31659);
                    // An empty store leaves early. Every branch below closes the same trace marker
                    // once, so entry and exit stay paired.
                    if (popularVideoViewModel.getFlowStore().getSize() == 0) {
                        AppMethodBeat.o(31659);
                    }
                    else {
                        final ZalsaViaItem item = popularVideoViewModel.getFlowStore().getItem(0);
                        if (!AdButtonKt.isCurrentItem(item)) {
                            AppMethodBeat.o(31659);
                        }
                        else {
                            // Three conditions must hold: the item is non-null, removeItem reports
                            // success, and at least one item remains. For example, a store of [A,
                            // B] where A is current becomes [B], and B is then handled. A store of
                            // just [A] becomes empty, and nothing is marked.
                            if (item != null && popularVideoViewModel.getFlowStore().removeItem(item) && popularVideoViewModel.getFlowStore().getSize() > 0) {
                                final ZalsaViaItem firstItem = popularVideoViewModel.getFlowStore().getItem(0);
                                if (firstItem != null) {
                                    // The Kotlin check throws NullPointerException on a null
                                    // docId, before the item is recorded or flagged.
                                    final String docId = firstItem.docId;
                                    Intrinsics.checkNotNullExpressionValue(docId, "firstItem.docId");
                                    VideoWatchedRecorder.markWatched(docId);
                                    // The flag is set on the item itself before the asynchronous
                                    // exposure update is started, so the update sees it as
                                    // exposed.
                                    firstItem.isExposed = true;
                                    SolviRexManager.updateExposeStatusAsync(firstItem);
                                }
                            }
                            AppMethodBeat.o(31659);
                        }
                    }
                }
                AppMethodBeat.o(31084);
            }
        }
        AppMethodBeat.o(31439);
    }

    public ExposeFirstItemObserver(final PopularVideoFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
