/*
 * Hosts one follow-related page chosen by the integer "fragment_type" intent extra: 3 shows picked
 * sources, 2 the user's followings, and 1 the detail page of the Parcelable "source" extra.
 * onCreate sets the toolbar look, builds the page fragment and attaches a new presenter to it. It
 * then gives the page an argument bundle and this activity as its ToolbarHost before adding it to
 * the container. The page later calls setupToolbar back with its own toolbar.
 */
package com.mi.globalTrendNews.follow.ui;

import android.content.Intent;
import android.os.Bundle;

import com.funnypuri.client.R;
import com.mi.globalTrendNews.BaseSwipeBackToolbarActivity;
import com.mi.globalTrendNews.follow.model.data.Source;
import com.mi.globalTrendNews.follow.ui.feed.SourceDetailFragment;
import com.mi.globalTrendNews.view.CenterTitleToolbar;

import app.news.core.follow.presenter.detail.SourceDetailPresenter;
import app.news.core.follow.presenter.list.FollowingsPresenter;
import app.news.core.follow.presenter.list.PickedSourcesPresenter;
import app.news.core.follow.ui.ToolbarHost;
import app.news.core.follow.ui.base.FollowPage;
import app.news.core.follow.ui.list.FollowingsFragment;
import app.news.core.follow.ui.list.PickedSourcesFragment;

/**
 * 关注列表容器
 */
public class FollowContainerActivity extends BaseSwipeBackToolbarActivity implements ToolbarHost {

    public int fragmentType;

    @Override
    public void setupToolbar(CenterTitleToolbar toolbar) {
        // Called by the hosted page with the toolbar it built, which then becomes this activity's
        // action bar.
        setSupportActionBar(toolbar);
        showBackNavigation(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // A missing extra gives 0, which falls to the default case and throws
        // IllegalArgumentException.
        fragmentType = intent.getIntExtra("fragment_type", 0);

        // Passes null rather than savedInstanceState to the base class.
        super.onCreate(null);

        setStatusBarColor(R.color.toolbar_bg_color);
        setDarkMode(true);

        showBackNavigation(true);
        setTitleColor(R.color.toolbar_title_color);

        FollowPage page = null;
        Bundle bundle = new Bundle();
        switch (fragmentType) {
            // picked sources
            case 3:
                setToolbarTitle(R.string.picked_sources);
                PickedSourcesFragment pickedSourcesFragment = new PickedSourcesFragment();
                page = pickedSourcesFragment;
                // The presenter is created with the fragment it drives and is not kept in a field
                // here.
                new PickedSourcesPresenter(pickedSourcesFragment);
                bundle.putBoolean("in_tab", false);
                break;
            // my followings
            case 2:
                setToolbarTitle(R.string.my_followings);
                FollowingsFragment followingsFragment = new FollowingsFragment();
                page = followingsFragment;
                new FollowingsPresenter(followingsFragment);
                break;
            // source detail
            case 1:
                SourceDetailFragment fragment = new SourceDetailFragment();
                // A missing extra gives null, which goes to the presenter as is; the bundle below
                // reads the same extra again.
                final Source source = intent.getParcelableExtra("source");
                new SourceDetailPresenter(fragment, source);
                page = fragment;
                bundle.putParcelable("source", intent.getParcelableExtra("source"));
                // enter_way is read by SourceDetailFragment for its impression report.
                bundle.putString("enter_way", intent.getStringExtra("enter_way"));
                break;
            default:
                throw new IllegalArgumentException("must set a fragment type");
        }
        // page is non-null here because every case that gets this far assigns it.
        page.setArguments(bundle);
        page.setToolbarHost(this);
        getSupportFragmentManager().a()
                .a(R.id.fl_follow_fragment_container, page)
                .a();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_follow_container_activity;
    }
}
