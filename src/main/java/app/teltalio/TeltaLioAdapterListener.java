/*
 * Routes adapter callbacks back to the activity reached through the host. An item tap scrolls the
 * effect strip so the tapped position sits in the center, and a download tap is passed to the
 * activity's static download handler.
 */
package app.teltalio;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.teltalio.TeltaLioActivity;
import com.alnevia.video.upload.effects.teltalio.adapter.TeltaLioAdapter;
import com.alnevia.video.upload.effects.teltalio.view.CenterHorizontalView;
import kotlin.jvm.internal.Intrinsics;

public final class TeltaLioAdapterListener
        implements TeltaLioAdapter.Listener {
    public final TeltaLioHost host;

    public TeltaLioAdapterListener(TeltaLioHost host) {
        this.host = host;
    }

    @Override // com.alnevia.video.upload.effects.teltalio.adapter.TeltaLioAdapter$Listener
    public void onItemClick(TeltaLioAdapter.ItemHolder holder, int position) {
        AppMethodBeat.i(35096);
        // Fails fast with a null-parameter exception naming holder; the holder is not used after
        // this check.
        Intrinsics.checkNotNullParameter(holder, "holder");
        TeltaLioActivity activity = host.activity;
        AppMethodBeat.i(35558);
        CenterHorizontalView centerHorizontalView = activity.mTeltaLioFxView;
        // mTeltaLioFxView is a late-initialized property, so reading it before it is set throws
        // rather than yielding null.
        if (centerHorizontalView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTeltaLioFxView");
            throw null;
        }
        AppMethodBeat.o(35558);
        // The adapter position is passed as is, so centering works in the adapter's index space.
        centerHorizontalView.scrollToCenter(position);
        AppMethodBeat.o(35096);
    }

    @Override
    public void onDownloadClick() {
        AppMethodBeat.i(35103);
        // The handler is static, so the activity is passed to it explicitly.
        TeltaLioActivity.handleDownloadClick(host.activity);
        AppMethodBeat.o(35103);
    }
}
