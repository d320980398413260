/*
 * Recycler adapter for recommended users. Each row shows a name, the added points in short form,
 * an avatar and a follow button. convert binds each row and attaches click listeners. followUser
 * puts the button into progress state, then either removes the row when the user is the signed-in
 * account or calls FollowUtils.followUserSimple. That call gets consumers that wrap a success
 * action and a failure action. Both actions report the click to StatsReporter. Success applies the
 * followed background chosen at construction, failure resets the button, and on a retry after
 * login either one reattaches the discover fragment's presenter through followCallback.
 */
package app.discover.follow;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.fragment.HomeDiscoverFragment;
import com.alnevia.topic.model.data.TopicRecommendUserInfo;
import com.alnevia.topic.ui.adapter.TopicRecommendUserAdapter$convert$$inlined$let$lambda$1;
import com.alnevia.topic.ui.adapter.TopicRecommendUserAdapter$convert$$inlined$let$lambda$2;
import com.alnevia.view.FollowButton;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import app.trace.util.TraceHelper;
import app.abtest2.RemoteConfig;
import app.account.AccountManager2;
import app.follow.FollowUtils;
import app.follow.StatsReporter;
import app.image.ImageLoaderHelper;
import app.ui.widget.ButtonStyler;
import com.alnevia.view.adapter.BaseQuickAdapter;
import app.util.NumberFormatter;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TopicRecommendUserAdapter extends BaseQuickAdapter {
    public Context context;
    /**
     * This class never assigns it. The follow actions use it only when it is non-null.
     */
    public FollowCallback followCallback;
    /**
     * Drawable put on the button after a successful follow. The constructor switches it to the
     * second variant when the light follow style is on.
     */
    public int followedBackground = R.drawable.discover_followed_bg;

    /**
     * Interface with no methods. The shown code only ever casts it to HomeDiscoverFragment.
     */
    public interface FollowCallback {
    }

    public TopicRecommendUserAdapter(Context context) {
        // The layout id given here is 0. Rows are inflated by onCreateDefViewHolder instead.
        super(context, 0, new ArrayList<>());
        AppMethodBeat.i(29941);
        this.context = context;
        RemoteConfig.getConfigState();
        if (ButtonStyler.isFollowLightStyle()) {
            this.followedBackground = R.drawable.discover_followed_bg_2;
        }
        AppMethodBeat.o(29941);
    }

    @Override
    public BaseQuickViewHolder onCreateDefViewHolder(ViewGroup viewGroup, int i) {
        AppMethodBeat.i(29894);
        // attachToRoot is false because RecyclerView attaches the row view to the parent itself.
        BaseQuickViewHolder baseQuickViewHolder = new BaseQuickViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_topic_recommend_user_layout, viewGroup, false));
        AppMethodBeat.o(29894);
        return baseQuickViewHolder;
    }

    /**
     * Follows the user whose id is userId. afterLogin marks a retry after login. Only then is followCallback
     * told to reattach its presenter, and followCallback must be a HomeDiscoverFragment.
     */
    public final void followUser(String userId, TopicRecommendUserInfo topicRecommendUserInfo, FollowButton followButton, boolean afterLogin) {
        AppMethodBeat.i(29911);
        // Progress state 2 is set before the self-check, so it is applied even when the row is
        // then removed.
        followButton.setProgressState(2);
        // Success action handed to the success consumer. It captures the login flag, the user and
        // the button, and reads context, followedBackground and followCallback from the adapter.
        final class FollowSuccessAction extends Lambda implements Function0 {
            public final boolean $isAfterLogin;
            public final TopicRecommendUserInfo $item;
            public final FollowButton $followButton;

            public FollowSuccessAction(boolean isAfterLogin, TopicRecommendUserInfo item, FollowButton button) {
                super(0);
                this.$isAfterLogin = isAfterLogin;
                this.$item = item;
                this.$followButton = button;
            }

            @Override
            public Object invoke() {
                AppMethodBeat.i(29872);
                AppMethodBeat.i(29877);
                // Reports a successful follow click (fourth argument true) with the user's
                // nickname and id. The failure action makes the same call with false.
                StatsReporter.reportFollowClick$default(StatsReporter.INSTANCE, "discover", 0, this.$isAfterLogin, true, this.$item.getNickName(), this.$item.getUserId(), 0, 64);
                TopicRecommendUserAdapter topicRecommendUserAdapter = TopicRecommendUserAdapter.this;
                FollowButton followButton = this.$followButton;
                boolean afterLogin = this.$isAfterLogin;
                AppMethodBeat.i(29953);
                AppMethodBeat.i(29923);
                // Uses the drawable chosen in the constructor, so the light style gets the second
                // background.
                followButton.setFollowedDrawable(topicRecommendUserAdapter.context.getResources().getDrawable(topicRecommendUserAdapter.followedBackground));
                // Only a retry after login reattaches the presenter. A plain follow leaves it
                // untouched.
                if (afterLogin) {
                    FollowCallback followCallback = topicRecommendUserAdapter.followCallback;
                    if (followCallback != null) {
                        HomeDiscoverFragment homeDiscoverFragment = (HomeDiscoverFragment) followCallback;
                        AppMethodBeat.i(25082);
                        homeDiscoverFragment.presenter2.attach(homeDiscoverFragment);
                        AppMethodBeat.o(25082);
                    }
                }
                // Closes trace ids 29923, 29953 and 29877 together, which leaves only 29872 to
                // close after the Unit is made.
                TraceHelper.endTraces(29923, 29953, 29877);
                Unit unit = Unit.INSTANCE;
                AppMethodBeat.o(29872);
                return unit;
            }
        }
        // Both actions are built before the self-check, although that branch uses neither.
        FollowSuccessAction followSuccessAction = new FollowSuccessAction(afterLogin, topicRecommendUserInfo, followButton);
        // Failure action handed to both the success consumer and the error consumer. It mirrors
        // the success action but resets the button instead of changing its background.
        final class FollowFailureAction extends Lambda implements Function0 {
            public final boolean $isAfterLogin;
            public final TopicRecommendUserInfo $item;
            public final FollowButton $followButton;

            public FollowFailureAction(boolean isAfterLogin, TopicRecommendUserInfo item, FollowButton button) {
                super(0);
                this.$isAfterLogin = isAfterLogin;
                this.$item = item;
                this.$followButton = button;
            }

            @Override
            public Object invoke() {
                AppMethodBeat.i(29887);
                AppMethodBeat.i(29891);
                StatsReporter.reportFollowClick$default(StatsReporter.INSTANCE, "discover", 0, this.$isAfterLogin, false, this.$item.getNickName(), this.$item.getUserId(), 0, 64);
                // Sets the button back to not following and leaves the row in the list.
                this.$followButton.setFollowing(false);
                if (this.$isAfterLogin) {
                    FollowCallback followCallback = TopicRecommendUserAdapter.this.followCallback;
                    if (followCallback != null) {
                        HomeDiscoverFragment homeDiscoverFragment = (HomeDiscoverFragment) followCallback;
                        AppMethodBeat.i(25082);
                        homeDiscoverFragment.presenter2.attach(homeDiscoverFragment);
                        AppMethodBeat.o(25082);
                    }
                }
                AppMethodBeat.o(29891);
                Unit unit = Unit.INSTANCE;
                AppMethodBeat.o(29887);
                return unit;
            }
        }
        FollowFailureAction followFailureAction = new FollowFailureAction(afterLogin, topicRecommendUserInfo, followButton);
        AppMethodBeat.i(29914);
        AccountManager2 accountManager2 = AccountManager2.InstanceHolder.instance;
        // The signed-in user cannot follow themselves, so drop them from the list
        if (TextUtils.equals(userId, accountManager2.getUserId())) {
            // indexOf matches the info object against the adapter's data. If it is no longer
            // there, nothing is removed and the list is unchanged.
            int indexOf = this.data.indexOf(topicRecommendUserInfo);
            if (indexOf >= 0) {
                remove(indexOf);
            }
            AppMethodBeat.o(29914);
        } else {
            FollowUtils.Companion companion = FollowUtils.Companion;
            Context context2 = this.context;
            // The context is cast directly to AppCompatActivity, so the adapter must be built with
            // such an activity. The null check only covers a null context.
            FragmentActivity activity = (AppCompatActivity) context2;
            // The success consumer gets the user info and both actions, while the error consumer
            // gets only the failure action.
            companion.followUserSimple(userId, context2, activity != null ? activity.getSupportFragmentManager() : null, new FollowSuccessConsumer<>(topicRecommendUserInfo, followSuccessAction, followFailureAction), new FollowErrorConsumer<>(followFailureAction), "", -1, 1);
            AppMethodBeat.o(29914);
        }
        AppMethodBeat.o(29911);
    }

    @Override
    public void convert(BaseQuickViewHolder baseQuickViewHolder, Object obj) {
        AppMethodBeat.i(29903);
        TopicRecommendUserInfo topicRecommendUserInfo = (TopicRecommendUserInfo) obj;
        AppMethodBeat.i(29900);
        // A null holder or item binds nothing, so a recycled row keeps its previous content and
        // listeners.
        if (baseQuickViewHolder == null || topicRecommendUserInfo == null) {
            AppMethodBeat.o(29900);
        } else {
            View followView = baseQuickViewHolder.getView(R.id.btn_follow);
            // The follow button is styled on every bind. The cast requires btn_follow to be a
            // FollowButton.
            ButtonStyler.applyFollowButtonStyle((FollowButton) followView);
            baseQuickViewHolder.setText2(R.id.tv_name, topicRecommendUserInfo.getNickName());
            // The added points are shown in NumberFormatter's short count format.
            baseQuickViewHolder.setText2(R.id.tv_alteno, NumberFormatter.formatCountShort(topicRecommendUserInfo.getAddedPoints()));
            View iconView = baseQuickViewHolder.getView(R.id.iv_icon);
            // The avatar is loaded from the icon URL, with the user id also passed to the loader.
            ImageLoaderHelper.loadAvatar((ImageView) iconView, topicRecommendUserInfo.getIcon(), topicRecommendUserInfo.getUserId(), null, 8);
            FollowButton followButton = (FollowButton) baseQuickViewHolder.getView(R.id.btn_follow);
            if (followButton != null) {
                // Holders are recycled, so every bind sets the button from the user's follow status
                // and replaces both click listeners.
                followButton.setFollowing(topicRecommendUserInfo.getFollowStatus() != 0);
                followButton.setOnClickListener(new TopicRecommendUserAdapter$convert$$inlined$let$lambda$1(followButton, this, topicRecommendUserInfo, baseQuickViewHolder));
            }
            ((RelativeLayout) baseQuickViewHolder.getView(R.id.item_layout)).setOnClickListener(new TopicRecommendUserAdapter$convert$$inlined$let$lambda$2(topicRecommendUserInfo, baseQuickViewHolder));
            AppMethodBeat.o(29900);
        }
        AppMethodBeat.o(29903);
    }

    @Override
    public BaseQuickViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        AppMethodBeat.i(29897);
        // Delegates to onCreateDefViewHolder, so every view type gets the same row layout.
        BaseQuickViewHolder baseQuickViewHolder = onCreateDefViewHolder(viewGroup, i);
        AppMethodBeat.o(29897);
        return baseQuickViewHolder;
    }
}
