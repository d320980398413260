package com.alnevia.msgcenter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.funnypuri.client.R;
import com.alnevia.msgcenter.mvp.BaseRefreshFragment;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import app.core.badge.MsgBadge;
import app.core.data.item.MsgItem;
import app.core.msg.FollowActionObserver;
import app.core.msg.MsgAdapter;
import app.core.msg.MsgPresenter;
import app.core.msg.mvp.MsgDataSource;
import app.core.widget.adapter.QuickAdapter;

import base.lib.event.bus.EventBus;
import base.lib.event.bus.EventChannel;
import base.lib.event.bus.LiveEventChannel;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fragment that supplies its own data (createModel returns this); the message badge count decides
 * whether a reload fetches anything.
 */
public final class MsgCenterFragment extends BaseRefreshFragment<MsgPresenter, MsgItem> {
    public static final Companion Companion = new Companion(null);
    public HashMap viewCache;
    public String source = "";

    @Override
    public int getUnreadCount() {
        return MsgBadge.getCount();
    }

    @Override
    public void loadData2() {
        // With zero unread messages the reload does nothing; the presenter is only asked when the
        // badge count is positive.
        if (getUnreadCount() > 0) {
            MsgPresenter msgPresenter = (MsgPresenter) getPresenter();
            if (msgPresenter != null) {
                msgPresenter.loadMessages(true);
            }
        }
    }

    @Override
    public void clearCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    @Override
    public MsgPresenter createPresenter() {
        return new MsgPresenter();
    }

    @Override
    public MsgDataSource<MsgItem> createModel() {
        return this;
    }

    @Override
    public QuickAdapter<MsgItem, BaseQuickViewHolder> createAdapter() {
        return new MsgAdapter(getContext(), new ArrayList<MsgItem>(), this.source);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Bundle.getString returns null when "source" is absent, which replaces the ""
            // default, and getInt gives 0 for a missing "msg_type".
            this.source = arguments.getString("source");
            ((MsgPresenter) getPresenter()).msgType = arguments.getInt("msg_type");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed view hierarchy, so they are dropped with it.
        clearCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        getEmptyView().setEmptyContent(R.drawable.ic_no_msg, R.string.msg_no_more);
        getEmptyView().setButtonVisible(false).setTitleVisible(false);
        // Observed with this fragment as the owner, registered again each time the view is
        // created.
        EventChannel channel = EventBus.INSTANCE.get("follow_action");
        FollowActionObserver observer = new FollowActionObserver<>(this);
        ((LiveEventChannel) channel).observe(this, observer);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Arguments are read in onCreate: "source" (string) and "msg_type" (int).
         */
        public final MsgCenterFragment newInstance(Bundle bundle) {
            MsgCenterFragment msgCenterFragment = new MsgCenterFragment();
            msgCenterFragment.setArguments(bundle);
            return msgCenterFragment;
        }
    }
}
