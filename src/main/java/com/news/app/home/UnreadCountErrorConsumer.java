package com.news.app.home;

import com.alnevia.homepage.HomePageActivity;

import io.reactivex.functions.Consumer;

/** A failed unread count is asked again on the home page's next resume. */
public class UnreadCountErrorConsumer implements Consumer<Throwable> {
    public final HomePageActivity activity;

    public UnreadCountErrorConsumer(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable error) {
        HomePageActivity.setUnreadCountRequested(activity, false);
    }
}
