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

    public abstract void refresh(boolean z);

    /**
     * z is true for a refresh. A refresh ends in the empty or content state based on dataList,
     * while a load-more only hides its loading indicator.
     */
    public final void updateStatus(boolean z, NetworkException networkException) {
        ItemMarker view = this.item;
        if (((ListView) view) != null) {
            if (networkException != null) {
                ((ListView) view).showError(networkException);
            }
            if (z) {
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

    public void loadData(boolean z, List<? extends D> list, boolean z2, boolean z3) {
        showData(z, list, z2, z3);
    }

    /**
     * Bit 4 forces z2 to false and bit 8 forces z3 to false. The last argument is unused.
     */
    public static void loadDataWithDefaults(BaseListPresenter baseListPresenter, boolean z, List list, boolean z2, boolean z3, int i, Object obj) {
        if ((i & 4) != 0) {
            z2 = false;
        }
        if ((i & 8) != 0) {
            z3 = false;
        }
        baseListPresenter.loadData(z, list, z2, z3);
    }

    public void showData(boolean z, List<? extends D> list, boolean z2, boolean z3) {
        ListView listView = (ListView) this.item;
        if (listView != null) {
            // z true replaces both the view data and dataList. Otherwise the page is appended to
            // both.
            if (list != null && !list.isEmpty()) {
                if (z) {
                    listView.setNewData(list);
                    this.dataList.clear();
                    this.dataList.addAll(list);
                } else {
                    // With z2, items the view already holds (by equals) are dropped from the
                    // appended page.
                    if (z2) {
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
                if (z) {
                    listView.showContent();
                } else {
                    listView.loadMoreComplete();
                    // z3 marks a load-more as failed even after the page was appended.
                    if (z3) {
                        listView.loadMoreFail();
                    }
                }
            } else if (z) {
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
     * Bit 4 forces z2 to false and bit 0x10 forces z4 to false. z4, not z3, is passed on as the
     * last flag.
     */
    public static void showDataWithDefaults(BaseListPresenter baseListPresenter, boolean z, List list, boolean z2, boolean z3, boolean z4, int i, Object obj) {
        if ((i & 4) != 0) {
            z2 = false;
        }
        if ((i & 0x10) != 0) {
            z4 = false;
        }
        baseListPresenter.showData(z, list, z2, z4);
    }

    public void onBindItem(View view, D d, int i) {
        Intrinsics.checkNotNullParameter(view, "itemView");
    }

    public void onItemChildClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
        Intrinsics.checkNotNullParameter(baseQuickAdapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "view");
    }

    public void onItemLongClick(View view, D d, int i) {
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
