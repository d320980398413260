/*
 * Holds a loading indicator inflated from the player loading layout.
 */
package app.ui.loading;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.minezo.android.R;

import miui.common.view.VideoLoadingView;

public class LoadingViewHolder extends BaseViewHolder {
    public VideoLoadingView loadingView;

    public LoadingViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.player_layout_new_loading;
    }

    @Override
    public void bindView(View itemView) {
        AppMethodBeat.i(59878);
        // Runs from the base constructor, so field initializers declared in this class would run
        // after it and overwrite loadingView.
        loadingView = (VideoLoadingView) itemView.findViewById(R.id.loading);
        AppMethodBeat.o(59878);
    }
}
