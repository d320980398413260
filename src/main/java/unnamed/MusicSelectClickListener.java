/*
 * Click listener for the search controls of a MusicListFragment, with the type choosing which
 * button it serves. Type 0 reports a "search" click and, when the host activity is a
 * MusicSelectActivity, opens its search page. Type 1 reports "cancel" and sends a back press to
 * the host activity. Both paths then pass the view to SensorsDataAutoTrackHelper for click
 * tracking, and any other type throws a NullPointerException.
 */
package unnamed;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.music.select.MusicListFragment;
import com.alnevia.video.upload.effects.music.select.MusicSelectActivity;

import app.ui.widget.FragmentSwitcher;
import app.music.edit.MusicReport;
import kotlin.jvm.internal.Intrinsics;

public final class MusicSelectClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public MusicSelectClickListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        if (i == 0) {
            AppMethodBeat.i(34578);
            MusicReport.clickMusicSearch("search");
            FragmentActivity activity = ((MusicListFragment) this.target).getActivity();
            // The instanceof check turns any other host, or no host at all, into null, so the cast
            // below cannot fail and search is simply skipped.
            if (!(activity instanceof MusicSelectActivity)) {
                activity = null;
            }
            MusicSelectActivity musicSelectActivity = (MusicSelectActivity) activity;
            if (musicSelectActivity != null) {
                AppMethodBeat.i(34496);
                // Playback stops and the search page opens over fl_fragment under the "search"
                // back-stack entry, which back pops.
                musicSelectActivity.openSearch();
                AppMethodBeat.o(34496);
            }
            // Click tracking runs even when no activity handled the click.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            AppMethodBeat.o(34578);
        } else if (i == 1) {
            AppMethodBeat.i(34567);
            MusicReport.clickMusicSearch("cancel");
            ComponentActivity activity2 = ((MusicListFragment) this.target).getActivity();
            // getActivity returns null once the fragment is detached, and in that case only the
            // report and the tracking run.
            if (activity2 != null) {
                activity2.onBackPressed();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            AppMethodBeat.o(34567);
        } else {
            throw null;
        }
    }
}
