/*
 * Click handler for the search control in MusicListFragment. It reports a "search" click. If the
 * host is MusicSelectActivity, it stops playback and switches the fl_fragment container between
 * the activity's search and channel fragments under the tag "search". The click reaches the
 * analytics auto-tracker either way.
 */
package app.music.history;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.music.select.MusicSelectActivity;

import app.follow.anim.FragmentSwitcher;
import app.music.edit.MusicReport;

public final class SearchClickListener implements View.OnClickListener {
    public final MusicListFragment fragment;

    public SearchClickListener(MusicListFragment musicListFragment) {
        this.fragment = musicListFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MusicListFragment musicListFragment = this.fragment;
        MusicListFragment.MusicListFactory musicListFactory = MusicListFragment.MusicListFactory;
        AppMethodBeat.i(43705);
        MusicReport.clickMusicSearch("search");
        FragmentActivity activity = musicListFragment.getActivity();
        // Any other host, or a detached fragment with no activity, leaves the click with only its
        // report and tracking.
        MusicSelectActivity musicSelectActivity = activity instanceof MusicSelectActivity ? (MusicSelectActivity) activity : null;
        if (musicSelectActivity != null) {
            AppMethodBeat.i(43544);
            musicSelectActivity.stopPlayback();
            FragmentSwitcher fragmentSwitcher = FragmentSwitcher.INSTANCE;
            FragmentManager supportFragmentManager = musicSelectActivity.getSupportFragmentManager();
            // Both fragments come from fields of the activity, so they must already exist when
            // this runs.
            fragmentSwitcher.switchFragment(supportFragmentManager, R.id.fl_fragment, musicSelectActivity.searchFragment, musicSelectActivity.channelFragment, "search");
            AppMethodBeat.o(43544);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(43705);
    }
}
