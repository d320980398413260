package app.teltalio.render

import com.alnevia.video.upload.effects.teltalio.TeltaLioActivity
import com.alnevia.video.upload.effects.teltalio.adapter.TeltaLioAdapter

class TeltaLioActivityAdapterListener(
    private val activity: TeltaLioActivity
) : TeltaLioAdapter.ItemActionListener {

    /**
     * Selecting an item only switches which overlay is shown, passing the adapter index through
     * unchanged.
     */
    override fun onItemSelected(holder: TeltaLioAdapter.ViewHolder, index: Int) {
        activity.mTeltaLioFxView.setOverlayVisibility(index)
    }

    /**
     * Any item click leaves the activity, whichever item it was.
     */
    override fun onItemClick() {
        TeltaLioActivity.exitActivity(activity)
    }
}
