/*
 * On each emission, marks the slide guide as shown in the page host's tracker, then handles the
 * guide on the current page. It dismisses any guide already showing. If SlideGuideHelper allows a
 * guide for the item, it either shows the same guide again on its anchor or builds a new popup
 * over the page's seven action views. Afterwards it resumes playback when the emitted Boolean is
 * true and the page has a play view.
 */
package app.norteria;

import android.view.View;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.SlidePlayView;
import com.alnevia.video.norteria.NorteRiaController;
import com.alnevia.video.norteria.VideoPagerItemView;

import app.homepage.slide.guide.SlideGuideHelper;

public final class SlidePlayResumeObserver implements Observer {
    public final NorteRiaController controller;

    public SlidePlayResumeObserver(NorteRiaController norteRiaController) {
        this.controller = norteRiaController;
    }

    @Override
    public final void onChanged(Object obj) {
        NorteRiaController norteRiaController = this.controller;
        Boolean resumePlay = (Boolean) obj;
        AppMethodBeat.i(33088);
        norteRiaController.pageHost.guideTracker.markGuideShown(SlideGuideHelper.guideKey);
        VideoPagerItemView curPageView = norteRiaController.viewPager.getCurPageView();
        if (curPageView != null) {
            SlidePlayView playView = curPageView.getPlayView();
            AppMethodBeat.i(33817);
            curPageView.dismissGuide();
            // When no guide is allowed, the code still falls through to the resume step below.
            if (!SlideGuideHelper.canShow(curPageView.zalsaViaItem)) {
                AppMethodBeat.o(33817);
            } else if (curPageView.viewHolder.guideAnchorView != null && SlideGuideHelper.isSameGuide(curPageView.zalsaViaItem) && SlideGuideHelper.hasShown) {
                // the guide was shown before, show it again on its anchor
                SlideGuideHelper.showAgain(curPageView.viewHolder.guideAnchorView);
                AppMethodBeat.o(33817);
            } else {
                // hasShown is set before the popup is built, so a later emission for the same
                // guide, with an anchor present, takes the showAgain branch.
                SlideGuideHelper.hasShown = true;
                // The views are passed in a fixed order: like, comment, share, avatar, download,
                // music, more.
                View[] views = new View[7];
                VideoPagerItemView.PagerItemViews viewHolder = curPageView.viewHolder;
                views[0] = viewHolder.likeLayout;
                views[1] = viewHolder.commentLayout;
                views[2] = viewHolder.shareLayout;
                views[3] = viewHolder.avatarView;
                views[4] = viewHolder.downloadLayout;
                views[5] = viewHolder.musicLayout;
                views[6] = viewHolder.moreLayout;
                curPageView.guidePopup = SlideGuideHelper.show(views, new GuideDismissListener(curPageView));
                AppMethodBeat.o(33817);
            }
            // resumePlay is unboxed here, so a null emission throws NullPointerException.
            if (resumePlay && playView != null) {
                playView.resumePlay();
            }
        }
        AppMethodBeat.o(33088);
    }
}
