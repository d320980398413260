package com.news.app.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.news.app.report.PageReporter;

/** Keeps the page path of reports on the home page's tab fragment (and its children) in view. */
public class HomeFragmentLifecycleCallbacks extends FragmentManager.FragmentLifecycleCallbacks {
    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment f) {
        PageReporter.updatePage(f.getParentFragment() == null ? 1 : 2, f.getClass().getSimpleName());
    }
}
