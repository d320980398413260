/*
 * Base fragment that pairs a presenter with a model supplied by the subclass through
 * createPresenter and createModel. The presenter is created once, when the fragment object is
 * constructed. It is attached to a model in onActivityCreated and detached from one in
 * onDestroyView. The FollowingContract methods default to no-ops, page 0, no tab bar and back
 * presses not consumed. setUserVisibleHint(true) routes to onUserVisible.
 */
package app.widget.flow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.main.PageTrackingFragment;
import app.news.RefreshSituation;
import app.home.fragment.FollowingContract;
import app.deeplink.model.ExitVideoData;
import ui.binding.Attachable;
import ui.binding.api.AttachTarget;

import java.util.Objects;

public abstract class BaseZalsaViaFragment<T extends Attachable<U>, U extends AttachTarget> extends PageTrackingFragment implements FollowingContract {
    /**
     * createPresenter runs during this class's field initialization, before any subclass
     * constructor body or subclass field initializer. It must not depend on state those set.
     */
    public T presenter = createPresenter();

    public abstract U createModel();

    public abstract T createPresenter();

    @Override
    public int getCurrentPage() {
        return 0;
    }

    @Override
    public ExitVideoData getTabBar() {
        return null;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onPageHidden() {
    }

    public void onUserVisible() {
    }

    @Override
    public void refreshData() {
    }

    @Override
    public void refreshFollowing() {
    }

    @Override
    public void setFeedListener(RefreshSituation refreshSituation) {
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Attach and detach each make their own createModel call. A presenter that matches models
        // by identity therefore needs createModel to return the same object each time.
        this.presenter.attach(createModel());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.presenter.detach(createModel());
    }

    @Override
    public void onPause() {
        super.onPause();
        T presenter = this.presenter;
        // On pause, and likewise on resume, createModel still runs and the presenter is only
        // checked for null, so a null presenter throws here.
        createModel();
        Objects.requireNonNull(presenter);
    }

    @Override
    public void onResume() {
        super.onResume();
        T presenter = this.presenter;
        createModel();
        Objects.requireNonNull(presenter);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        // Only becoming visible triggers onUserVisible; becoming hidden calls nothing beyond the
        // superclass.
        if (z) {
            onUserVisible();
        }
    }
}
