/*
 * Declares the calls a list presenter makes on its screen: replacing or appending rows, switching
 * among content, empty, error and loading states, and returning the current data and a Context for
 * navigation.
 */
package app.trend.list;

import android.content.Context;

import java.util.List;

import app.ui.marker.ItemMarker;
import net.gardanex.NetworkException;

public interface ListView<T> extends ItemMarker {
    void addData(int i, List<? extends T> list);

    void addNewData(List<? extends T> list);

    Context getViewContext();

    List<T> getData();

    float getItemHeight(int i);

    void hideLoading();

    void loadMoreComplete();

    void loadMoreFail();

    void notifyItemChanged(int i);

    void onDestroy();

    void remove(int i);

    void remove(T t);

    void scrollToPosition(int i);

    void setItem(int i, Object obj);

    void setNewData(List<? extends T> list);

    void showContent();

    void showEmpty();

    void showEmptyView();

    void showError(NetworkException networkException);
}
