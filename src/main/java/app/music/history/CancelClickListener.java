/*
 * Click handler for a cancel control on MusicListFragment. It reports a music-search click tagged
 * "cancel", then acts as if Back were pressed on the fragment's host activity.
 */
package app.music.history;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.music.edit.MusicReport;

public final class CancelClickListener implements View.OnClickListener {
    public final MusicListFragment fragment;

    public CancelClickListener(MusicListFragment musicListFragment) {
        this.fragment = musicListFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MusicListFragment musicListFragment = this.fragment;
        MusicListFragment.MusicListFactory musicListFactory = MusicListFragment.MusicListFactory;
        AppMethodBeat.i(43710);
        MusicReport.clickMusicSearch("cancel");
        FragmentActivity activity = musicListFragment.getActivity();
        // A detached fragment has no activity, so the click is still reported and tracked but
        // nothing navigates.
        if (activity != null) {
            activity.onBackPressed();
        }
        // Runs on both paths, so the tap reaches the analytics auto-tracker even when there is no
        // activity.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(43710);
    }
}
