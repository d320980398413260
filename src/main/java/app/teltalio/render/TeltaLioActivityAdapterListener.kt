package app.teltalio.render

import com.alnevia.video.upload.effects.teltalio.TeltaLioActivity
import com.alnevia.video.upload.effects.teltalio.adapter.TeltaLioAdapter

class TeltaLioActivityAdapterListener(
    private val activity: TeltaLioActivity
) : TeltaLioAdapter.ItemActionListener {

    /**
     * A tapped row scrolls to the middle of the strip, which picks it.
     */
    override fun onItemSelected(holder: TeltaLioAdapter.ViewHolder, index: Int) {
        activity.mTeltaLioFxView.scrollToCenter(index)
    }

    /**
     * Any item click leaves the activity, whichever item it was.
     */
    override fun onItemClick() {
        TeltaLioActivity.exitActivity(activity)
    }
}
