/*
 * Fragment base that logs each lifecycle step under the PagePath tag, with its own toString. It
 * forwards resume, hidden, visibility-hint and view-creation events to the Sensors Data
 * auto-tracking helper. Every override calls through to the Fragment superclass, so subclasses
 * keep normal behavior and inherit the logging. Each body is wrapped in a matched AppMethodBeat i
 * and o pair using the same number.
 */
package app.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import miui.common.log.LogRecorder;

public class PageTrackingFragment extends Fragment {
    /**
     * Set from getActivity in onCreate; nothing here clears it later.
     */
    public Activity activity;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(25309);
        super.onActivityCreated(savedInstanceState);
        AppMethodBeat.o(25309);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(25313);
        super.onCreate(savedInstanceState);
        activity = getActivity();
        LogRecorder.d(4, "PagePath", "onFragmentCreate:" + this);
        AppMethodBeat.o(25313);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(25318);
        // Unlike the other hooks, this logs before calling super.
        LogRecorder.d(4, "PagePath", "onFragmentCreateView:" + this);
        // Returns what the base Fragment builds, which is null unless the fragment was constructed
        // with a layout id.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        AppMethodBeat.o(25318);
        return view;
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(25346);
        // Tear-down hooks call super first and log afterwards.
        super.onDestroy();
        LogRecorder.d(4, "PagePath", "onFragmentDestroy:" + this);
        AppMethodBeat.o(25346);
    }

    @Override
    public void onDestroyView() {
        AppMethodBeat.i(25341);
        super.onDestroyView();
        LogRecorder.d(4, "PagePath", "onFragmentDestroyView:" + this);
        AppMethodBeat.o(25341);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        AppMethodBeat.i(25351);
        super.onHiddenChanged(hidden);
        // Tracking calls come after super, so the fragment's hidden, resumed or visible state
        // already reflects the change when reported.
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
        AppMethodBeat.o(25351);
    }

    @Override
    public void onPause() {
        AppMethodBeat.i(25332);
        super.onPause();
        LogRecorder.d(4, "PagePath", "onFragmentPause:" + this);
        AppMethodBeat.o(25332);
    }

    @Override
    public void onResume() {
        AppMethodBeat.i(25327);
        super.onResume();
        LogRecorder.d(4, "PagePath", "onFragmentResume:" + this);
        // Resume is logged first, then reported to tracking.
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
        AppMethodBeat.o(25327);
    }

    @Override
    public void onStart() {
        AppMethodBeat.i(25322);
        super.onStart();
        LogRecorder.d(4, "PagePath", "onFragmentStart:" + this);
        AppMethodBeat.o(25322);
    }

    @Override
    public void onStop() {
        AppMethodBeat.i(25336);
        super.onStop();
        LogRecorder.d(4, "PagePath", "onFragmentStop:" + this);
        AppMethodBeat.o(25336);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(25360);
        super.onViewCreated(view, savedInstanceState);
        // View creation is reported with the new view and saved state once super has finished.
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        AppMethodBeat.o(25360);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        AppMethodBeat.i(25356);
        super.setUserVisibleHint(isVisibleToUser);
        // The new visibility hint is reported after the superclass has stored it.
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
        AppMethodBeat.o(25356);
    }
}
