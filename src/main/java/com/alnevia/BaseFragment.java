/*
 * Base fragment that logs each lifecycle step under the "PagePath" tag with the fragment's
 * toString. It forwards resume, hidden-state, user-visible-hint and view-created events to the
 * Sensors analytics helper. It adds no layout of its own, so any view comes from the superclass
 * unless a subclass overrides onCreateView.
 */
package com.alnevia;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import lib.util.log.Logger;

public class BaseFragment extends Fragment {

    /**
     * Set in onCreate from getActivity and null before that callback runs.
     */
    public Activity activity;

    public BaseFragment() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        Logger.log("PagePath", "onFragmentCreate:" + this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.log("PagePath", "onFragmentCreateView:" + this);
        // No layout id is passed to the superclass constructor, so a subclass that needs a view
        // must override this.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log("PagePath", "onFragmentDestroy:" + this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.log("PagePath", "onFragmentDestroyView:" + this);
    }

    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.log("PagePath", "onFragmentPause:" + this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log("PagePath", "onFragmentResume:" + this);
        // Resume is reported to analytics, while pause, start and stop are only logged.
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.log("PagePath", "onFragmentStart:" + this);
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.log("PagePath", "onFragmentStop:" + this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
