/*
 * LiveData observer on the Me page that ignores the emitted value and opens the upload flow with
 * the profile_analysis source each time a value is delivered.
 */
package app.me.listeners;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.MeFragment;

import androidx.lifecycle.Observer;

public final class MeAnalysisObserver implements Observer {
    public final MeFragment this$0;

    public MeAnalysisObserver(MeFragment meFragment) {
        this.this$0 = meFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        AppMethodBeat.i(54423);
        MeFragment meFragment = this.this$0;
        int baseIndex = MeFragment.BASE_INDEX;
        meFragment.openUpload("profile_analysis");
        AppMethodBeat.o(54423);
    }
}
