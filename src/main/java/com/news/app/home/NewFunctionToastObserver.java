package com.news.app.home;

import androidx.lifecycle.Observer;

import com.alnevia.homepage.HomePageActivity;

/** Shows the new feature toast once the message config announced one. */
public class NewFunctionToastObserver implements Observer<Object> {
    public final HomePageActivity activity;

    public NewFunctionToastObserver(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        HomePageActivity.showNewFunctionToast(activity);
    }
}
