package app.web.report;

import java.util.List;

import net.gardanex.NetworkException;

/**
 * Callbacks of the list loaders (BaseRequest): the loaded list, or the failure.
 */
public final class ListLoadCallbacks {
    private ListLoadCallbacks() {
    }

    public interface ListCallback<T> {
        void onSuccess(List<T> list);

        void onError(NetworkException error);
    }
}
