/*
 * Links the refresh presenter to DraftFragment: each data request, whether a refresh or not, calls
 * the fragment's full loadData reload.
 */
package app.draft2

import app.ui.refresh.BaseRefreshPresenter
import com.alnevia.data.beans.VideoDraftEntity

class DraftRefreshCallback(val fragment: DraftFragment) : BaseRefreshPresenter<VideoDraftEntity>() {
    override fun requestData(isInRefreshing: Boolean) {
        fragment.loadData()
    }
}
