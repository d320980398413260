/*
 * Observer bound to one NorteRiaFragment: on any change notification, whatever its value, it
 * passes the fragment's current firebaseConfig to the fragment's backup video manager, and it does
 * nothing while that manager is null.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.NorteRiaFragment;

import app.video.backup.BackupVideoManager;
import m1.a.e.a;

public final class NorteRiaObserver<T> implements a.c<Object> {

    public final NorteRiaFragment fragment;

    public NorteRiaObserver(NorteRiaFragment norteRiaFragment) {
        this.fragment = norteRiaFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        AppMethodBeat.i(33228);
        BackupVideoManager backupVideoManager = NorteRiaFragment.getBackupVideoManager(this.fragment);
        if (backupVideoManager != null) {
            backupVideoManager.onFirebaseConfigFetched(this.fragment.firebaseConfig);
        }
        AppMethodBeat.o(33228);
    }
}
