/*
 * Sync adapter built on the framework's threaded sync machinery: the constructor passes the
 * context and the auto-initialize flag to AbstractThreadedSyncAdapter, and the system calls
 * onPerformSync on a worker thread for each sync it runs for this adapter.
 */
package app.account.sync;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class AccountSyncAdapter extends AbstractThreadedSyncAdapter {
    public AccountSyncAdapter(Context context, boolean z) {
        super(context, z);
        AppMethodBeat.i(39403);
        context.getContentResolver();
        AppMethodBeat.o(39403);
    }

    @Override
    public void onPerformSync(Account account, Bundle bundle, String str, ContentProviderClient contentProviderClient, SyncResult syncResult) {
    }
}
