/*
 * Handles a debounced tap on the makeup panel's refresh control. While the loading animation is
 * visible the tap does nothing. On Wi-Fi it resets the view model's count to 0 and calls
 * syncRemoteList. Otherwise it shows the no_network toast.
 */
package com.alnevia.video.upload.effects.beauty.makeup;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.utils.FastOnClick;

import app.util.AppUtilsKt;
import app.util.NetCheckUtils;
import com.alnevia.video.upload.effects.beauty.makeup.MakeupFragment;
import app.beauty.panel.observe.MakeupViewModel;

public final class MakeupFragment$initView$1 extends FastOnClick {
    public final MakeupFragment fragment;

    public MakeupFragment$initView$1(MakeupFragment makeupFragment) {
        this.fragment = makeupFragment;
    }

    @Override
    public void onFastClick(View view) {
        AppMethodBeat.i(34885);
        MakeupFragment makeupFragment = this.fragment;
        int initialZero = MakeupFragment.INITIAL_ZERO;
        AppMethodBeat.i(34924);
        AppMethodBeat.i(34869);
        LottieAnimationView lottieAnimationView = (LottieAnimationView) makeupFragment._$_findCachedViewById(com.alnevia.R.id.loading_progress);
        // A visibility of 0 is View.VISIBLE. A visible loading view means a sync is already
        // running, so a repeat tap does not start another one.
        boolean loading = lottieAnimationView.getVisibility() == 0;
        AppMethodBeat.o(34869);
        AppMethodBeat.o(34924);
        if (!loading) {
            MakeupViewModel viewModel = MakeupFragment.access$getViewModel$p(this.fragment);
            AppMethodBeat.i(34899);
            if (NetCheckUtils.isWifi()) {
                AppMethodBeat.i(34896);
                // The count goes back to 0 before syncRemoteList starts, so its observers see the
                // reset first.
                viewModel.countLiveData.setValue(0);
                AppMethodBeat.o(34896);
                viewModel.syncRemoteList();
            } else {
                // This runs whenever isWifi returns false, so no sync is started on any other
                // connection.
                AppUtilsKt.showToast(R.string.no_network);
            }
            AppMethodBeat.o(34899);
        }
        AppMethodBeat.o(34885);
    }
}
