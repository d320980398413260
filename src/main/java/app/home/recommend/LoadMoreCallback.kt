/*
 * Feeds a list result into the presenter as refresh data, then always starts a fresh network
 * refresh through requestData(true). A null or empty result, or an error, shows placeholder items
 * from the data source with scrolling turned off. Items are shown only while the presenter has a
 * target.
 */
package app.home.recommend

import net.gardanex.NetworkException as ApiError

import com.tencent.matrix.trace.core.AppMethodBeat

import app.web.report.ListLoadCallbacks

class LoadMoreCallback(private val presenter: HomeRecommendListPresenter) : ListLoadCallbacks.ListCallback<HomeRecommendItem> {

    override fun onSuccess(list: List<HomeRecommendItem>?) {
        AppMethodBeat.i(49434);
        presenter.target?.let {
            if (list.isNullOrEmpty()) {
                presenter.loadData(true, presenter.getModel().createPlaceholders(), shortResponse = true)
            } else {
                presenter.loadData(true, list)
            }
        }
        presenter.requestData(true)
        AppMethodBeat.o(49434);
    }

    override fun onError(error: ApiError) {
        AppMethodBeat.i(49438);
        presenter.target?.let {
            presenter.loadData(true, presenter.getModel().createPlaceholders(), shortResponse = true)
        }
        presenter.requestData(true)
        AppMethodBeat.o(49438);
    }

}
