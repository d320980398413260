/*
 * Completion listener for a media scan. When the scanner finishes, it sends a
 * MEDIA_SCANNER_SCAN_FILE broadcast for the Uri held in the shared Ref. The Uri is read from the
 * Ref's element when the callback runs, and the scanner's own path and uri arguments are ignored.
 * Whatever value the creator last stored there is the one broadcast.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class MediaScanBroadcaster implements MediaScannerConnection.OnScanCompletedListener {
    public final Ref.ObjectRef uriRef;
    public final Context context;

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        Ref.ObjectRef scannedUriRef = this.uriRef;
        Context appContext = this.context;
        AppMethodBeat.i(52990);
        Intrinsics.checkNotNullParameter(scannedUriRef, "$uri");
        Intrinsics.checkNotNullParameter(appContext, "$context");
        appContext.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", (Uri) scannedUriRef.element));
        AppMethodBeat.o(52990);
    }

    public MediaScanBroadcaster(Ref.ObjectRef uriRef, Context context) {
        this.uriRef = uriRef;
        this.context = context;
    }
}
