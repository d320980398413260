package app.trend.list;

import android.view.View;

import com.alnevia.view.adapter.BaseQuickAdapter;
import app.ui.holder.ItemHolder;
import app.ui.marker.ItemMarker;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import net.gardanex.NetworkException;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base for paged list presenters. dataList mirrors what has been handed to the view, and
 * disposables are disposed when the view detaches.
 */
public abstract class BaseListPresenter<D> extends ItemHolder<ListView<D>> {
    public List<D> dataList = new ArrayList();
    public final CompositeDisposable disposables = new CompositeDisposable();

    public abstract void refresh(boolean isRefresh);

    /**
     * isRefresh is true for a refresh. A refresh ends in the empty or content state based on dataList,
     * while a load-more only hides its loading indicator.
     */
    public final void updateStatus(boolean isRefresh, NetworkException networkException) {
        ItemMarker view = this.item;
        if (((ListView) view) != null) {
            if (networkException != null) {
                ((ListView) view).showError(networkException);
            }
            if (isRefresh) {
                if (this.dataList.isEmpty()) {
                    ((ListView) this.item).showEmpty();
                } else {
                    ((ListView) this.item).showContent();
                }
            } else {
                ((ListView) this.item).hideLoading();
            }
        }
    }

    public void loadData(boolean isRefresh, List<? extends D> list, boolean dropDuplicates, boolean loadMoreFailed) {
        showData(isRefresh, list, dropDuplicates, loadMoreFailed);
    }

    /**
     * Bit 4 forces dropDuplicates to false and bit 8 forces loadMoreFailed to false. The last argument is unused.
     */
    public static void loadDataWithDefaults(BaseListPresenter baseListPresenter, boolean isRefresh, List list, boolean dropDuplicates, boolean loadMoreFailed, int mask, Object obj) {
        if ((mask & 4) != 0) {
            dropDuplicates = false;
        }
        if ((mask & 8) != 0) {
            loadMoreFailed = false;
        }
        baseListPresenter.loadData(isRefresh, list, dropDuplicates, loadMoreFailed);
    }

    public void showData(boolean isRefresh, List<? extends D> list, boolean dropDuplicates, boolean loadMoreFailed) {
        ListView listView = (ListView) this.item;
        if (listView != null) {
            // isRefresh true replaces both the view data and dataList. Otherwise the page is appended to
            // both.
            if (list != null && !list.isEmpty()) {
                if (isRefresh) {
                    listView.setNewData(list);
                    this.dataList.clear();
                    this.dataList.addAll(list);
                } else {
                    // With dropDuplicates, items the view already holds (by equals) are dropped from the
                    // appended page.
                    if (dropDuplicates) {
                        ArrayList arrayList = new ArrayList();
                        for (Object obj : list) {
                            if (!((ListView) this.item).getData().contains(obj)) {
                                arrayList.add(obj);
                            }
                        }
                        list = arrayList;
                    }
                    this.dataList.addAll(list);
                    listView.addNewData(list);
                }
                if (isRefresh) {
                    listView.showContent();
                } else {
                    listView.loadMoreComplete();
                    // loadMoreFailed marks a load-more as failed even after the page was appended.
                    if (loadMoreFailed) {
                        listView.loadMoreFail();
                    }
                }
            } else if (isRefresh) {
                listView.showContent();
                listView.showEmptyView();
            } else if (this.dataList.isEmpty()) {
                listView.showContent();
                listView.showEmptyView();
            } else {
                listView.loadMoreFail();
            }
        }
    }

    /**
     * Bit 4 forces dropDuplicates to false and bit 0x10 forces loadMoreFailed to false. loadMoreFailed, not z3, is passed on as the
     * last flag.
     */
    public static void showDataWithDefaults(BaseListPresenter baseListPresenter, boolean isRefresh, List list, boolean dropDuplicates, boolean z3, boolean loadMoreFailed, int mask, Object obj) {
        if ((mask & 4) != 0) {
            dropDuplicates = false;
        }
        if ((mask & 0x10) != 0) {
            loadMoreFailed = false;
        }
        baseListPresenter.showData(isRefresh, list, dropDuplicates, loadMoreFailed);
    }

    public void onBindItem(View view, D item, int position) {
        Intrinsics.checkNotNullParameter(view, "itemView");
    }

    public void onItemChildClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        Intrinsics.checkNotNullParameter(baseQuickAdapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "view");
    }

    public void onItemLongClick(View view, D item, int position) {
        Intrinsics.checkNotNullParameter(view, "itemView");
    }

    @Override // app.ui.holder.ItemHolder
    public void onDetach(ListView<D> listView) {
        // The disposed check means dispose runs at most once across repeated detaches.
        if (!this.disposables.isDisposed()) {
            this.disposables.dispose();
        }
    }

    public final void addDisposable(Disposable disposable) {
        this.disposables.add(disposable);
    }

    /** Told when the list's scroll state changes; list presenters that track scrolling override it. */
    public void onScrolled(int newState) {
    }
}
