/*
 * Per-row click handler for ShareChannelAdapter that reports the row position, fixed when the
 * listener was built, to the adapter's item listener.
 */
package app.upload.share;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ChannelClickListener implements View.OnClickListener {
    public final ShareChannelAdapter owner;
    public final int position;

    public ChannelClickListener(ShareChannelAdapter shareItemAdapter2, int i) {
        this.owner = shareItemAdapter2;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        AppMethodBeat.i(43194);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
        // The adapter's listener is read at click time and may be null; in that case the click is
        // only tracked.
        ShareChannelAdapter.OnShareItemClickListener listener = owner.listener;
        if (listener != null) {
            listener.onItemClick(position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(43194);
    }
}
