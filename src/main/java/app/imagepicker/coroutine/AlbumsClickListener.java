/*
 * Handles clicks from the album spinner of a MatisseActivity: a click on the photo or video album
 * title switches the activity to the matching fragment, unless that fragment is already current.
 * It reads the activity's title views and fragment fields directly and returns true only when it
 * performed a switch, so the caller can tell whether the click was consumed.
 */
package app.imagepicker.coroutine;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.tencent.matrix.trace.core.AppMethodBeat;
import e.b0.j0.c.d.popup.AlbumSpinner;
import com.alnevia.imagepicker.ui.MatisseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AlbumsClickListener implements AlbumSpinner.ClickListener {
    public final MatisseActivity $this_handleAlbumItemClicked;

    public AlbumsClickListener(MatisseActivity matisseActivity) {
        this.$this_handleAlbumItemClicked = matisseActivity;
    }

    @Override
    public boolean onClick(View view) {
        AppMethodBeat.i(43575);
        // First branch: the photo title was clicked while some other page is shown.
        if (Intrinsics.areEqual(view, this.$this_handleAlbumItemClicked.selectedAlbumView) && !Intrinsics.areEqual(this.$this_handleAlbumItemClicked.currentFragment, this.$this_handleAlbumItemClicked.photoFragment)) {
            MatisseActivity activity = this.$this_handleAlbumItemClicked;
            Fragment photoFragment = activity.photoFragment;
            AppMethodBeat.i(45503);
            activity.switchTab(photoFragment);
            AppMethodBeat.o(45503);
            AppMethodBeat.o(43575);
            return true;
        } else if (!Intrinsics.areEqual(view, this.$this_handleAlbumItemClicked.selectedVideoAlbumView) || Intrinsics.areEqual(this.$this_handleAlbumItemClicked.currentFragment, this.$this_handleAlbumItemClicked.videoFragment)) {
            AppMethodBeat.o(43575);
            return false;
        } else {
            MatisseActivity activity2 = this.$this_handleAlbumItemClicked;
            Fragment videoFragment = activity2.videoFragment;
            AppMethodBeat.i(45503);
            activity2.switchTab(videoFragment);
            AppMethodBeat.o(45503);
            AppMethodBeat.o(43575);
            return true;
        }
    }
}
