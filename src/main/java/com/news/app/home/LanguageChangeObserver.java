package com.news.app.home;

import androidx.lifecycle.Observer;

import com.alnevia.homepage.HomePageActivity;

/** The app's language changed: the home page is made again, in the new language, when it next starts. */
public class LanguageChangeObserver implements Observer<Object> {
    public final HomePageActivity activity;

    public LanguageChangeObserver(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        activity.needRecreate = true;
    }
}
