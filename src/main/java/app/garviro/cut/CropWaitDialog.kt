/*
 * A waiting dialog that the user cannot cancel, with an undimmed backdrop and a transparent
 * window, centred on screen and inflated from the crop-wait layout with no views to bind.
 */
package app.garviro.cut

import android.os.Bundle
import android.view.Gravity
import android.view.View
import app.dialog.BaseDialogFragment
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * description：加载页面dialog
 */
class CropWaitDialog : BaseDialogFragment() {

    /**
     * The style must be set here, before the dialog exists, so that the dialog takes on the theme.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(52635);
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogTheme)
        AppMethodBeat.o(52635);
    }

    /**
     * The window only exists from onStart, so the window settings are applied here rather than in
     * onCreate.
     */
    override fun onStart() {
        AppMethodBeat.i(52639);
        super.onStart()
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        val dialogWindow = dialog?.window
        val lp = dialogWindow?.attributes

        // A dim of 0 leaves the screen behind unchanged, and the attributes are assigned back so
        // that the change takes effect.
        lp?.dimAmount = 0.0f
        dialogWindow?.attributes = lp

        dialogWindow?.setGravity(Gravity.CENTER)
        dialogWindow?.setBackgroundDrawableResource(android.R.color.transparent)
        dialogWindow?.setWindowAnimations(R.style.OriginalDialogAnimation)
        AppMethodBeat.o(52639);
    }

    override fun onDestroyView() {
        AppMethodBeat.i(52656);
        super.onDestroyView()
        AppMethodBeat.i(52643);

        AppMethodBeat.o(52643);
        AppMethodBeat.o(52656);
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_image_random_crop_wait
    }

    /**
     * The layout needs no wiring.
     */
    override fun initViews(view: View) {
    }
}
