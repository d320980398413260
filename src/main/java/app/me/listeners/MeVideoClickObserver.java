/*
 * Handles a tap on one of the user's videos on the Me page. If the fragment is still attached to
 * an activity, it opens the video-delete confirmation for the item's videoId and the current
 * user's id. The UserVideoDeleteCallback it passes is bound to the fragment and the tapped item.
 * The static openVideo creates the dialog, shows it and attaches a VideoDeleteAction holding those
 * ids and the callback.
 */
package app.me.listeners;

import androidx.fragment.app.FragmentActivity;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.BaseActivity;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.mepage.MeFragment;

import app.account.AccountManager2;
import app.util.CoroutineUtils;
import androidx.lifecycle.Observer;

public final class MeVideoClickObserver implements Observer {
    public final MeFragment this$0;

    public MeVideoClickObserver(MeFragment meFragment) {
        this.this$0 = meFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        AppMethodBeat.i(54407);
        MeFragment meFragment = this.this$0;
        ZalsaViaItem zalsaViaItem = (ZalsaViaItem) obj;
        int baseIndex = MeFragment.BASE_INDEX;
        AppMethodBeat.i(54350);
        FragmentActivity activity = meFragment.getActivity();
        // getActivity returns null once the fragment is detached, and in that case the tap is
        // dropped.
        if (activity != null) {
            // Requires the host activity to be a BaseActivity, because the cast throws
            // ClassCastException otherwise.
            openVideo((BaseActivity) activity, zalsaViaItem.videoId, AccountManager2.getInstance().getUserId(), new UserVideoDeleteCallback(meFragment, zalsaViaItem));
        }
        AppMethodBeat.o(54350);
        AppMethodBeat.o(54407);
    }

    /**
     * Asks for confirmation of deleting the user's video; on confirm the video is deleted by id
     * and the callback gets the response (as DeleteRequestObserver does for a doc).
     */
    public static void openVideo(BaseActivity activity, String videoId, String userId, UserVideoDeleteCallback callback) {
        com.alnevia.video.norteria.UserVideoDeleteDialogFragment fragment = new com.alnevia.video.norteria.UserVideoDeleteDialogFragment();
        fragment.showAsync(activity.getSupportFragmentManager(), "BaseDialogFragment");
        fragment.callback = new app.norteria.VideoDeleteAction(videoId, userId, callback);
    }
}
