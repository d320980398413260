/*
 * Base fragment for a feed page that pairs a presenter with a model built by the subclass. The
 * presenter is created once in the constructor. Each lifecycle step then hands it a model: setItem
 * when the activity is created, onResume and onPause, and clearItem when the view is destroyed.
 * The TabFragment methods return fixed defaults, or do nothing, until a subclass overrides them.
 */
package app.feed.flow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.main.PageTrackingFragment;
import app.ui.holder.ItemHolder;
import app.ui.marker.ItemMarker;
import app.deeplink.data.ExitVideoData;
import app.follow.recommend.TabFragment;
import app.news.RefreshSituation;

public abstract class BaseFeedFragment<T extends ItemHolder<U>, U extends ItemMarker> extends PageTrackingFragment implements TabFragment {

    public T presenter;

    public BaseFeedFragment() {
        super();
        // createPresenter runs inside this constructor, before any subclass field initializers
        // have run, so an override must not depend on subclass fields.
        presenter = createPresenter();
    }

    /** 被显示 */
    public void onBecomeVisible() { }

    @Override
    public int getTabIndex() {
        return 0;
    }

    @Override
    public boolean isTabSelected() {
        return false;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // createModel is called again at every lifecycle step, so the presenter gets a new model
        // each time unless the subclass returns a cached one.
        this.presenter.setItem(createModel());
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The item is cleared when the view is torn down, which pairs with setItem in
        // onActivityCreated.
        this.presenter.clearItem(createModel());
    }

    @Override
    public void onPause() {
        super.onPause();
        // The presenter is paused after the fragment itself has paused.
        this.presenter.onPause(createModel());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is resumed after the fragment itself has resumed.
        this.presenter.onResume(createModel());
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a change to visible triggers onBecomeVisible; becoming hidden calls nothing here.
        if (isVisibleToUser) {
            onBecomeVisible();
        }
    }

    /**
     * 创建关联项
     */
    public abstract U createModel();

    /**
     * 创建视频流presenter
     */
    public abstract T createPresenter();

    @Override
    public void onRefresh() {

    }

    @Override
    public void setDataListener(RefreshSituation refreshSituation) {

    }


    @Override
    public void onPageShown() {

    }

    @Override
    public void onPageHidden() {

    }

    @Override
    public ExitVideoData getPresenter() {
        return null;
    }

}
