/*
 * Refreshable list of blacklisted accounts: the base refresh fragment drives loading through a
 * BlackListPresenter and renders rows with ItemAdapter. When the view is created it reports an
 * imp_blacklist impression event and sets the empty-state image and text.
 */
package com.alnevia.account.blacklist;

import android.os.Bundle;
import android.view.View;

import com.funnypuri.client.R;
import com.alnevia.msgcenter.mvp.BaseRefreshFragment;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import app.module.account.blacklist.BlackListItem;
import app.module.account.blacklist.BlackListPresenter;
import app.module.account.blacklist.ItemAdapter;
import app.module.analytics.AnalyticsConfig;
import app.module.analytics.TrackEvent;
import app.module.mvp.presenter.BasePresenter;
import app.module.ui.adapter.BaseListAdapter;

import java.util.HashMap;

public final class BlackListFragment extends BaseRefreshFragment<BasePresenter<BlackListItem>, BlackListItem> {
    /**
     * Emptied by clearCache when the view is destroyed, and null until something assigns it.
     */
    public HashMap cachedViews;
    public static final Factory factory = new Factory();

    @Override
    public BasePresenter<BlackListItem> createPresenter() {
        return new BlackListPresenter(this);
    }

    @Override
    public void clearCache() {
        if (this.cachedViews != null) {
            this.cachedViews.clear();
        }
    }

    @Override
    public BaseListAdapter<BlackListItem, BaseQuickViewHolder> createAdapter() {
        return new ItemAdapter(getContext(), R.layout.item_blacklist_layout);
    }

    @Override
    public void loadData() {
        super.loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        HashMap params = new HashMap<>();
        // Reported with empty params; the AnalyticsConfig enabled flag is passed as one of the
        // constructor flags, and immediate is then turned off before reporting.
        TrackEvent trackEvent = new TrackEvent("imp_blacklist", params, null, null, null, null, null, null, false, false, true, Boolean.valueOf(AnalyticsConfig.getInstance().enabled), false, false);
        trackEvent.immediate = false;
        trackEvent.report();
        getEmptyView().setImageAndText(R.drawable.ic_no_msg, R.string.msg_no_more);
    }

    /**
     * The constructor is private, so the static factory field holds the only instance; newInstance
     * returns a new fragment on every call.
     */
    public static final class Factory {
        private Factory() {
        }

        public final BlackListFragment newInstance() {
            return new BlackListFragment();
        }
    }
}
