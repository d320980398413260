/*
 * Applies each ScrollState emission to the slide page. Each field of ScrollState is optional and
 * is handled on its own, in a fixed order: position, scrollSource, isScrolling, offsetRange, then
 * isAnimating. The current page model is looked up through mPageStateChangeHandler and acted on
 * only when it has the expected model type. Null fields are skipped, so one emission can trigger
 * several of these updates or none.
 */
package app.feed.slide.presenter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.slideleft.SlideListController;

import app.commercial.CommercialCardHelper;
import app.feed.follow.CommentItemModel;
import app.feed.follow.FeedItemModel;
import app.feed.follow.SlideAdModel;
import app.playvideo.state.ScrollState;
import app.ad.slide.AdGuideHelper;
import app.slide.guide.SlideLeftController;
import app.follow.UserInfo;
import app.friend.FriendHelper;

public final class FeedUiStateObserver<T> implements Observer {
    public final PlayPageController presenter;

    public FeedUiStateObserver(PlayPageController playPageController) {
        this.presenter = playPageController;
    }

    @Override
    public void onChanged(Object obj) {
        AppMethodBeat.i(31301);
        ScrollState scrollState = (ScrollState) obj;
        AppMethodBeat.i(31307);
        Number position = scrollState.position;
        // position is a Number, and intValue truncates any fraction; a Double of 3.7 becomes page
        // 3.
        if (position != null) {
            int intValue = position.intValue();
            SlideLeftController slideLeftController = this.presenter.slideLeftController;
            if (slideLeftController != null) {
                slideLeftController.setPageState(intValue);
            }
        }
        UserInfo scrollSource = scrollState.scrollSource;
        // The user info reaches the list only through a non-null slideLeftController and its
        // listController. If either is missing, the update is dropped.
        if (scrollSource != null) {
            SlideLeftController slideLeftController2 = this.presenter.slideLeftController;
            if (slideLeftController2 != null) {
                SlideListController slideListController = slideLeftController2.listController;
                if (slideListController != null) {
                    slideListController.onUserInfoUpdated(scrollSource);
                }
            }
        }
        Boolean isScrolling = scrollState.isScrolling;
        if (isScrolling != null) {
            // False is mapped to null, so only a true isScrolling shows the recommend-user dialog.
            // The unboxed value is discarded.
            if (!isScrolling) {
                isScrolling = null;
            }
            if (isScrolling != null) {
                isScrolling.booleanValue();
                PlayPageController playPageController = this.presenter;
                AppCompatActivity activity = playPageController.mActivity;
                AppMethodBeat.i(32779);
                AppMethodBeat.i(30922);
                // The result listener taken from popupLazy is passed, together with the
                // controller's activity, to FriendHelper.showRecommendDialog.
                androidx.fragment.app.FragmentResultListener resultListener = (androidx.fragment.app.FragmentResultListener) playPageController.popupLazy.getValue();
                AppMethodBeat.o(30922);
                AppMethodBeat.o(32779);
                FriendHelper.showRecommendDialog(activity, resultListener);
            }
        }
        kotlin.Pair<Float, Float> offsetRange = scrollState.offsetRange;
        if (offsetRange != null) {
            Object feedItemModel = this.presenter.mPageStateChangeHandler.getCurrentModel();
            // The current model is used only if it is a CommentItemModel. Any other model, or
            // none, skips the progress update.
            CommentItemModel commentItemModel = (CommentItemModel) (!(feedItemModel instanceof CommentItemModel) ? null : feedItemModel);
            if (commentItemModel != null) {
                float floatValue = ((Number) offsetRange.getFirst()).floatValue();
                float floatValue2 = ((Number) offsetRange.getSecond()).floatValue();
                CommentItemModel.ViewHolder holder = commentItemModel.mHolder;
                // mHolder is a late-initialised property, so a matching model whose holder was
                // never assigned throws here. The second read below has the same rule.
                if (holder == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mHolder");
                    throw null;
                }
                View view = holder.getExtraMaskView();
                LinearLayout bottomPanel = holder.getBottomPanel();
                CommentItemModel.ViewHolder holder2 = commentItemModel.mHolder;
                if (holder2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mHolder");
                    throw null;
                }
                // The pair's first and second values are passed in that order, after the mask
                // view, the bottom panel and the bottom-top panel.
                CommercialCardHelper.onPlayProgress(view, bottomPanel, holder2.getBottomTopPanel(), floatValue, floatValue2);
            }
        }
        Boolean isAnimating = scrollState.isAnimating;
        if (isAnimating != null) {
            if (!isAnimating) {
                isAnimating = null;
            }
            if (isAnimating != null) {
                isAnimating.booleanValue();
                Object feedItemModel2 = this.presenter.mPageStateChangeHandler.getCurrentModel();
                // Same type filter as above, this time for SlideAdModel; other models skip the
                // guide.
                SlideAdModel slideAdModel = (SlideAdModel) (!(feedItemModel2 instanceof SlideAdModel) ? null : feedItemModel2);
                if (slideAdModel != null) {
                    SlideAdModel.AdViewHolder adHolder = slideAdModel.mHolder;
                    if (adHolder == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mHolder");
                        throw null;
                    }
                    // guideShown limits the ad guide to one showing per holder. It is set only
                    // after showAdGuide returns, so a throw there leaves the guide eligible again.
                    if (!adHolder.guideShown) {
                        AdGuideHelper.showAdGuide(adHolder.getContentView());
                        SlideAdModel.AdViewHolder adHolder2 = slideAdModel.mHolder;
                        if (adHolder2 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mHolder");
                            throw null;
                        }
                        adHolder2.guideShown = true;
                    }
                }
            }
        }
        AppMethodBeat.o(31307);
        AppMethodBeat.o(31301);
    }
}
