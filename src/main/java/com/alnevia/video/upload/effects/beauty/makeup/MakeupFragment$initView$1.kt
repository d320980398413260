/*
 * Handles a click in MakeupFragment. While the loading animation is visible, the click does
 * nothing. Otherwise, if the network is available, it resets the makeup view model's loadStatus to
 * 0 and calls syncRemoteList; if not, it shows the no-network toast.
 */
package com.alnevia.video.upload.effects.beauty.makeup

import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import app.util.CoroutineUtils
import com.alnevia.utils.FastOnClick
import app.util.NetworkCheckUtil

class `MakeupFragment$initView$1`(
    val fragment: MakeupFragment
) : FastOnClick() {
    override fun onSafeClick(view: View?) {
        AppMethodBeat.i(43891)
        AppMethodBeat.i(43992)
        AppMethodBeat.i(43908)
        // The fragment's view must exist and contain loading_progress, because a null lookup fails
        // the cast to a non-null LottieAnimationView.
        val isLoading = (fragment.view?.findViewById<View>(com.funnypuri.client.R.id.loading_progress) as LottieAnimationView).visibility == View.VISIBLE
        AppMethodBeat.o(43908)
        AppMethodBeat.o(43992)
        if (!isLoading) {
            AppMethodBeat.i(43995)
            val viewModel = fragment.getMakeupViewModel()
            AppMethodBeat.o(43995)
            AppMethodBeat.i(43937)
            if (NetworkCheckUtil.isNetworkAvailable()) {
                AppMethodBeat.i(43931)
                viewModel.loadStatus.value = 0
                AppMethodBeat.o(43931)
                viewModel.syncRemoteList()
            } else {
                CoroutineUtils.showToast(R.string.no_network)
            }
            AppMethodBeat.o(43937)
        }
        AppMethodBeat.o(43891)
    }
}
