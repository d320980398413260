/*
 * Applies each ListResource from the blacklist view model to the presenter. On success it shows
 * the data and sets autoRefresh from cacheEnabled. On error it passes the end flag and a
 * NetworkException to updateStatus. Any other status is ignored.
 */
package app.blacklist

import androidx.lifecycle.Observer
import com.tencent.matrix.trace.core.AppMethodBeat
import app.fetch.ListResource
import app.fetch.ResourceStatus as Status
import app.model.ErrorCode
import net.gardanex.NetworkException as ResponseThrowable

class BlacklistStateObserver(val presenter: BlacklistPresenter) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        AppMethodBeat.i(42104);
        // A null value, or one that is not a ListResource, fails at this cast.
        val resource = it as ListResource<BlacklistInfo>
        AppMethodBeat.i(42107);
        when (resource.status) {
            Status.SUCCESS -> {
                presenter.autoRefresh = resource.cacheEnabled
                presenter.showData(resource.endReached, resource.data, true, false)
            }
            Status.ERROR -> presenter.updateStatus(
                resource.endReached,
                if (resource.throwable is ResponseThrowable) resource.throwable as ResponseThrowable else ResponseThrowable(
                    resource.throwable,
                    ErrorCode.UNKNOWN
                )
            )
            else -> {
            }
        }
        AppMethodBeat.o(42107);
        AppMethodBeat.o(42104);
    }
}
