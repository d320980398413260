/*
 * Turns ad action events into updates on the fragment's playback page. For a non-null action, a
 * status of 1 hides the slide play view's interlude. That view is reached through the page
 * controller, then its presenter, then the view, and any of these may be null. Then, whatever the
 * status, the status, position and motion event are wrapped in a TouchEventItem and dispatched to
 * the controller's view model. A null action or a missing page controller does nothing.
 */
package app.home.feed;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.SlidePlayView;

import ad.media.AdActionBean;
import android.view.View;
import app.feed.slide.presenter.PlayPageController;
import app.ui.state.item.TouchEventItem;
import app.norteria.player.NorteRiaPresenter;
import app.feed.stream.SolviRexViewModel;

public final class AdStatusObserver<T> implements Observer {
    public final PopularVideoFragment fragment;

    @Override
    public void onChanged(final Object o) {
        AppMethodBeat.i(31453);
        final AdActionBean adActionBean = (AdActionBean) o;
        AppMethodBeat.i(31455);
        if (adActionBean != null) {
            // Status 1 is the only value that touches the view. Every other status skips this
            // block but still reaches the dispatch below.
            if (adActionBean.status == 1 && this.fragment.pageContainer != null) {
                final PlayPageController pageContainer = this.fragment.pageContainer;
                if (pageContainer != null) {
                    AppMethodBeat.i(31074);
                    final NorteRiaPresenter playPageDelegate = pageContainer.playPageDelegate;
                    // Each trace marker opened inside a null check is closed inside that same
                    // check, so entries and exits stay paired whichever link is missing.
                    if (playPageDelegate != null) {
                        AppMethodBeat.i(30969);
                        final SlidePlayView slidePlayView = playPageDelegate.slidePlayView;
                        if (slidePlayView != null) {
                            AppMethodBeat.i(22683);
                            // The interlude also gives up its layout space.
                            slidePlayView.interludeView.setVisibility(View.GONE);
                            AppMethodBeat.o(22683);
                        }
                        AppMethodBeat.o(30969);
                    }
                    AppMethodBeat.o(31074);
                }
            }
            if (this.fragment.pageContainer != null) {
                final PlayPageController pageContainer2 = this.fragment.pageContainer;
                if (pageContainer2 != null) {
                    // The event is built fresh from the bean on each change, so the view model
                    // sees the status, position and motion event of this action only.
                    final TouchEventItem touchEventItem = new TouchEventItem(adActionBean.status, adActionBean.position, adActionBean.motionEvent);
                    AppMethodBeat.i(31044);
                    // The controller's view model is dereferenced without a check, so a controller
                    // must have its view model set before ad events arrive.
                    pageContainer2.viewModel.dispatchEvent(touchEventItem, null);
                    AppMethodBeat.o(31044);
                }
            }
        }
        AppMethodBeat.o(31455);
        AppMethodBeat.o(31453);
    }

    public AdStatusObserver(final PopularVideoFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
