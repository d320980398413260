package com.news.app.home;

import com.alnevia.homepage.HomePageActivity;
import com.news.app.message.MessageCounter;

import org.json.JSONObject;

import app.model.ApiResponse;

import io.reactivex.functions.Consumer;

/** Takes the server's unread count (its data: {"count": n}) and redraws the message badge. */
public class UnreadCountConsumer implements Consumer<Object> {
    public final HomePageActivity activity;
    public final boolean resetRedDot;

    public UnreadCountConsumer(HomePageActivity activity, boolean resetRedDot) {
        this.activity = activity;
        this.resetRedDot = resetRedDot;
    }

    @Override
    public void accept(Object response) throws Exception {
        JSONObject data = new JSONObject(((ApiResponse) response).data);
        if (data != null) {
            MessageCounter.setUnreadCount(data.optInt("count", 0));
        }
        if (resetRedDot) {
            MessageCounter.setRedDot(false);
        }
        HomePageActivity.setUnreadCountRequested(activity, true);
        HomePageActivity.setUnreadRefreshPending(activity, false);
        HomePageActivity.refreshBadges(activity, resetRedDot);
    }
}
