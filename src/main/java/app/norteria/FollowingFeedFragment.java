/*
 * Video feed page for followed accounts, built on the common video feed fragment. onCreate fills
 * in a default channel id and reads the feed mode. onCreateView registers this fragment's listener
 * on the shared FollowingRecommend singleton, and onDestroyView clears that listener and the
 * singleton's state. When a feed load reports true, onFeedLoaded arms the singleton's
 * RecommendState. A later showErrorIfNeeded call with an empty feed, in a mode other than 1, uses
 * that armed state to fetch a recommendation list off the main thread. The fetched recommendations
 * come back through the listener, which appends a placeholder page to the pager.
 */
package app.norteria;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.NorteRiaController;
import com.alnevia.video.norteria.base.CommonVideoFeedFragment;

import app.user.follow.FollowingRecommend;
import app.user.follow.RecommendListCallback;
import app.user.follow.RecommendState;
import app.friend.fetch.ErrorConsumer;
import app.friend.fetch.FriendListLoader;
import app.friend.fetch.ListConsumer;
import app.friend.fetch.ResultMapper;
import app.util.AppUtilsKt;
import common.core.event.EventBus;
import app.fetch.NetworkBoundResource;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.base.app.common.util.AppUtils;
import com.uber.autodispose.AutoDispose;

import java.util.HashMap;
import java.util.Map;

public final class FollowingFeedFragment extends CommonVideoFeedFragment {
    /**
     * Kotlin-style companion holder created once in the static initializer; it carries no state.
     */
    public static final Companion FOLLOWING_COMPANION;
    /**
     * Created once per fragment; as an anonymous class it holds a reference to this fragment,
     * which is why onDestroyView detaches it from the singleton.
     */
    public final FollowingRecommend.Listener feedListener;

    static {
        AppMethodBeat.i(33538);
        FOLLOWING_COMPANION = new Companion(null);
        AppMethodBeat.o(33538);
    }

    public FollowingFeedFragment() {
        AppMethodBeat.i(33535);
        feedListener = new FollowingRecommend.Listener() {
            // Appends one placeholder page with item id -100 after the current feed and refreshes
            // the adapter; it does nothing if the presenter is gone. The singleton's count
            // receives the pager height in pixels.
            @Override
            public void onDataLoaded() {
                AppMethodBeat.i(32972);
                AppMethodBeat.i(33542);
                SlideFeedPresenter feedPresenter = FollowingFeedFragment.this.feedPresenter;
                AppMethodBeat.o(33542);
                if (feedPresenter != null) {
                    AppMethodBeat.i(22550);
                    int currentItem = feedPresenter.viewPager.getCurrentItem();
                    FollowingRecommend.getInstance().count = feedPresenter.viewPager.getHeight();
                    int size = feedPresenter.feedList.size();
                    feedPresenter.feedList.insertItem(size, new ZalsaViaItem(-100));
                    feedPresenter.viewPager.getAdapter().notifyDataSetChanged();
                    // Auto-advance happens only when a load-more was pending and the user is on
                    // what was the last page. With 5 items and current page 4, the placeholder
                    // lands at index 5 and the pager scrolls there, provided the adapter now
                    // reports a page beyond 4. The flag is cleared so this fires once.
                    if (feedPresenter.pendingLoadMore && currentItem == size - 1 && currentItem < feedPresenter.viewPager.getAdapter().getCount() - 1) {
                        feedPresenter.viewPager.setCurrentItem(currentItem + 1, true);
                        feedPresenter.pendingLoadMore = false;
                    }
                    AppMethodBeat.o(22550);
                }
                AppMethodBeat.o(32972);
            }

            // Passes the load flag to the controller's pager as its bottom-offset switch; skipped
            // when either the presenter or its video controller is null.
            @Override
            public void onLoadResult(boolean z) {
                AppMethodBeat.i(32968);
                AppMethodBeat.i(33542);
                SlideFeedPresenter feedPresenter = FollowingFeedFragment.this.feedPresenter;
                AppMethodBeat.o(33542);
                if (feedPresenter != null) {
                    AppMethodBeat.i(22544);
                    NorteRiaController norteRiaController = feedPresenter.videoController;
                    if (norteRiaController != null) {
                        AppMethodBeat.i(22859);
                        norteRiaController.viewPager.setBottomOffset(z);
                        AppMethodBeat.o(22859);
                    }
                    AppMethodBeat.o(22544);
                }
                AppMethodBeat.o(32968);
            }
        };
        AppMethodBeat.o(33535);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    @Override
    public String getPageTag() {
        return "following";
    }

    @Override
    public void onCreate(Bundle bundle) {
        AppMethodBeat.i(33513);
        Bundle arguments = getArguments();
        // An absent or empty channelId is replaced with the follow channel id; if there are no
        // arguments at all, nothing is stored.
        if (TextUtils.isEmpty(arguments != null ? arguments.getString("channelId") : null)) {
            Bundle arguments2 = getArguments();
            if (arguments2 != null) {
                arguments2.putString("channelId", "ssss_follow");
            }
        }
        Bundle arguments3 = getArguments();
        // Both values are set before super.onCreate runs; without arguments the mode is 0, and
        // Bundle.getInt also yields 0 when the key is missing.
        this.feedMode = arguments3 != null ? arguments3.getInt("follow_type") : 0;
        super.onCreate(bundle);
        AppMethodBeat.o(33513);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        AppMethodBeat.i(33516);
        FollowingRecommend companion = FollowingRecommend.getInstance();
        AppMethodBeat.i(42609);
        // Registers the listener before the base view is built, so callbacks from the singleton
        // reach this fragment's presenter.
        companion.listener = this.feedListener;
        AppMethodBeat.o(42609);
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        AppMethodBeat.o(33516);
        return onCreateView;
    }

    @Override
    public void onDestroyView() {
        AppMethodBeat.i(33520);
        super.onDestroyView();
        FollowingRecommend companion = FollowingRecommend.getInstance();
        // Dropping state and listener here stops the singleton from calling into a fragment whose
        // views are gone, and releases the fragment reference held by the listener.
        companion.state = null;
        companion.listener = null;
        AppMethodBeat.i(33552);
        AppMethodBeat.o(33552);
        AppMethodBeat.o(33520);
    }

    /**
     * Does nothing beyond the trace markers.
     */
    @Override
    public void onDataReset() {
        AppMethodBeat.i(33552);
        AppMethodBeat.o(33552);
    }

    @Override
    public void onFeedLoaded(boolean z) {
        AppMethodBeat.i(33527);
        // Only a true result acts. It turns on the pager bottom offset, creates the shared state
        // on first use, then sets hasError, the flag that lets showErrorIfNeeded start one
        // recommendation fetch.
        if (z) {
            this.feedListener.onLoadResult(true);
            FollowingRecommend companion = FollowingRecommend.getInstance();
            AppMethodBeat.i(42617);
            if (companion.state == null) {
                companion.state = new RecommendState();
            }
            RecommendState recommendState = companion.state;
            if (recommendState != null) {
                recommendState.hasError = true;
            }
            AppMethodBeat.o(42617);
        }
        AppMethodBeat.o(33527);
    }

    @Override
    public void showErrorIfNeeded(boolean z) {
        AppMethodBeat.i(33530);
        // With feed data, or when the flag forces it, the UI update event carries 6 in mode 1 and
        // 2 otherwise. The follow items are then emptied and the presenter is given the now-empty
        // list.
        if (this.feedData.hasData() || z) {
            EventBus.getInstance().with("update_following_ui").postValue(Integer.valueOf(this.feedMode == 1 ? 6 : 2));
            this.feedData.followItems.clear();
            SlideFeedPresenter feedPresenter = this.feedPresenter;
            if (feedPresenter != null) {
                feedPresenter.onListUpdated(this.feedData.followItems);
            }
        } else if (this.feedMode == 1) {
            // In mode 1 with no data, the tip toast shows only when lastItemPosition equals the
            // last index, for example -1 when the feed is empty.
            if (this.lastItemPosition == this.feedData.size() - 1) {
                AppUtilsKt.showShortToastRes(R.string.follow_no_video_tip);
            }
        } else {
            FollowingRecommend companion = FollowingRecommend.getInstance();
            AppMethodBeat.i(42612);
            if (companion.state == null) {
                companion.state = new RecommendState();
            }
            RecommendState recommendState = companion.state;
            if (recommendState != null) {
                FollowingRecommend.Listener listener = companion.listener;
                AppMethodBeat.i(42665);
                // Copies whatever listener the singleton currently holds, so after onDestroyView
                // the state gets null.
                recommendState.listener = listener;
                // hasError is cleared before the request starts, so each arming by
                // onFeedLoaded(true) allows at most one fetch; when it was already false, the else
                // branch leaves it false.
                if (recommendState.hasError) {
                    recommendState.hasError = false;
                    AppMethodBeat.i(42661);
                    FriendListLoader loader = recommendState.loader;
                    RecommendListCallback callback = new RecommendListCallback(recommendState);
                    AppMethodBeat.i(42619);
                    AppMethodBeat.i(42614);
                    // Takes the loader's lazily supplied resource. The request params are the
                    // common params plus position 2, and the cast requires getCommonParams to
                    // return a HashMap or a ClassCastException is thrown.
                    NetworkBoundResource resource = (NetworkBoundResource) loader.loader.getValue();
                    AppMethodBeat.o(42614);
                    AppMethodBeat.i(42627);
                    Map<String, String> params = AppUtils.getCommonParams();
                    ((HashMap) params).put("position", "2");
                    AppMethodBeat.o(42627);
                    // fetch on the io scheduler, deliver results on the main thread
                    Observable observable = resource.load(params, false, false)
                            .observeOn(AndroidSchedulers.mainThread())
                            .map(ResultMapper.INSTANCE)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
                    // AutoDispose binds the subscription to this fragment's lifecycle, so it is
                    // disposed at the matching end event instead of delivering into a dead view.
                    // Items go to ListConsumer and errors to ErrorConsumer, both wrapping the same
                    // RecommendListCallback.
                    AndroidLifecycleScopeProvider provider = AndroidLifecycleScopeProvider.from(this);
                    Object proxy = observable.as(AutoDispose.autoDisposable(provider));
                    ((ObservableSubscribeProxy) proxy).subscribe(new ListConsumer<>(callback), new ErrorConsumer<>(callback));
                    AppMethodBeat.o(42619);
                    AppMethodBeat.o(42661);
                } else {
                    recommendState.hasError = false;
                }
                AppMethodBeat.o(42665);
            }
            AppMethodBeat.o(42612);
        }
        AppMethodBeat.o(33530);
    }
}
