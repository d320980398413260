/*
 * A bottom selector dialog with a random action and a delete action, each handled by a listener
 * class that gets this dialog. The random label changes with a config flag.
 */
package app.garviro.cut

import android.view.View
import app.dialog.BaseDialogFragment
import app.garviro.config.ConfigManager
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlinx.android.synthetic.main.dialog_image_random_selector.*

class ImageRandomSelectorDialog : BaseDialogFragment() {

    // The caller sets this callback; it may stay null.
    var listener: OnRandomItemListener? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    interface OnRandomItemListener {
        fun onRandomItem(position: Int)
    }

    override fun initViews(view: View) {
        AppMethodBeat.i(52579);
        // The item_random text is used when the config enables item randomisation, and
        // image_random otherwise.
        tv_random.text = getString(
            if (ConfigManager.getInstance().isItemRandom) {
                R.string.item_random
            } else {
                R.string.image_random
            }
        )

        tv_random.setOnClickListener(RandomClickListener(this))

        tv_delete.setOnClickListener(DeleteClickListener(this))
        AppMethodBeat.o(52579);
    }

    override fun getLayoutId(): Int = R.layout.dialog_image_random_selector

    override fun onDestroyView() {
        AppMethodBeat.i(52619);
        super.onDestroyView()
        AppMethodBeat.i(52595);
        AppMethodBeat.o(52595);
        AppMethodBeat.o(52619);
    }
}
