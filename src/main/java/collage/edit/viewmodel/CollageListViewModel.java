/*
 * Backs a paged collage list screen. The constructor reads the shared CollageTabCache to set
 * hasCache and hasMore, then creates three LiveData outputs and a lazily built list loader.
 * loadPage asks the loader for the current page and tab id. On success it appends only beans not
 * already shown, publishes the merged list and a load state, stores the list in the tab cache with
 * listener notification, and moves to the next page. On failure it reports the error unless the
 * load was automatic, and onCleared disposes the loader's subscriptions.
 */
package collage.edit.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.main.AppViewModel;
import app.playvideo.state.VideoSelectUiState;
import app.collage.state.CollageLoadState;
import app.collage.list2.CollageBean;
import app.collage.list2.CollageTabCache;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.loader.AbsLoader;
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean;
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoListLoader;

import kotlin.Lazy;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class CollageListViewModel extends AppViewModel {

    /**
     * Starts at 0 and goes up by one after every successful response, even an empty one.
     */
    public int page;
    public boolean hasMore;
    /**
     * Starts at -1; it is sent to the loader and used as the key when the result is written to the
     * tab cache.
     */
    public int tabId;
    public VideoGarviRoBean selectedBean;
    public boolean hasCache;
    public final MutableLiveData<List<VideoGarviRoBean>> beans;
    public final MutableLiveData<VideoSelectUiState> pageState;
    public final MutableLiveData<CollageLoadState> uiState;

    public static final class LoaderFactory extends Lambda implements kotlin.jvm.functions.Function0 {
        public static final LoaderFactory INSTANCE;

        static {
            AppMethodBeat.i(36490);
            INSTANCE = new LoaderFactory();
            AppMethodBeat.o(36490);
        }

        public LoaderFactory() {
            super(0);
        }

        @Override
        public VideoGarviRoListLoader invoke() {
            AppMethodBeat.i(36480);
            AppMethodBeat.i(36485);
            VideoGarviRoListLoader loader = new VideoGarviRoListLoader("/puri/v1/resource/collage/list");
            AppMethodBeat.o(36485);
            AppMethodBeat.o(36480);
            return loader;
        }
    }

    // lazily created list loader
    public final Lazy loader;

    public final int getItemCount() {
        AppMethodBeat.i(36548);
        List<VideoGarviRoBean> value = beans.getValue();
        // Zero while no list has been published yet.
        int size = value != null ? value.size() : 0;
        AppMethodBeat.o(36548);
        return size;
    }

    public CollageListViewModel() {
        AppMethodBeat.i(36569);
        CollageTabCache.Companion companion = CollageTabCache.Companion;
        // the current tab already holds cached collages
        AppMethodBeat.i(35190);
        // getInstance is called several times here, and each call returns the same Lazy-held
        // cache.
        int currentTab = companion.getInstance().currentTab;
        CollageTabCache.CollageTabInfo tabInfo = companion.getInstance().getCurrentTab();
        boolean cached = currentTab != -1 && tabInfo != null && !tabInfo.data.isEmpty();
        AppMethodBeat.o(35190);
        hasCache = cached;
        // tabs -2 and -3 start without further pages
        AppMethodBeat.i(35160);
        boolean pageable = companion.getInstance().currentTab != -2 && companion.getInstance().currentTab != -3;
        AppMethodBeat.o(35160);
        hasMore = pageable;
        tabId = -1;
        beans = new MutableLiveData<>();
        pageState = new MutableLiveData<>();
        uiState = new MutableLiveData<>();
        // Nothing is built here; the first getValue in loadPage or onCleared creates the loader,
        // so onCleared creates one even when no page was ever loaded.
        loader = kotlin.LazyKt.lazy(LoaderFactory.INSTANCE);
        AppMethodBeat.o(36569);
    }

    public final void loadPage(boolean clearBean, final boolean isAutoLoad) {
        AppMethodBeat.i(36552);
        // Only clearBean false starts a request; with true the method does nothing.
        if (!clearBean) {
            AppMethodBeat.i(36519);
            VideoGarviRoListLoader value3 = (VideoGarviRoListLoader) this.loader.getValue();
            AppMethodBeat.o(36519);
            value3.loadPage(this.page, this.tabId, new VideoGarviRoListLoader.ListCallback() {

                @Override
                public void onSuccess(CollageBean data, long refreshTime) {
                    AppMethodBeat.i(36474);
                    CollageListViewModel collageListViewModel = CollageListViewModel.this;
                    boolean autoLoad = isAutoLoad;
                    List<VideoGarviRoBean> list = data.beans;
                    AppMethodBeat.i(36572);
                    AppMethodBeat.i(36562);
                    LiveData<List<VideoGarviRoBean>> liveData = collageListViewModel.beans;
                    // The currently shown list is used to filter out duplicates, and contains
                    // depends on VideoGarviRoBean.equals.
                    List<VideoGarviRoBean> value = liveData == null ? null : liveData.getValue();
                    // keep only the beans that are not listed yet
                    List<VideoGarviRoBean> arrayList = null;
                    if (list != null) {
                        arrayList = new ArrayList<>();
                        for (VideoGarviRoBean videoGarviRoBean : list) {
                            if (!(value != null && value.contains(videoGarviRoBean))) {
                                arrayList.add(videoGarviRoBean);
                            }
                        }
                    }
                    // Example: a response of [a, b] with a already shown leaves [b] to append. If
                    // a and b are both shown, neither branch runs: the LiveData and hasMore stay
                    // unchanged, yet page still advances.
                    if (list == null || list.isEmpty()) {
                        collageListViewModel.hasMore = false;
                        collageListViewModel.uiState.setValue(new CollageLoadState(true, autoLoad, false, null, 8));
                    } else if (arrayList != null && !arrayList.isEmpty()) {
                        // Taken before the append, e.g. 20 when 20 beans were shown and 10 new
                        // ones arrive.
                        int itemCount = collageListViewModel.getItemCount();
                        LiveData<List<VideoGarviRoBean>> liveData2 = collageListViewModel.beans;
                        List<VideoGarviRoBean> value2 = liveData2 == null ? null
                                : liveData2.getValue();
                        // When a list is already published, the new beans are appended to that
                        // same list object. It is then set again so observers are notified.
                        List<VideoGarviRoBean> b = kotlin.jvm.internal.TypeIntrinsics.asMutableList(value2 == null ? new ArrayList() : value2);
                        b.addAll(arrayList);
                        MutableLiveData<List<VideoGarviRoBean>> mutableLiveData = collageListViewModel.beans;
                        if (mutableLiveData != null) {
                            mutableLiveData.setValue(b);
                        }
                        collageListViewModel.uiState.setValue(new CollageLoadState(true, autoLoad, collageListViewModel.hasMore, null, 8));
                        if (!autoLoad) {
                            AppMethodBeat.i(36527);
                            collageListViewModel.pageState.setValue(new VideoSelectUiState(itemCount, false, false));
                            AppMethodBeat.o(36527);
                        }
                        // The cache receives the page number from before the increment below. It
                        // copies b into its own list, so later changes to b do not reach it.
                        CollageTabCache.Companion.getInstance().updateTab(collageListViewModel.tabId,
                                new CollageTabCache.CollageTabInfo(collageListViewModel.page, b), true);
                    }
                    AppMethodBeat.o(36562);
                    AppMethodBeat.o(36572);
                    // Runs after every success, whichever branch was taken, so the next call asks
                    // for the following page.
                    CollageListViewModel.this.page++;
                    AppMethodBeat.o(36474);
                }

                @Override
                public void onFailure(net.gardanex.NetworkException e) {
                    AppMethodBeat.i(36478);
                    CollageListViewModel collageListViewModel = CollageListViewModel.this;
                    boolean autoLoad = isAutoLoad;
                    AppMethodBeat.i(36580);
                    AppMethodBeat.i(36557);
                    // An automatic load fails silently; hasMore and page keep their values.
                    if (!autoLoad) {
                        collageListViewModel.uiState.setValue(new CollageLoadState(false, autoLoad, collageListViewModel.hasMore, e));
                    }
                    AppMethodBeat.o(36557);
                    AppMethodBeat.o(36580);
                    AppMethodBeat.o(36478);
                }
            });
        }
        AppMethodBeat.o(36552);
    }

    @Override
    public void onCleared() {
        AppMethodBeat.i(36536);
        AppMethodBeat.i(36519);
        AbsLoader value = (VideoGarviRoListLoader) this.loader.getValue();
        AppMethodBeat.o(36519);
        io.reactivex.disposables.CompositeDisposable disposables = value.disposables;
        // Disposing only when not already disposed keeps repeated onCleared calls harmless.
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
        super.onCleared();
        AppMethodBeat.o(36536);
    }

}
