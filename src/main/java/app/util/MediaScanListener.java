/*
 * Finishes saveToMediaStore's media scan by broadcasting a scan request for the Uri in the shared
 * holder once the scanner reports completion.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Ref;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final Ref.ObjectRef uriRef;
    public final Context context;

    public MediaScanListener(Ref.ObjectRef uriRef, Context context) {
        this.uriRef = uriRef;
        this.context = context;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        AppMethodBeat.i(43955);
        // The Uri comes from uriRef, not from the path and uri the scanner passes in, which are
        // ignored.
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", (Uri) this.uriRef.element);
        this.context.sendBroadcast(intent);
        AppMethodBeat.o(43955);
    }
}
