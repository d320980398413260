/*
 * Refreshes a SlideListController's series list panel for its current item, then lays out the
 * panel and notifies listeners. A series-type item with a special-type tag effect key switches the
 * list fragment to that topic, hides the avatar and queues a series-page show report. Otherwise an
 * item with a userId loads that user's series and queues a list-page show report. On the first run
 * with measured content, the top handle and bottom shadow views and the slide-up view's padding
 * are sized from the content's aspect ratio. Finally the content is filleted and every
 * SlideDismissListener is told.
 */
package app.norteria.listener;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.data.beans.TagInfo;
import com.alnevia.video.norteria.slideleft.SlideListController;
import com.alnevia.view.FollowAnimationButton;

import app.account.AccountManager2;
import app.util.AppUtilsKt;
import app.video.effects.ui.EffectTags;
import norteria.report.ListPageShowReportKt;
import norteria.report.SeriesPageShowReportKt;
import app.norteria.report.NorteRiaDataReportHelper;
import app.series.list.SeriesListPresenter;
import app.series.list.SlideSeriesFragment;

import java.util.ArrayList;
import java.util.Objects;

/**
 * All state that run reads and changes lives on the controller. currentItem is read several times,
 * so the item present when run executes, not when the task was built, decides each branch.
 */
public final class SeriesUpdateTask implements Runnable {
    /**
     * Controller whose current item, list fragment, views and listeners run reads and updates.
     */
    public final SlideListController controller;

    public SeriesUpdateTask(SlideListController slideListController) {
        this.controller = slideListController;
    }

    @Override
    public final void run() {
        // Effect key of the current item's special-type tag. It stays null when the item, its tag
        // info or its special tag is missing.
        String topicKey;
        AppMethodBeat.i(41858);
        SlideListController slideListController = this.controller;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(slideListController, "this$0");
        ZalsaViaItem zalsaViaItem = slideListController.currentItem;
        TagInfo tagInfo;
        EffectTags.EffectTagInfo specialTypeTagInfo;
        if (zalsaViaItem != null && (tagInfo = zalsaViaItem.getTagInfo()) != null
                && (specialTypeTagInfo = tagInfo.getSpecialTypeTagInfo()) != null) {
            topicKey = specialTypeTagInfo.getEffectKey();
        } else {
            topicKey = null;
        }
        // With no current item, userId is null and isSeriesType is false, so neither branch below
        // runs and only the layout and listener steps happen.
        ZalsaViaItem latestItem = slideListController.currentItem;
        String userId = latestItem != null ? latestItem.userId : null;
        boolean isSeriesType = latestItem != null ? latestItem.isSeriesType() : false;
        // The topic branch needs both a series-type item and a key. A series item with no key
        // falls through to the user branch when it has a userId.
        if (isSeriesType && topicKey != null) {
            SlideSeriesFragment indexFragment = slideListController.seriesListFragment;
            if (indexFragment != null) {
                // The same cachedIndex is set as the fragment's max count and as its presenter's
                // page limit, so the two bounds agree.
                Integer cachedIndex = slideListController.cachedIndex;
                AppMethodBeat.i(41971);
                indexFragment.setMaxCount(cachedIndex);
                SeriesListPresenter indexPresenter = indexFragment.presenter;
                if (indexPresenter != null) {
                    indexPresenter.setPageLimit(cachedIndex);
                }
                AppMethodBeat.o(41971);
                SlideSeriesFragment keyFragment = slideListController.seriesListFragment;
                if (keyFragment != null) {
                    // This compares against pendingDocId before the fragment overwrites it further
                    // down. The episode text and the controller's data list are therefore cleared
                    // only on a real topic switch: pending "a" with key "b" clears them, while "b"
                    // with "b" keeps them.
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(topicKey, keyFragment.pendingDocId)) {
                        TextView episodeView = slideListController.totalEpisodeView;
                        if (episodeView != null) {
                            episodeView.setText("");
                            slideListController.getDataList().clear();
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mSlideTotalEpisodeView");
                            throw null;
                        }
                    }
                    SlideSeriesFragment topicFragment = slideListController.seriesListFragment;
                    if (topicFragment != null) {
                        AppMethodBeat.i(42068);
                        // topicKey was already checked non-null by the branch condition, so this
                        // check does not throw here.
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(topicKey, "topicKey");
                        // Resetting the user id to empty means a later run through the user branch
                        // sees any non-empty userId as a change and clears the episode text and
                        // data list.
                        topicFragment.currentUserId = "";
                        topicFragment.setUserVisible(false);
                        // A new key is stored, the list is cleared and the presenter gets the key.
                        // The same key reloads only when the adapter holds no data, so an already
                        // filled list for the same topic is left as it is.
                        if (!kotlin.jvm.internal.Intrinsics.areEqual(topicFragment.pendingDocId, topicKey)) {
                            topicFragment.pendingDocId = topicKey;
                            topicFragment.clearData();
                            SeriesListPresenter presenter = topicFragment.presenter;
                            if (presenter != null) {
                                presenter.setTopicKey(topicKey);
                            }
                        } else if (topicFragment.getAdapter().data.isEmpty()) {
                            topicFragment.clearData();
                            SeriesListPresenter presenter = topicFragment.presenter;
                            if (presenter != null) {
                                presenter.setTopicKey(topicKey);
                            }
                        }
                        AppMethodBeat.o(42068);
                        SlideSeriesFragment selectingFragment = slideListController.seriesListFragment;
                        if (selectingFragment != null) {
                            // Selection is set after any reset above so it applies to the list for
                            // the current topic.
                            selectingFragment.setSelectedItem(slideListController.currentItem);
                            // The idle state is changed only for another user's item, and it ends
                            // false exactly when followStatus is 0. For the viewer's own item or a
                            // null userId, the previous idle state stays, but the button is still
                            // shown below.
                            if (userId != null && !TextUtils.equals(userId, AccountManager2.getInstance().getUserId())) {
                                FollowAnimationButton button = slideListController.getFollowButton();
                                ZalsaViaItem followItem = slideListController.currentItem;
                                button.setIdle(!(followItem != null && followItem.followStatus == 0));
                            }
                            // In the topic branch, the button is always made visible (0 is
                            // View.VISIBLE) with style 1, whoever owns the item.
                            slideListController.getFollowButton().setButtonVisibility(0);
                            slideListController.getFollowButton().setStyle(1);
                            ImageView imageView = slideListController.userAvatarView;
                            if (imageView != null) {
                                // The report below is reached only when the avatar view is set; an
                                // unset avatar view throws UninitializedPropertyAccessException
                                // instead.
                                imageView.setVisibility(View.GONE);
                                NorteRiaDataReportHelper reportHelper = NorteRiaDataReportHelper.INSTANCE;
                                ZalsaViaItem reportItem = slideListController.currentItem;
                                Objects.requireNonNull(reportHelper);
                                AppMethodBeat.i(42234);
                                // A null item skips the report. Otherwise the series-page report
                                // for the captured item is handed to AppUtilsKt.execute.
                                if (reportItem == null) {
                                    AppMethodBeat.o(42234);
                                } else {
                                    AppUtilsKt.execute(() -> SeriesPageShowReportKt.reportSeriesPageShow(reportItem));
                                    AppMethodBeat.o(42234);
                                }
                            } else {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mUserAvatarView");
                                throw null;
                            }
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mSlideSeriesListFragment");
                            throw null;
                        }
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mSlideSeriesListFragment");
                        throw null;
                    }
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mSlideSeriesListFragment");
                    throw null;
                }
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mSlideSeriesListFragment");
                throw null;
            }
        } else if (userId != null) {
            SlideSeriesFragment userFragment = slideListController.seriesListFragment;
            if (userFragment != null) {
                // Clears the episode text and data list only when the item's user differs from the
                // fragment's currentUserId, including right after the topic branch set that id to
                // empty.
                if (!kotlin.jvm.internal.Intrinsics.areEqual(userId, userFragment.currentUserId)) {
                    TextView episodeView = slideListController.totalEpisodeView;
                    if (episodeView != null) {
                        episodeView.setText("");
                        slideListController.getDataList().clear();
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mSlideTotalEpisodeView");
                        throw null;
                    }
                }
                // The follow button is shown with style 0 and not idle only for another user's
                // item whose followStatus is 0. Items already followed, items with no current
                // item, and the viewer's own items hide it with 8 (View.GONE).
                if (!TextUtils.equals(userId, AccountManager2.getInstance().getUserId())) {
                    ZalsaViaItem followItem = slideListController.currentItem;
                    boolean notFollowing = false;
                    if (followItem != null && followItem.followStatus == 0) {
                        notFollowing = true;
                    }
                    if (notFollowing) {
                        slideListController.getFollowButton().setButtonVisibility(0);
                        slideListController.getFollowButton().setStyle(0);
                        slideListController.getFollowButton().setIdle(false);
                    } else {
                        slideListController.getFollowButton().setButtonVisibility(8);
                    }
                } else {
                    slideListController.getFollowButton().setButtonVisibility(8);
                }
                SlideSeriesFragment loadingFragment = slideListController.seriesListFragment;
                if (loadingFragment != null) {
                    // Loading the user's series happens before the selection is set, so the
                    // current item is selected in the list being loaded.
                    loadingFragment.loadSeriesForUser(userId);
                    SlideSeriesFragment selectingFragment = slideListController.seriesListFragment;
                    if (selectingFragment != null) {
                        selectingFragment.setSelectedItem(slideListController.currentItem);
                        NorteRiaDataReportHelper reportHelper = NorteRiaDataReportHelper.INSTANCE;
                        ZalsaViaItem reportItem = slideListController.currentItem;
                        Objects.requireNonNull(reportHelper);
                        AppMethodBeat.i(42242);
                        // A null item skips the report. Otherwise the list-page report for the
                        // captured item is handed to AppUtilsKt.execute.
                        if (reportItem == null) {
                            AppMethodBeat.o(42242);
                        } else {
                            AppUtilsKt.execute(() -> ListPageShowReportKt.reportListPageShow(reportItem));
                            AppMethodBeat.o(42242);
                        }
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mSlideSeriesListFragment");
                        throw null;
                    }
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mSlideSeriesListFragment");
                    throw null;
                }
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mSlideSeriesListFragment");
                throw null;
            }
        }
        // This layout runs at most once per expansion: isExpanded becomes true only after every
        // view below is sized. If the content has not been measured yet (width or height 0), the
        // step is skipped and the next run tries again.
        if (!slideListController.isExpanded) {
            AppMethodBeat.i(42186);
            AppMethodBeat.i(42045);
            if (slideListController.getSlideUpContent().getWidth() != 0 && slideListController.getSlideUpContent().getHeight() != 0) {
                // lastPosition is (slide-up view width + sidePaddingPx) × content height ÷ content
                // width, then halved, using integer division. Example: view width 1000, padding
                // 80, content 1080×1920 gives 1080 × 1920 ÷ 1080 = 1920, halved to 960.
                slideListController.lastPosition = ((slideListController.getSlideUpView().getWidth() + SlideListController.sidePaddingPx) * slideListController.getSlideUpContent().getHeight()) / slideListController.getSlideUpContent().getWidth();
                slideListController.lastPosition /= 2;
                View topView = slideListController.handleView;
                if (topView != null) {
                    // The handle view gets height lastPosition and is shifted up by that same
                    // amount, so it sits just above its laid-out place.
                    topView.getLayoutParams().height = slideListController.lastPosition;
                    View translatedTopView = slideListController.handleView;
                    if (translatedTopView != null) {
                        translatedTopView.setTranslationY((float) (-slideListController.lastPosition));
                        View paddedTopView = slideListController.handleView;
                        if (paddedTopView != null) {
                            int paddingLeft = paddedTopView.getPaddingLeft();
                            View contextTopView = slideListController.handleView;
                            if (contextTopView != null) {
                                int statusBarHeight = AppUtilsKt.getStatusBarHeight(contextTopView.getContext());
                                View rightTopView = slideListController.handleView;
                                if (rightTopView != null) {
                                    int paddingRight = rightTopView.getPaddingRight();
                                    View bottomPaddedTopView = slideListController.handleView;
                                    if (bottomPaddedTopView != null) {
                                        // Only the top padding changes, to the status bar height;
                                        // the left, right and bottom padding keep their current
                                        // values.
                                        paddedTopView.setPadding(paddingLeft, statusBarHeight, paddingRight, bottomPaddedTopView.getPaddingBottom());
                                        View shownTopView = slideListController.handleView;
                                        if (shownTopView != null) {
                                            shownTopView.setVisibility(View.VISIBLE);
                                            View bottomView = slideListController.shadowView;
                                            if (bottomView != null) {
                                                // The shadow view mirrors the handle: it has the
                                                // same height and is shifted down by lastPosition.
                                                bottomView.getLayoutParams().height = slideListController.lastPosition;
                                                View translatedBottomView = slideListController.shadowView;
                                                if (translatedBottomView != null) {
                                                    translatedBottomView.setTranslationY((float) slideListController.lastPosition);
                                                    View shownBottomView = slideListController.shadowView;
                                                    if (shownBottomView != null) {
                                                        shownBottomView.setVisibility(View.VISIBLE);
                                                        // The slide-up view's top and bottom padding are set
                                                        // to lastPosition to match the handle and shadow
                                                        // heights, and its left and right padding are kept.
                                                        slideListController.getSlideUpView().setPadding(slideListController.getSlideUpView().getPaddingLeft(), slideListController.lastPosition, slideListController.getSlideUpView().getPaddingRight(), slideListController.lastPosition);
                                                        slideListController.isExpanded = true;
                                                    } else {
                                                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mSlideUpBottomView");
                                                        throw null;
                                                    }
                                                } else {
                                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mSlideUpBottomView");
                                                    throw null;
                                                }
                                            } else {
                                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mSlideUpBottomView");
                                                throw null;
                                            }
                                        } else {
                                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mSlideUpTopView");
                                            throw null;
                                        }
                                    } else {
                                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mSlideUpTopView");
                                        throw null;
                                    }
                                } else {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mSlideUpTopView");
                                    throw null;
                                }
                            } else {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mSlideUpTopView");
                                throw null;
                            }
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mSlideUpTopView");
                            throw null;
                        }
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mSlideUpTopView");
                        throw null;
                    }
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mSlideUpTopView");
                    throw null;
                }
            }
            AppMethodBeat.o(42045);
            AppMethodBeat.o(42186);
        }
        // The fillet is turned on for every run. SlideStateListener turns it off again when the
        // panel becomes GONE.
        slideListController.getSlideUpContent().setHasFillet(true);
        Iterable<?> listeners = slideListController.listeners;
        // The matching listeners are first copied into a new list, so the pass over the
        // controller's listeners is finished before any callback runs.
        ArrayList<SlideListController.SlideDismissListener> dismissListeners = new ArrayList<>();
        for (Object listener : listeners) {
            if (listener instanceof SlideListController.SlideDismissListener) {
                dismissListeners.add((SlideListController.SlideDismissListener) listener);
            }
        }
        for (SlideListController.SlideDismissListener slideDismissListener : dismissListeners) {
            slideDismissListener.onSlideDismiss();
        }
        AppMethodBeat.o(41858);
    }
}
