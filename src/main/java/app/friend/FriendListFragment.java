/*
 * Shows a friend list on top of a refreshable list base class, with the fragment itself acting as
 * the list view the presenter drives. Factory.newInstance stores source and tab type. onCreate
 * reads them, configures the presenter's list type, source, user and request URL, and subscribes
 * to follow_action events. For tab type 0, which isPersonalTab calls the personal tab, loadData
 * embeds a FollowingUserFragment instead of loading, and there is no header or load-more. Other
 * tabs show a friend-count header after each refresh. Each user scrolled into view is reported
 * once.
 */
package app.friend;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.DefaultEmptyView;
import com.alnevia.view.LightDefaultEmptyView;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import app.account.AccountManager2;
import common.core.event.EventBus;
import app.follow.StatsReporter;
import app.follow.UserInfo;
import com.alnevia.view.adapter.BaseQuickAdapter;
import app.follow.recommend.FollowingUserFragment;
import app.main.follow.friend.ui.AddFriendAdapter;
import app.friend.add.AddFriendPresenter;
import app.friend.http.FriendListParser;
import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.topic.TopicUrls;
import app.trace.util.TraceHelper;
import app.trend.list.BaseRefreshFragment;
import app.trend.list.ListView;
import app.ui.holder.ItemHolder;
import app.ui.marker.ItemMarker;
import app.ui.widget.FragmentSwitcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FriendListFragment extends BaseRefreshFragment<AddFriendPresenter, UserInfo> {
    public static final Factory Factory;
    /**
     * User ids already reported by the scroll listener. The set lives as long as the fragment
     * instance, so each id is reported at most once per instance.
     */
    public final HashSet<String> exposedIds = TraceHelper.newHashSet(42887);
    /**
     * Set on the first onBecomeVisible so the friend window impression is reported only once.
     */
    public boolean loaded;
    /**
     * Created lazily by loadData on the personal tab. Non-null means it has already been handed to
     * FragmentSwitcher.
     */
    public FollowingUserFragment addFriendFragment;
    /**
     * Overwritten from the arguments in onCreate. Bundle.getString returns null for a missing key,
     * so the empty default is not guaranteed to survive.
     */
    public String source = "";
    /**
     * 0 means the personal tab. The value comes from the tab_type argument, and Bundle.getInt
     * yields 0 when the key is absent.
     */
    public int tabType;
    /**
     * The instance createPresenter returns. onCreate configures it only if it is already set.
     */
    public AddFriendPresenter viewModel;
    /**
     * Count label inside the header. Only non-personal tabs inflate that header, so the field
     * stays null on the personal tab.
     */
    public TextView friendNumView;

    /**
     * Static builder held in the Factory field. newInstance writes the source and tab_type
     * arguments that onCreate reads back.
     */
    public static final class Factory {

        public Factory(DefaultConstructorMarker marker) {
        }

        public final FriendListFragment newInstance(int i, String str) {
            AppMethodBeat.i(42727);
            FriendListFragment friendListFragment = new FriendListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("source", str);
            bundle.putInt("tab_type", i);
            friendListFragment.setArguments(bundle);
            AppMethodBeat.o(42727);
            return friendListFragment;
        }
    }

    public FriendListFragment() {
        AppMethodBeat.o(42887);
    }

    static {
        AppMethodBeat.i(42889);
        Factory = new Factory(null);
        AppMethodBeat.o(42889);
    }

    public final boolean isPersonalTab() {
        return this.tabType == 0;
    }

    /**
     * The fragment itself serves as the list model handed to the base class.
     */
    @Override
    public ListView<UserInfo> createModel() {
        AppMethodBeat.i(42845);
        AppMethodBeat.o(42845);
        return this;
    }

    @Override
    public Context getViewContext() {
        AppMethodBeat.i(42863);
        Context context = getContext();
        AppMethodBeat.o(42863);
        return context;
    }

    @Override
    public ListView<UserInfo> asListView() {
        return this;
    }

    @Override
    public BaseQuickAdapter<UserInfo, BaseQuickViewHolder> createAdapter() {
        AppMethodBeat.i(42831);
        // The adapter starts with an empty list and is told up front whether this is the personal
        // tab.
        AddFriendAdapter adapter = new AddFriendAdapter(requireContext(), new ArrayList<>(), isPersonalTab());
        if (!isPersonalTab()) {
            View inflate = LayoutInflater.from(adapter.context).inflate(R.layout.layout_add_friend_header, null);
            this.friendNumView = (TextView) inflate.findViewById(R.id.tv_friend_num);
            // Adding the header shifts every data row down by the header layout count.
            // notifyItemChanged and the scroll listener subtract that count again.
            adapter.addHeaderView(inflate, -1, 1);
        }
        AppMethodBeat.o(42831);
        return adapter;
    }

    @Override
    public DefaultEmptyView createEmptyView(Context context) {
        AppMethodBeat.i(42839);
        AppMethodBeat.i(42834);
        Intrinsics.checkNotNullParameter(context, "context");
        LightDefaultEmptyView lightDefaultEmptyView = new LightDefaultEmptyView(context);
        AppMethodBeat.o(42834);
        AppMethodBeat.o(42839);
        return lightDefaultEmptyView;
    }

    @Override
    public AddFriendPresenter createPresenter() {
        AppMethodBeat.i(42855);
        AppMethodBeat.i(42851);
        // Kept in viewModel as well so onCreate can reach this same instance.
        this.viewModel = new AddFriendPresenter();
        AddFriendPresenter addFriendPresenter = this.viewModel;
        AppMethodBeat.o(42851);
        AppMethodBeat.o(42855);
        return addFriendPresenter;
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public void notifyItemChanged(int i) {
        AppMethodBeat.i(42858);
        // Callers pass data indexes. With one header, data index 3 is redrawn at adapter position
        // 4.
        super.notifyItemChanged(requireAdapter().getHeaderLayoutCount() + i);
        AppMethodBeat.o(42858);
    }

    @Override
    public void onBecomeVisible() {
        AppMethodBeat.i(42824);
        if (!this.loaded) {
            this.loaded = true;
            StatsReporter.reportFriendWinImp$default(StatsReporter.INSTANCE, this.presenter.getTrackPage(), null, 2);
        }
        AppMethodBeat.o(42824);
    }

    @Override
    public void onCreate(Bundle bundle) {
        AppMethodBeat.i(42810);
        Bundle arguments = getArguments();
        boolean z = true;
        // Without arguments, source and tabType keep their defaults and the presenter is left
        // unconfigured.
        if (arguments != null) {
            this.source = arguments.getString("source");
            int tabType = arguments.getInt("tab_type");
            this.tabType = tabType;
            AddFriendPresenter addFriendPresenter = this.viewModel;
            if (addFriendPresenter != null) {
                String source = this.source;
                String userId = AccountManager2.getInstance().getUserId();
                Intrinsics.checkNotNullExpressionValue(userId, "AccountManager2.getInstance().getUserId()");
                AppMethodBeat.i(42798);
                addFriendPresenter.listType = tabType;
                addFriendPresenter.sourcePage = source;
                addFriendPresenter.userId = userId;
                AppMethodBeat.i(42802);
                String url;
                // Tab 0 fetches from the recommend-friend URL, and every other tab fetches from
                // the friend list path.
                if (tabType == 0) {
                    url = TopicUrls.RECOMMEND_FRIEND_URL;
                } else {
                    url = "/puri/v1/friend/list";
                }
                addFriendPresenter.friendListApi = new FriendListParser(url, 1);
                AppMethodBeat.o(42802);
                AppMethodBeat.o(42798);
            }
        }
        AppMethodBeat.i(42884);
        // The subscription is registered before super.onCreate, with this fragment as lifecycle
        // owner.
        EventBus.getInstance().channel("follow_action").observe(this, new FriendChangeObserver(this));
        AppMethodBeat.o(42884);
        super.onCreate(bundle);
        if (isPersonalTab()) {
            z = false;
        }
        // z starts true and is cleared only for tab 0, so load-more is enabled on every tab except
        // the personal one.
        setLoadMoreEnabled(z);
        AppMethodBeat.o(42810);
    }

    @Override
    public void onDestroyView() {
        AppMethodBeat.i(42901);
        super.onDestroyView();
        releaseResources();
        AppMethodBeat.o(42901);
    }

    @Override
    public void onRefreshDone() {
        AppMethodBeat.i(42873);
        super.onRefreshDone();
        // The personal tab has no header, so nothing is shown or hidden there.
        if (!isPersonalTab()) {
            CharSequence charSequence;
            // The count is written only when it is positive and the header text is still empty. In
            // every other case the header is hidden.
            if (this.presenter.getTopItemId() > 0) {
                TextView textView = this.friendNumView;
                boolean z = true;
                if (textView != null) {
                    charSequence = textView.getText();
                } else {
                    charSequence = null;
                }
                // z stays true for a missing or empty label. Example: a first refresh with
                // topItemId 5 fills an empty label from friends_num with 5 and returns. A later
                // refresh finds the label filled and falls through to hiding it.
                if (charSequence != null && charSequence.length() != 0) {
                    z = false;
                }
                if (z) {
                    TextView textView2 = this.friendNumView;
                    if (textView2 != null) {
                        String string = getString(R.string.friends_num);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.friends_num)");
                        String text = String.format(string,
                                Arrays.copyOf(new Object[]{Integer.valueOf(this.presenter.getTopItemId())}, 1));
                        Intrinsics.checkNotNullExpressionValue(text, "java.lang.String.format(format, *args)");
                        textView2.setText(text);
                    }
                    AppMethodBeat.o(42873);
                    return;
                }
            }
            TextView textView3 = this.friendNumView;
            if (textView3 != null) {
                textView3.setVisibility(View.GONE);
            }
        }
        AppMethodBeat.o(42873);
    }

    @Override
    public void releaseResources() {
        AppMethodBeat.i(42899);
        AppMethodBeat.o(42899);
    }

    @Override
    public void initViews(View view) {
        AppMethodBeat.i(42820);
        Intrinsics.checkNotNullParameter(view, "view");
        super.initViews(view);
        // The adapter's own load-more switch is turned off on every tab, separately from the
        // setLoadMoreEnabled call in onCreate.
        requireAdapter().setEnableLoadMore(false);
        AppMethodBeat.o(42820);
    }

    @Override
    public void loadData() {
        AppMethodBeat.i(42867);
        if (isPersonalTab()) {
            // The null check adds the child fragment only on the first load. Later loads on the
            // personal tab do nothing.
            if (this.addFriendFragment == null) {
                this.addFriendFragment = new FollowingUserFragment();
                this.addFriendFragment.setSource("personal_add_friend");
                FragmentSwitcher fragmentSwitcher = FragmentSwitcher.INSTANCE;
                FragmentManager childFragmentManager = getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                fragmentSwitcher.switchFragment(childFragmentManager, R.id.fragment_base_container, this.addFriendFragment, null, "add_friend_fragment");
            }
        } else {
            // Non-personal tabs load through the base class.
            super.loadData();
        }
        AppMethodBeat.o(42867);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        AppMethodBeat.i(42815);
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        if (!isPersonalTab()) {
            DefaultEmptyView requireEmptyView = requireEmptyView();
            // Only non-personal tabs get this image and tip. The personal tab keeps what
            // LightDefaultEmptyView sets.
            requireEmptyView.emptyImageResId = R.drawable.ic_no_msg;
            requireEmptyView.emptyTipResId = R.string.friends_list_empty;
        }
        requireRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                AppMethodBeat.i(42871);
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                // Impressions are counted
                // only once scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    FriendListFragment fragment = FriendListFragment.this;
                    AppMethodBeat.i(42892);
                    AppMethodBeat.i(42879);
                    // Report an impression once for each friend visible after scrolling stops.
                    RecyclerView.LayoutManager layoutManager = fragment.requireRecyclerView().getLayoutManager();
                    // When the layout manager is not a LinearLayoutManager, both bounds fall back
                    // to 0 and only position 0 is checked.
                    LinearLayoutManager manager = layoutManager instanceof LinearLayoutManager
                            ? (LinearLayoutManager) layoutManager : null;
                    int first;
                    if (manager != null) {
                        first = manager.findFirstVisibleItemPosition();
                    } else {
                        first = 0;
                    }
                    RecyclerView.LayoutManager layoutManager1 = fragment.requireRecyclerView().getLayoutManager();
                    LinearLayoutManager manager1 = layoutManager1 instanceof LinearLayoutManager
                            ? (LinearLayoutManager) layoutManager1 : null;
                    int last;
                    if (manager1 != null) {
                        last = manager1.findLastVisibleItemPosition();
                    } else {
                        last = 0;
                    }
                    // With nothing visible, RecyclerView returns NO_POSITION (-1) for both bounds.
                    // The loop then runs once on a negative index, which yields null.
                    if (first <= last) {
                        while (true) {
                            List<UserInfo> data = fragment.requireAdapter().data;
                            Intrinsics.checkNotNullExpressionValue(data, "adapter.data");
                            // Adapter positions include headers, so subtracting the header count
                            // gives the data index. With one header and positions 0 to 3 visible,
                            // indexes -1 to 2 are checked. getOrNull returns null for -1, so the
                            // header row is skipped.
                            int index = first - fragment.requireAdapter().getHeaderLayoutCount();
                            UserInfo userInfo = CollectionsKt.getOrNull(data, index);
                            if (userInfo != null && !fragment.exposedIds.contains(userInfo.userId)) {
                                String channel = fragment.presenter.getTrackPage();
                                String friendSource = String.valueOf(userInfo.friendType);
                                AppMethodBeat.i(43176);
                                Intrinsics.checkNotNullParameter(channel, "channel");
                                AppMethodBeat.i(24832);
                                HashMap map = new HashMap();
                                AppMethodBeat.o(24832);
                                AppMethodBeat.i(24841);
                                map.put("channel", channel);
                                AppMethodBeat.o(24841);
                                AppMethodBeat.i(24841);
                                map.put("friend_source", friendSource);
                                AppMethodBeat.o(24841);
                                // list_friend is 1-based: data index 0 reports "1".
                                String listPosition = String.valueOf(index + 1);
                                AppMethodBeat.i(24841);
                                map.put("list_friend", listPosition);
                                AppMethodBeat.o(24841);
                                AppMethodBeat.i(24848);
                                boolean reportRealtime = SensorsDataWrapper.getInstance().reportEnabled;
                                AppMethodBeat.o(24848);
                                AppMethodBeat.i(25261);
                                ReportEvent event = new ReportEvent("imp_my_add_friend", map, null, null, null, null, null, null,
                                        false, false, true, reportRealtime, false, false);
                                event.instant = false;
                                TraceHelper.submitEvent(25261, event, 43176);
                                // Recording the id here keeps a row that scrolls out and back in
                                // from being reported again.
                                fragment.exposedIds.add(userInfo.userId);
                            }
                            // The bound is checked before incrementing, so the loop includes last
                            // itself.
                            if (first == last) {
                                break;
                            }
                            first++;
                        }
                    }
                    AppMethodBeat.o(42879);
                    AppMethodBeat.o(42892);
                }
                AppMethodBeat.o(42871);
            }
        });
        AppMethodBeat.o(42815);
    }
}
