/*
 * Handles one fetch result for the opening pages. A success hands the list to the callback. A
 * failure either asks the repository to fetch again with one attempt fewer, or passes the error on
 * once no attempts are left.
 */
package ad.openingpage.db;

import androidx.lifecycle.LifecycleOwner;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

import app.fetch.Resource;
import app.fetch.Status;

public final class CallbackListener implements p.a.x.d {
    public final int retryCount;
    public final OpeningPageRepository repository;
    public final LifecycleOwner owner;
    public final OpeningPageRepository.OpeningPageCallback callback;

    public CallbackListener(int i, OpeningPageRepository openingPageRepository, LifecycleOwner lifecycleOwner, OpeningPageRepository.OpeningPageCallback openingPageCallback) {
        this.retryCount = i;
        this.repository = openingPageRepository;
        this.owner = lifecycleOwner;
        this.callback = openingPageCallback;
    }

    @Override
    public final void accept(Object obj) {
        int retryCount = this.retryCount;
        OpeningPageRepository repository = this.repository;
        LifecycleOwner owner = this.owner;
        OpeningPageRepository.OpeningPageCallback callback = this.callback;
        Resource resource = (Resource) obj;
        AppMethodBeat.i(49822);
        if (resource.status == Status.SUCCESS) {
            List data = (List) resource.data;
            // A success whose data is null calls neither onSuccess nor onError.
            if (data != null) {
                callback.onSuccess(data);
            }
        } else if (retryCount > 0) {
            // Retry the fetch until the attempts are used up
            retryCount--;
            // For example, a listener built with retryCount 2 that sees a failure calls
            // fetchOpeningPages with 1. The decrement only changes the local copy, so the field
            // stays 2. A failure seen with 0 goes to onError instead.
            repository.fetchOpeningPages(owner, callback, retryCount);
        } else {
            callback.onError(resource.error);
        }
        AppMethodBeat.o(49822);
    }
}
